/*
 * Connects a CoordinatorCardView to its inflated layout. It looks up each bound child by id,
 * stores it in the view's fields, and wires the add-number and remove buttons to their click
 * handlers. Lookups use the required-view helpers, which throw if a view is missing or has the
 * wrong type and name the field in the message. unbind reverses this once: it clears the fields
 * and click listeners, and it throws if called a second time.
 */
package com.telrenor.android.uikit.views.customviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.edittexts.TitleEditText;

public class CoordinatorCardView_ViewBinding implements Unbinder {
  private CoordinatorCardView target;

  /**
   * Kept so that unbind can detach the click listeners after the matching fields on the target
   * have been cleared.
   */
  private View addAlternateNumberView;

  private View removeView;

  @UiThread
  public CoordinatorCardView_ViewBinding(CoordinatorCardView target) {
    // Uses the card view itself as the root for id lookups.
    this(target, target);
  }

  @UiThread
  public CoordinatorCardView_ViewBinding(CoordinatorCardView target, View source) {
    this.target = target;

    View view;
    target.vCoordinatorNameEt = Utils.findRequiredViewAsType(source, R.id.ui_kit_coordinator_item_et_name, "field 'vCoordinatorNameEt'", TitleEditText.class);
    target.vCoordinatorNumbersContainer = Utils.findRequiredViewAsType(source, R.id.ui_kit_coordinator_item_phone_numbers_container, "field 'vCoordinatorNumbersContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_kit_coordinator_item_btn_add_alternate_number, "field 'vCoordinatorBtnAddAlternateNumber', method 'trackOnClick', and method 'onAddAlternateNumberClicked'");
    target.vCoordinatorBtnAddAlternateNumber = Utils.castView(view, R.id.ui_kit_coordinator_item_btn_add_alternate_number, "field 'vCoordinatorBtnAddAlternateNumber'", TextView.class);
    addAlternateNumberView = view;
    // The debouncing listener drops rapid repeat clicks; each accepted click is first reported to
    // trackOnClick with the handler name, and then the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onAddAlternateNumberClicked");
        target.onAddAlternateNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_kit_coordinator_item_btn_remove, "field 'vCoordinatorBtnRemove', method 'trackOnClick', and method 'onRemoveCoordinatorItemClicked'");
    target.vCoordinatorBtnRemove = Utils.castView(view, R.id.ui_kit_coordinator_item_btn_remove, "field 'vCoordinatorBtnRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onRemoveCoordinatorItemClicked");
        target.onRemoveCoordinatorItemClicked();
      }
    });
    target.vButtonSeparator = Utils.findRequiredView(source, R.id.ui_kit_coordinator_item_button_separator, "field 'vButtonSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordinatorCardView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCoordinatorNameEt = null;
    target.vCoordinatorNumbersContainer = null;
    target.vCoordinatorBtnAddAlternateNumber = null;
    target.vCoordinatorBtnRemove = null;
    target.vButtonSeparator = null;

    // Clearing the listeners releases the anonymous listeners' hold on the target.
    addAlternateNumberView.setOnClickListener(null);
    addAlternateNumberView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
