/*
 * Static helpers shared by the place search tests. host builds and sets up the host activity,
 * optionally shows a screen, then idles. idle advances the paused main looper by 100 ms. click and
 * tapRow click a view and then idle. rows and tapRow read each row's first TextView, found
 * depth-first. field and presenterOf read private fields by reflection.
 */
package com.telrenor.android.uikit.placesearch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.example.screens.PlaceSearchHostActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the place search tests share: the host, main-thread idling and reading the shown lists.
 */
final class PlaceSearchTestSupport {
    private PlaceSearchTestSupport() {
    }

    /**
     * A null screen shows nothing extra and leaves the activity's own content in place.
     */
    static PlaceSearchHostActivity host(Fragment screen) {
        PlaceSearchHostActivity activity = Robolectric.buildActivity(PlaceSearchHostActivity.class).setup().get();
        if (screen != null) {
            activity.showScreen(screen);
        }
        idle();
        return activity;
    }

    /**
     * Runs posted work and lets a layout pass happen (and ButterKnife's click debounce end).
     */
    static void idle() {
        // idleFor moves the looper clock forward 100 ms, so tasks posted with delays inside that
        // window run too, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Clicks and idles: ButterKnife's click debounce holds every bound view until the main looper runs.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * owner must be the class that declares the field, since getDeclaredField skips inherited
     * fields; this is why presenterOf passes PresenterBaseFragment. The cast is unchecked, so a
     * wrong T only fails as a ClassCastException at the caller.
     */
    static <T> T field(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        @SuppressWarnings("unchecked") T value = (T) field.get(target);
        return value;
    }

    static <P> P presenterOf(Fragment screen) throws Exception {
        return field(screen, PresenterBaseFragment.class, "mPresenter");
    }

    /**
     * The first text of each row the list shows.
     */
    static List<String> rows(RecyclerView list) {
        // Only attached child views are read, so rows scrolled off screen are missing, and a row
        // without any TextView adds null.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = firstText(list.getChildAt(i));
            rows.add(text == null ? null : text.getText().toString());
        }
        return rows;
    }

    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = firstText(list.getChildAt(i));
            if (row != null && row.getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        // The failure message lists the rows that were shown, which makes a missing place easy to
        // diagnose.
        throw new AssertionError(text + " not in " + rows(list));
    }

    /**
     * The search is depth-first with children in order, so the earliest TextView in the row's
     * layout tree wins; a group holding no TextView gives null.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
