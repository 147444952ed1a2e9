/*
 * Holds the notification ID and channel ID that both foreground services share.
 */
package com.telrenor.android.locationtracker.service

internal const val NOTIFICATION_ID = 8001

internal const val CHANNEL_ID_TRACKING_SDK = "com.telrenor.android.locationtrackerTRACKING_SDK"
