/*
 * Reads the secure Android ID through the context LocationSyncer holds, and builds a device name
 * from the build's manufacturer and model.
 */
package com.telrenor.android.locationcacher.lambdaAddon.utils;

import android.os.Build;
import android.provider.Settings;

import com.telrenor.android.locationcacher.lambdaAddon.init.LocationSyncer;

/**
 * Device details sent with every upload.
 */
public class Utils {

    public static String getDeviceId() {
        return Settings.Secure.getString(LocationSyncer.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        // The manufacturer is put in front only when the model does not already begin with it, so
        // the name never shows it twice.
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
