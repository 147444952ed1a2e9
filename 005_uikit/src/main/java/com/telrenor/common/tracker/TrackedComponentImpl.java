package com.telrenor.common.tracker;

import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * Records the tracking calls through Timber: the screen shown, how long it was shown, and each
 * event with its value. No analytics service is called.
 */
public class TrackedComponentImpl implements TrackedComponent {

    @Nullable
    private String screenName;
    private long startTime;

    @Override
    public void startTracking(String screenName) {
        this.screenName = screenName;
        startTime = System.currentTimeMillis();
        Timber.d("track start %s", screenName);
    }

    @Override
    public void endTracking() {
        if (screenName != null) {
            Timber.d("track end %s after %d ms", screenName, System.currentTimeMillis() - startTime);
        }
        screenName = null;
    }

    @Override
    public void addTrackingData(String key, long value) {
        Timber.d("track %s: %s=%d", screenName, key, value);
    }
}
