/*
 * Binds the three child views of a NoSearchResultsFoundView by id and nulls them in unbind; no
 * listeners are involved. Utils fails a lookup when a view is missing or has another type.
 */
package com.telrenor.android.uikit.views.recyclerviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class NoSearchResultsFoundView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as released.
   */
  private NoSearchResultsFoundView target;

  @UiThread
  public NoSearchResultsFoundView_ViewBinding(NoSearchResultsFoundView target) {
    // Searches the view's own hierarchy for the children.
    this(target, target);
  }

  @UiThread
  public NoSearchResultsFoundView_ViewBinding(NoSearchResultsFoundView target, View source) {
    this.target = target;

    target.vIcon = Utils.findRequiredViewAsType(source, R.id.layout_no_search_result_found_type_icon, "field 'vIcon'", CustomizableIconView.class);
    target.vText = Utils.findRequiredViewAsType(source, R.id.layout_no_search_result_found_type_text, "field 'vText'", TextView.class);
    target.vSubText = Utils.findRequiredViewAsType(source, R.id.layout_no_search_result_found_type_subtext, "field 'vSubText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoSearchResultsFoundView target = this.target;
    // A repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.vText = null;
    target.vSubText = null;
  }
}
