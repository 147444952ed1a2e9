/*
 * Runs the example activity under Robolectric and checks what its hosted screen gets from
 * BaseFragment: screen tracking and click logs, dialogs the screen starts and dismisses, result
 * callbacks that fire once, the defaults for refresh and back press, and the check that a host
 * implements a screen's listener. A Timber tree planted in setUp copies every logged message into
 * a list, and the tests assert on exact strings or prefixes in it. Each test gets a new activity,
 * and tearDown removes the tree so one test's messages cannot reach another test's list.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;
import com.telrenor.example.ExampleActivity;
import com.telrenor.example.ExampleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * BaseFragment's services as a host screen (the example's) uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Holds the text of every Timber call made while the tree is planted; priority, tag and
     * throwable are dropped because the tests only match message text.
     */
    private final List<String> log = new ArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            log.add(message);
        }
    };
    private ExampleActivity activity;
    private ExampleFragment screen;

    @Before
    public void setUp() {
        // The tree is planted before the activity is built so the start-tracking messages sent
        // during setup are captured.
        Timber.plant(tree);
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The example activity puts its screen in android.R.id.content, and the cast fails if
        // anything else is placed there.
        screen = (ExampleFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown() {
        // Timber keeps planted trees in a static list, so without uprooting, every later test
        // would also write into this test's list.
        Timber.uproot(tree);
    }

    @Test
    public void screenIsTrackedAndItsClicksRecorded() {
        assertTrue(log.contains("track start ExampleFragment"));
        assertTrue(log.contains("track start ExampleRateView"));
        activity.findViewById(R.id.example_send).performClick();
        // Only the prefix is matched, so whatever follows send_click= is not pinned; the whole log
        // is the failure message to show what was actually recorded.
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("track ExampleFragment: send_click=")));
        // commitNow runs the hide at once, and that hide is what the end-of-tracking message is
        // expected from.
        activity.getSupportFragmentManager().beginTransaction().hide(screen).commitNow();
        assertTrue(log.stream().anyMatch(m -> m.startsWith("track end ExampleFragment")));
    }

    @Test
    public void dialogStartedByTheScreenIsInjectedAndDismissed() {
        StatusTextDialog dialog = StatusTextDialog.newInstance("Saved", null, false, false);
        screen.startDialog(dialog, true);
        // isAdded is checked with no looper idling, so startDialog must attach the dialog
        // synchronously.
        assertTrue(dialog.isAdded());
        assertTrue(log.contains("track start StatusTextDialog"));
        screen.dismissDialogIfAny();
        // The main looper is run before checking, so the dismissal may finish in posted work
        // rather than inside dismissDialogIfAny.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void activityResultReachesTheCallbackOnce() {
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] results = {0};
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        screen.startActivityForResult(pick, (resultCode, data) -> {
            assertEquals(Activity.RESULT_OK, resultCode);
            results[0]++;
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // The same result is delivered a second time; the count staying at 1 shows the callback is
        // dropped after its first use.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(1, results[0]);
    }

    @Test
    public void refreshingWithoutSwipeToRefreshThrows() {
        assertThrows(IllegalStateException.class, () -> screen.setRefreshing(true));
        // The screen does not consume back by default.
        assertFalse(screen.onBackPressed());
    }

    /** A screen whose listener the example activity does not implement. */
    public static class OtherScreen extends BaseFragment<OtherScreen.Listener> {
        /**
         * The example activity does not implement this listener, which is what makes attaching the
         * screen fail.
         */
        interface Listener extends InteractionListener {
        }

        @Override
        protected void initLayout() {
        }

        @Override
        protected void initListeners() {
        }

        @Override
        public FrameLayout getToolbar() {
            // The screen has no toolbar.
            return null;
        }

        @Override
        protected int getLayoutFile() {
            // Any existing layout works here, because attaching the screen is expected to fail
            // before the layout matters.
            return R.layout.layout_low_medium_high_bar;
        }

        @NonNull
        @Override
        protected Class<Listener> getListenerClass() {
            return Listener.class;
        }
    }

    @Test
    public void screenOnAHostWithoutItsListenerThrows() {
        // Only the end of the message is checked, so its start can name the host or screen class.
        RuntimeException e = assertThrows(RuntimeException.class, () -> activity.showScreen(new OtherScreen()));
        assertTrue(e.getMessage().endsWith("must implement Fragments context"));
    }
}
