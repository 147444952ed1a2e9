/*
 * Declares one contract through which a caller supplies settings: strings and flags for an MQTT
 * connection, batching and timing values, notification content with an Android PendingIntent, and
 * two no-argument hooks.
 */
package com.telrenor.android.locationcacher.mqttAddon.init;

import android.app.PendingIntent;

import com.telrenor.android.locationcacher.mqttAddon.mqtt.MqttQos;

public interface InitialisationParams
{
    public String getAppSource();

    public String getClientId();

    public String getUserPhoneNumber();

    public String getMqttHost();

    public String getMqttUserName();

    public String getMqttPassword();

    public boolean isCleanSession();

    public String getMqttTopic();

    public MqttQos getMqttQos();

    /**
     * Typed as Object, so any value fits and readers must cast it themselves.
     */
    public Object getAdditionalClientData();

    public Integer getSendingFrequencyInMinutes();

    public Integer getSyncBatchSize();

    public boolean canStartCollectionService();

    public boolean canSyncPackets();

    public long getFastestUpdateIntervalInMillis();

    public long getdesiredUpdateIntervalInMillis();

    public Integer getPriority();

    public Integer getSmallestDisplacment();

    public long getMaxWaitTimeInMillis();

    public int getNotificationIcon();

    public String getNotificationTitle();

    public String getNotificationMessage();

    public PendingIntent getNotificationClickPendingIntent();

    /**
     * Unlike the getters above, this and the next method return nothing, acting as hooks the
     * implementer fills in.
     */
    public void onLocationCollectionServiceStarted();

    public void onLocationCollectionStopped();
}
