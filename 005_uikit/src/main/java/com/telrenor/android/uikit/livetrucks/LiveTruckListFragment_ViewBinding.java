/*
 * Binds LiveTruckListFragment's list to the RecyclerView with id common_list_container, failing
 * when that view is missing, and on unbind clears the field before the parent binding releases its
 * own views.
 */
package com.telrenor.android.uikit.livetrucks;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;

public class LiveTruckListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveTruckListFragment target;

  @UiThread
  public LiveTruckListFragment_ViewBinding(LiveTruckListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.vRvLiveTruckList = Utils.findRequiredViewAsType(source, R.id.common_list_container, "field 'vRvLiveTruckList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveTruckListFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRvLiveTruckList = null;

    super.unbind();
  }
}
