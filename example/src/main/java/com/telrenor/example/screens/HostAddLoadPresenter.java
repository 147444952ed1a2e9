/*
 * Prices and creates loads for the kit's add-load screen from a fixed tariff. Every answer is
 * posted DELAY_MS later on a main-thread Handler, so the view sees started, then completed, then
 * success or failure. requestPrice looks up the tonnes for the chosen weight id in the map given
 * to the constructor, builds an express and a standard price, and stores the request and the
 * answer in public fields. createLoad, the location callback and the delivery-type callback also
 * store what they receive. finish drops every answer still pending on the shared Handler.
 */
package com.telrenor.example.screens;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.addload.AddLoadPresenter;
import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.addload.priceview.data.PriceViewData;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's presenter for the add-load screen: prices a load from its own tariff and "creates" it, each answer
 * arriving a moment later on the main thread as a server's would. It keeps the last request of each kind.
 */
public class HostAddLoadPresenter implements AddLoadPresenter {

    public static final long DELAY_MS = 500;
    /**
     * Rupees per tonne; the tonnes come from tonnesByWeightId, and the product is the freight row
     * of both prices.
     */
    private static final long RATE_PER_TONNE = 450;
    /**
     * Rupees added for every drop point that is not null, so zero, one or two times.
     */
    private static final long DROP_POINT_CHARGE = 1500;

    /** The values of one price request, in the order requestPrice takes them. */
    public static final class PriceRequest {
        /**
         * Nulls keep their place, so positions stay fixed: dropPoint1 is always at index 2 and
         * remarks at index 9.
         */
        public final List<Object> values;

        PriceRequest(Object... values) {
            this.values = Arrays.asList(values);
        }
    }

    @NonNull
    private final AddLoadView view;
    /**
     * Maps the truckWeight id the screen passes to a number of tonnes; an id missing from the map
     * makes that price request fail.
     */
    @NonNull
    private final Map<Integer, Integer> tonnesByWeightId;
    /**
     * Bound to the main looper, so delayed answers run on the UI thread; price and create requests
     * share it, so finish cancels both kinds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    public List<String> placeIds;
    @Nullable
    public PriceRequest lastPriceRequest;
    /**
     * Counts every call, including ones whose answer later fails or is dropped by finish.
     */
    public int priceRequests;
    @Nullable
    public Map<DeliveryType, PriceViewData> lastPriceAnswer;
    @Nullable
    public DeliveryType deliveryType;
    @Nullable
    public Pair<String, DeliveryType> createdLoad;
    public boolean cancelled;

    public HostAddLoadPresenter(@NonNull AddLoadView view, @NonNull Map<Integer, Integer> tonnesByWeightId) {
        this.view = view;
        this.tonnesByWeightId = tonnesByWeightId;
    }

    @Override
    public void onLoad() {
        // No draft is kept: the screen starts empty and asks for the first field.
        view.onInitSuccess(null, null, null, null, null, null, null, null);
    }

    @Override
    public void onLocationSelected(@NonNull List<String> placeIds) {
        this.placeIds = placeIds;
    }

    @Override
    public void requestPrice(@NonNull GoogleAutoCompleteAddressDto sourceAddress,
                             @NonNull GoogleAutoCompleteAddressDto destinationAddress,
                             @Nullable GoogleAutoCompleteAddressDto dropPoint1,
                             @Nullable GoogleAutoCompleteAddressDto dropPoint2,
                             @NonNull TruckType truckType,
                             @NonNull Integer truckLength,
                             @NonNull Integer truckWeight,
                             @NonNull MaterialTypeSelectionAdapter.MaterialTypeInfo materialTypeInfo,
                             @NonNull Long loadingTime,
                             @Nullable String remarks) {
        priceRequests++;
        lastPriceRequest = new PriceRequest(sourceAddress, destinationAddress, dropPoint1, dropPoint2, truckType,
                truckLength, truckWeight, materialTypeInfo, loadingTime, remarks);
        view.onPriceRequestStarted();
        // Looked up now rather than in the callback; null means the weight id is unknown, and that
        // is reported only after the delay.
        Integer tonnes = tonnesByWeightId.get(truckWeight);
        int drops = (dropPoint1 != null ? 1 : 0) + (dropPoint2 != null ? 1 : 0);
        handler.postDelayed(() -> {
            // Sent before both success and failure, so the view can always end its progress state
            // first.
            view.onPriceRequestCompleted();
            if (tonnes == null) {
                view.onPricingRequestFailed();
                return;
            }
            // LinkedHashMap keeps insertion order, so iterating the answer yields EXPRESS and then
            // STANDARD.
            Map<DeliveryType, PriceViewData> prices = new LinkedHashMap<>();
            // int times long gives a long; for example 10 tonnes gives 10 × 450 = 4500.
            long freight = tonnes * RATE_PER_TONNE;
            // The express fee is a fifth of freight, using integer division: 4500 gives 900, and
            // with one drop point the total is 4500 + 1500 + 900 = 6900.
            prices.put(HostDeliveryType.EXPRESS, price(freight, drops * DROP_POINT_CHARGE, freight / 5));
            // Same freight and drop charge with no fee: 6000 in the example above.
            prices.put(HostDeliveryType.STANDARD, price(freight, drops * DROP_POINT_CHARGE, 0));
            lastPriceAnswer = prices;
            view.onPriceRequestSuccess(prices);
        }, DELAY_MS);
    }

    @NonNull
    private static PriceViewData price(long freight, long dropCharge, long expressFee) {
        List<Pair<String, String>> rows = new ArrayList<>();
        rows.add(new Pair<>("Freight", rupees(freight)));
        // Drop-point and express rows appear only when nonzero; the freight row is always present,
        // even for zero tonnes.
        if (dropCharge > 0) rows.add(new Pair<>("Drop points", rupees(dropCharge)));
        if (expressFee > 0) rows.add(new Pair<>("Express", rupees(expressFee)));
        String total = rupees(freight + dropCharge + expressFee);
        return new PriceViewData() {
            @NonNull
            @Override
            public String getPrice() {
                return total;
            }

            @NonNull
            @Override
            public List<Pair<String, String>> getPriceBreakup() {
                return rows;
            }
        };
    }

    @NonNull
    private static String rupees(long amount) {
        // Locale.US fixes the grouping comma, so 6900 reads "₹ 6,900" whatever the device locale.
        return String.format(java.util.Locale.US, "₹ %,d", amount);
    }

    @Override
    public void onDeliveryTypeSelected(@NonNull DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public void createLoad(@Nullable String remarks, @NonNull DeliveryType deliveryType) {
        // The load is recorded and always reported as created after the delay; the stored price
        // answer plays no part.
        createdLoad = new Pair<>(remarks, deliveryType);
        view.onLoadRequestStarted();
        handler.postDelayed(() -> {
            view.onLoadRequestCompleted();
            view.onLoadRequestSuccess();
        }, DELAY_MS);
    }

    @Override
    public void onLoadCancelled() {
        // Only sets the flag; answers already posted still arrive unless finish is called.
        cancelled = true;
    }

    @Override
    public void finish() {
        // A null token removes every runnable this Handler holds, so no view callback arrives
        // after finish.
        handler.removeCallbacksAndMessages(null);
    }
}
