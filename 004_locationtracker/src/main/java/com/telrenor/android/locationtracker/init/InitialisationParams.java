package com.telrenor.android.locationtracker.init;

import android.app.PendingIntent;

import com.telrenor.android.locationtracker.mqtt.MqttQos;

/**
 * Provide all the required initialisation parameters so that
 * the library can initialise its components. This will include
 * all the MQTT related changes and others like sampling duration,
 * batch size, callback and so on.
 */

public interface InitialisationParams {

    String getAppSource();
    String getClientId();

    String getUserPhoneNumber();

    String getMqttHost();
    String getMqttUserName();
    String getMqttPassword();

    boolean isCleanSession();

    String getMqttTopic();

    MqttQos getMqttQos();

    Object getAdditionalClientData();

    /**
     * These Long and Integer results are boxed, so they may be null; callers must check before
     * unboxing, because unboxing null throws NullPointerException.
     */
    Long getSendingFrequencyInMilliseconds();
    Integer getSyncBatchSize();

    boolean canStartCollectionService();
    boolean canSyncPackets();

    long getFastestUpdateIntervalInMillis();

    long getDesiredUpdateIntervalInMillis();

    /**
     * Also boxed and nullable, unlike the primitive long interval getters around it.
     */
    Integer getPriority();

    Integer getSmallestDisplacement();

    long getMaxWaitTimeInMillis();

    int getNotificationIcon();

    String getNotificationTitle();

    String getNotificationMessage();

    PendingIntent getNotificationClickPendingIntent();

    void onLocationCollectionServiceStarted();

    void onLocationCollectionStopped();
}
