/*
 * An EditTextBold that swaps its typeface for the UIKit icon typeface from FontUtils in each of
 * its three constructors.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import com.telrenor.android.uikit.utils.FontUtils;

public class EdittextBoldWithIcon extends EditTextBold {
    public EdittextBoldWithIcon(Context context){
        super(context);
        // setTypeface runs after super, so it replaces whatever typeface the parent constructor
        // applied.
        this.setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }

    public EdittextBoldWithIcon(Context context, AttributeSet attr){
        super(context, attr);
        this.setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }

    public EdittextBoldWithIcon(Context context, AttributeSet attr, int defStyleAttr){
        super(context, attr, defStyleAttr);
        this.setTypeface(FontUtils.getUIKitconsTypeFace(context));
    }

}
