package com.telrenor.android.locationtracker.config.log

import android.app.Application
import com.telrenor.android.locationtracker.config.Initializer
import timber.log.Timber

/**
 * Plants Timber's debug tree when the host is debuggable; otherwise the SDK logs nothing.
 */
class TimberInitializer(private val logger: Logger) : Initializer {
    override fun initialize(application: Application, debuggable: Boolean) {
        if (debuggable && Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
            logger.d("Timber initialised")
        }
    }
}
