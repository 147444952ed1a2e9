/*
 * Butter Knife binding that finds the delivery_type_selector_parent LinearLayout in a source view
 * and stores it in the selector's field. unbind clears that field and the held target, and it can
 * run only once.
 */
package com.telrenor.android.uikit.addload.deliverytypeselector;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class DeliveryTypeSelector_ViewBinding implements Unbinder {
  private DeliveryTypeSelector target;

  @UiThread
  public DeliveryTypeSelector_ViewBinding(DeliveryTypeSelector target) {
    // The selector is its own source, so the lookup searches the selector's own child views.
    this(target, target);
  }

  @UiThread
  public DeliveryTypeSelector_ViewBinding(DeliveryTypeSelector target, View source) {
    this.target = target;

    target.deliveryTypeSelectorParent = Utils.findRequiredViewAsType(source, R.id.delivery_type_selector_parent, "field 'deliveryTypeSelectorParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryTypeSelector target = this.target;
    // The first unbind nulled the target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryTypeSelectorParent = null;
  }
}
