/*
 * An edit text that sets the bold font from FontUtils in each of its three constructors. It is
 * bold whether created in code or inflated from XML, and this replaces any typeface set through
 * XML attributes.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrenor.android.uikit.utils.FontUtils;

public class EditTextBold extends AppCompatEditText {

    public EditTextBold(Context context) {
        super(context);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
    }

    public EditTextBold(Context context, AttributeSet attr) {
        super(context, attr);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
    }

    public EditTextBold(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.setTypeface(FontUtils.getBoldFontTypeFace(context));
    }
}
