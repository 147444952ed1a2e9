/*
 * Runs the trip progress screen inside the example host activity, whose presenter is subclassed so
 * a test can swap in its own route, make loads fail, and record loads and row button taps. start
 * builds the activity, advances the main looper so the route load finishes, and then captures the
 * GoogleMap from the nested map fragment. The static route and failures must be set before start,
 * and they are reset before each test. The tests check the map's markers, arcs, camera and style,
 * the timeline rows and ETA strip, the tutorial tooltip, and the retry path after a failed load.
 */
package com.telrenor.android.uikit.feed.loadingaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.ScrollableMapFragment;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemStatus;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripRoute;
import com.telrenor.example.screens.HostTripProgressPresenter;
import com.telrenor.example.screens.TripProgressHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripProgressFragmentTest {

    /** The route the host's presenter answers with instead of its own; null for its own. */
    static TripRoute route;
    /** How many loads fail (no network) before one succeeds. */
    static int failures;

    /** The example's host, with the presenter's loads and the rows' button taps written down. */
    public static class RecordingHost extends TripProgressHostActivity {
        /**
         * Keeps the order in which loads and taps happened; tests compare the whole list or read
         * its last entry.
         */
        final List<String> calls = new ArrayList<>();

        @NonNull
        @Override
        public TripProgressPresenter createPresenter(@NonNull TripProgressPresenter.TripProgressView view) {
            // The presenter takes the fragment's context, so the view handed in must be a
            // Fragment, or the cast throws.
            return new HostTripProgressPresenter(view, ((Fragment) view).requireContext()) {
                @NonNull
                @Override
                protected TripRoute fetchRoute() throws IOException {
                    // Each load uses up one failure, so with failures = 1 only the first load
                    // throws and the next one reaches the route.
                    if (failures > 0) {
                        failures--;
                        throw new IOException("no network");
                    }
                    // A null route falls back to the host presenter's own route.
                    return route != null ? route : super.fetchRoute();
                }

                @Override
                public void loadTripRoute() {
                    // Recorded before delegating, so the entry is there even when the load then
                    // fails.
                    calls.add("loadTripRoute");
                    super.loadTripRoute();
                }

                @Override
                public void onItemOptionClicked(@NonNull TimelineItemDto item) {
                    calls.add("option " + item.getId());
                    super.onItemOptionClicked(item);
                }
            };
        }
    }

    private RecordingHost host;
    private GoogleMap map;

    /**
     * The static fields outlive a single test in the same run, so each test starts with the host's
     * own route and no failures.
     */
    @Before
    public void hostsOwnRoute() {
        route = null;
        failures = 0;
    }

    private void start() {
        // setup takes the activity through its start-up callbacks. Advancing the looper 400 ms
        // then lets the screen's delayed work, the route load included, finish before anything is
        // read.
        host = Robolectric.buildActivity(RecordingHost.class).setup().get();
        idle(400);
        // The screen fragment sits in the content frame, and the map fragment lives in its child
        // manager.
        Fragment screen = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ScrollableMapFragment mapFragment =
                (ScrollableMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.trip_progress_map);
        // getMapAsync hands the map over on the main looper, so the short idle below is needed
        // before map is non-null.
        mapFragment.getMapAsync(googleMap -> map = googleMap);
        idle(10);
    }

    /**
     * idleFor moves the fake clock forward and runs every task due within that window, so delayed
     * work such as the tooltip timeout can fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewGroup timeline() {
        return host.findViewById(R.id.trip_progress_list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Compares great-circle distance in metres, and the failure message shows both positions.
     */
    private static void assertNear(LatLng expected, LatLng actual, double metres) {
        assertTrue(actual + " vs " + expected, SphericalUtil.computeDistanceBetween(expected, actual) < metres);
    }

    @Test
    public void routeIsDrawnOnTheMapAndListedOnTheTimelineWithItsEtaTutorialAndButtons() {
        start();
        // These are the three stops of the host's default route, in timeline order.
        List<LatLng> stops = Arrays.asList(new LatLng(19.1136, 72.8697), new LatLng(18.5913, 73.7389),
                new LatLng(17.3850, 78.4867));
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(stops.get(i), markers.get(i).getPosition());
            // Every stop marker uses an icon 16 px wide.
            assertEquals(16, markers.get(i).getIcon().getBitmap().getWidth());
        }
        // a dashed arc between each pair of stops
        assertEquals(2, map.getPolylines().size());
        // Each arc between neighbouring stops is a curve of 500 points, not geodesic, with a 20 px
        // gap then a 20 px dash. Its first point must lie within 1% of the chord from the start
        // stop and its last within 2% of the chord from the end stop.
        for (int i = 0; i < 2; i++) {
            Polyline arc = map.getPolylines().get(i);
            assertEquals(Arrays.asList(new Gap(20), new Dash(20)), arc.getPattern());
            assertFalse(arc.isGeodesic());
            assertEquals(500, arc.getPoints().size());
            double chord = SphericalUtil.computeDistanceBetween(stops.get(i), stops.get(i + 1));
            assertNear(stops.get(i), arc.getPoints().get(0), chord / 100);
            assertNear(stops.get(i + 1), arc.getPoints().get(499), chord / 50);
        }
        // the camera fits the stops, and the style is the kit's raw map_style
        LatLngBounds bounds = new LatLngBounds(new LatLng(17.3850, 72.8697), new LatLng(19.1136, 78.4867));
        assertTrue(bounds.contains(map.getCameraPosition().target));
        assertTrue(map.getCameraPosition().zoom > 2);
        // A style is taken as loaded when its JSON carries at least one featureType rule.
        assertTrue(map.getMapStyle().getJson().contains("featureType"));

        ViewGroup rows = timeline();
        assertEquals(3, rows.getChildCount());
        assertEquals("Loading point", text(rows.getChildAt(0), R.id.title_text));
        assertEquals("Andheri East, Mumbai", text(rows.getChildAt(0), R.id.subtitle_text));
        assertEquals("Unloading point", text(rows.getChildAt(2), R.id.full_title_text));
        // The first row shows no line above it and the last row no line below it.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.top_timeline_view).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(R.id.bottom_timeline_view).getVisibility());
        assertEquals("In transit", text(host.getWindow().getDecorView(), R.id.trip_progress_trip_status));
        assertEquals("Reaching Hyderabad by 6 PM", text(host.getWindow().getDecorView(), R.id.trip_progress_eta_string));
        assertEquals("On time", text(host.getWindow().getDecorView(), R.id.trip_progress_eta_status));
        TextView etaIcon = host.findViewById(R.id.trip_progress_eta_icon);
        // The ETA icon is tinted with the kit's green when the trip is on time.
        assertEquals(ContextCompat.getColor(host, R.color.vyom_green), etaIcon.getCurrentTextColor());

        // the presenter's tutorial shows beside the first row's button
        TextView tooltip = host.getWindow().getDecorView().findViewById(R.id.tooltip_text);
        assertEquals("Tap here to add the documents for each stop", tooltip.getText().toString());
        // Tapping the second row reports stop 2 while the tooltip stays up; only after 9 s of
        // looper time has it gone from the window.
        rows.getChildAt(1).findViewById(R.id.right_arrow_icon).performClick();
        assertEquals("option 2", host.calls.get(host.calls.size() - 1));
        idle(9000);
        assertNull(host.getWindow().getDecorView().findViewById(R.id.tooltip_text));
    }

    @Test
    public void firstRowButtonClosesTheTutorialBeforeReportingItsStop() {
        start();
        assertNotNull(host.getWindow().getDecorView().findViewById(R.id.tooltip_text));
        // The first row's tap both closes the tooltip and reports stop 1, in that order, once the
        // looper runs.
        timeline().getChildAt(0).findViewById(R.id.right_arrow_icon).performClick();
        idle(10);
        assertNull(host.getWindow().getDecorView().findViewById(R.id.tooltip_text));
        assertEquals("option 1", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void stopsMoreThan800KmApartGetTheStraightGeodesicLineAndNoEtaHidesItsRow() {
        LatLng pune = new LatLng(18.5204, 73.8567);
        LatLng delhi = new LatLng(28.6139, 77.2090);
        // Mumbai to Pune stays on the curved 500-point arc, while Pune to Delhi is drawn as a
        // straight two-point geodesic line with the same dash pattern. The null second argument
        // leaves the route without an ETA, so its container is hidden.
        route = new HostTripProgressPresenter.Route(Arrays.asList(
                new HostTripProgressPresenter.Stop("1", "Mumbai", null, TimelineItemStatus.COMPLETED, 19.0760, 72.8777),
                new HostTripProgressPresenter.Stop("2", "Pune", null, TimelineItemStatus.COMPLETED, pune.latitude, pune.longitude),
                new HostTripProgressPresenter.Stop("3", "Delhi", null, TimelineItemStatus.INITIATED, delhi.latitude, delhi.longitude)),
                null);
        start();
        assertEquals(2, map.getPolylines().size());
        assertEquals(500, map.getPolylines().get(0).getPoints().size());
        Polyline straight = map.getPolylines().get(1);
        assertEquals(Arrays.asList(pune, delhi), straight.getPoints());
        assertTrue(straight.isGeodesic());
        assertEquals(Arrays.asList(new Gap(20), new Dash(20)), straight.getPattern());
        assertEquals(View.GONE, host.findViewById(R.id.trip_progress_eta_container).getVisibility());
        // a completed stop hides its button and greens its line
        View done = timeline().getChildAt(1);
        assertEquals(View.GONE, done.findViewById(R.id.right_arrow_icon).getVisibility());
        assertEquals(ContextCompat.getColor(host, R.color.vyom_green),
                ((ColorDrawable) done.findViewById(R.id.top_timeline_view).getBackground()).getColor());
    }

    @Test
    public void failedLoadShowsTheRetryStateWhoseButtonLoadsTheRouteAgain() {
        // The first load throws, so the screen opens in its error state.
        failures = 1;
        start();
        ViewGroup loading = host.findViewById(R.id.trip_progress_loading_view);
        View errorView = host.findViewById(R.id.error_retry_button);
        // In the loading overlay, child 2 is the view shown after a failure and child 0 the one
        // shown while a load runs; nothing is drawn or listed yet.
        assertEquals(View.VISIBLE, loading.getChildAt(2).getVisibility());
        assertEquals(0, timeline().getChildCount());
        assertTrue(map.getMarkers().isEmpty());

        errorView.performClick();
        // One load at start and one from the retry button.
        assertEquals(Arrays.asList("loadTripRoute", "loadTripRoute"), host.calls);
        assertEquals(View.VISIBLE, loading.getChildAt(0).getVisibility());
        idle(400);
        assertEquals(View.GONE, loading.getChildAt(2).getVisibility());
        assertEquals(3, timeline().getChildCount());
        assertEquals(3, map.getMarkers().size());

        // a presenter that reports the load as completed leaves no overlay up
        ((TripProgressFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content)).initCompleted();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, loading.getChildAt(i).getVisibility());
        }
    }
}
