package com.telrenor.android.uikit.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the kit's assets, each file read once.
 */
public class FontUtils {

    public static final String REGULAR = "fonts/ui_kit_regular.ttf";
    public static final String MEDIUM = "fonts/ui_kit_medium.ttf";
    public static final String BOLD = "fonts/ui_kit_bold.ttf";
    public static final String LIGHT = "fonts/ui_kit_light.ttf";
    public static final String ICONS = "fonts/ui_kit_icons.ttf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * The typeface of the font file at the asset path; throws when there is no such asset.
     */
    @NonNull
    public static synchronized Typeface getTypeface(@NonNull Context context, @NonNull String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface getRegularFontTypeFace(@NonNull Context context) {
        return getTypeface(context, REGULAR);
    }

    public static Typeface getMediumFontTypeFace(@NonNull Context context) {
        return getTypeface(context, MEDIUM);
    }

    public static Typeface getBoldFontTypeFace(@NonNull Context context) {
        return getTypeface(context, BOLD);
    }

    public static Typeface getLightFontTypeFace(@NonNull Context context) {
        return getTypeface(context, LIGHT);
    }

    /**
     * The kit's icon font, which draws the ic_ui_kit_* glyph strings.
     */
    public static Typeface getUIKitconsTypeFace(@NonNull Context context) {
        return getTypeface(context, ICONS);
    }
}
