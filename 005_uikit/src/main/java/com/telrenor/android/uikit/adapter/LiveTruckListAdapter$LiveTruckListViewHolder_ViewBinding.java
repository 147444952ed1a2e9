/*
 * Binds the live-truck view holder's card field to the view with the matching id under the given
 * root, and clears it again on unbind.
 */
package com.telrenor.android.uikit.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.customviews.LiveTruckCardView;

public class LiveTruckListAdapter$LiveTruckListViewHolder_ViewBinding implements Unbinder {
  private LiveTruckListAdapter.LiveTruckListViewHolder target;

  @UiThread
  public LiveTruckListAdapter$LiveTruckListViewHolder_ViewBinding(LiveTruckListAdapter.LiveTruckListViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a LiveTruckCardView; the quoted
    // field name appears in that error.
    target.vLiveTruckView = Utils.findRequiredViewAsType(source, R.id.ui_kit_row_live_truck_item_view, "field 'vLiveTruckView'", LiveTruckCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTruckListAdapter.LiveTruckListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call hit the check above instead of silently
    // repeating.
    this.target = null;

    target.vLiveTruckView = null;
  }
}
