/*
 * Logging contract: debug text or a throwable, and errors with their cause.
 */
package com.telrenor.android.locationtracker.config.log

interface Logger {
    fun d(message: String)
    fun d(throwable: Throwable)
    fun e(message: String, throwable: Throwable)
}
