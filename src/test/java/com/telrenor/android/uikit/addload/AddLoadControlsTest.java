/*
 * Robolectric tests that build add-load widgets one at a time inside a bare AppCompatActivity,
 * drive them through setters and taps, and check visibility, selection state and the order of
 * callbacks. setUp resets ButterKnife's static debounce flag, initialises UIKit with a font
 * supplier and themes the activity before any widget is constructed. click taps a view and then
 * drains the main looper so the next debounced tap is accepted. price and delivery build in-memory
 * PriceViewData and DeliveryType values, and the fragment test reuses click, price, delivery and
 * the debounce reset as static helpers.
 */
package com.telrenor.android.uikit.addload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.addload.deliverytypeselector.DeliveryTypeItem;
import com.telrenor.android.uikit.addload.deliverytypeselector.DeliveryTypeSelector;
import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.addload.priceview.PriceView;
import com.telrenor.android.uikit.addload.priceview.data.PriceViewData;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.dialogs.selection.datetime.TimeSelector;
import com.telrenor.android.uikit.dialogs.selection.trucklength.SelectTruckLengthView;
import com.telrenor.android.uikit.dialogs.selection.trucksummary.TruckSummaryView;
import com.telrenor.android.uikit.dialogs.selection.trucktype.SelectTruckTypeView;
import com.telrenor.android.uikit.dialogs.selection.truckweight.SelectTruckWeightView;
import com.telrenor.android.uikit.init.UIKit;
import com.telrenor.android.uikit.utils.FontUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The add-load screen's controls on their own (J19-J22) and the date dialog's hour picker. */
@RunWith(RobolectricTestRunner.class)
public class AddLoadControlsTest {

    /**
     * Built but not started, so it serves only as the themed context for every widget a test
     * constructs; setUp replaces it before each test.
     */
    private AppCompatActivity activity;

    /**
     * ButterKnife's debounce flag is static: a tap in an earlier test whose looper never ran again leaves it off, and
     * its re-enabling runnable is dropped with that test's looper.
     */
    static void resetButterKnifeDebounce() throws Exception {
        // Reflection on a private static field, so setBoolean takes a null receiver. If the
        // library renames the field, getDeclaredField throws NoSuchFieldException and every setUp
        // that calls this fails.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void setUp() throws Exception {
        // Must run before the first tap of the test, or that tap can be swallowed by a flag an
        // earlier test left off.
        resetButterKnifeDebounce();
        // UIKit gets a supplier that returns FontUtils.ICONS before the activity is built, so
        // every widget constructed afterwards is created after UIKit.init.
        UIKit.init(() -> FontUtils.ICONS);
        activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // AppCompat widgets need a Theme.AppCompat descendant on their context, so the theme is
        // set before any view is inflated.
        activity.setTheme(R.style.Theme_AppCompat_Light);
    }

    /** A tap as a person makes it: ButterKnife's debounced listeners take the next tap only after the looper ran. */
    static void click(View view) {
        view.performClick();
        // Running the queued runnables includes the one ButterKnife posts to turn its debounce
        // flag back on after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PriceViewData price(String total, String... rows) {
        List<Pair<String, String>> breakup = new ArrayList<>();
        // The varargs are read as flat label/value pairs, so ("Freight", "₹ 11,000", "Tax", "₹
        // 1,000") gives two rows. An odd count throws ArrayIndexOutOfBoundsException at rows[i +
        // 1].
        for (int i = 0; i < rows.length; i += 2) breakup.add(new Pair<>(rows[i], rows[i + 1]));
        // Anonymous value object: both getters return the captured arguments, and the breakup list
        // is the same instance on every call.
        return new PriceViewData() {
            @NonNull @Override public String getPrice() { return total; }
            @NonNull @Override public List<Pair<String, String>> getPriceBreakup() { return breakup; }
        };
    }

    static DeliveryType delivery(int id, String title, @Nullable String subtitle, boolean available) {
        return new DeliveryType() {
            @Override public int getId() { return id; }
            @NonNull @Override public String getTitle() { return title; }
            @Nullable @Override public String getSubtitle() { return subtitle; }
            // No icon, so items are built without an icon resource.
            @Nullable @Override public Integer iconResource() { return null; }
            @Override public boolean isAvailable() { return available; }
        };
    }

