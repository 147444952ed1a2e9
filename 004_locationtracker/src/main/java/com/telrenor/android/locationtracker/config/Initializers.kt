/*
 * Holds setup steps taken from the Kodein container at construction and runs each of them, with
 * the same application and debug flag, on every init call.
 */
package com.telrenor.android.locationtracker.config

import android.app.Application
import com.telrenor.android.locationtracker.LocationTracker
import org.kodein.di.generic.instance

class Initializers {
    /**
     * A hash set, so the run order is not fixed and equal initializers are kept only once.
     */
    private val initializers: MutableSet<Initializer> = hashSetOf()

    fun init(application: Application, debuggable: Boolean) {
        initializers.forEach { it.initialize(application, debuggable) }
    }

    init {
        val timber: Initializer by LocationTracker.kodeinInstance.instance("TimberInitializer")
        initializers.add(timber)
    }
}
