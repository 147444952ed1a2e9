/*
 * Binds SelectTruckTypeView to its inflated layout through ButterKnife. For each of the three
 * rows, it looks up the icon and text, casts the row container to RelativeLayout for the view's
 * field, and keeps the same container here as a plain View. Each container gets a debouncing click
 * listener that first calls the view's trackOnClick with the handler name and then
 * onTruckTypeSelectionClick. The heading is bound last. unbind clears every field and listener
 * once, and throws on a second call.
 */
package com.telrenor.android.uikit.dialogs.selection.trucktype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class SelectTruckTypeView_ViewBinding implements Unbinder {

  private SelectTruckTypeView target;

  /**
   * Kept here so that unbind can still detach the listeners after the view's own fields are
   * nulled.
   */
  private View vTruckTypeOpenContainerView;
  private View vTruckTypeContainerContainerView;
  private View vTruckTypeTrailerContainerView;

  @UiThread
  public SelectTruckTypeView_ViewBinding(SelectTruckTypeView target) {
    // The view serves as its own source, so ids are searched among its own inflated children.
    this(target, target);
  }

  @UiThread
  public SelectTruckTypeView_ViewBinding(final SelectTruckTypeView target, View source) {
    this.target = target;

    View view ;

    target.vTruckTypeOpenIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_open_icon, "field 'vTruckTypeOpenIcon'", IconViewUIKit.class);
    target.vTruckTypeOpenText = Utils.findRequiredViewAsType(source, R.id.truck_type_open_text, "field 'vTruckTypeOpenText'", TextView.class);
    // If the id is missing, this description appears in the exception message, listing every field
    // and method that rely on the container.
    view  = Utils.findRequiredView(source, R.id.truck_type_open_container, "field 'vTruckTypeOpenContainer', method 'trackOnClick', and method 'onTruckTypeSelectionClick'");
    // castView throws if the container is not a RelativeLayout, which is the type the view's
    // container fields declare.
    target.vTruckTypeOpenContainer = Utils.castView(view, R.id.truck_type_open_container, "field 'vTruckTypeOpenContainer'", RelativeLayout.class);
    vTruckTypeOpenContainerView = view;
    // Debouncing filters out rapid repeat taps, so a quick double tap toggles the row once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // trackOnClick runs before the handler, so it sees the row's selected state as it was
        // before this tap toggles it.
        target.trackOnClick(p0, "onTruckTypeSelectionClick");
        target.onTruckTypeSelectionClick(p0);
      }
    });
    // The same pattern repeats for the container row: icon, text, cast container field, then its
    // listener.
    target.vTruckTypeContainerIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_container_icon, "field 'vTruckTypeContainerIcon'", IconViewUIKit.class);
    target.vTruckTypeContainerText = Utils.findRequiredViewAsType(source, R.id.truck_type_container_text, "field 'vTruckTypeContainerText'", TextView.class);
    view  = Utils.findRequiredView(source, R.id.truck_type_container_container, "field 'vTruckTypeContainerContainer', method 'trackOnClick', and method 'onTruckTypeSelectionClick'");
    target.vTruckTypeContainerContainer = Utils.castView(view, R.id.truck_type_container_container, "field 'vTruckTypeContainerContainer'", RelativeLayout.class);
    vTruckTypeContainerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onTruckTypeSelectionClick");
        target.onTruckTypeSelectionClick(p0);
      }
    });
    // The same pattern repeats for the trailer row, which is also routed to
    // onTruckTypeSelectionClick.
    target.vTruckTypeTrailerIcon = Utils.findRequiredViewAsType(source, R.id.truck_type_trailer_icon, "field 'vTruckTypeTrailerIcon'", IconViewUIKit.class);
    target.vTruckTypeTrailerText = Utils.findRequiredViewAsType(source, R.id.truck_type_trailer_text, "field 'vTruckTypeTrailerText'", TextView.class);
    view  = Utils.findRequiredView(source, R.id.truck_type_trailer_container, "field 'vTruckTypeTrailerContainer', method 'trackOnClick', and method 'onTruckTypeSelectionClick'");
    target.vTruckTypeTrailerContainer = Utils.castView(view, R.id.truck_type_trailer_container, "field 'vTruckTypeTrailerContainer'", RelativeLayout.class);
    vTruckTypeTrailerContainerView  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onTruckTypeSelectionClick");
        target.onTruckTypeSelectionClick(p0);
      }
    });
    // The heading is bound as a plain View, since hideHeading only changes its visibility.
    target.vSelectTruckTypeHeading = Utils.findRequiredView(source, R.id.select_truck_type_heading, "field 'vSelectTruckTypeHeading'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of clearing again.
    SelectTruckTypeView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Once these fields are null, calls such as unselectAll, setSelected or getSelectedTypes on
    // the view fail until it is bound again.
    target.vTruckTypeOpenIcon = null;
    target.vTruckTypeOpenText = null;
    target.vTruckTypeOpenContainer = null;
    target.vTruckTypeContainerIcon = null;
    target.vTruckTypeContainerText = null;
    target.vTruckTypeContainerContainer = null;
    target.vTruckTypeTrailerIcon = null;
    target.vTruckTypeTrailerText = null;
    target.vTruckTypeTrailerContainer = null;
    target.vSelectTruckTypeHeading = null;

    // Removing each listener drops the anonymous listener's reference to the target view.
    vTruckTypeOpenContainerView.setOnClickListener(null);
    vTruckTypeOpenContainerView = null;
    vTruckTypeContainerContainerView.setOnClickListener(null);
    vTruckTypeContainerContainerView = null;
    vTruckTypeTrailerContainerView.setOnClickListener(null);
    vTruckTypeTrailerContainerView = null;
  }
}
