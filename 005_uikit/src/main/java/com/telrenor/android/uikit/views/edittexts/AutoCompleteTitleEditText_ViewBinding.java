/*
 * Extends the TitleEditText binding so that it also binds the AutoCompleteTextView edittext field
 * of an AutoCompleteTitleEditText. The one-argument constructor uses the view itself as the root
 * for the lookup.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class AutoCompleteTitleEditText_ViewBinding extends TitleEditText_ViewBinding {
  private AutoCompleteTitleEditText target;

  @UiThread
  public AutoCompleteTitleEditText_ViewBinding(AutoCompleteTitleEditText target) {
    this(target, target);
  }

  @UiThread
  public AutoCompleteTitleEditText_ViewBinding(AutoCompleteTitleEditText target, View source) {
    super(target, source);

    this.target = target;

    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    AutoCompleteTitleEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext = null;

    // This class's field is nulled before delegating to the parent, and this class's own null
    // check makes a repeated unbind fail before it reaches the parent.
    super.unbind();
  }
}
