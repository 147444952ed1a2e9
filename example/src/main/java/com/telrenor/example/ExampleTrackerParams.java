/*
 * Answers the location tracker's setup questions with fixed values, reading strings from resources
 * through the application context it keeps. ExampleActivity builds one when a load is sent and
 * passes it to LocationTracker.initialise before starting collection. Apart from getMqttHost and
 * the notification text, every answer is a constant, so the tracker sees the same settings on
 * every run.
 */
package com.telrenor.example;

import android.app.PendingIntent;
import android.content.Context;

import com.telrenor.android.locationtracker.LocationTracker;
import com.telrenor.android.locationtracker.init.InitialisationParams;
import com.telrenor.android.locationtracker.mqtt.MqttQos;
import com.telrenor.android.uikit.R;

/**
 * The host's settings for the location tracker: fixes every 30 seconds, published every 15 minutes to the
 * broker the example_mqtt_host setting names.
 */
public class ExampleTrackerParams implements InitialisationParams {

    private final Context context;

    public ExampleTrackerParams(Context context) {
        // Holds the application context rather than the one passed in, so the params don't keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    @Override public String getAppSource() { return "example"; }
    @Override public String getClientId() { return "example-host"; }
    @Override public String getUserPhoneNumber() { return "+4700000000"; }
    @Override public String getMqttHost() { return context.getString(R.string.example_mqtt_host); }
    /**
     * No user name or password is given to the broker.
     */
    @Override public String getMqttUserName() { return null; }
    @Override public String getMqttPassword() { return null; }
    @Override public boolean isCleanSession() { return true; }
    @Override public String getMqttTopic() { return "example/locations"; }
    @Override public MqttQos getMqttQos() { return MqttQos.ATLEAST_ONCE; }
    @Override public Object getAdditionalClientData() { return null; }
    /**
     * 15 × 60 × 1000 = 900,000 ms, i.e. 15 minutes.
     */
    @Override public Long getSendingFrequencyInMilliseconds() { return 15 * 60 * 1000L; }
    @Override public Integer getSyncBatchSize() { return 50; }
    @Override public boolean canStartCollectionService() { return true; }
    @Override public boolean canSyncPackets() { return true; }
    /**
     * Updates come no faster than every 10 s, with 30 s asked for.
     */
    @Override public long getFastestUpdateIntervalInMillis() { return 10_000; }
    @Override public long getDesiredUpdateIntervalInMillis() { return 30_000; }
    @Override public Integer getPriority() { return LocationTracker.Priority.PRIORITY_HIGH_ACCURACY; }
    @Override public Integer getSmallestDisplacement() { return 0; }
    /**
     * 60,000 ms, one minute.
     */
    @Override public long getMaxWaitTimeInMillis() { return 60_000; }
    @Override public int getNotificationIcon() { return android.R.drawable.ic_menu_mylocation; }
    @Override public String getNotificationTitle() { return context.getString(R.string.example_title); }
    @Override public String getNotificationMessage() { return context.getString(R.string.example_tracking); }
    /**
     * No click intent is supplied for the notification.
     */
    @Override public PendingIntent getNotificationClickPendingIntent() { return null; }
    @Override public void onLocationCollectionServiceStarted() { }
    @Override public void onLocationCollectionStopped() { }
}
