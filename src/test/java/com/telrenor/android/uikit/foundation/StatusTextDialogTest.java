/*
 * Robolectric tests that a status dialog, shown in an example activity, lays out its title,
 * description and success or error icon, and closes itself after a set number of seconds unless it
 * is told not to. Before each test the computation scheduler is replaced with a virtual clock and
 * io work runs inline, so a timer started on the computation scheduler fires only when advance
 * moves the clock. Each test opens its dialog through show and then steps time and main-looper
 * work with advance. tearDown resets the RxJava hooks afterwards.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;
import com.telrenor.example.ExampleActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatusTextDialogTest {

    /**
     * Virtual clock handed out for every computation scheduler request; its time stands still
     * until advanceTimeBy moves it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ExampleActivity activity;

    @Before
    public void setUp() {
        // The hooks are installed before the activity and dialog exist, so any scheduler they ask
        // for is already the replaced one.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removes every RxJava hook so later tests get real schedulers again.
        RxJavaPlugins.reset();
    }

    private StatusTextDialog show(StatusTextDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "status");
        // Runs the show transaction at once, so getDialog and its views exist as soon as show
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private void advance(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Moving the clock only fires due timers; idling the main looper then runs anything they
        // posted there, such as the dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int visibility(StatusTextDialog dialog, int id) {
        return dialog.getDialog().findViewById(id).getVisibility();
    }

    @Test
    public void showsTitleAndDescriptionThenDismissesItselfAfterItsTime() {
        // As the other tests show, the third argument turns self-dismissal on, the fourth picks
        // the error icon, and the last is the delay in seconds.
        StatusTextDialog dialog = show(StatusTextDialog.newInstance("Load added", "Trucks will call you", true, false, 3));
        TextView title = dialog.getDialog().findViewById(R.id.title);
        TextView description = dialog.getDialog().findViewById(R.id.description);
        assertEquals("Load added", title.getText().toString());
        assertEquals("Trucks will call you", description.getText().toString());
        assertEquals(View.VISIBLE, visibility(dialog, R.id.status_image_success));
        assertEquals(View.GONE, visibility(dialog, R.id.status_image_error));
        // Still shown at 2 of 3 seconds and gone after the third, which places the close exactly
        // at the given delay.
        advance(2);
        assertTrue(dialog.isAdded());
        advance(1);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void errorWithoutDescriptionShowsTheErrorIconAndWaitsTheDefaultDelay() {
        // The four-argument form takes no delay and falls back to DEFAULT_DELAY; the null
        // description hides its view.
        StatusTextDialog dialog = show(StatusTextDialog.newInstance("Failed", null, true, true));
        assertEquals(View.GONE, visibility(dialog, R.id.description));
        assertEquals(View.GONE, visibility(dialog, R.id.status_image_success));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.status_image_error));
        // A colour set after showing still reaches the icon view already on screen, which is a
        // TextView.
        dialog.setStatusImageErrorColor(R.color.ui_kit_gray);
        assertEquals(activity.getColor(R.color.ui_kit_gray),
                ((TextView) dialog.getDialog().findViewById(R.id.status_image_error)).getCurrentTextColor());
        // Waiting DEFAULT_DELAY - 1 and then 1 more pins the close to exactly DEFAULT_DELAY
        // seconds.
        advance(StatusTextDialog.DEFAULT_DELAY - 1);
        assertTrue(dialog.isAdded());
        advance(1);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dialogThatIsNotAutoDismissableStays() {
        // An empty title hides the title view, and the delay of 1 has no effect because
        // self-dismissal is off.
        StatusTextDialog dialog = show(StatusTextDialog.newInstance("", "Saved", false, false, 1));
        assertEquals(View.GONE, visibility(dialog, R.id.title));
        advance(10);
        assertTrue(dialog.isAdded());
        dialog.dismiss();
    }
}
