/*
 * Binds the views of GoogleAutoCompleteFragment's layout to its fields and later releases them.
 * The constructor runs the base binding first, then finds each id under source and writes the view
 * into the matching fragment field. unbind clears those fields and then delegates to the base
 * class. It may be called only once per binding.
 */
package com.telrenor.android.uikit.fragments.googleautocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;

public class GoogleAutoCompleteFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as already released.
     */
    private GoogleAutoCompleteFragment target;

    @UiThread
    public GoogleAutoCompleteFragment_ViewBinding(GoogleAutoCompleteFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup is required. If the id is absent from source, or the view has another type,
        // ButterKnife raises an error whose message includes the quoted field description.
        target.networkLoadingView = Utils.findRequiredViewAsType(source, R.id.network_load_view,  "field 'networkLoadingView'", NetworkLoadingView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.ui_kit_google_auto_complete_parent,  "field 'parent'", ViewGroup.class);
        // Taken as a plain View, so no type cast or type check is made for this field.
        target.vSourceLocationContainer = Utils.findRequiredView(source, R.id.fragment_google_autoc_input_layout_container,  "field 'vSourceLocationContainer'");
        target.vSourceLocationEt = Utils.findRequiredViewAsType(source, R.id.fragment_google_autoc_et_source,  "field 'vSourceLocationEt'", EditText.class);
        target.vProgressSource = Utils.findRequiredViewAsType(source, R.id.fragment_google_autoc_progress_source,  "field 'vProgressSource'", ProgressBar.class);
        target.vLocationResultContainer = Utils.findRequiredViewAsType(source, R.id.fragment_google_auto_complete_suggestions_container,  "field 'vLocationResultContainer'", RecyclerView.class);
        target.vDropPointsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_google_auto_complete_drop_points_container,  "field 'vDropPointsContainer'", RecyclerView.class);
        target.vNoResultContainer = Utils.findRequiredViewAsType(source, R.id.fragment_google_auto_complete_no_result_container,  "field 'vNoResultContainer'", ViewGroup.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.fragment_google_auto_complete_btn_done,  "field 'btnDone'", SubmitButton.class);
    }

    @Override
    public void unbind() {
        GoogleAutoCompleteFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 
        this.target = null;
        target.networkLoadingView = null;
        target.parent = null;
        target.vSourceLocationContainer = null;
        target.vSourceLocationEt = null;
        target.vProgressSource = null;
        target.vLocationResultContainer = null;
        target.vDropPointsContainer = null;
        target.vNoResultContainer = null;
        target.btnDone = null;
        // Base fields are cleared after this class's own ones, mirroring the constructor, where
        // the base binds first.
        super.unbind();
    }
}