    @Test
    public void priceViewShowsTotalAndBreakupRowsOnlyForSeveralRows() {
        PriceView view = new PriceView(activity);
        // Two breakup rows produce two child rows and a visible company container. The second
        // child carries the "Tax" row.
        view.setCompanyPrice(price("₹ 12,000", "Freight", "₹ 11,000", "Tax", "₹ 1,000"));
        assertEquals("₹ 12,000", ((TextView) view.findViewById(R.id.add_load_price_view_total_rate_value)).getText().toString());
        LinearLayout rows = view.findViewById(R.id.add_load_price_view_price_breakup_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("Tax", ((TextView) rows.getChildAt(1).findViewById(R.id.add_load_price_view_company_item_text)).getText().toString());
        assertEquals("₹ 1,000", ((TextView) rows.getChildAt(1).findViewById(R.id.add_load_price_view_company_item_value)).getText().toString());
        assertTrue(view.findViewById(R.id.add_load_price_view_company_container).getVisibility() == View.VISIBLE);

        // With a single breakup row the company block is hidden while the outer price container
        // stays shown.
        view.setCompanyPrice(price("₹ 9,000", "Freight", "₹ 9,000"));
        assertEquals(View.GONE, view.findViewById(R.id.add_load_price_view_company_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_load_price_view_container).getVisibility());

        view.setNoCompanyPrice("₹ 8,000");
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_load_price_view_no_company_container).getVisibility());

