/*
 * ButterKnife binding that assigns the toolbar's five view fields by looking each id up under a
 * source view, and clears them again on unbind.
 */
package com.telrenor.android.uikit.views.toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class TitleTextToolbar_ViewBinding implements Unbinder {
  private TitleTextToolbar target;

  @UiThread
  public TitleTextToolbar_ViewBinding(TitleTextToolbar target) {
    // The toolbar itself serves as the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public TitleTextToolbar_ViewBinding(TitleTextToolbar target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when a required view is
    // missing or of the wrong type.
    target.vToolbarParent = Utils.findRequiredViewAsType(source, R.id.toolbar_parent, "field 'vToolbarParent'", CardView.class);
    target.vBackButton = Utils.findRequiredView(source, R.id.toolbar_back_button, "field 'vBackButton'");
    target.translucentOverlay = Utils.findRequiredView(source, R.id.toolbar_translucent_overlay, "field 'translucentOverlay'");
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'vRightView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleTextToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the check above instead of running
    // again.
    this.target = null;

    target.vToolbarParent = null;
    target.vBackButton = null;
    target.translucentOverlay = null;
    target.vToolbarTitle = null;
    target.vRightView = null;
  }
}
