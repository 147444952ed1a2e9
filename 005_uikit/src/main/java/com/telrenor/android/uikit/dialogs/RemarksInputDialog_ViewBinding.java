/*
 * ButterKnife binding for RemarksInputDialog: the constructor looks up the remarks field and the
 * submit button in the inflated view and wires the button's click, and unbind releases both. Each
 * click first calls trackOnClick with the handler name, then onSubmitClicked.
 */
package com.telrenor.android.uikit.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.edittexts.EditTextRegular;

public class RemarksInputDialog_ViewBinding implements Unbinder {
  private RemarksInputDialog target;

  private View view7f0b00c4;

  @UiThread
  public RemarksInputDialog_ViewBinding(final RemarksInputDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with this description string when the view is missing or has the wrong
    // type.
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'",
        EditTextRegular.class);
    view = Utils.findRequiredView(source, R.id.enter_remarks_submit_button, "method 'trackOnClick' and method 'onSubmitClicked'");
    view7f0b00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onSubmitClicked");
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksInputDialog target = this.target;
    // A second unbind is an error, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;

    view7f0b00c4.setOnClickListener(null);
    view7f0b00c4 = null;
  }
}
