package com.telrenor.android.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class UiUtils {

    /**
     * Passed to setViewBackground to clear the background.
     */
    public static final int DRAWABLE_NONE = 0;

    /**
     * The activity window's size in pixels: [0] height, [1] width.
     */
    @NonNull
    public static int[] getWindowHeightWidth(@NonNull Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.heightPixels, metrics.widthPixels};
    }

    public static int getPixelFromDp(@NonNull Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The pixel size of a text size given in sp.
     */
    public static int getTextSPFromPixel(@NonNull Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Sets the drawable as the view's background; DRAWABLE_NONE removes it.
     */
    public static void setViewBackground(@NonNull View view, @DrawableRes int drawableRes) {
        view.setBackground(drawableRes == DRAWABLE_NONE ? null
                : ContextCompat.getDrawable(view.getContext(), drawableRes));
    }
}
