/*
 * Connects an AddLoadFragment to its inflated layout and later disconnects it. The constructor
 * looks up every required view by id and stores the ones the fragment keeps as fields. It also
 * attaches click listeners that first call the fragment's trackOnClick with the handler's name,
 * then call the handler itself. Views that carry a listener are also kept in this binding's own
 * fields so unbind can detach them. unbind nulls the fragment's view fields, removes the listeners
 * and then hands over to the base binding; it may run only once per construction.
 */
package com.telrenor.android.uikit.addload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.addload.deliverytypeselector.DeliveryTypeSelector;
import com.telrenor.android.uikit.addload.priceview.PriceView;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;

public class AddLoadFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private AddLoadFragment target;

  /**
   * Only views that get a click listener are held here; display-only views are stored on the
   * fragment alone.
   */
  private View truckTypeView;

  private View materialTypeView;

  private View loadingTimeView;

  private View remarksView;

  private View requestLoadButtonView;

  private View sourceContainerView;

  private View destinationContainerView;

  @UiThread
  public AddLoadFragment_ViewBinding(final AddLoadFragment target, View source) {
    // Base-class bindings are made before any of the views below.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, if the id is missing from
    // source, so a layout without this view fails at bind time rather than on the first click;
    // castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.add_load_truck_type, "field 'addLoadTruckType', method 'trackOnClick', and method 'onTruckSelectionClicked'");
    target.addLoadTruckType = Utils.castView(view, R.id.add_load_truck_type, "field 'addLoadTruckType'", TextView.class);
    truckTypeView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it. The debouncing base ignores further clicks until its posted re-enable runs, so a
    // fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tracking runs before the handler and receives the handler's name as its label, so the
        // click is recorded even if the handler then throws.
        target.trackOnClick(p0, "onTruckSelectionClicked");
        target.onTruckSelectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_load_material_type, "field 'addLoadMaterialType', method 'trackOnClick', and method 'onMaterialTypeClicked'");
    target.addLoadMaterialType = Utils.castView(view, R.id.add_load_material_type, "field 'addLoadMaterialType'", TextView.class);
    materialTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onMaterialTypeClicked");
        target.onMaterialTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_load_loading_time, "field 'addLoadLoadingTime', method 'trackOnClick', and method 'onDateTimeSelectionClicked'");
    target.addLoadLoadingTime = Utils.castView(view, R.id.add_load_loading_time, "field 'addLoadLoadingTime'", TextView.class);
    loadingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onDateTimeSelectionClicked");
        target.onDateTimeSelectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_load_remarks, "field 'addLoadRemarks', method 'trackOnClick', and method 'onRemarksClicked'");
    target.addLoadRemarks = Utils.castView(view, R.id.add_load_remarks, "field 'addLoadRemarks'", TextView.class);
    remarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onRemarksClicked");
        target.onRemarksClicked();
      }
    });
    // These views get no listener, so findRequiredViewAsType finds and casts them in one step, and
    // the binding keeps no reference of its own.
    target.addLoadSourceLocationText = Utils.findRequiredViewAsType(source, R.id.add_load_source_location_text, "field 'addLoadSourceLocationText'", TextView.class);
    target.addLoadDestinationLocationText = Utils.findRequiredViewAsType(source, R.id.add_load_destination_location_text, "field 'addLoadDestinationLocationText'", TextView.class);
    target.addLoadDropPointText = Utils.findRequiredViewAsType(source, R.id.add_load_drop_point_text, "field 'addLoadDropPointText'", TextView.class);
    target.addLoadIcCrossSource = Utils.findRequiredViewAsType(source, R.id.add_load_ic_cross_source, "field 'addLoadIcCrossSource'", IconViewUIKit.class);
    target.addLoadIcCrossDestination = Utils.findRequiredViewAsType(source, R.id.add_load_ic_cross_destination, "field 'addLoadIcCrossDestination'", IconViewUIKit.class);
    target.addLoadDropPointsContainer = Utils.findRequiredViewAsType(source, R.id.add_load_drop_points_container, "field 'addLoadDropPointsContainer'", ViewGroup.class);
    target.deliveryTypeSelector = Utils.findRequiredViewAsType(source, R.id.add_load_delivery_type_selector, "field 'deliveryTypeSelector'", DeliveryTypeSelector.class);
    target.addLoadPriceView = Utils.findRequiredViewAsType(source, R.id.add_load_price_view, "field 'addLoadPriceView'", PriceView.class);
    target.networkLoadingView = Utils.findRequiredViewAsType(source, R.id.network_loading_view, "field 'networkLoadingView'", NetworkLoadingView.class);
    // The request button is cast to SubmitButton rather than TextView, so the layout view with
    // this id must be of that type.
    view = Utils.findRequiredView(source, R.id.add_load_request_load_button, "field 'requestLoadButton', method 'trackOnClick', and method 'onRequestLoadClicked'");
    target.requestLoadButton = Utils.castView(view, R.id.add_load_request_load_button, "field 'requestLoadButton'", SubmitButton.class);
    requestLoadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onRequestLoadClicked");
        target.onRequestLoadClicked();
      }
    });
    // The source and destination containers are bound only for clicks; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.add_load_source_container, "method 'trackOnClick' and method 'onSourceContainerClicked'");
    sourceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onSourceContainerClicked");
        target.onSourceContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_load_destination_container, "method 'trackOnClick' and method 'onDestinationContainerClicked'");
    destinationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onDestinationContainerClicked");
        target.onDestinationContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddLoadFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addLoadTruckType = null;
    target.addLoadMaterialType = null;
    target.addLoadLoadingTime = null;
    target.addLoadRemarks = null;
    target.addLoadSourceLocationText = null;
    target.addLoadDestinationLocationText = null;
    target.addLoadDropPointText = null;
    target.addLoadIcCrossSource = null;
    target.addLoadIcCrossDestination = null;
    target.addLoadDropPointsContainer = null;
    target.deliveryTypeSelector = null;
    target.addLoadPriceView = null;
    target.networkLoadingView = null;
    target.requestLoadButton = null;

    // Removing each listener drops its captured reference to the fragment. All these fields were
    // set in the constructor, so they are non-null on the first unbind.
    truckTypeView.setOnClickListener(null);
    truckTypeView = null;
    materialTypeView.setOnClickListener(null);
    materialTypeView = null;
    loadingTimeView.setOnClickListener(null);
    loadingTimeView = null;
    remarksView.setOnClickListener(null);
    remarksView = null;
    requestLoadButtonView.setOnClickListener(null);
    requestLoadButtonView = null;
    sourceContainerView.setOnClickListener(null);
    sourceContainerView = null;
    destinationContainerView.setOnClickListener(null);
    destinationContainerView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
