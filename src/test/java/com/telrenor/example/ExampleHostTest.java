/*
 * Drives ExampleActivity end to end under Robolectric. It first installs a WorkManager instance,
 * then builds the activity through setup() so it is created, started and resumed. It then checks,
 * in order, the toolbar title, the loading overlay, the rate label, the send button's busy state,
 * the result dialog and the started service. Each step that waits for the presenter only finishes
 * when idleFor moves the main looper's clock by ExamplePresenter.DELAY_MS. Until then the overlay
 * and the button stay in their busy state.
 */
package com.telrenor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.telrenor.android.locationtracker.service.LocationCollectionService;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExampleHostTest {

    @Test
    public void exampleScreenLoadsThroughTheInjectedPresenterAndSendsALoad() {
        // What the manifest's WorkManager initializer does on a device; the tracker schedules its sync there.
        Application app = RuntimeEnvironment.getApplication();
        // This has to run before buildActivity, because the activity's setup reaches WorkManager
        // and would otherwise find no instance. The true flag makes the instance use its test
        // database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(), true));
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // getRootView climbs to the window's top view, so views outside the example layout, such
        // as the toolbar title, can still be found from it.
        View screen = activity.findViewById(R.id.example_network_loading).getRootView();
        TextView title = screen.findViewById(R.id.toolbar_title);
        assertEquals("Example host", title.getText().toString());

        // the injected presenter's onLoad put up the loading overlay; its answer takes it down
        View loading = ((android.view.ViewGroup) activity.findViewById(R.id.example_network_loading)).getChildAt(0);
        // This is checked before any clock moves, while the presenter's answer is still pending on
        // the main looper.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Runs the main-looper tasks that fall due within DELAY_MS, which lets the presenter's
        // delayed answer arrive and hide the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ExamplePresenter.DELAY_MS));
        assertEquals(View.GONE, loading.getVisibility());
        TextView rate = activity.findViewById(R.id.example_rate_label);
        assertEquals("MEDIUM", rate.getText().toString());

        SubmitButton send = activity.findViewById(R.id.example_send);
        // performClick runs the click handler at once, so the disabled state and the progress
        // spinner can be asserted before the clock moves.
        send.performClick();
        assertFalse(send.isEnabled());
        assertEquals(View.VISIBLE, send.findViewById(R.id.loading_progress).getVisibility());
        // A second DELAY_MS window lets the send's answer come back, which re-enables the button
        // and shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ExamplePresenter.DELAY_MS));
        assertTrue(send.isEnabled());

        // The dialog is looked up by the tag it was shown with. Because instanceof is false for
        // null, the next assertion also fails when no dialog was shown.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("StatusTextDialog");
        assertTrue(dialog instanceof StatusTextDialog);
        // These views are read from the dialog's own window, not from the activity's layout.
        TextView dialogTitle = ((StatusTextDialog) dialog).getDialog().findViewById(R.id.title);
        TextView description = ((StatusTextDialog) dialog).getDialog().findViewById(R.id.description);
        assertEquals("Load sent", dialogTitle.getText().toString());
        assertEquals("Load 1", description.getText().toString());

        // the sent load starts the host's location tracking
        assertEquals(LocationCollectionService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
