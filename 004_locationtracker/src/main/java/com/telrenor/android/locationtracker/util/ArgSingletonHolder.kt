package com.telrenor.android.locationtracker.util

/**
 * Companion base that builds one instance per process on first use; later arguments are ignored.
 */
open class ArgSingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var created: T? = null

    fun getInstance(arg: A): T = created ?: synchronized(this) {
        created ?: creator(arg).also { created = it }
    }
}
