/*
 * Wires LoadingAddressItemView's annotated fields and handlers to views found in a source view,
 * after the parent binding has handled the shared fields, and undoes that wiring in unbind. The
 * two buttons get debounced click listeners that call trackOnClick with the handler name and then
 * call the handler. The radio button gets a checked-change listener. unbind may run only once.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.customviews.SubmitButton;

public class LoadingAddressItemView_ViewBinding extends SiteItemView_ViewBinding {
  private LoadingAddressItemView target;

  /**
   * The three views with listeners are kept here as well as on the target, because unbind clears
   * the target's fields first and still needs these to detach the listeners.
   */
  private View buttonUseAddressView;

  private View buttonEditView;

  private View rbAddressItemView;

  @UiThread
  public LoadingAddressItemView_ViewBinding(LoadingAddressItemView target) {
    // The view itself serves as the source for all lookups.
    this(target, target);
  }

  @UiThread
  public LoadingAddressItemView_ViewBinding(final LoadingAddressItemView target, View source) {
    super(target, source);

    this.target = target;

    target.vBottomButtonView = Utils.findRequiredViewAsType(source, R.id.loading_address_item_bottom_container, "field 'vBottomButtonView'", ViewGroup.class);
    View view;
    // findRequiredView fails when the id is missing, so the layout returned by getLayoutFile must
    // contain each of these ids.
    view = Utils.findRequiredView(source, R.id.loading_address_bottom_button_use_address, "field 'vButtonUseAddress', method 'trackOnClick', and method 'useAddressClicked'");
    target.vButtonUseAddress = Utils.castView(view, R.id.loading_address_bottom_button_use_address, "field 'vButtonUseAddress'", SubmitButton.class);
    buttonUseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0,"useAddressClicked");
        target.useAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_address_bottom_button_edit, "field 'vButtonEdit', method 'trackOnClick', and method 'editAddressClicked'");
    target.vButtonEdit = Utils.castView(view, R.id.loading_address_bottom_button_edit, "field 'vButtonEdit'", SubmitButton.class);
    buttonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0,"editAddressClicked");
        target.editAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_item_radio_button, "field 'vRbAddressItem' and method 'onRadioButtonCheckedChanged'");
    target.vRbAddressItem = Utils.castView(view, R.id.address_item_radio_button, "field 'vRbAddressItem'", AppCompatRadioButton.class);
    rbAddressItemView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both callback arguments are ignored because the handler reads the radio button's checked
        // state itself.
        target.onRadioButtonCheckedChanged();
      }
    });
  }

  @Override
  public void unbind() {
    LoadingAddressItemView target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBottomButtonView = null;
    target.vButtonUseAddress = null;
    target.vButtonEdit = null;
    target.vRbAddressItem = null;

    buttonUseAddressView.setOnClickListener(null);
    buttonUseAddressView = null;
    buttonEditView.setOnClickListener(null);
    buttonEditView = null;
    ((CompoundButton) rbAddressItemView).setOnCheckedChangeListener(null);
    rbAddressItemView = null;

    // Parent cleanup runs last, after this class has detached its own listeners.
    super.unbind();
  }
}
