/*
 * Robolectric tests for the document status screen. Each builder, for pending, failed or completed
 * status, configures a DocumentStatusViewFragment. show builds the fragment and puts it on screen
 * in a DocumentsActivity, and the tests then read the fragment's view fields directly. Taps on
 * document images and on the toolbar button are checked through the activity's lastEvent and
 * lastDocument fields. find walks the view tree to reach the toolbar button by its type alone.
 */
package com.telrenor.android.uikit.fragments.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.Document;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;
import com.telrenor.example.documents.DocumentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

/** J7: the status screen built by each builder, shown by the example host. */
@RunWith(RobolectricTestRunner.class)
public class DocumentStatusViewFragmentTest {

    /**
     * Host that shows each fragment and records the last tap event and document.
     */
    private DocumentsActivity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so fragments shown later can
        // attach straight away.
        activity = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
    }

    private DocumentStatusViewFragment show(DocumentStatusViewFragment.Builder builder) {
        DocumentStatusViewFragment fragment = builder.build();
        // The tests read the fragment's views right after this call, so showScreen must leave the
        // fragment's view created.
        activity.showScreen(fragment);
        return fragment;
    }

    @Test
    public void pendingStatusShowsTitleIconDescriptionImageAndReportsTaps() {
        // The id 7 is what the image tap later reports through lastDocument.
        Document licence = new Document(7, "file:///sdcard/licence.jpg", "Driving licence");
        // setDefaultPendingStatus takes only the document name; the screen builds the title
        // "Driving licence verification pending" from it, as the first assertion shows.
        DocumentStatusViewFragment fragment = show(new DocumentStatusViewFragment.PendingStatusBuilder(activity)
                .setDefaultPendingStatus("Driving licence")
                .setToolbarTitle("Licence")
                .setToolbarButtonText("Retake")
                .setToolbarButtonIcon(R.string.ic_ui_kit_camera)
                .setSingleDocument(licence));

        assertEquals("Driving licence verification pending", fragment.documentStatusTvPendingTitle.getText().toString());
        assertEquals(View.VISIBLE, fragment.documentStatusTvPendingDescription.getVisibility());
        assertEquals(activity.getString(R.string.ic_ui_kit_status_pending), fragment.statusViewIcon.getText().toString());
        // With a single document, the single-image container is shown and the multi-page one is
        // hidden.
        assertEquals(View.VISIBLE, fragment.singleDocImageContainer.getVisibility());
        assertEquals(View.GONE, fragment.multiDocImageContainer.getVisibility());

        // An image tap reports the event "single" together with the document passed to
        // setSingleDocument.
        fragment.documentImage.performClick();
        assertEquals("single", activity.lastEvent);
        assertEquals(7, activity.lastDocument.getDocumentId());

        // The toolbar button is found by its type, because it exists only through
        // setToolbarButtonText and setToolbarButtonIcon.
        RoundedButtonWithIcon button = find(fragment.getView(), RoundedButtonWithIcon.class);
        button.performClick();
        assertEquals("toolbar", activity.lastEvent);
    }

    @Test
    public void failedStatusWithoutDescriptionShowsTitleAloneInRed() {
        // A null description hides the description view, leaving the title alone.
        DocumentStatusViewFragment fragment = show(new DocumentStatusViewFragment.FailureStatusBuilder(activity)
                .setCustomFailedStatus("Photo unreadable", null));

        assertEquals("Photo unreadable", fragment.documentStatusTvPendingTitle.getText().toString());
        assertEquals(View.GONE, fragment.documentStatusTvPendingDescription.getVisibility());
        assertEquals(activity.getString(R.string.ic_ui_kit_status_failure), fragment.statusViewIcon.getText().toString());
        // The failure icon's text colour is rivigo_red.
        assertEquals(activity.getColor(R.color.rivigo_red), fragment.statusViewIcon.getCurrentTextColor());
        // No toolbar text or icon was set, so the view tree has no RoundedButtonWithIcon at all.
        assertNull(find(fragment.getView(), RoundedButtonWithIcon.class));
    }

    @Test
    public void completedStatusListsRowsInInsertionOrder() {
        // LinkedHashMap keeps put order, and the rows follow it: "Licence number" is row 0 and
        // "Valid till" is row 1.
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        rows.put("Licence number", "MH12 20110012345");
        rows.put("Valid till", "2031-04-01");
        DocumentStatusViewFragment fragment = show(new DocumentStatusViewFragment.CompletedStatusBuilder(activity)
                .setCompletedStatusData(rows));

        // Completed status shows the detail list and hides the whole pending block.
        RecyclerView list = fragment.documentStatusRvDetailCompleted;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, fragment.documentStatusPendingContainer.getVisibility());
        // Measuring and laying out by hand in a box up to 1000 by 1000 px creates the list's rows,
        // so getChildCount can be read; both rows fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("Licence number", text(list.getChildAt(0), R.id.completed_status_detail_key));
        assertEquals("2031-04-01", text(list.getChildAt(1), R.id.completed_status_detail_value));
    }

    @Test
    public void frontAndBackPagesReportTheDocumentOrNullForAnEmptySide() {
        Document front = new Document(1, "file:///sdcard/front.jpg", "Front");
        // The front page is given and the back is null: the front shows its image, and the back
        // keeps its add button.
        DocumentStatusViewFragment fragment = show(new DocumentStatusViewFragment.PendingStatusBuilder(activity)
                .setCustomPendingStatus("Under review", "We will let you know")
                .setMultiPageDocument("Registration certificate", front, null));

        assertEquals(View.VISIBLE, fragment.multiDocImageContainer.getVisibility());
        View layout = fragment.multipleDocsImageLayout;
        assertEquals("Registration certificate", text(layout, R.id.multiple_docs_title));
        assertEquals(View.VISIBLE, layout.findViewById(R.id.image_container_content_front).getVisibility());
        // Once an image is present the front's add button is INVISIBLE, not GONE, so it still
        // takes up space.
        assertEquals(View.INVISIBLE, layout.findViewById(R.id.image_container_add_front).getVisibility());

        layout.findViewById(R.id.image_container_content_front).performClick();
        assertEquals("front", activity.lastEvent);
        assertEquals(1, activity.lastDocument.getDocumentId());

        // Tapping an empty side's add button reports that side with a null document.
        layout.findViewById(R.id.image_container_add_back).performClick();
        assertEquals("back", activity.lastEvent);
        assertNull(activity.lastDocument);

        // bound again without the front page: its add button is back and the old image gone
        fragment.multipleDocsImageLayout.setData(new LinkedHashMap<>(), null);
        assertEquals(View.GONE, layout.findViewById(R.id.image_container_content_front).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.image_container_add_front).getVisibility());
    }

    /**
     * Reads the text of the TextView with this id under parent; it fails with an exception if the
     * view is missing or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order: it returns the view itself if it matches, otherwise the
     * first match below it, and otherwise null. A leaf that does not match ends its branch.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
