/*
 * Serves as the base class for both tracker services. It creates the high-importance notification
 * channel on Android O and later. It also builds one notification, once per process, and caches
 * it. Both subclasses call initNotificationChannel in onCreate and pass getNotification to
 * startForeground, so they show the same notification under the same ID.
 */
package com.telrenor.android.locationtracker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.telrenor.android.locationtracker.LocationTracker

abstract class SyncBaseService : Service() {

    protected fun initNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel with an ID that already exists adds no duplicate, so each service
            // can call this safely.
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID_TRACKING_SDK, "Location Collection Service", NotificationManager.IMPORTANCE_HIGH))
        }
    }

    companion object {
        /**
         * Held in the companion object, so both subclasses share this cache for the life of the
         * process.
         */
        private var notification: Notification? = null

        @Synchronized
        internal fun getNotification(): Notification = notification ?: buildNotification()
                .also { notification = it }

        /**
         * build a notification for service
         *
         * @return notification
         */
        private fun buildNotification(): Notification {
            // Params are read only on the first build; changes to the message or icon made later
            // do not appear.
            val initialisationParams = LocationTracker.instance.initialisationParams
            val pendingIntent = initialisationParams.notificationClickPendingIntent
            return NotificationCompat.Builder(LocationTracker.instance.context, CHANNEL_ID_TRACKING_SDK)
                    .setOngoing(true)
                    .setContentText(initialisationParams.notificationMessage)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(initialisationParams.notificationIcon)
                    .setWhen(System.currentTimeMillis())
                    .build()
        }
    }

}
