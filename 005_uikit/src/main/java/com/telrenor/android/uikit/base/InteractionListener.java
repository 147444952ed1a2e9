package com.telrenor.android.uikit.base;

/**
 * Marker for the listener a screen or dialog casts its host (Activity or parent fragment) to.
 */
public interface InteractionListener {
}
