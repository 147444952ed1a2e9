/*
 * Runs location collection as a foreground service. onStartCommand reports the start, shows the
 * shared notification, and then subscribes to the cacher's collection stream using the interval,
 * priority and displacement values from the tracker's params. The subscription is kept in
 * disposable, so repeated start commands do not subscribe twice. onDestroy reports the stop and
 * disposes the subscription. A stream error makes the service stop itself. The companion helpers
 * start the service only when ActivityManager does not list it as running, and stop it through an
 * intent.
 */
package com.telrenor.android.locationtracker.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.content.ContextCompat
import android.util.Log
import com.library.vyom.entrypoint.LocationEventsCacher
import com.telrenor.android.locationtracker.LocationTracker
import com.telrenor.android.locationtracker.config.log.Logger
import io.reactivex.disposables.Disposable
import org.kodein.di.generic.instance

class LocationCollectionService : SyncBaseService() {

    private val locationEventsCacher: LocationEventsCacher by LocationTracker.kodeinInstance.instance()
    /**
     * Read once, when the service object is constructed, from the tracker singleton.
     */
    private val initialisationParams = LocationTracker.instance.initialisationParams

    /**
     * Holds the live collection subscription; it is null before the first start and after
     * onDestroy.
     */
    private var disposable: Disposable? = null

    private val logger: Logger by LocationTracker.kodeinInstance.instance()

    override fun onCreate() {
        super.onCreate()
        initNotificationChannel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.d("onStartCommand(), Started location collection.")
        initialisationParams.onLocationCollectionServiceStarted()
        // A service started with startForegroundService must call startForeground soon after, so
        // this runs before any collection work.
        startForeground(NOTIFICATION_ID, getNotification())

        // START_STICKY restarts and repeated turnOnService calls can deliver more start commands;
        // this check keeps a single active subscription.
        if (disposable == null || disposable?.isDisposed == true) {
            // priority and smallestDisplacement must be set beforehand, because the !! operator
            // throws NullPointerException when either is null.
            disposable = locationEventsCacher.startLocationCollection(initialisationParams.desiredUpdateIntervalInMillis,
                    initialisationParams.fastestUpdateIntervalInMillis,
                    initialisationParams.priority!!,
                    initialisationParams.smallestDisplacement!!,
                    initialisationParams.maxWaitTimeInMillis)
                    .subscribe({
                        logger.d("Location collection completed.")
                    }, { throwable ->
                        logger.d("Error in location collection.")
                        logger.d(throwable)

                        logger.d("turnOffService(), Stopping location collection service.")
                        // stopSelf leads to onDestroy, which reports the stop and clears the
                        // subscription.
                        stopSelf()
                    })
        }

        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, and this method does not read it.
        return START_STICKY
    }

    override fun onDestroy() {
        initialisationParams.onLocationCollectionStopped()

        // Disposing ends the collection stream; nulling the field lets a later start subscribe
        // again.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
        super.onDestroy()
    }

    @SuppressLint("LogNotTimber")
    companion object {
        fun turnOnService(context: Context) {
            // Skipping the start when the service is already listed avoids sending another
            // foreground start request to a running service.
            if (!isMyServiceRunning(context, LocationCollectionService::class.java)) {
                Log.d(javaClass.simpleName, "turnOnService(), Starting location collection service.")

                ContextCompat.startForegroundService(context, Intent(context, LocationCollectionService::class.java))
            }
        }

        private fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE requests every entry; the match is made by fully qualified class
            // name.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun turnOffService(context: Context) {
            Log.d(javaClass.simpleName, "turnOffService(), Stopping location collection service.")
            context.stopService(Intent(context, LocationCollectionService::class.java))
        }
    }
}
