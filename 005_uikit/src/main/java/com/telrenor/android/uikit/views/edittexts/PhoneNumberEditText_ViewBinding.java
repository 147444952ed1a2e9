/*
 * Connects a PhoneNumberEditText to the child views of its layout. The constructor looks up each
 * required view by id, stores it in the target's fields, and attaches a text watcher and a click
 * listener that forward to the target's handler methods. unbind() reverses this by nulling the
 * fields and removing both listeners. It may run only once: a second call finds the target already
 * cleared and throws IllegalStateException. The one-argument constructor searches the target view
 * itself for these children.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class PhoneNumberEditText_ViewBinding implements Unbinder {
  private PhoneNumberEditText target;

  private View phoneNumberEditTextView;
  private TextWatcher phoneNumberEditTextWatcher;
  private View phoneNumberCrossView;

  @UiThread
  public PhoneNumberEditText_ViewBinding(PhoneNumberEditText target) {
    // The target serves as both the object to fill and the root searched for children, which fits
    // a view that inflates its own layout.
    this(target, target);
  }

  @UiThread
  public PhoneNumberEditText_ViewBinding(final PhoneNumberEditText target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, for use in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ui_kit_phone_number_et, "field 'vPhoneNumberEditText' and method 'onPhoneNumberTextChanged'");
    target.vPhoneNumberEditText = Utils.castView(view, R.id.ui_kit_phone_number_et, "field 'vPhoneNumberEditText'", EditTextRegular.class);
    // Kept so that unbind() can remove this same view's watcher later.
    phoneNumberEditTextView = view;
    // Only onTextChanged forwards to the target; the other two callbacks are empty, so the target
    // runs once per edit.
    phoneNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneNumberTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberEditTextWatcher);
    target.vPhoneNumberPrefix = Utils.findRequiredViewAsType(source, R.id.ui_kit_phone_number_prefix, "field 'vPhoneNumberPrefix'", TextViewRegular.class);
    view = Utils.findRequiredView(source, R.id.ui_kit_phone_number_cross, "field 'vPhoneNumberCross', method 'trackOnClick', and method 'onRemovePhoneNumberView'");
    target.vPhoneNumberCross = Utils.castView(view, R.id.ui_kit_phone_number_cross, "field 'vPhoneNumberCross'", IconViewUIKit.class);
    phoneNumberCrossView = view;
    // A debouncing listener, so repeated clicks in quick succession do not each reach the
    // handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // trackOnClick receives the view and the handler's name before onRemovePhoneNumberView
        // runs, so it always sees the click first.
        target.trackOnClick(view, "onRemovePhoneNumberView");
        target.onRemovePhoneNumberView();
      }
    });
    target.vErrorLayout = Utils.findRequiredViewAsType(source, R.id.ui_kit_phone_number_error_layout, "field 'vErrorLayout'", ViewGroup.class);
    target.vErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'vErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberEditText target = this.target;
    // Checks for a cleared target before clearing anything, so a second unbind throws instead of
    // working on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneNumberEditText = null;
    target.vPhoneNumberPrefix = null;
    target.vPhoneNumberCross = null;
    target.vErrorLayout = null;
    target.vErrorText = null;

    ((TextView) phoneNumberEditTextView).removeTextChangedListener(phoneNumberEditTextWatcher);
    phoneNumberEditTextWatcher = null;
    phoneNumberEditTextView = null;

    phoneNumberCrossView.setOnClickListener(null);
    phoneNumberCrossView = null;
  }
}
