/*
 * Binds the single bar child of LowMediumHighBar and clears it on unbind; the lookup throws if the
 * bar id is missing, and a second unbind throws.
 */
package com.telrenor.android.uikit.views.customviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class LowMediumHighBar_ViewBinding implements Unbinder {
  private LowMediumHighBar target;

  @UiThread
  public LowMediumHighBar_ViewBinding(LowMediumHighBar target) {
    this(target, target);
  }

  @UiThread
  public LowMediumHighBar_ViewBinding(LowMediumHighBar target, View source) {
    this.target = target;

    target.barView = Utils.findRequiredView(source, R.id.bar, "field 'barView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LowMediumHighBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
  }
}
