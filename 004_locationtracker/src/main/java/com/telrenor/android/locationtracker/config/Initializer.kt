/*
 * Contract for one startup setup step, given the application and whether it is debuggable.
 */
package com.telrenor.android.locationtracker.config

import android.app.Application

interface Initializer {
    fun initialize(application: Application, debuggable: Boolean)
}
