/*
 * ButterKnife binding for ShippingPointView, layered on SiteItemView_ViewBinding. The parent binds
 * the shared fields first, then this class finds the coordinator text, coordinator icon and GSTIN
 * views, and it fails if any of them is missing.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class ShippingPointView_ViewBinding extends SiteItemView_ViewBinding {
  private ShippingPointView target;

  @UiThread
  public ShippingPointView_ViewBinding(ShippingPointView target) {
    // Uses the view itself as the lookup root, since its children hold the bound ids.
    this(target, target);
  }

  @UiThread
  public ShippingPointView_ViewBinding(ShippingPointView target, View source) {
    super(target, source);

    this.target = target;

    target.vCompanyCoordinator = Utils.findRequiredViewAsType(source, R.id.address_item_tv_coordinator_detail, "field 'vCompanyCoordinator'", TextView.class);
    target.vIcCoordinator = Utils.findRequiredViewAsType(source, R.id.address_item_ic_coordinator, "field 'vIcCoordinator'", IconViewUIKit.class);
    target.vCompanyGstin = Utils.findRequiredViewAsType(source, R.id.address_item_tv_gstin, "field 'vCompanyGstin'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingPointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCompanyCoordinator = null;
    target.vIcCoordinator = null;
    target.vCompanyGstin = null;

    // This class clears its own fields before the parent releases the shared ones; a second call
    // throws here before it reaches the parent.
    super.unbind();
  }
}
