/*
 * Finds the LinearLayout that holds the price breakup rows and assigns it to a
 * PriceBreakupContainer. unbind clears that field, and a second unbind call throws.
 */
package com.telrenor.android.uikit.addload.priceview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class PriceBreakupContainer_ViewBinding implements Unbinder {
  private PriceBreakupContainer target;

  @UiThread
  public PriceBreakupContainer_ViewBinding(PriceBreakupContainer target) {
    // The one-argument form passes the container as both target and source, so the lookup searches
    // only the container's own view tree.
    this(target, target);
  }

  @UiThread
  public PriceBreakupContainer_ViewBinding(PriceBreakupContainer target, View source) {
    this.target = target;

    // The lookup throws if that id is missing or its view is not a LinearLayout.
    target.priceBreakupContainer = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_price_breakup_container, "field 'priceBreakupContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceBreakupContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceBreakupContainer = null;
  }
}
