/*
 * Declares a Kodein module that wires the location tracker's shared services as singletons, each
 * built on first retrieval and then reused. The cache and syncer read LocationTracker.instance
 * when first resolved, so the tracker's context and initialisationParams must be ready before
 * those bindings are requested.
 */
package com.telrenor.android.locationtracker.config.di

import com.library.vyom.entrypoint.LocationEventsCacher
import com.telrenor.android.locationtracker.LocationTracker
import com.telrenor.android.locationtracker.config.Initializer
import com.telrenor.android.locationtracker.config.Initializers
import com.telrenor.android.locationtracker.config.log.Logger
import com.telrenor.android.locationtracker.config.log.TimberInitializer
import com.telrenor.android.locationtracker.config.log.TimberLogger
import com.telrenor.android.locationtracker.mqtt.LocationSyncer
import com.telrenor.android.locationtracker.mqtt.MqttManager
import com.telrenor.android.locationtracker.worker.UniqueWorkScheduler
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val diModule = Kodein.Module(name = "DiModule") {


    bind<LocationEventsCacher>() with singleton {
        LocationEventsCacher.newBuilder(LocationTracker.instance.context)
            .setCachePolicy(LocationEventsCacher.Builder.CachePolicy.FIFO)
            .build()
    }

    bind<LocationSyncer>() with singleton {
        // run scopes context and initialisationParams to LocationTracker.instance, so both are
        // read only at first resolution.
        LocationTracker.instance.run {
            LocationSyncer(
                MqttManager.getInstance(context),
                initialisationParams
            )
        }
    }

    bind<UniqueWorkScheduler>() with singleton {
        UniqueWorkScheduler()
    }

    bind<Logger>() with singleton {
        TimberLogger()
    }

    // The tag distinguishes this Initializer binding, so lookups must pass the same tag;
    // instance() resolves the Logger bound above, which is a TimberLogger.
    bind<Initializer>(tag = "TimberInitializer") with singleton {
        TimberInitializer(instance())
    }

    bind<Initializers>() with singleton {
        Initializers()
    }


}
