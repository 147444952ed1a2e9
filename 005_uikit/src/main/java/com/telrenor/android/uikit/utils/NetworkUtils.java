package com.telrenor.android.uikit.utils;

public class NetworkUtils {

    /**
     * State of a network call as shown by NetworkLoadingView.
     */
    public enum NetworkStatus {
        IDLE, LOADING, COMPLETED, FAILED, FAILED_NO_INTERNET
    }
}
