/*
 * Fills a TitleEditText's view fields by looking up each one by id in a source view, and clears
 * them all again in unbind. The constructor must run once the layout holding every listed id is in
 * place, because each lookup is required. unbind works once per instance: it drops its target, so
 * a second call throws.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class TitleEditText_ViewBinding implements Unbinder {
  private TitleEditText target;

  @UiThread
  public TitleEditText_ViewBinding(TitleEditText target) {
    // Uses the target itself as the source, so the ids are searched in the TitleEditText's own
    // view tree. That only succeeds after its layout has been inflated into it.
    this(target, target);
  }

  @UiThread
  public TitleEditText_ViewBinding(TitleEditText target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the found view is not of the given class. A layout missing any of these ids
    // therefore fails here instead of later with a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    // compulsoryMarker and actionIconDivider are fetched without a type, so any kind of View is
    // accepted for them.
    target.compulsoryMarker = Utils.findRequiredView(source, R.id.compulsory_marker, "field 'compulsoryMarker'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIcon'", TextView.class);
    target.actionIconCustom = Utils.findRequiredViewAsType(source, R.id.actionIconCustom, "field 'actionIconCustom'", CustomizableIconView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.actionIcon, "field 'actionIcon'", IconViewUIKit.class);
    target.actionIconContainer = Utils.findRequiredViewAsType(source, R.id.actionIconContainer, "field 'actionIconContainer'", ViewGroup.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.actionIconDivider = Utils.findRequiredView(source, R.id.action_icon_divider, "field 'actionIconDivider'");
    target.editTextContainer = Utils.findRequiredViewAsType(source, R.id.edit_text_container, "field 'editTextContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after the binding has dropped its own reference.
    // Clearing this.target first is what makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.compulsoryMarker = null;
    target.editText = null;
    target.errorLayout = null;
    target.errorText = null;
    target.infoIcon = null;
    target.actionIconCustom = null;
    target.actionIcon = null;
    target.actionIconContainer = null;
    target.loader = null;
    target.actionIconDivider = null;
    target.editTextContainer = null;
  }
}
