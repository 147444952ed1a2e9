/*
 * Robolectric tests that drive the example host's live truck list from end to end. The list shows
 * loader rows first; the host's presenter answers after a delay with pages of cards, and scrolling
 * near the end asks for more. Pull to refresh fetches again, and a toolbar search query filters
 * the list, survives activity recreation and is cleared by back. RecordingHost wraps the example
 * presenter and click handler so that each fetch, load-more and card tap adds a line to calls,
 * which the tests read in order. Main-looper time moves only through idle.
 */
package com.telrenor.android.uikit.livetrucks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter.FindLoadQuery;
import com.telrenor.androidutils.utils.Strings;
import com.telrenor.example.screens.HostLiveTruckListPresenter;
import com.telrenor.example.screens.LiveTruckHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveTruckListFragmentTest {

    /** The example's host (20 trucks, pages of 8), with the presenter's requests and the card taps written down. */
    public static class RecordingHost extends LiveTruckHostActivity {
        /**
         * Entries look like "fetch all false", "loadMore" or "clicked Mumbai-Delhi", in the order
         * they happened.
         */
        final List<String> calls = new ArrayList<>();

        @NonNull
        @Override
        public LiveTruckListPresenter createPresenter(@NonNull LiveTruckListPresenter.LiveTruckListView view) {
            return new HostLiveTruckListPresenter(view) {
                @Override
                public void fetchLiveTrucks(@NonNull FindLoadQuery query, boolean isRefresh) {
                    // A query equal to NULL_QUERY means no filter and is logged as "all"; any
                    // other query is logged as "filtered".
                    calls.add("fetch " + (query.equals(FindLoadQuery.NULL_QUERY) ? "all" : "filtered") + " " + isRefresh);
                    super.fetchLiveTrucks(query, isRefresh);
                }

                @Override
                public void loadMore(@NonNull FindLoadQuery query) {
                    // asked on every scroll event near the end: written down once per run of asks
                    if (!calls.get(calls.size() - 1).equals("loadMore")) {
                        calls.add("loadMore");
                    }
                    super.loadMore(query);
                }
            };
        }

        @Override
        public void onLiveTruckClicked(@NonNull LiveTruckDetail detail) {
            calls.add("clicked " + detail.getSourceText() + "-" + detail.getDestinationText());
            super.onLiveTruckClicked(detail);
        }
    }

    /**
     * Kept so recreate can rebuild the activity; attach then reads the new host from it.
     */
    private ActivityController<RecordingHost> controller;
    private RecordingHost host;
    private RecyclerView list;

    private void start() {
        controller = Robolectric.buildActivity(RecordingHost.class).setup();
        attach();
    }

    private void attach() {
        host = controller.get();
        // Must be read again after recreate, since the old list belongs to the destroyed activity.
        list = host.findViewById(R.id.common_list_container);
    }

    private LiveTruckListFragment screen() {
        // The list screen is whichever fragment sits in the activity's content container.
        return (LiveTruckListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within ms of simulated time, moving the clock forward; the
        // presenter's delayed answers arrive only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String lastCall() {
        return host.calls.get(host.calls.size() - 1);
    }

    @Test
    public void listShowsLoadersThenOneCardPerTruckLoadsMoreNearTheEndAndReportsATap() throws Exception {
        start();
        // 5 ms lets the first fetch start while its delayed answer is still pending, so loader
        // rows are showing.
        idle(5);
        assertEquals("fetch all false", host.calls.get(0));
        // While loading there are two rows: row 0 holds the GIF view checked below, and row 1 is
        // of TYPE_LOADING.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(LoadingAdapter.TYPE_LOADING, list.getAdapter().getItemViewType(1));
        // the loader row plays the GIF through Glide, decoded off the main thread
        ImageView gif = list.getChildAt(0).findViewById(R.id.gif_image_view);
        // Glide decodes on a background thread, so real time has to pass and the main looper has
        // to deliver the result; this gives up after 10 rounds of about 60 ms.
        for (int i = 0; i < 10 && gif.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(10);
        }
        assertTrue(gif.getDrawable() instanceof GifDrawable);

        // After one answer the loaders give way to the first page of 8 cards.
        idle(HostLiveTruckListPresenter_DELAY);
        assertEquals(8, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mumbai", text(card, R.id.live_truck_tv_source));
        assertEquals("Delhi", text(card, R.id.live_truck_tv_destination));
        assertEquals("Open", text(card, R.id.live_truck_type));
        assertEquals(Strings.formatInRs(18000), text(card, R.id.live_truck_amount));

        card.findViewById(R.id.live_truck_cl_parent).performClick();
        assertEquals("clicked Mumbai-Delhi", lastCall());

        // Each round scrolls to the last item, which makes the list ask for more, and then waits
        // for one answer; the list ends with 20 items.
        for (int page = 0; page < 3; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(HostLiveTruckListPresenter_DELAY);
        }
        assertEquals("loadMore", lastCall());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /**
     * Simulated milliseconds given to each presenter answer; tests wait this long after every
     * request.
     */
    private static final long HostLiveTruckListPresenter_DELAY = 400;

    @Test
    public void pullToRefreshFetchesWithIsRefreshTrueAndStopsTheSpinnerWhenDone() throws Exception {
        start();
        // Waits for the first page, so the refresh starts from a loaded list.
        idle(HostLiveTruckListPresenter_DELAY);
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 40 and moves in 16 ms steps to 500, a 460 px drag; that is
        // enough for the layout to start refreshing on release, as the assertion after it checks.
        float[] ys = {40, 60, 200, 400, 500};
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        idle(50);
        // The release has already started the spinner, before any fetch is logged.
        assertTrue(swipe.isRefreshing());
        // the spinner settles with a view animation whose end, on a device, the drawing pass reports to the
        // spinner (View.onAnimationEnd); Robolectric runs the animation without drawing, so report its end here
        idle(500);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Child 1 of the layout is the spinner view; only after its animation end is reported does
        // the refresh fetch run with isRefresh true.
        animationEnd.invoke(swipe.getChildAt(1));
        assertEquals("fetch all true", lastCall());
        idle(HostLiveTruckListPresenter_DELAY);
        // Once the answer arrives the spinner stops and the first page of 8 is back.
        assertFalse(swipe.isRefreshing());
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void hostQueryShowsTheFilteredToolbarSurvivesRecreationAndBackClearsIt() {
        start();
        idle(HostLiveTruckListPresenter_DELAY);
        // This title is shown only while the list is unfiltered.
        assertEquals("Recommended trucks", text(host.getWindow().getDecorView(), R.id.toolbar_title));
        // the toolbar's Search button: the example host answers with open trucks from Mumbai
        ViewGroup rightView = host.findViewById(R.id.right_view);
        assertEquals("Search", text(rightView, R.id.rounded_button_text));
        // Child 0 of the right view is the Search button's tap target.
        rightView.getChildAt(0).performClick();
        assertEquals("fetch filtered false", lastCall());
        // With a filter active the title is cleared and the button shows "<type>-<source>".
        assertEquals("", text(host.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Open-Mumbai", text(rightView, R.id.rounded_button_text));
        idle(HostLiveTruckListPresenter_DELAY);
        // Four trucks match, and the loop checks that each one has source Mumbai and type Open.
        assertEquals(4, list.getAdapter().getItemCount());
        for (LiveTruckDetail truck : ((LoadingAdapter<LiveTruckDetail>) list.getAdapter()).getItems()) {
            assertEquals("Mumbai", truck.getSourceText());
            assertEquals("Open", truck.getTruckType(host));
        }
        assertEquals("Open", text(list.getChildAt(0), R.id.live_truck_type));

        // The rebuilt host starts with empty calls, so its first entry shows the query was
        // restored and fetched again, filtered.
        controller.recreate();
        attach();
        assertEquals("fetch filtered false", host.calls.get(0));
        assertEquals("Open-Mumbai", text(host.findViewById(R.id.right_view), R.id.rounded_button_text));

        // With a query active, back clears the query and fetches everything instead of finishing
        // the activity.
        host.onBackPressed();
        assertFalse(host.isFinishing());
        assertEquals("fetch all false", lastCall());
        assertEquals("Recommended trucks", text(host.getWindow().getDecorView(), R.id.toolbar_title));
        idle(HostLiveTruckListPresenter_DELAY);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void aQueryNoTruckMatchesLeavesAnEmptyListWithoutLoaders() {
        start();
        idle(HostLiveTruckListPresenter_DELAY);
        // No truck starts from Surat. Loader rows show first (2 items), then the list ends up
        // empty, with no child views.
        screen().setSearchQueryParam(new FindLoadQuery(
                new GoogleAutoCompleteAddressDto("Surat", "Surat", "Surat, Gujarat", null, "surat", false), null, null),
                false);
        assertEquals(2, list.getAdapter().getItemCount());
        idle(HostLiveTruckListPresenter_DELAY);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        // Even the empty result was followed by a load-more request, the last call logged.
        assertEquals("loadMore", lastCall());
    }
}
