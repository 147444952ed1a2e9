/*
 * Shows a single search field with a result list for choosing one address. Each edit to the field
 * is pushed into the injected mSearchString subject and toggles the clear icon. The
 * GoogleAutoCompleteView callbacks it implements either clear the list and show loaders, hide the
 * loaders, or fill the list with addresses. Tapping a result passes that address to the host
 * listener's onSearchCompleted, and the back button defers to the activity. initLayout must run
 * before any of these callbacks, since it creates mAdapter.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.adapter.GoogleAutoCompleteResultAdapter;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompletePresenter;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.androidutils.utils.KeyboardUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GoogleAutoCompleteFragmentSingle extends
        PresenterBaseFragment<BaseGoogleAutoCompleteSinglePresenter, GoogleAutoCompleteFragmentSingle.GoogleAutoCompleteInteractionListener>
        implements GoogleAutoCompletePresenter.GoogleAutoCompleteView,
        LoadingAdapter.AdapterClickCallback<GoogleAutoCompleteAddressDto> {

    @BindView(R2.id.location_edit_text)
    EditText vLocationText;

    @BindView(R2.id.location_result_container)
    RecyclerView vLocationResultContainer;

    /**
     * Null until initLayout builds it; the view callbacks use it without a null check.
     */
    GoogleAutoCompleteResultAdapter mAdapter;

    @BindView(R2.id.search_close_icon)
    View vCrossIcon;

    @BindView(R2.id.toolbar_back_button)
    IconViewUIKit vToolbarBackButton;

    @Inject
    @Named("uikit:googleAutoCompleteSingle:searchString")
    PublishSubject<String> mSearchString;

    @Inject
    @Named("uikit:googleAutoCompleteSingle:searchHint")
    String mSearchHint;


    /**
     * Sets no arguments, so GoogleAutoCompleteModule.getLoadingPoint yields LOADING unless
     * setLoadingPoint was called first.
     */
    public static GoogleAutoCompleteFragmentSingle newInstance() {
        return new GoogleAutoCompleteFragmentSingle();
    }

    @Override
    public void initLayout() {
        // Passing this as the click callback routes row taps to onAdapterItemClick.
        mAdapter = new GoogleAutoCompleteResultAdapter(getContext(), this);
        vLocationResultContainer.setAdapter(mAdapter);
        vLocationResultContainer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        vLocationText.setHint(mSearchHint);

        // Focus is taken before showing the keyboard, so typing goes straight into the search
        // field.
        vLocationText.requestFocus();
        KeyboardUtils.showSoftKeyboard(getContext(), vLocationText);
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R2.id.toolbar_back_button)
    void onBackpressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onAdapterItemClick(int position, @NonNull GoogleAutoCompleteAddressDto data) {
        getActivityCommunicator().onSearchCompleted(data);
    }

    @OnTextChanged(R2.id.location_edit_text)
    void onLocationTextChanged() {
        String text = vLocationText.getText().toString();
        // Every change is emitted, empty text included, so clearing the field sends "" downstream
        // before the icon is hidden.
        mSearchString.onNext(text);
        if (TextUtils.isEmpty(text)) {
            vCrossIcon.setVisibility(View.GONE);
        } else {
            vCrossIcon.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R2.id.search_close_icon)
    void onCrossClicked() {
        // setText fires the bound TextWatcher, so onLocationTextChanged also runs, emitting "" and
        // hiding this icon.
        vLocationText.setText("");
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onFetchingDropLocation() {
        // Old results are removed first, so the loaders never sit beside stale addresses.
        mAdapter.removeAll();
        mAdapter.showLoaders(true);
    }

    @Override
    public void onDropLocationFetched() {
        mAdapter.showLoaders(false);

    }

    @Override
    public void onFailedToFetchDropLocation() {

    }

    @Override
    public void onDropLocationFetchSuccessful(@NonNull List<GoogleAutoCompleteAddressDto> addressList) {
        mAdapter.setData(addressList);
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        return null;
    }

    @Override
    protected boolean showShadow() {
        return false;
    }


    @NonNull
    @Override
    protected Class<GoogleAutoCompleteInteractionListener> getListenerClass() {
        // Must match the listener type parameter of this class,
        // GoogleAutoCompleteInteractionListener.
        return GoogleAutoCompleteInteractionListener.class;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_fragment_google_auto_complete_single;
    }

    public interface GoogleAutoCompleteInteractionListener extends InteractionListener {
        void onSearchCompleted(@NonNull GoogleAutoCompleteAddressDto data);
    }
}
