/*
 * Connects a LocationCard to the views of its layout and wires its two click handlers, then undoes
 * both in unbind. The constructor looks up each view by id; Utils fails the lookup if a required
 * view is missing or has the wrong type. The card and cross views are kept so that their listeners
 * can be removed later. unbind may run only once for each binding.
 */
package com.telrenor.android.uikit.views.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class LocationCard_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LocationCard target;

  /**
   * Holds the location_card view so that unbind can detach its click listener.
   */
  private View view2131427662;

  /**
   * Holds the cross_icon view for the same reason.
   */
  private View view2131427456;

  @UiThread
  public LocationCard_ViewBinding(LocationCard target) {
    // Uses the card itself as the root in which views are looked up.
    this(target, target);
  }

  @UiThread
  public LocationCard_ViewBinding(final LocationCard target, View source) {
    this.target = target;

    View view;
    target.vLocationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'vLocationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_card, "field 'vLocationCard', method 'trackOnClick', and method 'onCardClicked'");
    target.vLocationCard = Utils.castView(view, R.id.location_card, "field 'vLocationCard'", CardView.class);
    view2131427662 = view;
    // DebouncingOnClickListener from ButterKnife filters rapid repeat clicks. Each accepted click
    // first calls trackOnClick with the handler's name and then calls the handler itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onCardClicked");
        target.onCardClicked();
      }
    });
    target.vDotIcon = Utils.findRequiredViewAsType(source, R.id.dot_icon, "field 'vDotIcon'", IconViewUIKit.class);
    view = Utils.findRequiredView(source, R.id.cross_icon, "field 'vCrossIcon', method 'trackOnClick', and method 'reset'");
    target.vCrossIcon = Utils.castView(view, R.id.cross_icon, "field 'vCrossIcon'", IconViewUIKit.class);
    view2131427456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "reset");
        target.reset();
      }
    });
    target.vSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'vSearchIcon'", IconViewUIKit.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocationCard target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLocationText = null;
    target.vLocationCard = null;
    target.vDotIcon = null;
    target.vCrossIcon = null;
    target.vSearchIcon = null;

    // Removing the listeners stops the views from calling into the released card.
    view2131427662.setOnClickListener(null);
    view2131427662 = null;
    view2131427456.setOnClickListener(null);
    view2131427456 = null;
  }
}
