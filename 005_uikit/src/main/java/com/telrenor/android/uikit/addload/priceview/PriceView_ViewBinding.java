/*
 * Finds the price view's child views by id and assigns them to the PriceView's fields: the idle,
 * no-company, loading and retry state containers, the pricing container, the company breakup
 * container, and the total rate label and value. The constructor must finish before the PriceView
 * uses those fields. unbind nulls each of the fields and the binding's own target, so a second
 * unbind call throws.
 */
package com.telrenor.android.uikit.addload.priceview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class PriceView_ViewBinding implements Unbinder {
  private PriceView target;

  @UiThread
  public PriceView_ViewBinding(PriceView target) {
    // Passing the PriceView as both arguments makes it its own lookup root, so every id below must
    // be inside its own layout.
    this(target, target);
  }

  @UiThread
  public PriceView_ViewBinding(PriceView target, View source) {
    this.target = target;

    target.addLoadPriceViewIdleContainer = Utils.findRequiredViewAsType(source, R.id.add_load_pricing_layout_idle, "field 'addLoadPriceViewIdleContainer'", LinearLayout.class);
    target.addLoadPriceViewNoCompanyContainer = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_no_company_container, "field 'addLoadPriceViewNoCompanyContainer'", LinearLayout.class);
    target.addLoadPriceViewLoadingContainer = Utils.findRequiredViewAsType(source, R.id.add_load_pricing_layout_loading, "field 'addLoadPriceViewLoadingContainer'", LinearLayout.class);
    target.addLoadPriceViewRetryContainer = Utils.findRequiredViewAsType(source, R.id.add_load_pricing_layout_retry, "field 'addLoadPriceViewRetryContainer'", LinearLayout.class);
    target.addLoadPricingContainer = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_container, "field 'addLoadPricingContainer'", LinearLayout.class);
    // This view is cast to PriceBreakupContainer, so the layout must declare that custom view at
    // this id; any other view type makes the lookup throw.
    target.addLoadPriceViewCompanyContainer = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_company_container, "field 'addLoadPriceViewCompanyContainer'", PriceBreakupContainer.class);
    target.addLoadTotalRateText = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_total_rate_text, "field 'addLoadTotalRateText'", TextView.class);
    target.addLoadTotalRateValue = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_total_rate_value, "field 'addLoadTotalRateValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so if a later unbind call comes, it stops at the check
    // above and does not touch the fields again.
    this.target = null;

    target.addLoadPriceViewIdleContainer = null;
    target.addLoadPriceViewNoCompanyContainer = null;
    target.addLoadPriceViewLoadingContainer = null;
    target.addLoadPriceViewRetryContainer = null;
    target.addLoadPricingContainer = null;
    target.addLoadPriceViewCompanyContainer = null;
    target.addLoadTotalRateText = null;
    target.addLoadTotalRateValue = null;
  }
}
