/*
 * Declares the values an application supplies to an MQTT location add-on: broker login, topic and
 * QoS, sending and batching limits, location request intervals and notification content. It also
 * declares two void callbacks for the SDK side to report that collection started or stopped.
 */
package com.telrenor.android.locationcacher.mqttAddon.init;

import android.app.PendingIntent;

import com.telrenor.android.locationtracker.mqtt.MqttQos;

public interface InitialisationParams {

    // APPLICATION CODE POINT OF VIEW
    String getClientId();

    String getUserPhoneNumber();

    String getAppSource();

    String getMqttHost();

    String getMqttUserName();

    String getMqttPassword();

    boolean isCleanSession();

    String getMqttTopic();

    MqttQos getMqttQos();

    Object getAdditionalClientData();

    /**
     * Boxed Long, unlike the primitive interval getters, so an implementation may return null
     * here.
     */
    Long getSendingFrequencyInMilliseconds();

    Integer getSyncBatchSize();

    boolean canStartCollectionService();

    boolean canSyncPackets();


    long getFastestUpdateIntervalInMillis();

    long getDesiredUpdateIntervalInMillis();

    /**
     * Priority and smallest displacement are boxed Integers, so callers must allow for null.
     */
    Integer getPriority();

    Integer getSmallestDisplacement();

    long getMaxWaitTimeInMillis();


    // Notification parameters

    int getNotificationIcon();

    String getNotificationTitle();

    String getNotificationMessage();

    PendingIntent getNotificationClickPendingIntent();




    // SDK CODE POINT OF VIEW (void functions)

    void onLocationCollectionServiceStarted();

    void onLocationCollectionStopped();
}
