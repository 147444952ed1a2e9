/*
 * An auto-complete text field that applies the regular font from FontUtils and turns on subpixel
 * text and anti-aliasing in every constructor. It renders the same whether it is built in code or
 * inflated from XML.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.telrenor.android.uikit.utils.FontUtils;

public class AutoCompleteEditTextRegular extends AppCompatAutoCompleteTextView {

    public AutoCompleteEditTextRegular(Context context) {
        super(context);
        this.setTypeface(FontUtils.getRegularFontTypeFace(context));
        // OR-ing keeps any paint flags already set and adds the two rendering flags.
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public AutoCompleteEditTextRegular(Context context, AttributeSet attr) {
        super(context, attr);
        this.setTypeface(FontUtils.getRegularFontTypeFace(context));
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public AutoCompleteEditTextRegular(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.setTypeface(FontUtils.getRegularFontTypeFace(context));
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
