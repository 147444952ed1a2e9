/*
 * Uses ButterKnife to bind the four truck selection subviews of a SelectTruckDialog to views found
 * under a root view, and unbind clears those fields again. The constructor runs on the UI thread
 * and must finish before the dialog uses the fields. unbind may succeed only once per binding.
 */
package com.telrenor.android.uikit.dialogs.selection.selecttruck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.dialogs.selection.trucklength.SelectTruckLengthView;
import com.telrenor.android.uikit.dialogs.selection.trucksummary.TruckSummaryView;
import com.telrenor.android.uikit.dialogs.selection.trucktype.SelectTruckTypeView;
import com.telrenor.android.uikit.dialogs.selection.truckweight.SelectTruckWeightView;

public class SelectTruckDialog_ViewBinding implements Unbinder {
  private SelectTruckDialog target;

  @UiThread
  public SelectTruckDialog_ViewBinding(SelectTruckDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all four views.
    target.vSelectTruckTypeView = Utils.findRequiredViewAsType(source, R.id.select_truck_type_view, "field 'vSelectTruckTypeView'", SelectTruckTypeView.class);
    target.vSelectTruckLengthView = Utils.findRequiredViewAsType(source, R.id.select_truck_length_view, "field 'vSelectTruckLengthView'", SelectTruckLengthView.class);
    target.vSelectTruckWeightView = Utils.findRequiredViewAsType(source, R.id.select_truck_weight_view, "field 'vSelectTruckWeightView'", SelectTruckWeightView.class);
    target.vSelectTruckSummaryView = Utils.findRequiredViewAsType(source, R.id.select_truck_summary_view, "field 'vSelectTruckSummaryView'", TruckSummaryView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectTruckDialog target = this.target;
    // target is nulled by the first call, so a second unbind fails loudly here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from keeping these views reachable through itself after
    // unbinding.
    target.vSelectTruckTypeView = null;
    target.vSelectTruckLengthView = null;
    target.vSelectTruckWeightView = null;
    target.vSelectTruckSummaryView = null;
  }
}
