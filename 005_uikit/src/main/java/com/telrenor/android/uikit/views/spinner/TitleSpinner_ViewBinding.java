/*
 * Binds TitleSpinner's annotated view fields to the children of an inflated layout and later
 * clears them. The constructor looks up each id in the source view, failing through
 * Utils.findRequired* when one is absent or of the wrong type, and writes straight into the
 * package-visible fields. unbind nulls those fields and the stored target so the views can be
 * released.
 */
package com.telrenor.android.uikit.views.spinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class TitleSpinner_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private TitleSpinner target;

    @UiThread
    public TitleSpinner_ViewBinding(TitleSpinner target) {
        // Searches the target itself, for when its children are already attached to it.
        this(target, target);
    }

    /**
     * Reached from ButterKnife.bind(this, view) in TitleSpinner, where source is the freshly
     * inflated layout rather than the FrameLayout.
     */
    @UiThread
    public TitleSpinner_ViewBinding(TitleSpinner target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        // compulsoryMarker and actionIconDivider are plain Views, so they get no type check.
        target.compulsoryMarker = Utils.findRequiredView(source, R.id.compulsory_marker, "field 'compulsoryMarker'");
        target.spinner = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'spinner'", Spinner.class);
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
        TitleSpinner target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the target holds no view references after unbinding.
        target.title = null;
        target.subTitle = null;
        target.compulsoryMarker = null;
        target.spinner = null;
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
