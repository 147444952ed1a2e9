/*
 * Connects FindLoadFragment's annotated fields and its submit click to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and fails if the
 * view is missing. It also installs a debounced click listener on the submit button, which records
 * the click through trackOnClick before calling onSearchLoadClicked. unbind reverses this by
 * clearing every field and removing the listener.
 */
package com.telrenor.android.uikit.livetrucks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.dialogs.selection.trucktype.SelectTruckTypeView;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.location.LocationCard;

public class FindLoadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FindLoadFragment target;

  private View submitView;

  @UiThread
  public FindLoadFragment_ViewBinding(final FindLoadFragment target, View source) {
    // The base binding is set up first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_submit, "field 'vSubmit', method 'trackOnClick', and method 'onSearchLoadClicked'");
    target.vSubmit = Utils.castView(view, R.id.textview_submit, "field 'vSubmit'", SubmitButton.class);
    // The submit view is kept here so that unbind can remove its listener after the field itself
    // has been cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onSearchLoadClicked");
        target.onSearchLoadClicked();
      }
    });
    target.vSourceLocationCard = Utils.findRequiredViewAsType(source, R.id.source_location_card, "field 'vSourceLocationCard'", LocationCard.class);
    target.vDestinationLocationCard = Utils.findRequiredViewAsType(source, R.id.destination_location_card1, "field 'vDestinationLocationCard'", LocationCard.class);
    target.vDestinationLocationContainer = Utils.findRequiredViewAsType(source, R.id.destination_location_container, "field 'vDestinationLocationContainer'", LinearLayout.class);
    target.vSelectTruckTypeView = Utils.findRequiredViewAsType(source, R.id.select_truck_type_view, "field 'vSelectTruckTypeView'", SelectTruckTypeView.class);
  }

  @Override
  public void unbind() {
    FindLoadFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSubmit = null;
    target.vSourceLocationCard = null;
    target.vDestinationLocationCard = null;
    target.vDestinationLocationContainer = null;
    target.vSelectTruckTypeView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
