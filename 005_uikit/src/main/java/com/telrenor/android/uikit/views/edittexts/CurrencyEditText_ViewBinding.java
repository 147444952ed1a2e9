/*
 * Binds the fields of CurrencyEditText to views found in a source view, connects the edit text to
 * amountChange through a text watcher, and undoes both in unbind. Each required lookup fails with
 * an exception if its id is missing from the layout. The edit text view and the watcher are kept
 * so that unbind can remove exactly the listener it added.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class CurrencyEditText_ViewBinding implements Unbinder {
    private CurrencyEditText target;

    private View currencyEditTextView;

    private TextWatcher currencyEditTextTextWatcher;

    @UiThread
    public CurrencyEditText_ViewBinding(CurrencyEditText target) {
        // Uses the target itself as the view to search.
        this(target, target);
    }

    @UiThread
    public CurrencyEditText_ViewBinding(final CurrencyEditText target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.currency_edit_text_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.currency_edit_text_sub_title, "field 'subTitle'", TextView.class);
        target.compulsoryMarker = Utils.findRequiredView(source, R.id.currency_edit_text_compulsory_marker, "field 'compulsoryMarker'");
        target.currencyEditTextContainer = Utils.findRequiredViewAsType(source, R.id.currency_edit_text_container, "field 'currencyEditTextContainer'", ViewGroup.class);
        target.icCurrency = Utils.findRequiredViewAsType(source, R.id.currency_icon_start, "field 'icCurrency'", TextView.class);
        // Found first as a plain view, so the same reference can be cast to EditText for the field
        // and kept for the watcher.
        view = Utils.findRequiredView(source, R.id.currency_edittext, "field 'currencyEditText' and method 'amountChange'");
        target.currencyEditText = Utils.castView(view, R.id.currency_edittext, "field 'currencyEditText'", EditText.class);
        currencyEditTextView = view;
        currencyEditTextTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only onTextChanged forwards the event. amountChange therefore runs on every
                // edit, including text set from code.
                target.amountChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(currencyEditTextTextWatcher);
        target.currencyErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'currencyErrorText'", TextView.class);
        target.currencyErrorContainer = Utils.findRequiredViewAsType(source, R.id.currency_error_layout, "field 'currencyErrorContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyEditText target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subTitle = null;
        target.compulsoryMarker = null;
        target.currencyEditTextContainer = null;
        target.icCurrency = null;
        target.currencyEditText = null;
        target.currencyErrorText = null;
        target.currencyErrorContainer = null;

        ((TextView) currencyEditTextView).removeTextChangedListener(currencyEditTextTextWatcher);
        currencyEditTextTextWatcher = null;
        currencyEditTextView = null;
    }
}
