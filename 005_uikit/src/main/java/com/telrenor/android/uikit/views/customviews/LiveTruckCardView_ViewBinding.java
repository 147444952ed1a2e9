/*
 * Attaches the fields of LiveTruckCardView to its layout and sends taps on the parent container to
 * onClickParent. A lookup throws, naming the field, when a view is missing or has the wrong type.
 * unbind clears every field and the container's click listener once, and it throws if called
 * again.
 */
package com.telrenor.android.uikit.views.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class LiveTruckCardView_ViewBinding implements Unbinder {
  private LiveTruckCardView target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View parentView;

  @UiThread
  public LiveTruckCardView_ViewBinding(LiveTruckCardView target) {
    this(target, target);
  }

  @UiThread
  public LiveTruckCardView_ViewBinding(LiveTruckCardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.live_truck_cl_parent, "field 'vLiveTruckItemParent', method 'trackOnClick', and method 'onClickParent'");
    target.vLiveTruckItemParent = Utils.castView(view, R.id.live_truck_cl_parent, "field 'vLiveTruckItemParent'", ViewGroup.class);
    parentView = view;
    // Rapid repeat taps are filtered out; each accepted tap goes to trackOnClick with the handler
    // name before onClickParent runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onClickParent");
        target.onClickParent();
      }
    });
    target.vSourceText = Utils.findRequiredViewAsType(source, R.id.live_truck_tv_source, "field 'vSourceText'", TextView.class);
    target.vDestinationText = Utils.findRequiredViewAsType(source, R.id.live_truck_tv_destination, "field 'vDestinationText'", TextView.class);
    target.vTruckType = Utils.findRequiredViewAsType(source, R.id.live_truck_type, "field 'vTruckType'", TextView.class);
    target.vTruckMarketRateAmount = Utils.findRequiredViewAsType(source, R.id.live_truck_amount, "field 'vTruckMarketRateAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTruckCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLiveTruckItemParent = null;
    target.vSourceText = null;
    target.vDestinationText = null;
    target.vTruckType = null;
    target.vTruckMarketRateAmount = null;

    // Detaching the listener releases its hold on the target.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
