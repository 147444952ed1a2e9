/*
 * Declares the contract between the add-load screen and its presenter. The screen passes route,
 * truck, material, loading time and remarks to requestPrice. It then passes remarks and the chosen
 * delivery type to createLoad. The presenter reports back through AddLoadView in three phases,
 * init, price request and load request, and each phase has started, completed and success
 * callbacks. Pricing also has separate callbacks for a failed request and an invalid time.
 */
package com.telrenor.android.uikit.addload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.addload.priceview.data.PriceViewData;
import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.NoInternetConnectionView;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;

import java.util.List;
import java.util.Map;

public interface AddLoadPresenter extends BasePresenter {
  /**
   * The two drop points and the remarks may be null; every other argument, including the boxed
   * truck length, weight and loading time, is marked non-null.
   */
  void requestPrice(
      @NonNull GoogleAutoCompleteAddressDto sourceAddress,
      @NonNull GoogleAutoCompleteAddressDto destinationAddress,
      @Nullable GoogleAutoCompleteAddressDto dropPoint1,
      @Nullable GoogleAutoCompleteAddressDto dropPoint2,
      @NonNull TruckType truckType,
      @NonNull Integer truckLength,
      @NonNull Integer truckWeight,
      @NonNull MaterialTypeSelectionAdapter.MaterialTypeInfo materialTypeInfo,
      @NonNull Long loadingTime,
      @Nullable String remarks);
  /**
   * Carries no route, truck or time arguments, only the remarks and the chosen delivery type.
   */
  void createLoad(@Nullable String remarks, @NonNull DeliveryType deliveryType);
  interface AddLoadView extends IBaseView, NoInternetConnectionView {
    void onInitStarted();
    void onInitCompleted();
    /**
     * Every argument is nullable, so a view must handle any of these values being absent at init.
     */
    void onInitSuccess(
        @Nullable GoogleAutoCompleteAddressDto sourceAddress,
        @Nullable GoogleAutoCompleteAddressDto destAddress,
        @Nullable MaterialTypeSelectionAdapter.MaterialTypeInfo materialType,
        @Nullable TruckType truckType,
        @Nullable Integer truckLength,
        @Nullable Integer truckWeight,
        @Nullable Long loadingTime,
        @Nullable String remarks);

    void onPriceRequestStarted();
    void onPriceRequestCompleted();
    /**
     * Prices arrive keyed by DeliveryType, one entry per delivery option, matching the type later
     * passed to onDeliveryTypeSelected.
     */
    void onPriceRequestSuccess(@NonNull Map<DeliveryType, PriceViewData> priceMap);
    void onPricingRequestFailed();
    void onPricingRequestTimeInvalid();

    void onLoadRequestStarted();
    void onLoadRequestCompleted();
    void onLoadRequestSuccess();
  }

  /**
   * Receives place id strings rather than address objects.
   */
  void onLocationSelected(@NonNull List<String> placeIds);
  void onDeliveryTypeSelected(@NonNull DeliveryType deliveryType);
  void onLoadCancelled();
}
