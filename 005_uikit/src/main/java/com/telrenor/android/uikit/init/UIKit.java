/*
 * Holds one process-wide InitialisationParams in a static field. init must run before
 * getInitialisationParams, which throws a RuntimeException while nothing, or null, has been
 * stored.
 */
package com.telrenor.android.uikit.init;

public class UIKit {
    private static InitialisationParams initialisationParams;

    public static void init(InitialisationParams initialisationParams) {
        UIKit.initialisationParams = initialisationParams;
    }

    public static InitialisationParams getInitialisationParams() {
        if (initialisationParams == null) {
            throw new RuntimeException("Please init ui kit before using it");
        }
        return initialisationParams;
    }
}
