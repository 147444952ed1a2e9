/*
 * Butter Knife binding for CancelLoadDialog. The constructor finds tv_no and tv_yes in the source
 * view and gives each a debouncing click listener that calls onNoPressed or onYesPressed. unbind
 * detaches both listeners and drops the views and the target.
 */
package com.telrenor.android.uikit.addload.cancelloaddialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class CancelLoadDialog_ViewBinding implements Unbinder {
  private CancelLoadDialog target;

  /**
   * Keeps the no view so unbind can detach its listener.
   */
  private View view7f0a0322;

  private View view7f0a0324;

  @UiThread
  public CancelLoadDialog_ViewBinding(CancelLoadDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onNoPressed'");
    view7f0a0322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onYesPressed'");
    view7f0a0324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the dialog through the click callbacks.
    view7f0a0322.setOnClickListener(null);
    view7f0a0322 = null;
    view7f0a0324.setOnClickListener(null);
    view7f0a0324 = null;
  }
}
