/*
 * Finds the two text views of one price breakup row inside the given row view and stores them on
 * the view holder. unbind clears those two fields and the binding's own target, so it can run only
 * once per binding.
 */
package com.telrenor.android.uikit.addload.priceview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class PriceBreakupContainer$PriceBreakupViewHolder_ViewBinding implements Unbinder {
  private PriceBreakupContainer.PriceBreakupViewHolder target;

  @UiThread
  public PriceBreakupContainer$PriceBreakupViewHolder_ViewBinding(PriceBreakupContainer.PriceBreakupViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view is not a
    // TextViewRegular; the quoted field name is used in that error message.
    target.priceBreakupItemText = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_company_item_text, "field 'priceBreakupItemText'", TextViewRegular.class);
    target.priceBreakupItemValue = Utils.findRequiredViewAsType(source, R.id.add_load_price_view_company_item_value, "field 'priceBreakupItemValue'", TextViewRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceBreakupContainer.PriceBreakupViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceBreakupItemText = null;
    target.priceBreakupItemValue = null;
  }
}
