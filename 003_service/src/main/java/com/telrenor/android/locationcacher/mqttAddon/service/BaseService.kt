/*
 * Abstract Android Service that builds one ongoing notification from InitialisationParams and
 * caches it. The first getNotification call fixes its text, icon, click intent and timestamp;
 * params passed on later calls are ignored.
 */
package com.telrenor.android.locationcacher.mqttAddon.service

import android.app.Notification
import android.app.Service
import android.support.v4.app.NotificationCompat
import com.telrenor.android.locationcacher.mqttAddon.init.InitialisationParams

abstract class BaseService : Service() {
    /**
     * On Android 8 and later a notification shows only if a channel with this ID exists.
     */
    internal val CHANNEL_ID_TRACKING_SDK = "android.support.v4TRACKING_SDK"

    private var notification: Notification? = null

    // Builds the ongoing notification once and reuses it afterwards
    internal fun getNotification(initialisationParams: InitialisationParams): Notification {
        if (notification == null) {
            // This is clicked when user Clicks On Notification
            val pendingIntent = initialisationParams.notificationClickPendingIntent

            val builder = NotificationCompat.Builder(this, CHANNEL_ID_TRACKING_SDK)
                    .setOngoing(true)
                    .setContentText(initialisationParams.notificationMessage)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(initialisationParams.notificationIcon)
                    .setWhen(System.currentTimeMillis())
            this.notification = builder.build()
        }

        // Non-null here because the branch above assigns it whenever it was null.
        return notification!!
    }
}
