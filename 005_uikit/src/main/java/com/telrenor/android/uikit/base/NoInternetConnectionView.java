package com.telrenor.android.uikit.base;

/**
 * A view that the presenter tells when a call failed for want of a connection.
 */
public interface NoInternetConnectionView {
    void onNoInternetConnection();
}