        // A one-element array serves as a counter the lambda can change, since captured locals
        // must be effectively final.
        int[] retries = {0};
        view.setRetry(() -> retries[0]++);
        // Installing a retry action hides the price container and shows the retry control, which
        // calls the action once per tap.
        assertEquals(View.GONE, view.findViewById(R.id.add_load_price_view_container).getVisibility());
        click(view.findViewById(R.id.add_load_pricing_layout_retry));
        assertEquals(1, retries[0]);
        // Loading shows the spinner and hides the retry control again.
        view.setLoading();
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_load_pricing_layout_loading).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.add_load_pricing_layout_retry).getVisibility());
    }

    @Test
    public void deliveryTypeSelectorChecksTheClickedTypeAndSkipsUnavailableOnes() {
        DeliveryTypeSelector selector = new DeliveryTypeSelector(activity);
        List<DeliveryType> picked = new ArrayList<>();
        selector.setDeliveryTypeSelectionCallback(picked::add);
        DeliveryType express = delivery(1, "Express", "1 day", true);
        DeliveryType normal = delivery(2, "Normal", null, true);
        DeliveryType economy = delivery(3, "Economy", "5 days", false);
        selector.setDeliveryTypes(Arrays.asList(express, normal, economy));

        LinearLayout parent = selector.findViewById(R.id.delivery_type_selector_parent);
        // Three types give five children because a separator line sits between neighbouring items,
        // so items are at indexes 0, 2 and 4.
        assertEquals(5, parent.getChildCount()); // item, line, item, line, item
        DeliveryTypeItem normalItem = (DeliveryTypeItem) parent.getChildAt(2);
        DeliveryTypeItem economyItem = (DeliveryTypeItem) parent.getChildAt(4);
        // A null subtitle hides the sub-text view.
        assertEquals(View.GONE, normalItem.findViewById(R.id.delivery_type_sub_text).getVisibility());

        click(normalItem);
        assertEquals(Collections.singletonList(normal), picked);
        assertTrue(((RadioButton) normalItem.findViewById(R.id.delivery_type_radio_button)).isChecked());
        assertFalse(((RadioButton) parent.getChildAt(0).findViewById(R.id.delivery_type_radio_button)).isChecked());

        assertFalse(economyItem.findViewById(R.id.delivery_type_radio_button).isEnabled());
        // performClick returns false when no click listener ran, so the unavailable item takes no
        // taps, its radio button is disabled, and it holds no delivery type.
        assertFalse(economyItem.performClick());
        assertNull(economyItem.getDeliveryType());

        // Selecting in code also reports through the callback and moves the check from Normal back
        // to Express.
        selector.onDeliveryTypeSelected(express);
        assertEquals(express, picked.get(1));
        assertTrue(((RadioButton) parent.getChildAt(0).findViewById(R.id.delivery_type_radio_button)).isChecked());
        assertFalse(((RadioButton) normalItem.findViewById(R.id.delivery_type_radio_button)).isChecked());
    }

    @Test
    public void truckTypeTilesSelectOneInSingleModeAndSeveralInMulti() {
        SelectTruckTypeView view = new SelectTruckTypeView(activity);
        List<TruckType> clicked = new ArrayList<>();
        view.setSelectionCallback(new SelectTruckTypeView.TruckTypeSelectionCallback() {
            @Override public void onTruckTypeClicked(@NonNull TruckType truckType) { clicked.add(truckType); }
            @Override public void onSelectionChange(@NonNull TruckType truckType) { }
        });
        // In single mode each tap reaches onTruckTypeClicked, but only the last tapped type stays
        // selected.
        click(view.findViewById(R.id.truck_type_container_container));
        click(view.findViewById(R.id.truck_type_open_container));
        assertEquals(Arrays.asList(TruckType.CONTAINER, TruckType.OPEN), clicked);
        assertEquals(Collections.singletonList(TruckType.OPEN), view.getSelectedTypes());

        // Multi mode keeps OPEN from single mode; CONTAINER is added in code and TRAILER by tap,
        // and the assertion fixes the order in which getSelectedTypes reports them.
        view.convertToMulti();
        view.setSelected(TruckType.CONTAINER);
        click(view.findViewById(R.id.truck_type_trailer_container));
        assertEquals(Arrays.asList(TruckType.TRAILER, TruckType.OPEN, TruckType.CONTAINER), view.getSelectedTypes());
        click(view.findViewById(R.id.truck_type_trailer_container)); // a second tap deselects
        assertEquals(Arrays.asList(TruckType.OPEN, TruckType.CONTAINER), view.getSelectedTypes());
        // Switching back to single mode leaves nothing selected.
        view.convertToSingle();
        assertFalse(view.isAnySelected());
    }

    @Test
    public void truckStepViewsShowTheNamesAndReportTheTappedIds() {
        Map<Integer, String> weights = new HashMap<>();
        weights.put(10, "9 T");
        weights.put(11, "16 T");
        Map<Integer, String> lengths = new HashMap<>();
        lengths.put(20, "19 ft");
        lengths.put(21, "22 ft");
        List<String> events = new ArrayList<>();

        SelectTruckWeightView weightView = new SelectTruckWeightView(activity);
        weightView.setInteractionCallback(new SelectTruckWeightView.TruckWeightSelectionCallback() {
            @Override public void onTruckTypeClicked(@NonNull TruckType t) { events.add("type " + t); }
            @Override public void onTruckWeightSelected(@NonNull TruckType t, int w) { events.add("weight " + t + " " + w); }
        });
        // The grid follows the id list order (11, 10, 12), so position 0 shows the label for id
        // 11, "16 T", and id 12, which has no label, shows "". Tapping position 1 reports id 10.
        weightView.setTruck(TruckType.TRAILER, Arrays.asList(11, 10, 12), weights, lengths, null);
        GridView weightGrid = weightView.findViewById(R.id.truck_weight_container);
        assertEquals("16 T", weightGrid.getAdapter().getItem(0));
        assertEquals("", weightGrid.getAdapter().getItem(2)); // a weight with no label
        weightGrid.performItemClick(null, 1, 1);
        // Tapping the type row reports the truck type without a weight.
        click(weightView.findViewById(R.id.truck_type_container));

        SelectTruckLengthView lengthView = new SelectTruckLengthView(activity);
        lengthView.setInteractionCallback(new SelectTruckLengthView.TruckLengthSelectionCallback() {
            @Override public void onTruckTypeClicked(@NonNull TruckType t) { events.add("type " + t); }
            @Override public void onTruckLengthClicked(@NonNull TruckType t, int l) { events.add("length " + t + " " + l); }
            @Override public void onTruckWeightClicked(@NonNull TruckType t, int w) { events.add("back to weight " + w); }
        });
        // The last two arguments are the chosen length id 21 and weight id 11; the weight row
        // shows the label for 11, "16 T". Tapping grid position 1 reports length id 21.
        lengthView.setTruck(TruckType.TRAILER, Arrays.asList(20, 21), lengths, weights, 21, 11);
        assertEquals("16 T", ((TextView) lengthView.findViewById(R.id.truck_weight_text)).getText().toString());
        ((GridView) lengthView.findViewById(R.id.truck_length_container)).performItemClick(null, 1, 1);
        // Tapping the weight row reports the chosen weight id 11 back.
        click(lengthView.findViewById(R.id.truck_weight_container));

        TruckSummaryView summary = new TruckSummaryView(activity);
        summary.setSelectionCallback(new TruckSummaryView.TruckTypeSelectionCallback() {
            @Override public void onTruckTypeClicked(@NonNull TruckType t) { events.add("summary type " + t); }
            @Override public void onTruckLengthClicked(@NonNull TruckType t, @NonNull Integer w) { events.add("summary length " + w); }
            @Override public void onTruckWeightClicked(@NonNull TruckType t) { events.add("summary weight " + t); }
        });
        // Arguments are the type, then 10 and 20. The length text shows the label for length id
        // 20, "19 ft", and the length tap reports 10 as its Integer argument, as the event list
        // records.
        summary.setTruck(TruckType.OPEN, 10, 20, lengths, weights);
        assertEquals("19 ft", ((TextView) summary.findViewById(R.id.truck_length_text)).getText().toString());
        assertEquals("Open", ((TextView) summary.findViewById(R.id.truck_type_text)).getText().toString());
        click(summary.findViewById(R.id.truck_length_container));
        click(summary.findViewById(R.id.truck_weight_container));

        // One event per tap in tap order: two from the weight view, two from the length view, two
        // from the summary.
        assertEquals(Arrays.asList("weight TRAILER 10", "type TRAILER", "length TRAILER 21", "back to weight 11",
                "summary length 10", "summary weight OPEN"), events);
    }

    @Test
    public void timeSelectorOffersTheHoursInRangeAndReportsNoneWhenEmpty() {
        TimeSelector selector = new TimeSelector(activity);
        // Times are milliseconds from midnight, so 14 * hour is 2 PM.
        long hour = 3_600_000L;
        // Hours run from 3:00 to 14:00. The last two arguments stay unchanged across all three
        // calls in this test.
        selector.setTime(3 * hour, 14 * hour, -1, 10);
        NumberPicker picker = selector.findViewById(R.id.time_selector_hour_picker);
        ToggleButton amPm = selector.findViewById(R.id.time_selector_am_pm_selector);
        // A checked toggle means AM. The AM page lists 3:00 through 11:00, nine entries, so the
        // highest index is 8; index 2 is 5:00, read back as 5 * hour.
        assertTrue(amPm.isChecked()); // AM first
        assertEquals("3:00", picker.getDisplayedValues()[0]);
        assertEquals(8, picker.getMaxValue()); // 3:00 .. 11:00
        picker.setValue(2);
        assertEquals(5 * hour, selector.getTime());
        // The PM page holds 12:00, 1:00 and 2:00, so index 2 is 2 PM and reads back as 14 * hour.
        amPm.setChecked(false); // PM: 12:00, 1:00, 2:00
        assertEquals(2, picker.getMaxValue());
        picker.setValue(2);
        assertEquals(14 * hour, selector.getTime());

        // A range from 1 PM to 8 PM has no AM hour, so the toggle is unchecked and disabled.
        selector.setTime(13 * hour, 20 * hour, -1, 10); // PM only: the toggle is pinned
        assertFalse(amPm.isChecked());
        assertFalse(amPm.isEnabled());

        // Between 10:00 plus 1 ms and 10:00 plus 2 ms there is no whole hour, so getTime returns
        // -1, the picker is hidden and the not-supported text is shown.
        selector.setTime(10 * hour + 1, 10 * hour + 2, -1, 10);
        assertEquals(-1, selector.getTime());
        assertEquals(View.VISIBLE, selector.findViewById(R.id.time_not_supported_text).getVisibility());
        assertEquals(View.GONE, picker.getVisibility());
    }
}
