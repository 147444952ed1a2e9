/*
 * Robolectric tests of AddLoadFragment inside the example AddLoadHostActivity, whose
 * HostAddLoadPresenter records price requests, created loads and cancellations and posts its
 * answers after HostAddLoadPresenter.DELAY_MS. setUp resets the ButterKnife debounce flag, runs
 * the activity through setup, finds the fragment in android.R.id.content and reads its presenter
 * from PresenterBaseFragment's private mPresenter field. Helpers open a dialog by tapping its row
 * and looking it up by the dialog class's simple name, tap grid items by value, and pick a
 * calendar day and hour; idle advances the looper clock so the host's delayed answers arrive. Some
 * tests call fragment callbacks directly to fill fields without dialogs.
 */
package com.telrenor.android.uikit.addload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.addload.cancelloaddialog.CancelLoadDialog;
import com.telrenor.android.uikit.addload.deliverytypeselector.DeliveryTypeItem;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.RemarksInputDialog;
import com.telrenor.android.uikit.dialogs.selection.datetime.DateTimeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.selecttruck.SelectTruckDialog;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.example.screens.AddLoadHostActivity;
import com.telrenor.example.screens.HostAddLoadPresenter;
import com.telrenor.example.screens.HostDeliveryType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/** J1 with its dialogs (J9-J13) in the example host, whose component binds HostAddLoadPresenter. */
@RunWith(RobolectricTestRunner.class)
public class AddLoadFragmentTest {

    /**
     * An hour in milliseconds, since it is added to epoch millisecond times such as day + amHour *
     * HOUR.
     */
    private static final long HOUR = AddLoadHostActivity.HOUR;
    /**
     * The second constructor argument is the place id the presenter records, e.g. "place-pune".
     */
    private final GoogleAutoCompleteAddressDto pune = new GoogleAutoCompleteAddressDto("Pune, Maharashtra", "place-pune");
    private final GoogleAutoCompleteAddressDto delhi = new GoogleAutoCompleteAddressDto("Delhi", "place-delhi");
    private final GoogleAutoCompleteAddressDto agra = new GoogleAutoCompleteAddressDto("Agra", "place-agra");

    private AddLoadHostActivity activity;
    private AddLoadFragment screen;
    private HostAddLoadPresenter presenter;

