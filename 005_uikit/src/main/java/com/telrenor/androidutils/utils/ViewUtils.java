package com.telrenor.androidutils.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewUtils {

    /**
     * VISIBLE when show is true, else GONE.
     */
    public static void show(boolean show, @NonNull View view) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * VISIBLE when the condition holds, else GONE.
     */
    public static void visibilityOnCondition(boolean condition, @NonNull View view) {
        show(condition, view);
    }

    /**
     * VISIBLE when the value is non-null, else GONE.
     */
    public static void visibilityOnNullability(@Nullable Object value, @NonNull View view) {
        show(value != null, view);
    }

    /**
     * dp converted to pixels for the context's display.
     */
    public static float getDpValue(@NonNull Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
