/*
 * An edit text that sets the regular font from FontUtils in each of its three constructors. It
 * looks the same whether created in code or inflated from XML, and this replaces any typeface set
 * through XML attributes.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrenor.android.uikit.utils.FontUtils;

public class EditTextRegular extends AppCompatEditText {

  public EditTextRegular(Context context) {
    super(context);
    this.setTypeface(FontUtils.getRegularFontTypeFace(context));
  }

  public EditTextRegular(Context context, AttributeSet attr) {
    super(context, attr);
    this.setTypeface(FontUtils.getRegularFontTypeFace(context));
  }

  public EditTextRegular(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    this.setTypeface(FontUtils.getRegularFontTypeFace(context));
  }
}