    @Before
    public void setUp() throws Exception {
        AddLoadControlsTest.resetButterKnifeDebounce();
        // setup() drives the activity through create, start and resume, so the fragment and its
        // view exist before any test looks them up.
        activity = Robolectric.buildActivity(AddLoadHostActivity.class).setup().get();
        screen = (AddLoadFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Read by reflection and cast to the host class so tests can inspect the fields it
        // records.
        Field field = PresenterBaseFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        presenter = (HostAddLoadPresenter) field.get(screen);
    }

    private View screenView(int id) {
        return screen.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) screenView(id)).getText().toString();
    }

    private void idle(long ms) {
        // idleFor moves the looper clock forward, so runnables posted with a delay up to ms also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T openDialog(int rowId, Class<T> type) {
        AddLoadControlsTest.click(screenView(rowId));
        // Relies on each dialog being shown with its class's simple name as the tag. A missing or
        // hidden dialog fails the assertion below instead of a later NullPointerException.
        T dialog = (T) screen.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
        assertTrue(type + " shown", dialog != null && dialog.isVisible());
        return dialog;
    }

    private static int position(Adapter adapter, Object item) {
        // Matches by equals and fails with the missing item named, rather than tapping a wrong
        // position.
        for (int i = 0; i < adapter.getCount(); i++) if (item.equals(adapter.getItem(i))) return i;
        throw new AssertionError(item + " not offered");
    }

    private static void tapItem(View dialogView, int gridId, Object item) {
        AdapterView<?> grid = dialogView.findViewById(gridId);
        int i = position(grid.getAdapter(), item);
        // The position is passed as both the position and the id argument.
        grid.performItemClick(grid.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Midnight in the default time zone, days after today; e.g. days = 2 gives the start of the
     * day after tomorrow.
     */
    private static long startOfDayIn(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Picks a day (days from today) in the calendar and an AM hour in the hour picker, then submits. */
    private long pickLoadingTime(int days, int amHour) {
        DateTimeSelectionDialog dialog = openDialog(R.id.add_load_loading_time, DateTimeSelectionDialog.class);
        CalendarView calendar = dialog.getView().findViewById(R.id.date_time_selection_calendar_view);
        long day = startOfDayIn(days);
        // The calendar lays out neighbouring months too, so the grid for the target month is found
        // first and the day is located in it as a Date.
        AdapterView<?> month = monthGrid(calendar, day);
        int i = position(month.getAdapter(), new Date(day));
        month.performItemClick(month.getChildAt(i), i, i);
        NumberPicker hours = dialog.getView().findViewById(R.id.time_selector_hour_picker);
        // The hour is chosen by its label, e.g. amHour 10 matches "10:00", on the page the dialog
        // shows.
        hours.setValue(Arrays.asList(hours.getDisplayedValues()).indexOf(amHour + ":00"));
        AddLoadControlsTest.click(dialog.getView().findViewById(R.id.date_time_selection_submit));
        // The time the screen should now hold: the chosen midnight plus amHour hours, e.g. days 2
        // and hour 10 give 10 AM two days on.
        return day + amHour * HOUR;
    }

    /** The calendar page of the day's month (the pages beside the shown one are laid out too). */
    private static AdapterView<?> monthGrid(View view, long day) {
        // Depth-first search over the view tree; the first grid whose item 15 falls in the same
        // Calendar.MONTH as the day is returned.
        if (view instanceof AdapterView) {
            Calendar mid = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            mid.setTime((Date) ((AdapterView<?>) view).getAdapter().getItem(15)); // always a day of the page's month
            target.setTimeInMillis(day);
            return mid.get(Calendar.MONTH) == target.get(Calendar.MONTH) ? (AdapterView<?>) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> grid = monthGrid(((ViewGroup) view).getChildAt(i), day);
                if (grid != null) return grid;
            }
        }
        return null;
    }

    private void enterRemarks(String remarks) {
        RemarksInputDialog dialog = openDialog(R.id.add_load_remarks, RemarksInputDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.et_remarks)).setText(remarks);
        AddLoadControlsTest.click(dialog.getView().findViewById(R.id.enter_remarks_submit_button));
    }

    /**
     * A null length skips the length grid, for truck types whose length is filled in on their own.
     */
    private void pickTruck(int typeTileId, String weight, String length) {
        View truck = openDialog(R.id.add_load_truck_type, SelectTruckDialog.class).getView();
        AddLoadControlsTest.click(truck.findViewById(typeTileId));
        tapItem(truck, R.id.truck_weight_container, weight);
        if (length != null) tapItem(truck, R.id.truck_length_container, length);
    }

    @Test
    public void aFilledRequestIsPricedAndSentThroughTheHostPresenter() {
        // a host prefilling the screen takes the loading overlay down when it is done
        View loading = ((ViewGroup) screenView(R.id.network_loading_view)).getChildAt(0);
        // Init start shows the overlay's first child and init completion hides it.
        screen.onInitStarted();
        assertEquals(View.VISIBLE, loading.getVisibility());
        screen.onInitCompleted();
        assertEquals(View.GONE, loading.getVisibility());
        // the empty screen asks the host for the loading point first
        assertEquals("source", activity.searchStarted);
        // The second address fills the destination and the third adds one drop point, shown as "+1
        // more drop point".
        screen.onLocationFetched(pune, delhi, agra, null);
        assertEquals(Arrays.asList("place-pune", "place-delhi", "place-agra"), presenter.placeIds);
        assertEquals("Pune, Maharashtra", text(R.id.add_load_source_location_text));
        assertEquals(View.VISIBLE, screenView(R.id.add_load_ic_cross_source).getVisibility());
        assertEquals("+1 more drop point", text(R.id.add_load_drop_point_text));

        enterRemarks("Fragile, keep dry");
        pickTruck(R.id.truck_type_open_container, "16 T", "22 ft");
        assertEquals("Open • 16 T • 22 ft", text(R.id.add_load_truck_type));
        MaterialTypeSelectionDialog materials = openDialog(R.id.add_load_material_type, MaterialTypeSelectionDialog.class);
        AdapterView<?> grid = materials.getView().findViewById(R.id.select_material_type_list);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("Cement", text(R.id.add_load_material_type));
        // With the loading time still empty no price request has been made.
        assertEquals(0, presenter.priceRequests);

        // The loading time completes the form, which triggers exactly one price request.
        long loadingTime = pickLoadingTime(2, 10);
        assertEquals(1, presenter.priceRequests);
        // The request lists source, destination, drop points, truck type, length id, weight id,
        // material, time and remarks; "22 ft" and "16 T" arrive as the host's ids 21 and 11.
        assertEquals(Arrays.asList(pune, delhi, agra, null, TruckType.OPEN, 21, 11,
                grid.getAdapter().getItem(1), loadingTime, "Fragile, keep dry"), presenter.lastPriceRequest.values);
        assertEquals(AddLoadUtils.getDateDisplayString(activity, loadingTime).toString(), text(R.id.add_load_loading_time));
        // While the price is pending the spinner shows and the request button stays disabled.
        assertEquals(View.VISIBLE, screenView(R.id.add_load_pricing_layout_loading).getVisibility());
        SubmitButton request = (SubmitButton) screenView(R.id.add_load_request_load_button);
        assertFalse(request.isSubmitEnabled());

        // the host's answer: both delivery types listed, the first chosen, its price with its breakup rows
        idle(HostAddLoadPresenter.DELAY_MS);
        LinearLayout types = (LinearLayout) screenView(R.id.delivery_type_selector_parent);
        assertEquals(3, types.getChildCount());
        assertSame(HostDeliveryType.EXPRESS, presenter.deliveryType);
        assertSame(HostDeliveryType.STANDARD, ((DeliveryTypeItem) types.getChildAt(2)).getDeliveryType());
        // 16 T at 450 a tonne, one drop point 1,500, express a fifth of the freight
        assertEquals("₹ 10,140", text(R.id.add_load_price_view_total_rate_value));
        assertEquals(3, ((ViewGroup) screenView(R.id.add_load_price_view_price_breakup_container)).getChildCount());
        assertTrue(request.isSubmitEnabled());

        AddLoadControlsTest.click(types.getChildAt(2));
        assertSame(HostDeliveryType.STANDARD, presenter.deliveryType);
        assertEquals("₹ 8,700", text(R.id.add_load_price_view_total_rate_value));

        // Submitting passes the remarks and the chosen delivery type to the host and disables the
        // button until the host's delayed answer adds the load.
        AddLoadControlsTest.click(request);
        assertEquals("Fragile, keep dry", presenter.createdLoad.first);
        assertSame(HostDeliveryType.STANDARD, presenter.createdLoad.second);
        assertFalse(request.isSubmitEnabled());
        idle(HostAddLoadPresenter.DELAY_MS);
        assertEquals(1, activity.loadsAdded);
        assertTrue(request.isSubmitEnabled());
    }

    @Test
    public void backWithDataFilledAsksFirstAndYesCancelsTheLoad() {
        // An empty screen does not handle back itself, so the activity handles it.
        assertFalse(screen.onBackPressed());
        screen.onLocationFetched(pune, null, null, null);
        // A null destination leaves the destination text empty.
        assertEquals("", text(R.id.add_load_destination_location_text));

        // Once any field is filled, back opens the cancel dialog; No leaves the presenter and
        // activity untouched.
        activity.onBackPressed();
        CancelLoadDialog dialog = (CancelLoadDialog) screen.getChildFragmentManager().findFragmentByTag("CancelLoadDialog");
        AddLoadControlsTest.click(dialog.getView().findViewById(R.id.tv_no));
        assertFalse(presenter.cancelled);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (CancelLoadDialog) screen.getChildFragmentManager().findFragmentByTag("CancelLoadDialog");
        // Yes tells both the presenter and the host, and the activity finishes.
        AddLoadControlsTest.click(dialog.getView().findViewById(R.id.tv_yes));
        assertTrue(presenter.cancelled);
        assertTrue(activity.loadCancelled);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadingTimeOutsideTheBoundsIsCleared() {
        screen.onLocationFetched(pune, delhi, null, null);
        // Trailer at 25 T has a single length, so the length step is skipped and "32 ft" is filled
        // in.
        pickTruck(R.id.truck_type_trailer_container, "25 T", null); // one length: no length step
        assertEquals("Trailer • 25 T • 32 ft", text(R.id.add_load_truck_type));
        screen.onMaterialTypeSelected(AddLoadHostActivity.materialTypes().get(0), 0);

        // Loading times under two hours ahead or beyond a week are dropped: the field stays empty
        // and no price request is made.
        screen.onTimeSelected(System.currentTimeMillis() + HOUR); // sooner than two hours from now
        assertEquals("", text(R.id.add_load_loading_time));
        screen.onTimeSelected(System.currentTimeMillis() + 8 * 24 * HOUR); // after the week
        assertEquals("", text(R.id.add_load_loading_time));
        assertEquals(0, presenter.priceRequests);

        pickLoadingTime(1, 9);
        assertEquals(1, presenter.priceRequests);
        // No extra drop point was given this time, so that slot of the request is null.
        assertNull(presenter.lastPriceRequest.values.get(2));
        // A time the presenter rejects shows the two-hour toast and clears the field.
        screen.onPricingRequestTimeInvalid();
        assertEquals(activity.getString(R.string.select_atleast_two_hours), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.add_load_loading_time));
    }

    @Test
    public void aFailedPriceCanBeRetriedAndAnEmptyPriceMapIsRejected() {
        screen.onLocationFetched(pune, delhi, null, null);
        screen.onMaterialTypeSelected(AddLoadHostActivity.materialTypes().get(2), 2);
        // The host has no tariff for weight 99, so after its delay the retry control shows, and
        // tapping it makes a second request.
        screen.onTruckSelected(TruckType.CONTAINER, 99, 21); // a weight the host has no tariff for
        screen.onTimeSelected(System.currentTimeMillis() + 3 * HOUR);
        idle(HostAddLoadPresenter.DELAY_MS);
        assertEquals(View.VISIBLE, screenView(R.id.add_load_pricing_layout_retry).getVisibility());
        AddLoadControlsTest.click(screenView(R.id.add_load_pricing_layout_retry));
        assertEquals(2, presenter.priceRequests);
        // no delivery type is available: there is nothing to request yet
        screen.onPriceRequestSuccess(Collections.singletonMap(
                AddLoadControlsTest.delivery(3, "Night", null, false), AddLoadControlsTest.price("₹ 9,000")));
        assertFalse(((SubmitButton) screenView(R.id.add_load_request_load_button)).isSubmitEnabled());

        try {
            // An empty price map is refused with IllegalStateException.
            screen.onPriceRequestSuccess(Collections.emptyMap());
            fail("an empty price map must be rejected");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void dialogsReopenWithTheCurrentChoice() {
        enterRemarks("Handle with care");
        // Reopening the remarks dialog shows the text entered before.
        RemarksInputDialog remarks = openDialog(R.id.add_load_remarks, RemarksInputDialog.class);
        assertEquals("Handle with care", ((EditText) remarks.getView().findViewById(R.id.et_remarks)).getText().toString());
        AddLoadControlsTest.click(remarks.getView().findViewById(R.id.enter_remarks_submit_button));

        // With a truck already chosen the dialog opens on its summary, showing the label for
        // length id 22, "32 ft". Tapping the length row reopens the length grid; the weight, "16
        // T", is kept.
        screen.onTruckSelected(TruckType.CONTAINER, 11, 22);
        View truck = openDialog(R.id.add_load_truck_type, SelectTruckDialog.class).getView();
        assertEquals(View.VISIBLE, truck.findViewById(R.id.select_truck_summary_view).getVisibility());
        assertEquals("32 ft", ((TextView) truck.findViewById(R.id.truck_length_text)).getText().toString());
        AddLoadControlsTest.click(truck.findViewById(R.id.select_truck_summary_view).findViewById(R.id.truck_length_container));
        tapItem(truck, R.id.truck_length_container, "22 ft");
        assertEquals("Container • 16 T • 22 ft", text(R.id.add_load_truck_type));

        screen.onMaterialTypeSelected(AddLoadHostActivity.materialTypes().get(2), 2);
        MaterialTypeSelectionDialog materials = openDialog(R.id.add_load_material_type, MaterialTypeSelectionDialog.class);
        AdapterView<?> grid = materials.getView().findViewById(R.id.select_material_type_list);
        // The adapter's view for the selected index 2 carries white text, marking the current
        // material.
        View fmcg = grid.getAdapter().getView(2, null, grid);
        assertEquals(activity.getColor(R.color.white),
                ((TextView) fmcg.findViewById(R.id.select_material_type_text)).getCurrentTextColor());

        // 15:00 two days on opens the time page on PM (toggle unchecked) with the picker on
        // "3:00".
        screen.onTimeSelected(startOfDayIn(2) + 15 * HOUR);
        View time = openDialog(R.id.add_load_loading_time, DateTimeSelectionDialog.class).getView();
        assertFalse(((ToggleButton) time.findViewById(R.id.time_selector_am_pm_selector)).isChecked());
        NumberPicker hours = time.findViewById(R.id.time_selector_hour_picker);
        assertEquals("3:00", hours.getDisplayedValues()[hours.getValue()]);
    }

    @Test
    public void theDatePickerRejectsASelectedTimeOutsideItsBounds() {
        long max = System.currentTimeMillis() + 24 * HOUR;
        try {
            // The third argument is the preselected time; one after the maximum or before the
            // minimum makes newInstance throw IllegalStateException.
            DateTimeSelectionDialog.newInstance(2 * HOUR, max, max + 1, Calendar.HOUR);
            fail("a selected time after the maximum must be rejected");
        } catch (IllegalStateException expected) {
        }
        try {
            DateTimeSelectionDialog.newInstance(2 * HOUR, max, HOUR, Calendar.HOUR);
            fail("a selected time before the minimum must be rejected");
        } catch (IllegalStateException expected) {
        }
    }
}
