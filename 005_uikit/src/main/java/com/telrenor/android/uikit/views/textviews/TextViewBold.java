/*
 * Bold-typeface text view: each of its three constructors first lets the superclass apply XML
 * attributes and style, then replaces the typeface with FontUtils.getBoldFontTypeFace for the
 * context and adds subpixel and anti-alias paint flags.
 */
package com.telrenor.android.uikit.views.textviews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrenor.android.uikit.utils.FontUtils;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context) {
        super(context);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
        // OR-ing with the current flags keeps those already set and only adds the two rendering
        // flags.
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }
}
