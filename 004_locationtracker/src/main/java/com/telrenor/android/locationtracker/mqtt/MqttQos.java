/*
 * Maps each MQTT quality-of-service level to its protocol integer 0, 1 or 2, returned by getValue.
 */
package com.telrenor.android.locationtracker.mqtt;

public enum MqttQos {
    ATMOST_ONCE (0),
    ATLEAST_ONCE (1),
    EXACTLY_ONCE (2);

    private int value;
    private MqttQos(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
