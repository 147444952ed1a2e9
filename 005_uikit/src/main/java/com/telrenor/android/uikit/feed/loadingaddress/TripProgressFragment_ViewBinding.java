/*
 * Binds TripProgressFragment's view fields by ID with ButterKnife helpers, on top of the base
 * fragment binding, and attaches the help button's click handler. unbind clears the fields,
 * detaches the handler and then lets the base class unbind. An instance serves one fragment and
 * fails if it is unbound twice.
 */
package com.telrenor.android.uikit.feed.loadingaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;

public class TripProgressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TripProgressFragment target;

  private View helpButtonView;

  @UiThread
  public TripProgressFragment_ViewBinding(TripProgressFragment target, View source) {
    // The base binding runs first, so its fields are set before this class binds the trip views.
    super(target, source);

    this.target = target;

    target.vTripTimelineContainer = Utils.findRequiredViewAsType(source, R.id.trip_progress_list, "field 'vTripTimelineContainer'", LinearLayout.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.trip_scroll_view, "field 'vScrollView'", ScrollView.class);
    target.vTripProgressLoadingView = Utils.findRequiredViewAsType(source, R.id.trip_progress_loading_view, "field 'vTripProgressLoadingView'", NetworkLoadingView.class);
    // The status and ETA containers are only shown or hidden, so they are bound as plain View
    // without a cast.
    target.vTripProgressContainer = Utils.findRequiredView(source, R.id.trip_progress_status, "field 'vTripProgressContainer'");
    target.vTripStatusText = Utils.findRequiredViewAsType(source, R.id.trip_progress_trip_status, "field 'vTripStatusText'", TextView.class);
    target.vTripEtaString = Utils.findRequiredViewAsType(source, R.id.trip_progress_eta_string, "field 'vTripEtaString'", TextView.class);
    target.vTripEtaStatusString = Utils.findRequiredViewAsType(source, R.id.trip_progress_eta_status, "field 'vTripEtaStatusString'", TextView.class);
    target.vEtaIcon = Utils.findRequiredViewAsType(source, R.id.trip_progress_eta_icon, "field 'vEtaIcon'", IconViewUIKit.class);
    target.vTripEtaContainer = Utils.findRequiredView(source, R.id.trip_progress_eta_container, "field 'vTripEtaContainer'");
    // The help button has no field; its view is kept only so that unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.trip_progress_help_button, "method 'trackOnClick' and method 'onHelpButtonClicked'");
    helpButtonView = view;
    // Debouncing drops a repeat click that arrives before the first is handled. Each accepted
    // click reports to trackOnClick with the handler name before onHelpButtonClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onHelpButtonClicked");
        target.onHelpButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TripProgressFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than act on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTripTimelineContainer = null;
    target.vScrollView = null;
    target.vTripProgressLoadingView = null;
    target.vTripProgressContainer = null;
    target.vTripStatusText = null;
    target.vTripEtaString = null;
    target.vTripEtaStatusString = null;
    target.vEtaIcon = null;
    target.vTripEtaContainer = null;

    // Removing the listener ends the button's hold on the fragment through the anonymous class.
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;

    // The base class unbinds last, after this class has released everything it set.
    super.unbind();
  }
}
