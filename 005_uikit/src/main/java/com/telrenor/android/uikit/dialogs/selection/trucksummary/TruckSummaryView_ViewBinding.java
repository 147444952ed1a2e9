/*
 * Connects TruckSummaryView to its inflated layout through ButterKnife. The constructor looks up
 * the four label views and stores them in the view's fields. It then attaches a debouncing click
 * listener to each of the three row containers, each calling the matching handler on the view.
 * unbind reverses all of this once, clearing the view's fields and the listeners; a second unbind
 * throws.
 */
package com.telrenor.android.uikit.dialogs.selection.trucksummary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class TruckSummaryView_ViewBinding implements Unbinder {

  private TruckSummaryView target;
  /**
   * The containers are kept here, not on the target, which has no fields for them; unbind needs
   * them to remove the listeners.
   */
  private View truckTypeContainerView;
  private View truckWeightContainerView;
  private View truckLengthContainerView;

  @UiThread
  public TruckSummaryView_ViewBinding(TruckSummaryView target) {
    // This form uses the target as its own source, so ids are searched among the view's own
    // inflated children.
    this(target, target);
  }

  @UiThread
  public TruckSummaryView_ViewBinding(final TruckSummaryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view found has a different type.
    target.truckTypeIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_icon, "field 'truckTypeIcon'", IconViewUIKit.class);
    target.truckTypeText = Utils.findRequiredViewAsType(source, R.id.truck_type_text, "field 'truckTypeText'", TextView.class);
    target.truckWeightText = Utils.findRequiredViewAsType(source, R.id.truck_weight_text, "field 'truckWeightText'", TextViewRegular.class);
    target.truckLengthText = Utils.findRequiredViewAsType(source, R.id.truck_length_text, "field 'truckLengthText'", TextViewRegular.class);
    View view;
    // The description string names the handler, so a missing container id produces an error that
    // points to the click method relying on it.
    view  = Utils.findRequiredView(source, R.id.truck_type_container, "method 'onTruckTypeSelectionClick'");
    truckTypeContainerView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTruckTypeSelectionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.truck_weight_container, "method 'onTruckWeightSelectionClick'");
    truckWeightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTruckWeightSelectionClick(p0);
      }
    });
    view  = Utils.findRequiredView(source, R.id.truck_length_container, "method 'onTruckLengthSelectionClick'");
    truckLengthContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTruckLengthSelectionClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind hits the
    // null check and throws IllegalStateException.
    TruckSummaryView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the view's label fields are null, and setTruck would fail until the view is
    // bound again.
    target.truckTypeIcon = null;
    target.truckTypeText = null;
    target.truckWeightText = null;
    target.truckLengthText = null;

    // Removing each listener drops the anonymous class's reference to the target view, and nulling
    // the fields releases the containers.
    truckTypeContainerView.setOnClickListener(null);
    truckTypeContainerView = null;
    truckWeightContainerView.setOnClickListener(null);
    truckWeightContainerView = null;
    truckLengthContainerView.setOnClickListener(null);
    truckLengthContainerView = null;
  }
}
