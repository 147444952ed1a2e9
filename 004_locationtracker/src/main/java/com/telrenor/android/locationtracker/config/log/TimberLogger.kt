package com.telrenor.android.locationtracker.config.log

import timber.log.Timber

/**
 * Logs through Timber, so nothing is written until a tree is planted (see TimberInitializer).
 */
class TimberLogger : Logger {
    override fun d(message: String) = Timber.d(message)

    override fun d(throwable: Throwable) = Timber.d(throwable)

    override fun e(message: String, throwable: Throwable) = Timber.e(throwable, message)
}
