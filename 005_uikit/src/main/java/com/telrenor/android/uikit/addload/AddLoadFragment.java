/*
 * Collects the details of a new load request and shows its price: the source, destination and
 * optional drop points, the truck type, length and weight, the material type, the loading time and
 * the remarks. Click handlers open dialogs or ask the hosting activity to search for a location,
 * and the dialog callbacks pass each choice into the inner SelectionManager, which holds all the
 * state and updates the matching view. Each time the last required field is filled,
 * SelectionManager asks the presenter for prices. A successful price result fills the delivery
 * type selector, and a selected delivery type enables the request button, which sends the load to
 * the presenter.
 */
package com.telrenor.android.uikit.addload;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.addload.cancelloaddialog.CancelLoadDialog;
import com.telrenor.android.uikit.addload.deliverytypeselector.DeliveryTypeSelector;
import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.addload.priceview.PriceView;
import com.telrenor.android.uikit.addload.priceview.data.PriceViewData;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.RemarksInputDialog;
import com.telrenor.android.uikit.dialogs.selection.datetime.DateTimeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.selecttruck.SelectTruckDialog;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A {@link PresenterBaseFragment} implementation
 * use the {@link AddLoadFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddLoadFragment extends PresenterBaseFragment<AddLoadPresenter, AddLoadFragment.AddLoadFragmentIntInteractionListener>
        implements AddLoadPresenter.AddLoadView,
        MaterialTypeSelectionDialog.MaterialTypeSelectionInterationListener, RemarksInputDialog.RemarksInputDialogInteractionListener,
        SelectTruckDialog.SelectTruckInteractionListener, DateTimeSelectionDialog.DateTimeSelectionInterationListener,
        DeliveryTypeSelector.DeliveryTypeSelectionCallback, CancelLoadDialog.CancelLoadDialogInterationListener {

    @BindView(R2.id.add_load_truck_type)
    TextView addLoadTruckType;

    @BindView(R2.id.add_load_material_type)
    TextView addLoadMaterialType;

    @BindView(R2.id.add_load_loading_time)
    TextView addLoadLoadingTime;

    @BindView(R2.id.add_load_remarks)
    TextView addLoadRemarks;

    @BindView(R2.id.add_load_source_location_text)
    TextView addLoadSourceLocationText;

    @BindView(R2.id.add_load_destination_location_text)
    TextView addLoadDestinationLocationText;

    @BindView(R2.id.add_load_drop_point_text)
    TextView addLoadDropPointText;

    //the cross icons
    @BindView(R2.id.add_load_ic_cross_source)
    IconViewUIKit addLoadIcCrossSource;

    @BindView(R2.id.add_load_ic_cross_destination)
    IconViewUIKit addLoadIcCrossDestination;

    @BindView(R2.id.add_load_drop_points_container)
    ViewGroup addLoadDropPointsContainer;

    @BindView(R2.id.add_load_delivery_type_selector)
    DeliveryTypeSelector deliveryTypeSelector;

    @BindView(R2.id.add_load_price_view)
    PriceView addLoadPriceView;

    @BindView(R2.id.network_loading_view)
    NetworkLoadingView networkLoadingView;

    @BindView(R2.id.add_load_request_load_button)
    SubmitButton requestLoadButton;

    //the various selectors which we fill for requesting a load
    @NonNull
    SelectionManager mSelectionManager = new SelectionManager();

    //====================INJECTED DATA=============================================================================
    //====================DEPENDS ON DI=============================================================================
    @Named("uikit:selectMaterial:materialTypes")
    @Inject
    ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> supportedMaterialTypes;

    /**
     * Maps a truck length id to the text shown after the truck type, used when building the truck
     * summary line.
     */
    @Named("uikit:selectTruck:truckLengthStringMap")
    @Inject
    Map<Integer, String> truckLengthStringMap;

    /**
     * Maps a truck weight id to the text placed between the truck type and the length in the truck
     * summary line.
     */
    @Named("uikit:selectTruck:truckWeightStringMap")
    @Inject
    Map<Integer, String> truckWeightStringMap;

    /**
     * An offset in millis added to the current time to get the earliest loading time allowed;
     * onTimeSelected checks against it.
     */
    @Named("uikit:addLoad:relativeMinimumLoadingTime")
    @Inject
    Long minimumLoadingTime;

    /**
     * Unlike the minimum, this bound is compared directly against the chosen time in millis and is
     * not added to the current time.
     */
    @Named("uikit:addLoad:maximumLoadingTime")
    @Inject
    Long maximumLoadingTime;

    /**
     * The loading time offered by the date-time dialog while the user has not chosen one yet.
     */
    @Named("uikit:addLoad:selectedLoadingTime")
    @Inject
    Long selectedLoadingTime;

    /**
     * Stays null until the first successful price request, then holds the price for each delivery
     * type. onDeliveryTypeSelected and addLoadRequested both throw while it is still null.
     */
    @Nullable
    private Map<DeliveryType, PriceViewData> priceViewData;

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param materialTypes              the material types which can be selected
     * @param truckLengthIds             the truck length ids
     * @param truckLengthStringMap       the map of length id and length string shown
     * @param truckWeightIds             the weight ids
     * @param truckWeightStringMap       weight id to string map
     * @param vehicleTypeToLengthToWeight the vehicle type to length to weights map
     * @param relativeMinimumLoadingTime relative minimum loading time in millis
     * @param maximumLoadingTime         max loading time in millis
     * @param selectedLoadingTime        the default selected loading time in millis
     * @return the add load fragment
     */
    @NonNull
    public static AddLoadFragment newInstance(@NonNull ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> materialTypes,
                                              @NonNull List<Integer> truckLengthIds,
                                              @NonNull Map<Integer, String> truckLengthStringMap,
                                              @NonNull List<Integer> truckWeightIds,
                                              @NonNull Map<Integer, String> truckWeightStringMap,
                                              @NonNull Map<Integer, HashMap<Integer, ArrayList<Integer>>> vehicleTypeToLengthToWeight,
                                              long relativeMinimumLoadingTime,
                                              long maximumLoadingTime,
                                              long selectedLoadingTime) {
        // The factory only packs its arguments into the fragment's argument Bundle under fixed
        // keys. The List and Map parameters are cast to Serializable, so the objects passed in
        // must really be serializable.
        AddLoadFragment fragment = new AddLoadFragment();
        Bundle args = new Bundle();

        //====================static final data=============================================================================

        args.putSerializable("INTENT_MATERIAL_TYPES", materialTypes);

        args.putSerializable("INTENT_TRUCK_LENGTH_IDS", (Serializable) truckLengthIds);

        args.putSerializable("INTENT_TRUCK_WEIGHT_IDS", (Serializable) truckWeightIds);

        args.putSerializable("INTENT_TRUCK_LENGTH_STRING_MAP", (Serializable) truckLengthStringMap);

        args.putSerializable("INTENT_TRUCK_WEIGHT_STRING_MAP", (Serializable) truckWeightStringMap);

        args.putSerializable("INTENT_TRUCK_TYPE_LENGTH_WEIGHT_MAP", (Serializable) vehicleTypeToLengthToWeight);

        args.putLong("INTENT_TRUCK_TYPE_MINIMUM_LOADING_TIME", relativeMinimumLoadingTime);

        args.putLong("INTENT_TRUCK_TYPE_MAXIMUM_LOADING_TIME", maximumLoadingTime);

        args.putLong("INTENT_TRUCK_TYPE_SELECTED_LOADING_TIME", selectedLoadingTime);

        fragment.setArguments(args);
        return fragment;
    }

    //====================CREATION RELATED==========================================================================
    @Override
    public void beforeInit(@Nullable Bundle savedInstanceState) {
        super.beforeInit(savedInstanceState);
    }

    @Override
    public void initLayout() {
        // Registers this fragment so the selector reports delivery type choices back through
        // onDeliveryTypeSelected.
        deliveryTypeSelector.setDeliveryTypeSelectionCallback(this);

        //set the idle price view now
        addLoadPriceView.setIdle();
        // Requesting a load needs a price and a delivery type, so the button starts disabled;
        // onPriceRequestSuccess or setCurrentPricePoint enables it later.
        requestLoadButton.enableSubmitButton(false);
    }

    @Override
    public void initListeners() {
        // An empty source field gets the rounded gray background and hides its clear icon. Once it
        // has text, the background is removed and the icon is shown.
        addLoadSourceLocationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isTextEmpty = TextUtils.isEmpty(s.toString());
                UiUtils.setViewBackground(addLoadSourceLocationText, isTextEmpty ? R.drawable.rounded_gray_solid_bg : UiUtils.DRAWABLE_NONE);
                addLoadIcCrossSource.setVisibility(isTextEmpty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same rule as the source watcher: the destination's background and clear icon change with
        // whether its text is empty.
        addLoadDestinationLocationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isTextEmpty = TextUtils.isEmpty(s.toString());
                UiUtils.setViewBackground(addLoadDestinationLocationText, isTextEmpty ? R.drawable.rounded_gray_solid_bg : UiUtils.DRAWABLE_NONE);
                addLoadIcCrossDestination.setVisibility(isTextEmpty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    //====================EVENT HANDLERS============================================================================
    @OnClick(R2.id.add_load_source_container)
    void onSourceContainerClicked() {
        // All four current locations are handed to the activity, so the search screen can show the
        // existing route. Its result comes back through onLocationFetched.
        getActivityCommunicator().startSourceLocationSearch(mSelectionManager.mSource, mSelectionManager.mDestination, mSelectionManager.mDropOne, mSelectionManager.mDropTwo);
    }

    @OnClick(R2.id.add_load_destination_container)
    void onDestinationContainerClicked() {
        // Same as the source search, but the activity is asked to search for the destination.
        getActivityCommunicator().startDestinationLocationSearch(mSelectionManager.mSource, mSelectionManager.mDestination,
                mSelectionManager.mDropOne, mSelectionManager.mDropTwo);
    }

    //the callback when we have the locations fetched
    public void onLocationFetched(GoogleAutoCompleteAddressDto source,
                                  GoogleAutoCompleteAddressDto destination,
                                  GoogleAutoCompleteAddressDto dropLocationOne,
                                  GoogleAutoCompleteAddressDto dropLocationTwo) {
        // Replaces all four locations together. A null here clears that location even if it was
        // set before.
        mSelectionManager.setLocation(source, destination, dropLocationOne, dropLocationTwo);
    }

    @OnClick(R2.id.add_load_material_type)
    void onMaterialTypeClicked() {
        // The current material choice is passed in so the dialog can show it as selected. The
        // choice comes back through onMaterialTypeSelected.
        startDialog(MaterialTypeSelectionDialog.newInstance(supportedMaterialTypes, mSelectionManager.currentlySelectedMaterialType), true);
    }

    //callback that the material type has changed
    @Override
    public void onMaterialTypeSelected(@NonNull MaterialTypeSelectionAdapter.MaterialTypeInfo materialTypeInfo, int position) {
        mSelectionManager.setCurrentlySelectedMaterialType(materialTypeInfo);
        dismissDialogIfAny();
    }

    @OnClick(R2.id.add_load_remarks)
    void onRemarksClicked() {
        startDialog(RemarksInputDialog.newInstance(mSelectionManager.currentlySetRemarks), true);
    }

    @Override
    public void onRemarksEntered(@NonNull String remarksEntered) {
        mSelectionManager.setCurrentlySetRemarks(remarksEntered);
        dismissDialogIfAny();
    }

    @OnClick(R2.id.add_load_truck_type)
    void onTruckSelectionClicked() {
        startDialog(SelectTruckDialog.newInstance(mSelectionManager.currentlySelectedTruckType, mSelectionManager.currentlySelectedLength, mSelectionManager.currentlySelectedWeight), true);
    }

    @Override
    public void onTruckSelected(@NonNull TruckType truckType, int truckWeightId, int truckLengthId) {
        // The callback gives the weight before the length, but the setter takes the length first,
        // so the two arguments are swapped here on purpose to match.
        mSelectionManager.setCurrentlySelectedTruck(truckType, truckLengthId, truckWeightId);
        dismissDialogIfAny();
    }

    @OnClick(R2.id.add_load_loading_time)
    void onDateTimeSelectionClicked() {
        // Opens the picker within the relative minimum and the absolute maximum, starting from the
        // user's earlier choice or, if there is none, from the injected default.
        startDialog(DateTimeSelectionDialog.newInstance(minimumLoadingTime, maximumLoadingTime,
                mSelectionManager.selectedTime == null ? selectedLoadingTime : mSelectionManager.selectedTime,
                Calendar.HOUR), true);
    }

    @Override
    public void onTimeSelected(long selectedTime) {
        // The time is checked again when it comes back. For example, with a minimum of 3,600,000
        // ms, a choice only 30 minutes from now is below now plus the minimum, so the loading time
        // is cleared instead of stored.
        if (selectedTime < System.currentTimeMillis() + minimumLoadingTime ||
                selectedTime > maximumLoadingTime) {
            mSelectionManager.setSelectedTime(null);
        } else {
            mSelectionManager.setSelectedTime(selectedTime);
        }
        dismissDialogIfAny();
    }

    @OnClick(R2.id.add_load_request_load_button)
    void onRequestLoadClicked() {
        // The presenter is called only if every required field, a delivery type and the price data
        // are all present; otherwise SelectionManager throws.
        mSelectionManager.addLoadRequested();
    }

    @Override
    public void onDeliveryTypeSelected(@NonNull DeliveryType deliveryType) {
        if (priceViewData == null) {
            throw new IllegalStateException("Pricing data must be available before selecting delivery type");
        }
        // requireNonNull throws if the price map has no entry for the chosen delivery type, so the
        // selector must only offer types taken from that map.
        addLoadPriceView.setCompanyPrice(Objects.requireNonNull(priceViewData.get(deliveryType)));
        // Storing the type also enables the request button.
        mSelectionManager.setCurrentPricePoint(deliveryType);

        //finally give the details to the presenter
        mPresenter.onDeliveryTypeSelected(deliveryType);
    }

    //====================DATA INTERACTION==========================================================================
    @Override
    public void onInitStarted() {
        networkLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.LOADING);
    }

    @Override
    public void onInitCompleted() {
        networkLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.COMPLETED);
    }

    @Override
    public void onInitSuccess(@Nullable GoogleAutoCompleteAddressDto startAddress, @Nullable GoogleAutoCompleteAddressDto endAddress,
                              @Nullable MaterialTypeSelectionAdapter.MaterialTypeInfo materialTypeInfo,
                              @Nullable TruckType selectedType, @Nullable Integer selectedLength, @Nullable Integer selectedWeight,
                              @Nullable Long timeSelectedMillis, @Nullable String remarks) {
        //as we know the complete list of initializations, lets initialize them at one go
        mSelectionManager.setLocation(startAddress, endAddress, null, null);
        // Each of these setters checks whether all required fields are filled. The time is the
        // last required field set here, so a price request can only go out at setSelectedTime,
        // before the remarks are applied on the next line.
        mSelectionManager.setCurrentlySelectedMaterialType(materialTypeInfo);
        mSelectionManager.setCurrentlySelectedTruck(selectedType, selectedLength, selectedWeight);
        mSelectionManager.setSelectedTime(timeSelectedMillis);
        mSelectionManager.setCurrentlySetRemarks(remarks);

        // Once the saved values are in place, the user is taken to the first required field still
        // missing.
        openUnfilledField();
    }

    // Open the most logical field which is unfilled by the user
    private void openUnfilledField() {
        // The order is source, destination, truck, then material, and only the first gap gets a
        // prompt. The loading time is not opened here even when it is empty.
        if (mSelectionManager.mSource == null) {
            onSourceContainerClicked();
        } else if (mSelectionManager.mDestination == null) {
            onDestinationContainerClicked();
        } else if (mSelectionManager.currentlySelectedTruckType == null ||
                mSelectionManager.currentlySelectedLength == null ||
                mSelectionManager.currentlySelectedWeight == null) {
            onTruckSelectionClicked();
        } else if (mSelectionManager.currentlySelectedMaterialType == null) {
            onMaterialTypeClicked();
        }
    }

    @Override
    public void onLoadRequestStarted() {
        // Disabling the button while the request is running stops a second tap from sending the
        // load twice.
        requestLoadButton.enableSubmitButton(false);
        requestLoadButton.showLoadingStatus(true);
    }

    @Override
    public void onLoadRequestCompleted() {
        // Turns the button back on after the request ends, whether it succeeded or failed.
        requestLoadButton.enableSubmitButton(true);
        requestLoadButton.showLoadingStatus(false);
    }

    @Override
    public void onLoadRequestSuccess() {
        // Only a successful request tells the activity that a load was added.
        getActivityCommunicator().onLoadAdded();
    }

    @Override
    public void onPriceRequestStarted() {
        // A new price request makes any earlier delivery type choice out of date, so the button is
        // disabled until the new prices arrive.
        requestLoadButton.enableSubmitButton(false);
        addLoadPriceView.setLoading();
    }

    /**
     * Intentionally empty: the button and the price view are handled by the success and failure
     * callbacks instead.
     */
    @Override
    public void onPriceRequestCompleted() {
    }

    @Override
    public void onPriceRequestSuccess(@NonNull Map<DeliveryType, PriceViewData> pricingViewData) {
        // An empty result is treated as an error and throws, since there would be no delivery type
        // to offer.
        if (pricingViewData.size() == 0) {
            throw new IllegalStateException("Pricing must be available");
        }

        this.priceViewData = pricingViewData;

        //set the delivery type data now
        ArrayList<DeliveryType> deliveryTypes = new ArrayList<>(pricingViewData.keySet());
        deliveryTypeSelector.setDeliveryTypes(deliveryTypes);

        //select the first available delivery type as default
        for (DeliveryType deliveryType : deliveryTypes) {
            // If no type is available, nothing is selected and the button stays disabled, as
            // onPriceRequestStarted left it.
            if (deliveryType.isAvailable()) {
                deliveryTypeSelector.onDeliveryTypeSelected(deliveryType);
                // The button is enabled only once a delivery type is selected.
                requestLoadButton.enableSubmitButton(true);
                break;
            }
        }
    }

    @Override
    public void onPricingRequestFailed() {
        // The retry runs makePricingCall, which asks for prices again only if all required fields
        // are still filled.
        addLoadPriceView.setRetry(() -> mSelectionManager.makePricingCall());
    }

    @Override
    public void onPricingRequestTimeInvalid() {
        Toast.makeText(getContext(), R.string.select_atleast_two_hours, Toast.LENGTH_LONG).show();
        // Clearing the time also means SelectionManager will not request prices again until a
        // valid time is chosen.
        mSelectionManager.setSelectedTime(null);
    }

    @Override
    public void onNoInternetConnection() {
        //todo handle
    }

    /**
     * Called with the answer from the cancel dialog opened by onBackPressed. The dialog is closed
     * in either case, and only a true answer tells both the presenter and the activity that the
     * load was cancelled.
     */
    @Override
    public void onCancelDecisionMade(boolean decision) {
        //we can just dismiss our dialog immdiately
        dismissDialogIfAny();

        //case if we decide to cancel the load
        if (decision) {
            mPresenter.onLoadCancelled();
            getActivityCommunicator().onLoadCancelled();
        }
    }

    /**
     * Returning true stops the normal back action and shows the cancel dialog instead. With
     * nothing filled in, false lets the back press go through.
     */
    @Override
    public boolean onBackPressed() {
        //if we have anything filled, we show this dilog otherwise we don't have anything ot stop the back press
        if (mSelectionManager.isAnyFilled()) {
            startDialog(CancelLoadDialog.newInstance(), true);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        // Builds a new toolbar with the add-load title each time this is called.
        TitleTextToolbar titleTextToolbar = new TitleTextToolbar(getActivity());
        titleTextToolbar.setTitle(getString(R.string.ui_kit_google_auto_complete_add_load));
        return titleTextToolbar;
    }

    //DATA TO BE PROVIDED TO THE BASE CLASS
    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_add_load;
    }

    @Override
    @NonNull
    protected Class<AddLoadFragmentIntInteractionListener> getListenerClass() {
        return AddLoadFragmentIntInteractionListener.class;
    }

    /**
     * We will make a SelectionManager which will merge the logic for selection and resetting of data.
     * Because the data is very much interdependent, we make this class.
     */
    public class SelectionManager {
        //the selected things
        @Nullable
        private MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType;

        @Nullable
        private TruckType currentlySelectedTruckType;

        @Nullable
        private Integer currentlySelectedLength;

        @Nullable
        private Integer currentlySelectedWeight;

        //the source destination selected
        @Nullable
        private GoogleAutoCompleteAddressDto mSource;

        @Nullable
        private GoogleAutoCompleteAddressDto mDestination;

        @Nullable
        private GoogleAutoCompleteAddressDto mDropOne;

        @Nullable
        private GoogleAutoCompleteAddressDto mDropTwo;

        //the time selected
        @Nullable
        private Long selectedTime;

        //the remarks
        @Nullable
        private String currentlySetRemarks;

        /**
         * The delivery type the user picked from the priced options. It is required by
         * addLoadRequested and controls whether the request button is enabled.
         */
        @Nullable
        private DeliveryType deliveryType;

        //sets the material type
        void setCurrentlySelectedMaterialType(@Nullable MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType) {
            this.currentlySelectedMaterialType = currentlySelectedMaterialType;
            if (currentlySelectedMaterialType != null) {
                addLoadMaterialType.setText(currentlySelectedMaterialType.getTitle());
            } else {
                addLoadMaterialType.setText(null);
            }
            onSelectionMade();
        }

        /**
         * Unlike the other setters, this one does not call onSelectionMade, so changing only the
         * remarks does not send a new price request, although the remarks are included in the next
         * one that is sent.
         */
        void setCurrentlySetRemarks(@Nullable String currentlySetRemarks) {
            addLoadRemarks.setText(currentlySetRemarks);
            this.currentlySetRemarks = currentlySetRemarks;
        }

        public void setLocation(@Nullable GoogleAutoCompleteAddressDto mSource,
                                @Nullable GoogleAutoCompleteAddressDto mDestination,
                                @Nullable GoogleAutoCompleteAddressDto mDropOne,
                                @Nullable GoogleAutoCompleteAddressDto mDropTwo) {
            // The source is stored before the other locations, but presenter.onLocationSelected
            // below reads the arguments, not the fields, so it does not see stale values.
            this.mSource = mSource;
            if (mSource != null) {
                addLoadSourceLocationText.setText(mSource.getFormattedAddress());
            } else {
                addLoadSourceLocationText.setText(null);
            }

            if (mDestination != null) {
                addLoadDestinationLocationText.setText(mDestination.getFormattedAddress());
            } else {
                addLoadDestinationLocationText.setText(null);
            }

            // Place ids go in route order: source, destination, then each drop point that is
            // present. For example, a trip with one drop sends three ids, and one with no drops
            // sends two.
            if (mSource != null && mDestination != null) {
                List<String> placeIds = new ArrayList<>();
                placeIds.add(mSource.getPlaceId());
                placeIds.add(mDestination.getPlaceId());
                if (mDropOne != null) {
                    placeIds.add(mDropOne.getPlaceId());
                }
                if (mDropTwo != null) {
                    placeIds.add(mDropTwo.getPlaceId());
                }
                mPresenter.onLocationSelected(placeIds);
            }

            this.mDestination = mDestination;
            this.mDropOne = mDropOne;
            this.mDropTwo = mDropTwo;
            // One drop shows the one-more-drop text and two drops show the two-more-drops text. A
            // second drop given without a first one is stored, but the container stays hidden.
            if (mDropOne != null) {
                addLoadDropPointsContainer.setVisibility(View.VISIBLE);
                addLoadDropPointText.setText(getString(R.string.ui_kit_add_load_one_more_drop));
                if (mDropTwo != null) {
                    addLoadDropPointText.setText(getString(R.string.ui_kit_2_more_drops));
                }
            } else {
                addLoadDropPointsContainer.setVisibility(View.GONE);
            }
            onSelectionMade();
        }

        void setCurrentlySelectedTruck(@Nullable TruckType currentlySelectedTruckType, @Nullable Integer currentlySelectedLength, @Nullable Integer currentlySelectedWeight) {
            this.currentlySelectedTruckType = currentlySelectedTruckType;
            this.currentlySelectedLength = currentlySelectedLength;
            this.currentlySelectedWeight = currentlySelectedWeight;
            // The summary is shown only when type, length and weight are all known, as type ·
            // weight · length, with dot separators built from an HTML string resource.
            if (currentlySelectedTruckType != null &&
                    currentlySelectedLength != null
                    && currentlySelectedWeight != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(AddLoadFragment.this.getContext().getString(currentlySelectedTruckType.getTextString()));
                builder.append(" ")
                        .append(Html.fromHtml(getString(R.string.ui_kit_dot)))
                        .append(" ")
                        .append(truckWeightStringMap.get(currentlySelectedWeight))
                        .append(" ")
                        .append(Html.fromHtml(getString(R.string.ui_kit_dot)))
                        .append(" ")
                        .append(truckLengthStringMap.get(currentlySelectedLength));
                addLoadTruckType.setText(builder.toString());
            } else {
                addLoadTruckType.setText(null);
            }
            onSelectionMade();
        }

        void setSelectedTime(@Nullable Long selectedTime) {
            this.selectedTime = selectedTime;
            if (selectedTime != null) {
                // AddLoadUtils formats the time in millis for display.
                addLoadLoadingTime.setText(AddLoadUtils.getDateDisplayString(getContext(), selectedTime));
            } else {
                addLoadLoadingTime.setText(null);
            }
            onSelectionMade();
        }

        /**
         * A null delivery type disables the request button; any other value enables it.
         */
        void setCurrentPricePoint(@Nullable DeliveryType deliveryType) {
            this.deliveryType = deliveryType;
            if (deliveryType != null) {
                requestLoadButton.enableSubmitButton(true);
            } else {
                requestLoadButton.enableSubmitButton(false);
            }
        }

        /**
         * Used by the price retry action: it just runs the same completeness check again.
         */
        void makePricingCall() {
            onSelectionMade();
        }

        //this function makes the price bid call once all the fields are entered
        void onSelectionMade() {
            // Drop points and remarks are optional. The request is sent only when material, truck
            // type, length, weight, source, destination and time are all set, and it is sent again
            // on every later call to a setter that ends here.
            if (currentlySelectedMaterialType != null &&
                    currentlySelectedTruckType != null &&
                    currentlySelectedLength != null && currentlySelectedWeight != null
                    && mSource != null && mDestination != null && selectedTime != null) {
                mPresenter.requestPrice(mSource,
                        mDestination,
                        mDropOne,
                        mDropTwo,
                        currentlySelectedTruckType,
                        currentlySelectedLength,
                        currentlySelectedWeight,
                        currentlySelectedMaterialType,
                        selectedTime,
                        currentlySetRemarks);
            }
        }

        /**
         * Remarks, drop points and the delivery type are not checked here, so a form with only
         * remarks filled in lets the back press through without asking.
         */
        boolean isAnyFilled() {
            if (currentlySelectedMaterialType == null && currentlySelectedTruckType == null &&
                    currentlySelectedLength == null && currentlySelectedWeight == null
                    && mSource == null && mDestination == null && selectedTime == null) {
                return false;
            }
            return true;
        }

        public void addLoadRequested() {
            // Besides the form fields, both a chosen delivery type and the price data are
            // required. Any missing value throws rather than sending an incomplete request.
            if (this.deliveryType == null || currentlySelectedMaterialType == null || currentlySelectedTruckType == null ||
                    currentlySelectedLength == null || currentlySelectedWeight == null
                    || mSource == null || mDestination == null || selectedTime == null || priceViewData == null) {
                throw new IllegalStateException("DeliveryType cannot be null when we are creating load");
            }

            //request the add load call here
            mPresenter.createLoad(currentlySetRemarks,
                    deliveryType);
        }
    }

    /**
     * The presentation interaction listener.
     */
    public interface AddLoadFragmentIntInteractionListener extends InteractionListener {
        /**
         * Asks the host to open the location search focused on the source, with the current
         * locations passed in. The host should reply with onLocationFetched.
         */
        void startSourceLocationSearch(@Nullable GoogleAutoCompleteAddressDto source,
                                       @Nullable GoogleAutoCompleteAddressDto destination,
                                       @Nullable GoogleAutoCompleteAddressDto dropLocationOne,
                                       @Nullable GoogleAutoCompleteAddressDto dropLocationTwo);

        /**
         * Same as startSourceLocationSearch, but focused on the destination.
         */
        void startDestinationLocationSearch(@Nullable GoogleAutoCompleteAddressDto source,
                                            @Nullable GoogleAutoCompleteAddressDto destination,
                                            @Nullable GoogleAutoCompleteAddressDto dropLocationOne,
                                            @Nullable GoogleAutoCompleteAddressDto dropLocationTwo);

        /**
         * Called only after the user confirms cancelling in the dialog, and only after the
         * presenter has been told.
         */
        void onLoadCancelled();

        /**
         * Called when the presenter reports that the load request succeeded.
         */
        void onLoadAdded();
    }
}
