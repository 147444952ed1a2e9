/*
 * Each required lookup searches the source view by id and throws, naming the field, if the view is
 * absent or of another type. The one-argument constructor passes the button itself as the source,
 * so the layout must already be inflated into it. unbind nulls the three fields and the target,
 * and a second call throws.
 */
package com.telrenor.android.uikit.views.customviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

/**
 * Binds the label, container and spinner of submit_button_layout into a SubmitButton.
 */
public class SubmitButton_ViewBinding implements Unbinder {
  private SubmitButton target;

  @UiThread
  public SubmitButton_ViewBinding(SubmitButton target) {
    this(target, target);
  }

  @UiThread
  public SubmitButton_ViewBinding(SubmitButton target, View source) {
    this.target = target;

    target.saveText = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveText'", TextView.class);
    target.submitContainer = Utils.findRequiredViewAsType(source, R.id.submit_container, "field 'submitContainer'", FrameLayout.class);
    // The spinner's field is progressBar, but the layout must use the id loading_progress.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveText = null;
    target.submitContainer = null;
    target.progressBar = null;
  }
}
