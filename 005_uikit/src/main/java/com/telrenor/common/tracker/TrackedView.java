package com.telrenor.common.tracker;

/**
 * Anything that owns a TrackedComponent.
 */
public interface TrackedView {
    TrackedComponent getTrackedComponent();
}
