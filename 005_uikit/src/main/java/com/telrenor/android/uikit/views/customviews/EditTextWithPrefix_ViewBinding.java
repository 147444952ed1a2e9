/*
 * Fills the icon and heading fields of EditTextWithPrefix from its view hierarchy and clears them
 * on unbind. Each lookup throws if the id is missing or the view has the wrong type, and a second
 * unbind also throws.
 */
package com.telrenor.android.uikit.views.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class EditTextWithPrefix_ViewBinding implements Unbinder {
  private EditTextWithPrefix target;

  @UiThread
  public EditTextWithPrefix_ViewBinding(EditTextWithPrefix target) {
    // The view itself is the root for lookups.
    this(target, target);
  }

  @UiThread
  public EditTextWithPrefix_ViewBinding(EditTextWithPrefix target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", CustomizableIconView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading_text, "field 'heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextWithPrefix target = this.target;
    // Repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.heading = null;
  }
}
