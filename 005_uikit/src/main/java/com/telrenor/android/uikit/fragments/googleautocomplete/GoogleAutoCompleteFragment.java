/*
 * Lets the user pick a source place and a destination with up to two extra drop points, querying
 * place suggestions as fields gain focus or change text. The source is a single EditText; the
 * destination and drop points are rows in a DropPointsAdapter, with row positions 0, 1 and 2
 * mapped to the UNLOADING, DROP_POINT_1 and DROP_POINT_2 points. Each query goes through the
 * presenter. Its GoogleAutoCompleteView callbacks toggle progress indicators and file the filtered
 * results under the currently focused point in a shared cache, which then feeds the one suggestion
 * list. Tapping a suggestion fills the focused field after duplicate checks and moves focus on.
 * The done button hands source, destination and drop points to the host listener.
 */
package com.telrenor.android.uikit.fragments.googleautocomplete;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.adapter.DropPointsAdapter;
import com.telrenor.android.uikit.adapter.GoogleAutoCompleteResultAdapter;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.utils.CustomItemAnimator;
import com.telrenor.android.uikit.utils.CustomLinearLayoutManager;
import com.telrenor.android.uikit.utils.GoogleAutoCompleteUtils;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;
import com.telrenor.androidutils.utils.Collections;
import com.telrenor.androidutils.utils.KeyboardUtils;
import com.telrenor.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * This Fragment shows suggestions of the places that user search for.
 */

