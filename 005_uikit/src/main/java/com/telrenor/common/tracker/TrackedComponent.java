package com.telrenor.common.tracker;

/**
 * Records how long a screen or view is shown and the events that happen on it.
 */
public interface TrackedComponent {
    void startTracking(String screenName);

    void endTracking();

    void addTrackingData(String key, long value);
}
