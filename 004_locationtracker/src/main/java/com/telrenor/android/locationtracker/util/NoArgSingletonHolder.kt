package com.telrenor.android.locationtracker.util

/**
 * Companion base that builds one instance per process on first use.
 */
open class NoArgSingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var created: T? = null

    val instance: T
        get() = created ?: synchronized(this) {
            created ?: creator().also { created = it }
        }
}
