/*
 * Connects SelectTruckWeightView's fields to views found by ID using ButterKnife helpers, attaches
 * the row's click handler, and undoes all of it in unbind. Each binding instance serves one target
 * and cannot be reused after unbind.
 */
package com.telrenor.android.uikit.dialogs.selection.truckweight;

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

public class SelectTruckWeightView_ViewBinding implements Unbinder {
  private SelectTruckWeightView target;

  private View truckTypeContainerView;

  @UiThread
  public SelectTruckWeightView_ViewBinding(SelectTruckWeightView target) {
    // The custom view is its own root, so it is also the view in which the IDs are looked up.
    this(target, target);
  }

  @UiThread
  public SelectTruckWeightView_ViewBinding(SelectTruckWeightView target, View source) {
    this.target = target;

    target.vTruckTypeIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_icon, "field 'vTruckTypeIcon'", IconViewUIKit.class);
    target.vTruckTypeText = Utils.findRequiredViewAsType(source, R.id.truck_type_text, "field 'vTruckTypeText'", TextView.class);
    // The row is both a bound field and a click source, so the same lookup result is cast for the
    // field and kept in truckTypeContainerView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.truck_type_container, "field 'vTruckTypeContainer', method 'trackOnClick', and method 'onTruckTypeSelected'");
    target.vTruckTypeContainer = Utils.castView(view, R.id.truck_type_container, "field 'vTruckTypeContainer'", LinearLayout.class);
    truckTypeContainerView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. Each accepted click first reports to trackOnClick with the handler name, then runs
    // onTruckTypeSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onTruckTypeSelected");
        target.onTruckTypeSelected();
      }
    });
    target.vTruckWeightContainer = Utils.findRequiredViewAsType(source, R.id.truck_weight_container, "field 'vTruckWeightContainer'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTruckWeightView target = this.target;
    // Clearing target first makes a second unbind call fail here instead of acting on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTruckTypeIcon = null;
    target.vTruckTypeText = null;
    target.vTruckTypeContainer = null;
    target.vTruckWeightContainer = null;

    // Detaching the listener removes the anonymous class's reference to the view, so the row no
    // longer holds the view through it.
    truckTypeContainerView.setOnClickListener(null);
    truckTypeContainerView = null;
  }
}
