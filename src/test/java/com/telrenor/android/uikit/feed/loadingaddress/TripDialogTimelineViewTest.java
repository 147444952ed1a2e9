/*
 * Fills one timeline row twice through setValues, first for a stop not yet started and then for a
 * started one. Each time it checks which title, button label, connector lines and button show. It
 * also checks that a tap on the row's button hands that stop to the click callback, and that the
 * full-width title gets a real width once the row is measured and laid out.
 */
package com.telrenor.android.uikit.feed.loadingaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemStatus;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TripDialogTimelineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripDialogTimelineViewTest {

    /**
     * Casts the found view, so the id must name a TextView inside the row; the text is returned as
     * a plain String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOffersAddOrEditByStatusAndItsButtonReportsTheStop() {
        TripDialogTimelineView row = new TripDialogTimelineView(RuntimeEnvironment.getApplication());
        List<TimelineItemDto> clicked = new ArrayList<>();
        TimelineItemDto next = new TimelineItemDto("7", TimelineItemStatus.NOT_INITIATED, "Drop point", "Vashi",
                android.R.drawable.btn_star);
        // With the two booleans as false, true, the top connector shows and the bottom one is
        // hidden; the second call passes true, false and the top connector hides.
        row.setValues(next, false, true, clicked::add, null);
        assertEquals("Drop point", text(row, R.id.title_text));
        assertEquals("Vashi", text(row, R.id.subtitle_text));
        assertEquals(View.GONE, row.findViewById(R.id.full_title_text).getVisibility());
        assertEquals("Add", text(row, R.id.rounded_button_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.top_timeline_view).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.bottom_timeline_view).getVisibility());
        row.findViewById(R.id.right_arrow_icon).performClick();
        // The callback list is read only after the main looper runs, so a click that is posted
        // rather than delivered at once is still caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next, clicked.get(0));

        // A started stop with a null subtitle switches the row to the Edit label and the single
        // full-width title, and hides the separate title.
        row.setValues(new TimelineItemDto("8", TimelineItemStatus.INITIATED, "Unloading point", null,
                android.R.drawable.btn_star), true, false, clicked::add, null);
        assertEquals("Edit", text(row, R.id.rounded_button_text));
        assertEquals("Unloading point", text(row, R.id.full_title_text));
        assertEquals(View.GONE, row.findViewById(R.id.title_text).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.top_timeline_view).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.right_arrow_icon).getVisibility());
        // Measuring at exactly 360 px wide with unspecified height, then laying out, gives the
        // children real sizes; without this step every width stays 0 and the last check fails.
        row.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 360, row.getMeasuredHeight());
        assertTrue(row.findViewById(R.id.full_title_text).getWidth() > 0);
    }
}
