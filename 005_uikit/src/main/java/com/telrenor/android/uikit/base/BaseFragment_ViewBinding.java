/*
 * Looks up the toolbar container, the swipe-refresh layout and the shadow view in the given source
 * view and writes them into the fragment's fields. A lookup fails with an exception naming the
 * field when its id is missing. Only the two-argument constructor exists, because a fragment is
 * not a View and must pass its inflated root. unbind nulls the fields and the target.
 */
package com.telrenor.android.uikit.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

/**
 * Binds the views of fragment_base that BaseFragment keeps; subclasses' bindings extend this one.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.vToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'vToolbarContainer'", ViewGroup.class);
    target.vSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'vSwipeRefresh'", SwipeRefreshLayout.class);
    target.vShadow = Utils.findRequiredView(source, R.id.shadow, "field 'vShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, which marks the binding cleared, so a repeated
    // unbind throws above.
    this.target = null;

    target.vToolbarContainer = null;
    target.vSwipeRefresh = null;
    target.vShadow = null;
  }
}
