package com.telrenor.android.locationtracker.worker

import android.os.Handler
import android.os.Looper

/**
 * Enqueues the unique sync every period, for frequencies periodic WorkManager work cannot keep (under 15 minutes).
 * It ticks on the main looper while UniqueLocationSyncService keeps the process in the foreground.
 */
class UniqueWorkScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private var periodMillis = 0L

    private val tick = object : Runnable {
        override fun run() {
            LocationDataSyncWorker.scheduleLocationDataUniqueSyncWorker()
            handler.postDelayed(this, periodMillis)
        }
    }

    fun startJob(frequencyInMillis: Long) {
        // Every start of the service calls this: one tick at a time.
        stopJob()
        periodMillis = frequencyInMillis
        handler.postDelayed(tick, frequencyInMillis)
    }

    fun stopJob() {
        handler.removeCallbacks(tick)
    }
}