public class GoogleAutoCompleteFragment extends PresenterBaseFragment<GoogleAutoCompletePresenter, GoogleAutoCompleteFragment.GoogleAutoCompleteInteractionListener>
        implements LoadingAdapter.AdapterClickCallback<GoogleAutoCompleteAddressDto>,
        DropPointsAdapter.DropLocationChangeListener, GoogleAutoCompletePresenter.GoogleAutoCompleteView, NetworkLoadingView.NetworkLoadingCallback {
    /**
     * Caches the filtered suggestions per loading point, so refocusing a field shows its earlier
     * results without a new query. Four keys are used: LOADING, UNLOADING, DROP_POINT_1 and
     * DROP_POINT_2.
     */
    @NonNull
    private Map<GoogleAutoCompleteLoadingPoint, List<GoogleAutoCompleteAddressDto>> mDropLocationResults = new HashMap<>(4);
    /**
     * Bundle key for the point that gets focus on startup; beforeInit requires it to be present.
     */
    private static final String FOCUSED_LOADING_POINT = "ui_kit_focused_loading_point";

    /**
     * Bundle keys for the serialized source, destination and two drop locations, and for the
     * startup keyboard flag.
     */
    public static final String SOURCE = "ui_kit_source";
    public static final String DESTINATION = "ui_kit_destination";
    public static final String DROP_1 = "ui_kit_drop_one";
    public static final String DROP_2 = "ui_kit_drop_two";
    public static final String SHOULD_SHOW_KEYBOARD_ONSTARTUP = "SHOULD_SHOW_KEYBOARD_ONSTARTUP";
    /**
     * Stays true until a source is set whose address still matches the field text; together with
     * isDestinationEmpty it gates the done button.
     */
    private boolean isSourceTextEmpty = true;
    /**
     * Kept in step with the drop rows through validateDropLocations(boolean).
     */
    private boolean isDestinationEmpty = true;

    /**
     * Says which field the suggestions currently belong to: LOADING for the source EditText, the
     * other points for the drop rows.
     */
    @NonNull
    private GoogleAutoCompleteLoadingPoint mFocusedLocationPoint;
    private GoogleAutoCompleteResultAdapter mAdapter;
    private DropPointsAdapter mDropPointsAdapter;

    @BindView(R2.id.network_load_view)
    NetworkLoadingView networkLoadingView;

    @BindView(R2.id.ui_kit_google_auto_complete_parent)
    ViewGroup parent;

    /**
     * The source that will be confirmed on done. It is cleared once the field text no longer
     * matches its formatted address.
     */
    @Nullable
    private GoogleAutoCompleteAddressDto mSelectedSourceLocation;

    /**
     * The source passed in through arguments. The first time the source field gains focus it is
     * set to null, which changes later focus handling.
     */
    @Nullable
    private GoogleAutoCompleteAddressDto mSourceLocation;
    @Nullable
    private GoogleAutoCompleteAddressDto mDestinationLocation;
    @Nullable
    private GoogleAutoCompleteAddressDto mDropPointOne;
    @Nullable
    private GoogleAutoCompleteAddressDto mDropPointTwo;
    private boolean shouldShowKeyboardOnStartup;


    @BindView(R2.id.fragment_google_autoc_input_layout_container)
    View vSourceLocationContainer;

    @BindView(R2.id.fragment_google_autoc_et_source)
    EditText vSourceLocationEt;

    @BindView(R2.id.fragment_google_autoc_progress_source)
    ProgressBar vProgressSource;

    @BindView(R2.id.fragment_google_auto_complete_suggestions_container)
    RecyclerView vLocationResultContainer;

    @BindView(R2.id.fragment_google_auto_complete_drop_points_container)
    RecyclerView vDropPointsContainer;

    @BindView(R2.id.fragment_google_auto_complete_no_result_container)
    ViewGroup vNoResultContainer;

    @BindView(R2.id.fragment_google_auto_complete_btn_done)
    SubmitButton btnDone;

    /**
     * Inflated in getToolbar rather than bound, so onItemCountChanged needs getToolbar to have run
     * first.
     */
    private ImageButton vAddMoreLoadButton;

    public static GoogleAutoCompleteFragment newInstance(@Nullable GoogleAutoCompleteAddressDto source, @Nullable GoogleAutoCompleteAddressDto destination,
                                                         @Nullable GoogleAutoCompleteAddressDto firstDropLocation, @Nullable GoogleAutoCompleteAddressDto secondDropLocation,
                                                         @NonNull GoogleAutoCompleteLoadingPoint googleAutoCompleteLoadingPoint,
                                                         boolean shouldShowKeyboardOnStartup) {
        // All four locations may be null, but validateDropLocations later rejects drop points
        // without a destination and a second drop without a first.
        Bundle args = new Bundle();
        args.putSerializable(FOCUSED_LOADING_POINT, googleAutoCompleteLoadingPoint);
        args.putSerializable(SOURCE, source);
        args.putSerializable(DESTINATION, destination);
        args.putSerializable(DROP_1, firstDropLocation);
        args.putSerializable(DROP_2, secondDropLocation);
        args.putBoolean(SHOULD_SHOW_KEYBOARD_ONSTARTUP, shouldShowKeyboardOnStartup);
        GoogleAutoCompleteFragment fragment = new GoogleAutoCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void beforeInit(@Nullable Bundle savedInstanceState) {
        // Assumes the layout gives parent a LayoutTransition, since getLayoutTransition returns
        // null otherwise; CHANGING animates size changes when the result and no-result containers
        // swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
        if (getArguments() != null) {
            // requireNonNull makes a missing focus point fail here with a NullPointerException
            // instead of later.
            mFocusedLocationPoint = (GoogleAutoCompleteLoadingPoint) Objects.requireNonNull(getArguments().getSerializable(FOCUSED_LOADING_POINT));

            // Both source fields start from the same argument; only mSelectedSourceLocation is
            // later cleared by editing.
            mSelectedSourceLocation = mSourceLocation = (GoogleAutoCompleteAddressDto) getArguments().getSerializable(SOURCE);
            mDestinationLocation = (GoogleAutoCompleteAddressDto) getArguments().getSerializable(DESTINATION);
            mDropPointOne = (GoogleAutoCompleteAddressDto) getArguments().getSerializable(DROP_1);
            mDropPointTwo = (GoogleAutoCompleteAddressDto) getArguments().getSerializable(DROP_2);
            shouldShowKeyboardOnStartup =  getArguments().getBoolean(SHOULD_SHOW_KEYBOARD_ONSTARTUP);
            validateDropLocations();
            // A preset source or destination counts as filled, so the done button can start
            // enabled once toggleDoneButton runs.
            isSourceTextEmpty = mSourceLocation == null;
            isDestinationEmpty = mDestinationLocation == null;
        }

    }

    /**
     * Throws IllegalStateException when a drop point comes without a destination, or when the
     * second drop point is given without the first. For example, destination null with drop one
     * set fails the first check.
     */
    private void validateDropLocations() throws IllegalStateException {
        if ((mDropPointOne != null || mDropPointTwo != null) && (mDestinationLocation == null)) {
            throw new IllegalStateException("Destination cannot be null!");
        }
        if (mDropPointTwo != null && mDropPointOne == null) {
            throw new IllegalStateException("First drop location cannot be null!");
        }
    }

    @Override
    public void initLayout() {
        // Starts disabled; toggleDoneButton re-enables it once both source and destination are
        // filled.
        btnDone.enableSubmitButton(false);

        if (mSourceLocation != null && CommonUtils.isValidString(mSourceLocation.getFormattedAddress())) {
            vSourceLocationEt.setText(mSourceLocation.getFormattedAddress());
        }

        // Solid background while the field is empty, stroked background once it has text; the text
        // watcher keeps this in step.
        UiUtils.setViewBackground(vSourceLocationEt, TextUtils.isEmpty(vSourceLocationEt.getText().toString()) ? R.drawable.rounded_gray_solid_bg : R.drawable.rounded_gray_stroke_bg);
        if (getContext() != null) {
            mAdapter = new GoogleAutoCompleteResultAdapter(getContext(), this);
            vLocationResultContainer.setAdapter(mAdapter);

            vLocationResultContainer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The adapter receives the preset drop points and destination, plus the keyboard flag,
            // and builds the rows from them.
            mDropPointsAdapter = new DropPointsAdapter(mDropPointOne, mDropPointTwo, mDestinationLocation, this, shouldShowKeyboardOnStartup);
            CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getContext());
            customLinearLayoutManager.setScrollEnabled(false);
            vDropPointsContainer.setLayoutManager(customLinearLayoutManager);
            vDropPointsContainer.setAdapter(mDropPointsAdapter);
            vDropPointsContainer.setItemAnimator(new CustomItemAnimator());
        }
    }

    @Override
    public void initListeners() {
        networkLoadingView.setRetryCallback(this);
        // Reads the rows back from the adapter. The last entry is the destination and any earlier
        // entries are drop points, so the list needs at least one entry. With 3 entries, drop one
        // is entry 0, drop two is entry 1 and the destination is entry 2; with 1 entry, both drop
        // points stay null.
        addClickListener(btnDone, "drop_point_btn_done", v -> {
            KeyboardUtils.hideKeyboard(getActivity());
            mDropPointOne = null;
            mDropPointTwo = null;
            List<GoogleAutoCompleteAddressDto> arrDropPointLocations = mDropPointsAdapter.getDropPointLocations();
            if (arrDropPointLocations.size() > 1) {
                mDropPointOne = arrDropPointLocations.get(0);
                if (arrDropPointLocations.size() > 2) {
                    mDropPointTwo = arrDropPointLocations.get(1);
                }
            }
            GoogleAutoCompleteAddressDto destination = arrDropPointLocations.get(arrDropPointLocations.size() - 1);
            // Throws if no source is selected at this moment.
            Objects.requireNonNull(getActivityCommunicator()).onLoadLocationConfirmed(Objects.requireNonNull(mSelectedSourceLocation), destination, mDropPointOne, mDropPointTwo);
        });

        // On focus, cached source results are shown if present. Otherwise a query is sent: with
        // the field text if a selection exists and the preset source was already cleared, or else
        // with an empty query. The first focus with a preset source takes the else branch and
        // clears mSourceLocation.
        vSourceLocationEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mFocusedLocationPoint = GoogleAutoCompleteLoadingPoint.LOADING;
                if (mDropLocationResults.get(mFocusedLocationPoint) != null) {
                    setAdapterData();
                } else {
                    if (mSelectedSourceLocation != null && mSourceLocation == null) {
                        mPresenter.fetchDropLocation(mFocusedLocationPoint, vSourceLocationEt.getText().toString());
                    } else {
                        mSourceLocation = null;
                        mPresenter.fetchDropLocation(mFocusedLocationPoint, "");
                    }
                }
                toggleDoneButton();
            }
        });

        vSourceLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                UiUtils.setViewBackground(vSourceLocationEt, TextUtils.isEmpty(s.toString()) ? R.drawable.rounded_gray_solid_bg : R.drawable.rounded_gray_stroke_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // When the text changes while a source is selected, the selection is kept only if
                // its address still matches the text, ignoring case. After a suggestion is picked
                // and its address set as the text, the selection survives and no query is sent.
                // The first real edit clears the selection, and the edit after that sends a query.
                if (mSelectedSourceLocation != null) {
                    boolean isLocationSelectionChanged = false;

                    if (GoogleAutoCompleteUtils.isValidPlace(mSelectedSourceLocation) && !mSelectedSourceLocation.getFormattedAddress().equalsIgnoreCase(s.toString())) {
                        isLocationSelectionChanged = true;
                        mSelectedSourceLocation = null;
                    }

                    isSourceTextEmpty = TextUtils.isEmpty(vSourceLocationEt.getText().toString()) || isLocationSelectionChanged;
                } else {
                    // With no selection, each text change queries suggestions for the source.
                    mPresenter.fetchDropLocation(GoogleAutoCompleteLoadingPoint.LOADING, s.toString());
                }

                toggleDoneButton();
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Focuses the source field, optionally with the keyboard, or asks the adapter to focus the
        // row for the requested drop point.
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            vSourceLocationEt.requestFocus();
            if (shouldShowKeyboardOnStartup) {
                KeyboardUtils.showSoftKeyboard(vSourceLocationEt.getContext(), vSourceLocationEt);
            }
        } else {
            mDropPointsAdapter.setFocus(mFocusedLocationPoint);
        }
    }

    /**
     * Shows a one-item popup under the anchor; tapping it adds a drop row unless the adapter
     * already holds 3 rows, then reports the new count to the presenter.
     */
    private void displayPopupWindow(@NonNull Context context, @NonNull View anchorView, @NonNull String text) {
        mPresenter.onAddMorePopupClicked();
        final PopupWindow popup = new PopupWindow(context);
        @SuppressLint("InflateParams")
        View layout = View.inflate(context, R.layout.popup_content, null);
        popup.setContentView(layout);
        ((TextView) layout.findViewById(R.id.popuptext)).setText(text);
        ((TextView) layout.findViewById(R.id.popuptext)).setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
        layout.setOnClickListener(v -> {
            if(mDropPointsAdapter.getItemCount() < 3) {
                mDropPointsAdapter.addItem();
                mPresenter.onAddMoreItemAdded(mDropPointsAdapter.getItemCount());
            }
            popup.dismiss();
        });
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable let a tap outside dismiss the popup.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);
    }

    private void toggleDoneButton() {
        // Enabled only when both flags are false, meaning a matching source is selected and the
        // destination is filled.
        btnDone.enableSubmitButton(!isSourceTextEmpty && !isDestinationEmpty);
    }

    /**
     * Swaps the row's cross icon for its progress bar while loading. The cross is touched only
     * when more than one row exists, so a lone row's cross is left as it is. Does nothing if the
     * row is not laid out.
     */
    private void toggleDropPointProgress(int position, boolean show) {
        View view = getAdapterView(position);
        if (view != null) {
            view.findViewById(R.id.fragment_google_autoc_destination_progress).setVisibility(show ? View.VISIBLE : View.GONE);
            if (mDropPointsAdapter.getItemCount() > 1) {
                view.findViewById(R.id.fragment_google_autoc_destination_cross).setVisibility(show ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void toggleSourceProgress(boolean show) {
        vProgressSource.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Nullable
    private View getAdapterView(int position) {
        View view = null;

        if (vDropPointsContainer.getLayoutManager() != null) {
            view = vDropPointsContainer.getLayoutManager().findViewByPosition(position);
        }

        return view;
    }

    @Override
    public void onAdapterItemClick(int position, @NonNull GoogleAutoCompleteAddressDto data) {
        // Suggestions without a place id or a formatted address are ignored.
        if (!CommonUtils.isValidString(data.getPlaceId())) {
            return;
        }

        if (!CommonUtils.isValidString(data.getFormattedAddress())) {
            return;
        }

        boolean isSameAsSource = false;
        boolean destinationExists = false;

        // The same-as-source check applies only while a drop row is being filled, since the source
        // cannot clash with itself.
        if (GoogleAutoCompleteUtils.isValidPlace(mSelectedSourceLocation) && mFocusedLocationPoint != GoogleAutoCompleteLoadingPoint.LOADING) {
            isSameAsSource = mSelectedSourceLocation.getPlaceId().equals(data.getPlaceId());
        }

        if (!isSameAsSource) {
            // Rejects a place already used in any drop row, destination included; this check also
            // runs when the source is being chosen.
            List<GoogleAutoCompleteAddressDto> arrDropPointData = mDropPointsAdapter.getDropPointLocations();
            for (GoogleAutoCompleteAddressDto listData : arrDropPointData) {
                if (GoogleAutoCompleteUtils.isValidPlace(listData) && listData.getPlaceId().equals(data.getPlaceId())) {
                    destinationExists = true;
                    break;
                }
            }
        }

        if (isSameAsSource) {
            Toast.makeText(getContext(), getString(R.string.source_destination_cannot_be_same), Toast.LENGTH_LONG).show();
            return;
        }

        if (destinationExists) {
            Toast.makeText(getContext(), getString(R.string.ui_kit_drop_locatioin_exist), Toast.LENGTH_LONG).show();
            return;
        }

        // The source path sets the text after the selection, so the text watcher sees a matching
        // address and keeps it.
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            mSelectedSourceLocation = data;
            vSourceLocationEt.setText(data.getFormattedAddress());
        } else {
            mDropPointsAdapter.setDropLocation(mDropPointsAdapter.getCurrentFocusedPosition(), data);
        }
        focusNext();
    }

    /**
     * The presenter is always passed UNLOADING here, whichever row is typing; the results are
     * filed under mFocusedLocationPoint when they arrive.
     */
    @Override
    public void onDropLocationTextChanged(@NonNull String text) {
        mPresenter.fetchDropLocation(GoogleAutoCompleteLoadingPoint.UNLOADING, text);
    }

    @Override
    public void onDropLocationFieldFocused(@NonNull String text) {
        // Maps the adapter's focused row to its point; an unexpected position leaves the previous
        // point in place.
        switch (mDropPointsAdapter.getCurrentFocusedPosition()) {
            case 0:
                mFocusedLocationPoint = GoogleAutoCompleteLoadingPoint.UNLOADING;
                break;
            case 1:
                mFocusedLocationPoint = GoogleAutoCompleteLoadingPoint.DROP_POINT_1;
                break;
            case 2:
                mFocusedLocationPoint = GoogleAutoCompleteLoadingPoint.DROP_POINT_2;
                break;
            default:
                break;
        }

        if (mDropLocationResults.get(mFocusedLocationPoint) != null) {
            setAdapterData();
        } else {
            mPresenter.fetchDropLocation(mFocusedLocationPoint, text);
        }
    }

    /**
     * Shows the cached list for the focused point, or clears the list and shows the no-result view
     * when the list is absent or empty. For drop rows the list is read by adapter position, using
     * the same position-to-point mapping as onDropLocationFieldFocused.
     */
    private void setAdapterData() {
        if (mDropLocationResults.get(mFocusedLocationPoint) != null && Objects.requireNonNull(mDropLocationResults.get(mFocusedLocationPoint)).size() > 0) {
            vLocationResultContainer.setVisibility(View.VISIBLE);

            vNoResultContainer.setVisibility(View.GONE);
            if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
                mAdapter.setData(Objects.requireNonNull(mDropLocationResults.get(mFocusedLocationPoint)));
            } else {
                switch (mDropPointsAdapter.getCurrentFocusedPosition()) {
                    case 0:
                        mAdapter.setData(Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.UNLOADING)));
                        break;
                    case 1:
                        mAdapter.setData(Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_1)));
                        break;
                    case 2:
                        mAdapter.setData(Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_2)));
                        break;
                    default:
                        break;
                }
            }
        } else {
            mAdapter.removeAll();
            vLocationResultContainer.setVisibility(View.GONE);
            vNoResultContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void validateDropLocations(boolean empty) {
        isDestinationEmpty = empty;
        toggleDoneButton();
    }

    @Override
    public void onItemCountChanged(int count) {
        // Three rows is the maximum, matching the limit checked in displayPopupWindow.
        boolean isMaxCountReached = count == 3;
        vAddMoreLoadButton.setEnabled(!isMaxCountReached);
        if(getContext() != null) {
            // Enable and disable color of the button.
            vAddMoreLoadButton.setColorFilter(ContextCompat.getColor(getContext(),
                    isMaxCountReached ? R.color.text_color_secondary : R.color.text_color_primary));
        }
    }

    @Override
    public void onItemRemoved(int position) {
        // Shifts the cached results down one slot so the keys keep matching row positions after a
        // removal. For example, removing row 0 with lists A, B, C cached for UNLOADING,
        // DROP_POINT_1 and DROP_POINT_2 leaves B under UNLOADING, C under DROP_POINT_1, and
        // nothing under DROP_POINT_2.
        switch (position) {
            case 0:
                if (mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_1) != null) {
                    mDropLocationResults.put(GoogleAutoCompleteLoadingPoint.UNLOADING, Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_1)));
                } else {
                    mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.UNLOADING);
                }
                if (mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_2) != null) {
                    mDropLocationResults.put(GoogleAutoCompleteLoadingPoint.DROP_POINT_1, Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_2)));
                    mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.DROP_POINT_2);
                } else {
                    mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.DROP_POINT_1);
                }
                break;
            case 1:
                if (mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_2) != null) {
                    mDropLocationResults.put(GoogleAutoCompleteLoadingPoint.DROP_POINT_1, Objects.requireNonNull(mDropLocationResults.get(GoogleAutoCompleteLoadingPoint.DROP_POINT_2)));
                    mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.DROP_POINT_2);
                } else {
                    mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.DROP_POINT_1);
                }
                break;
            case 2:
                mDropLocationResults.remove(GoogleAutoCompleteLoadingPoint.DROP_POINT_2);
                break;
            default:
                break;
        }
    }

    /**
     * After the source is chosen, focus moves to row 0; after a drop row, it moves to the next
     * row. If there is no such row, the keyboard is hidden instead.
     */
    private void focusNext() {
        View view;
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            view = getAdapterView(0);
        } else {
            view = getAdapterView(mDropPointsAdapter.getCurrentFocusedPosition() + 1);
        }
        if (view != null) {
            view.findViewById(R.id.fragment_google_autoc_et_destination).requestFocus();
        } else if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void retryButtonPressed() {
        // Shows the spinner directly, then repeats the query for the focused field.
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            toggleSourceProgress(true);
            mPresenter.fetchDropLocation(mFocusedLocationPoint, vSourceLocationEt.getText().toString());
        } else {
            toggleDropPointProgress(mDropPointsAdapter.getCurrentFocusedPosition(), true);
            // A drop-row retry queries with the text in the focused row's field, as typing did.
            View row = getAdapterView(mDropPointsAdapter.getCurrentFocusedPosition());
            mPresenter.fetchDropLocation(mFocusedLocationPoint, row == null ? "" : ((EditText) row.findViewById(R.id.fragment_google_autoc_et_destination)).getText().toString());
        }
    }

    @Override
    public void onFetchingDropLocation() {
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            toggleSourceProgress(true);
        } else {
            toggleDropPointProgress(mDropPointsAdapter.getCurrentFocusedPosition(), true);
        }
    }

    @Override
    public void onDropLocationFetched() {
        // Clears any failure state and hides whichever spinner matches the focused field.
        networkLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.COMPLETED);
        if (mFocusedLocationPoint == GoogleAutoCompleteLoadingPoint.LOADING) {
            toggleSourceProgress(false);
        } else {
            toggleDropPointProgress(mDropPointsAdapter.getCurrentFocusedPosition(), false);
        }
    }

    @Override
    public void onFailedToFetchDropLocation() {
        // Shows the no-internet state with its retry button; the spinner is not hidden here.
        networkLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.FAILED_NO_INTERNET);
    }

    @Override
    public void onDropLocationFetchSuccessful(@NonNull List<GoogleAutoCompleteAddressDto> resultList) {
        // Keeps only valid places and files them under the point focused when the response
        // arrives, which is not always the point that sent the request.
        mDropLocationResults.put(mFocusedLocationPoint, Collections.filter(resultList, GoogleAutoCompleteUtils::isValidPlace));
        setAdapterData();
    }

    @Override
    public int getInputMode() {
        // Asks for the soft keyboard to be visible when the fragment is shown.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }

    @Override
    protected boolean showShadow() {
        return false;
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        // Builds the title toolbar with an overflow button that opens the add-drop-point popup,
        // and keeps the button so it can be disabled at the row limit.
        TitleTextToolbar titleTextToolbar = new TitleTextToolbar(getContext());
        titleTextToolbar.setTitle(R.string.ui_kit_google_auto_complete_add_load);
        View overflowLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_overflow_button, null);
        vAddMoreLoadButton = overflowLayout.findViewById(R.id.overflow_button);
        addClickListener(vAddMoreLoadButton, "overflow button", v -> {
            if(getContext() != null) {
                displayPopupWindow(getContext(), v, getString(R.string.ui_kit_add_more_drop_points));
            }
        });
        titleTextToolbar.setRightView(overflowLayout);
        return titleTextToolbar;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_fragment_google_autocomplete;
    }

    @NonNull
    @Override
    protected Class<GoogleAutoCompleteInteractionListener> getListenerClass() {
        return GoogleAutoCompleteInteractionListener.class;
    }

    /**
     * The done button calls onLoadLocationConfirmed with a non-null source, the last row as
     * destination, and drop points that are null when their rows do not exist.
     */
    public interface GoogleAutoCompleteInteractionListener extends InteractionListener {
        void onLoadLocationConfirmed(@NonNull GoogleAutoCompleteAddressDto source, @NonNull GoogleAutoCompleteAddressDto destination, @Nullable GoogleAutoCompleteAddressDto firstDropLocation,
                                     @Nullable GoogleAutoCompleteAddressDto secondDropLocation);
    }
}
