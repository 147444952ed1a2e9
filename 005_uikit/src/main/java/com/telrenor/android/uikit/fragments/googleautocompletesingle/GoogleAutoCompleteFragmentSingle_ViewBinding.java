/*
 * Connects GoogleAutoCompleteFragmentSingle to its layout. Each required view is found and stored
 * in a fragment field. The back button and the clear icon get debounced click listeners that log
 * the click through trackOnClick before calling the handler. The edit text gets a TextWatcher that
 * forwards changes. Views with listeners and the watcher are kept in fields so unbind can detach
 * them. unbind also clears the fragment fields, runs the base unbind and fails if called twice.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class GoogleAutoCompleteFragmentSingle_ViewBinding extends BaseFragment_ViewBinding {
    private GoogleAutoCompleteFragmentSingle target;

    /**
     * Kept only so unbind can remove the click listener; locationTextView and crossIconView serve
     * the same purpose.
     */
    private View toolbarBackButtonView;

    private View locationTextView;
    private TextWatcher locationTextWatcher;

    private View crossIconView;

    @UiThread
    public GoogleAutoCompleteFragmentSingle_ViewBinding(GoogleAutoCompleteFragmentSingle target,
                                                        View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description names the field and both methods, and appears in the error raised if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_back_button, "field 'vToolbarBackButton', method 'trackOnClick', and method 'onBackpressed'");
        target.vToolbarBackButton = Utils.castView(view, R.id.toolbar_back_button, "field 'vToolbarBackButton'", IconViewUIKit.class);
        toolbarBackButtonView = view;
        // DebouncingOnClickListener drops a rapid repeat click, so one double tap does not run
        // onBackpressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.trackOnClick(p0, "onBackpressed");
                target.onBackpressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_edit_text, "field 'vLocationText' and method 'onLocationTextChanged'");
        target.vLocationText = Utils.castView(view, R.id.location_edit_text, "field 'vLocationText'", EditText.class);
        locationTextView = view;
        // Only onTextChanged forwards, so the fragment reacts once per change, including changes
        // made by setText.
        locationTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onLocationTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(locationTextWatcher);
        view = Utils.findRequiredView(source, R.id.search_close_icon, "field 'vCrossIcon', method 'trackOnClick', and method 'onCrossClicked'");
        target.vCrossIcon = view;
        crossIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.trackOnClick(p0, "onCrossClicked");
                target.onCrossClicked();
            }
        });
        // Bound without a listener, so unbind only has to null the field.
        target.vLocationResultContainer = Utils.findRequiredViewAsType(source, R.id.location_result_container, "field 'vLocationResultContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoogleAutoCompleteFragmentSingle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbarBackButton = null;
        target.vLocationText = null;
        target.vLocationResultContainer = null;
        target.vCrossIcon = null;

        // Listeners are removed so the views can no longer call into the fragment after its fields
        // are cleared.
        toolbarBackButtonView.setOnClickListener(null);
        toolbarBackButtonView = null;
        ((TextView) locationTextView).removeTextChangedListener(locationTextWatcher);
        locationTextWatcher = null;
        locationTextView = null;
        crossIconView.setOnClickListener(null);
        crossIconView = null;


        // Called last, so the base class releases its bindings after this class's own ones.
        super.unbind();
    }
}
