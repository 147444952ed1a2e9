/*
 * A worker first turns the location collection service on or off to match the tracker's
 * parameters. Then, only when syncing is allowed, it pushes the cached fixes through
 * LocationSyncer. The companion enqueues it either as unique periodic work, replaced on each call,
 * or as unique one-time work. Both kinds need a connected network.
 */
package com.telrenor.android.locationtracker.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telrenor.android.locationtracker.LocationTracker
import com.telrenor.android.locationtracker.config.log.Logger
import com.telrenor.android.locationtracker.mqtt.LocationSyncer
import com.telrenor.android.locationtracker.service.LocationCollectionService
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

/**
 * Brings the collection service in line with canStartCollectionService(), then sends the cache when canSyncPackets().
 */
class LocationDataSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val logger: Logger by LocationTracker.kodeinInstance.instance()

    override fun doWork(): Result {
        // Runs outside the try and before the sync check, so the service state is corrected even
        // when syncing is off or fails. It catches and logs its own errors, so it never stops the
        // sync.
        checkLocationService()
        return try {
            if (LocationTracker.instance.initialisationParams.canSyncPackets()) {
                // Resolved inside the branch, so no syncer is built when syncing is off.
                val syncer: LocationSyncer by LocationTracker.kodeinInstance.instance()
                syncer.syncAll()
            }
            Result.success()
        } catch (e: Exception) {
            logger.d(e)
            // What was not sent stays cached for the retry.
            Result.retry()
        }
    }

    private fun checkLocationService() {
        try {
            if (LocationTracker.instance.initialisationParams.canStartCollectionService()) {
                LocationCollectionService.turnOnService(applicationContext)
            } else {
                LocationCollectionService.turnOffService(applicationContext)
            }
        } catch (e: Exception) {
            logger.d(e)
        }
    }

    companion object {
        /**
         * Serves as both the tag and the unique name of the periodic work.
         */
        private val TAG = LocationDataSyncWorker::class.java.simpleName
        private const val UNIQUE_WORK_NAME = "UniqueLocationDataSyncWorker"

        private fun networkConnected() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /**
         * Every sending frequency (WorkManager runs it at most every 15 minutes), replacing the one scheduled before.
         */
        fun scheduleLocationDataPeriodicSyncWorker() {
            val frequency = LocationTracker.instance.initialisationParams.sendingFrequencyInMilliseconds
            val request = PeriodicWorkRequest.Builder(LocationDataSyncWorker::class.java, frequency, TimeUnit.MILLISECONDS)
                    .setConstraints(networkConnected())
                    .addTag(TAG)
                    .build()
            // REPLACE drops the periodic work scheduled before, so a changed frequency takes
            // effect on the next call.
            WorkManager.getInstance().enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, request)
        }

        /**
         * One run as soon as the network allows. KEEP: a run already waiting or running is not cut off mid-batch.
         */
        fun scheduleLocationDataUniqueSyncWorker() {
            val request = OneTimeWorkRequest.Builder(LocationDataSyncWorker::class.java)
                    .setConstraints(networkConnected())
                    .build()
            // Uses a name of its own, separate from the periodic work's, so a one-time run and the
            // periodic work can both be queued at once.
            WorkManager.getInstance().enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
