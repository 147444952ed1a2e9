/*
 * Runs the location sync as a foreground service. onStartCommand shows the shared notification and
 * asks the injected UniqueWorkScheduler to start its job, using the params' sending frequency.
 * onDestroy stops that job. The companion helpers mirror the collection service: they start the
 * service only when it is not already listed as running, and stop it through an intent.
 */
package com.telrenor.android.locationtracker.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.content.ContextCompat
import android.util.Log
import com.telrenor.android.locationtracker.LocationTracker
import com.telrenor.android.locationtracker.config.log.Logger
import com.telrenor.android.locationtracker.worker.UniqueWorkScheduler
import org.kodein.di.generic.instance

class UniqueLocationSyncService : SyncBaseService() {

    private val scheduler: UniqueWorkScheduler by LocationTracker.kodeinInstance.instance()
    /**
     * Captured once, when the service object is constructed, from the tracker singleton.
     */
    private val initialisationParams = LocationTracker.instance.initialisationParams
    private val logger: Logger by LocationTracker.kodeinInstance.instance()

    override fun onCreate() {
        super.onCreate()
        // This service may start before the collection service has made the shared channel.
        initNotificationChannel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.d("onStartCommand")
        // Uses the same ID and the same cached Notification as the collection service, so both
        // running together show one notification.
        startForeground(NOTIFICATION_ID, getNotification())

        // Runs on every start command, without the already-running check that the collection
        // service applies to its subscription.
        scheduler.startJob(initialisationParams.sendingFrequencyInMilliseconds)

        // START_STICKY lets the system recreate the service after it is killed, which reschedules
        // the job through onStartCommand.
        return START_STICKY
    }

    override fun onDestroy() {
        // Stops the scheduled job before the service is torn down, so sync ends together with the
        // service.
        scheduler.stopJob()
        super.onDestroy()
    }

    @SuppressLint("LogNotTimber")
    companion object {

        fun turnOnService(context: Context) {
            if (!isMyServiceRunning(context, UniqueLocationSyncService::class.java)) {
                Log.d(javaClass.simpleName, "UniqueLocationSyncService - turnOnService(), Starting location collection service.")

                ContextCompat.startForegroundService(context, Intent(context, UniqueLocationSyncService::class.java))
            }
        }

        /**
         * Matches running services by fully qualified class name; Integer.MAX_VALUE requests every
         * entry.
         */
        private fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun turnOffService(context: Context) {
            Log.d(javaClass.simpleName, "UniqueLocationSyncService - turnOffService(), Stopping location collection service.")
            context.stopService(Intent(context, UniqueLocationSyncService::class.java))
        }

    }
}
