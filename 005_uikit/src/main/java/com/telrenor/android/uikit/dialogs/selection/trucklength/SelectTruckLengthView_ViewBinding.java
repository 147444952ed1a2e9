/*
 * Connects SelectTruckLengthView to the views in its inflated layout by looking up each required
 * view by id, storing it in the matching field, and attaching click listeners to the type and
 * weight containers. Each click first calls trackOnClick with the handler's name and then the
 * handler itself. unbind reverses this by clearing the fields and listeners, and it can succeed
 * only once.
 */
package com.telrenor.android.uikit.dialogs.selection.trucklength;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class SelectTruckLengthView_ViewBinding implements Unbinder {
  private SelectTruckLengthView target;

  /**
   * Kept so unbind can remove the click listeners; the weight container has no field on the target
   * and is held only here.
   */
  private View truckTypeContainerView;

  private View truckWeightContainerView;

  @UiThread
  public SelectTruckLengthView_ViewBinding(SelectTruckLengthView target) {
    // The view serves as its own source, so every lookup searches the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public SelectTruckLengthView_ViewBinding(final SelectTruckLengthView target, View source) {
    this.target = target;

    View view;
    target.vTruckTypeIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_icon, "field 'vTruckTypeIcon'", IconViewUIKit.class);
    target.vTruckTypeText = Utils.findRequiredViewAsType(source, R.id.truck_type_text, "field 'vTruckTypeText'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names all of
    // them for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.truck_type_container, "field 'vTruckTypeContainer', method 'trackOnClick', and method 'onTruckTypeSelected'");
    target.vTruckTypeContainer = Utils.castView(view, R.id.truck_type_container, "field 'vTruckTypeContainer'", LinearLayout.class);
    truckTypeContainerView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onTruckTypeSelected");
        target.onTruckTypeSelected();
      }
    });
    target.vTruckLengthContainer = Utils.findRequiredViewAsType(source, R.id.truck_length_container, "field 'vTruckLengthContainer'", GridView.class);
    target.vTruckWeightText = Utils.findRequiredViewAsType(source, R.id.truck_weight_text, "field 'vTruckWeightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.truck_weight_container, "method 'trackOnClick' and method 'onTruckWeightSelected'");
    truckWeightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onTruckWeightSelected");
        target.onTruckWeightSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTruckLengthView target = this.target;
    // A second unbind throws instead of silently passing, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTruckTypeIcon = null;
    target.vTruckTypeText = null;
    target.vTruckTypeContainer = null;
    target.vTruckLengthContainer = null;
    target.vTruckWeightText = null;

    // Removing the listeners stops the container views from keeping references to the target after
    // unbinding.
    truckTypeContainerView.setOnClickListener(null);
    truckTypeContainerView = null;
    truckWeightContainerView.setOnClickListener(null);
    truckWeightContainerView = null;
  }
}
