/*
 * Text view for icon glyphs: each of its three constructors sets the typeface returned by
 * FontUtils.getUIKitconsTypeFace for the context. It does so after the superclass constructor, so
 * it replaces any typeface that the XML attributes set.
 */
package com.telrenor.android.uikit.views.iconviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrenor.android.uikit.utils.FontUtils;

/**
 * Text view that draws the kit's icon glyphs (the ic_ui_kit_* strings) in the kit's icon font.
 */
public class IconViewUIKit extends AppCompatTextView {

    public IconViewUIKit(@NonNull Context context) {
        super(context);
        setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }

    public IconViewUIKit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }

    public IconViewUIKit(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }
}
