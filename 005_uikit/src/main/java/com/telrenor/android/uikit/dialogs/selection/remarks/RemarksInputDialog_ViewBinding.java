/*
 * ButterKnife binding for RemarksInputDialog. The constructor looks up the remarks field and the
 * submit button in the inflated view and routes clicks to onSubmitClicked; unbind drops those
 * references and the click listener.
 */
package com.telrenor.android.uikit.dialogs.selection.remarks;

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

  private View view7f0a00fa;

  @UiThread
  public RemarksInputDialog_ViewBinding(RemarksInputDialog target, View source) {
    this.target = target;

    View view;
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditTextRegular.class);
    view = Utils.findRequiredView(source, R.id.enter_remarks_submit_button, "method 'onSubmitClicked'");
    view7f0a00fa = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps fires
    // onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksInputDialog target = this.target;
    // A second call to unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;

    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
  }
}
