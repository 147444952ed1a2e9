/*
 * Finds the company name, address, GSTIN and coordinator TextViews and the IconViewUIKit icon by
 * id in the source view, then assigns them to SiteItemView's fields; unbind nulls each field and
 * the target. The one-argument constructor searches the item view's own children, so the layout
 * must already be inflated into it.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

/**
 * Binds the fields SiteItemView declares; the bindings of its subclasses extend this one.
 */
public class SiteItemView_ViewBinding implements Unbinder {
  private SiteItemView target;

  @UiThread
  public SiteItemView_ViewBinding(SiteItemView target) {
    this(target, target);
  }

  @UiThread
  public SiteItemView_ViewBinding(SiteItemView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws and names the field, so
    // all five ids must be present in the item layout.
    target.vCompanyName = Utils.findRequiredViewAsType(source, R.id.address_item_company_name, "field 'vCompanyName'", TextView.class);
    target.vCompanyAddress = Utils.findRequiredViewAsType(source, R.id.address_item_company_address, "field 'vCompanyAddress'", TextView.class);
    target.vCompanyGstin = Utils.findRequiredViewAsType(source, R.id.address_item_company_gstin, "field 'vCompanyGstin'", TextView.class);
    target.vCompanyCoordinator = Utils.findRequiredViewAsType(source, R.id.address_item_company_coordinator, "field 'vCompanyCoordinator'", TextView.class);
    target.vIcCoordinator = Utils.findRequiredViewAsType(source, R.id.ic_address_item, "field 'vIcCoordinator'", IconViewUIKit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A subclass binding reaches this through super, so it must run once per binding; any further
    // call throws above.
    this.target = null;

    target.vCompanyName = null;
    target.vCompanyAddress = null;
    target.vCompanyGstin = null;
    target.vCompanyCoordinator = null;
    target.vIcCoordinator = null;
  }
}
