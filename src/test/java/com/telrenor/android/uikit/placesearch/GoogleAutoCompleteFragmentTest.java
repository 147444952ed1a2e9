/*
 * Tests GoogleAutoCompleteFragment, which has a source field and a list of drop rows, run as the
 * host's content fragment. Typing into a focused field and idling sends a search to the presenter,
 * which presenterOf reads by reflection. The test expects its record of searches to hold entries
 * such as "LOADING:Pun" for the source and "UNLOADING:mum" for a drop row. Tapping a suggestion
 * fills the field, and Done hands the route to the host as confirmedRoute. Further tests cover
 * adding rows through the overflow popup up to three and removing them, the rejection of drops
 * without a destination, and the filtering of fetched places that lack an id or an address.
 */
package com.telrenor.android.uikit.placesearch;

import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.click;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.host;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.idle;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.presenterOf;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.rows;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompleteFragment;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.example.screens.HostPlaceSearchPresenter;
import com.telrenor.example.screens.PlaceSearchHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoogleAutoCompleteFragmentTest {
    private static final String PUNE = "Pune, Maharashtra, India";
    private static final String MUMBAI = "Mumbai, Maharashtra, India";

    private PlaceSearchHostActivity activity;

    /**
     * host(null) adds no fragment, so the fragment found here is the one the activity places in
     * its content container. It is looked up on each call rather than cached.
     */
    private GoogleAutoCompleteFragment screen() {
        return (GoogleAutoCompleteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private RecyclerView suggestions() {
        return activity.findViewById(R.id.fragment_google_auto_complete_suggestions_container);
    }

    /**
     * getChildAt counts only the laid-out child views, so position means an attached row.
     */
    private EditText dropRow(int position) {
        RecyclerView rows = activity.findViewById(R.id.fragment_google_auto_complete_drop_points_container);
        return rows.getChildAt(position).findViewById(R.id.fragment_google_autoc_et_destination);
    }

    /**
     * Focus is requested before typing because the tests expect the tapped suggestion to land in
     * the field they just typed into; idle() lets the search run.
     */
    private void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        idle();
    }

    @Test
    public void sourceAndDestinationAreSearchedPickedAndConfirmed() throws Exception {
        activity = host(null);
        HostPlaceSearchPresenter presenter = presenterOf(screen());
        SubmitButton done = activity.findViewById(R.id.fragment_google_auto_complete_btn_done);

        type(activity.findViewById(R.id.fragment_google_autoc_et_source), "Pun");
        assertTrue(presenter.searches.contains("LOADING:Pun"));
        assertEquals(Arrays.asList(PUNE), rows(suggestions()));
        tapRow(suggestions(), PUNE);
        assertEquals(PUNE, ((EditText) activity.findViewById(R.id.fragment_google_autoc_et_source)).getText().toString());
        // A source alone leaves Done disabled.
        assertFalse(done.isSubmitEnabled());

        type(dropRow(0), "mum");
        assertTrue(presenter.searches.contains("UNLOADING:mum"));
        // The count is taken first because typing may search more than once; the retry must add
        // exactly one more search.
        int searched = Collections.frequency(presenter.searches, "UNLOADING:mum");
        screen().retryButtonPressed(); // as after a failed fetch: the typed text is searched again
        idle();
        assertEquals(searched + 1, Collections.frequency(presenter.searches, "UNLOADING:mum"));
        tapRow(suggestions(), MUMBAI);
        assertEquals(MUMBAI, dropRow(0).getText().toString());
        assertTrue(done.isSubmitEnabled());

        click(done);
        assertEquals(PUNE, activity.confirmedRoute[0].getFormattedAddress());
        assertEquals(MUMBAI, activity.confirmedRoute[1].getFormattedAddress());
        // confirmedRoute has four slots; with one drop row, slots 0 and 1 hold source and
        // destination and slots 2 and 3 stay null.
        assertArrayEquals(new Object[]{null, null}, Arrays.copyOfRange(activity.confirmedRoute, 2, 4));
    }

    @Test
    public void aPlaceAlreadyTheSourceIsRefused() {
        activity = host(null);
        type(activity.findViewById(R.id.fragment_google_autoc_et_source), "Pune");
        tapRow(suggestions(), PUNE);

        type(dropRow(0), "Pune");
        tapRow(suggestions(), PUNE);
        // The duplicate is refused with a toast, the row keeps the typed "Pune" rather than the
        // formatted address, and Done stays disabled.
        assertEquals("Source and destination cannot be the same", ShadowToast.getTextOfLatestToast());
        assertEquals("Pune", dropRow(0).getText().toString());
        assertFalse(((SubmitButton) activity.findViewById(R.id.fragment_google_auto_complete_btn_done)).isSubmitEnabled());
    }

    @Test
    public void dropRowsAreAddedUpToThreeAndConfirmedWithTheRoute() throws Exception {
        GoogleAutoCompleteAddressDto src = new GoogleAutoCompleteAddressDto("Delhi", "place:delhi");
        GoogleAutoCompleteAddressDto dst = new GoogleAutoCompleteAddressDto("Pune", "place:pune");
        GoogleAutoCompleteAddressDto drop = new GoogleAutoCompleteAddressDto("Jaipur", "place:jaipur");
        // The places passed here give two drop rows at first.
        activity = host(GoogleAutoCompleteFragment.newInstance(src, dst, drop, null, GoogleAutoCompleteLoadingPoint.LOADING, false));
        HostPlaceSearchPresenter presenter = presenterOf(screen());
        RecyclerView rows = activity.findViewById(R.id.fragment_google_auto_complete_drop_points_container);
        assertEquals(2, rows.getChildCount());

        View overflow = activity.findViewById(R.id.overflow_button);
        // Each pass opens the overflow popup and clicks its content view, which is how a row is
        // added.
        for (int i = 0; i < 2; i++) {
            click(overflow);
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            click(popup.getContentView());
        }
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(3, presenter.rowsAdded);
        // Starting from two rows, the two passes end at three rows, and the overflow button is
        // then disabled.
        assertFalse(overflow.isEnabled());

        // the new last row is the destination; once it is filled, Done hands over all four places
        type(dropRow(2), "Chennai");
        tapRow(suggestions(), "Chennai, Tamil Nadu, India");
        SubmitButton done = activity.findViewById(R.id.fragment_google_auto_complete_btn_done);
        assertTrue(done.isSubmitEnabled());
        click(done);
        // The route is the source, then the last row, then the earlier rows in order. Places left
        // unchanged are the very objects passed to newInstance, which is why assertSame is used.
        assertSame(src, activity.confirmedRoute[0]);
        assertEquals("Chennai, Tamil Nadu, India", activity.confirmedRoute[1].getFormattedAddress());
        assertSame(drop, activity.confirmedRoute[2]);
        assertSame(dst, activity.confirmedRoute[3]);

        // a row's cross removes it, and rows can be added again
        click(rows.getChildAt(0).findViewById(R.id.fragment_google_autoc_destination_cross));
        // Removing the first row leaves the destination "Pune" in row 0 and drops below three
        // rows, so overflow is enabled again.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Pune", dropRow(0).getText().toString());
        assertTrue(overflow.isEnabled());
    }

    @Test
    public void dropsWithoutADestinationAreRejected() {
        activity = host(null);
        GoogleAutoCompleteAddressDto place = new GoogleAutoCompleteAddressDto("Pune", "place:pune");
        // Showing the fragment with a drop but no destination throws IllegalStateException, and
        // the test checks its message.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> activity.showScreen(
                GoogleAutoCompleteFragment.newInstance(place, null, place, null, GoogleAutoCompleteLoadingPoint.LOADING, false)));
        assertEquals("Destination cannot be null!", e.getMessage());
    }

    @Test
    public void invalidPlacesAreDroppedAndAnEmptyAnswerShowsNoResults() {
        activity = host(null);
        // A result with no place id and one with an empty address are left out, so only Pune
        // becomes a row.
        screen().onDropLocationFetchSuccessful(Arrays.asList(
                new GoogleAutoCompleteAddressDto(PUNE, "place:pune"),
                new GoogleAutoCompleteAddressDto("No id", null),
                new GoogleAutoCompleteAddressDto("", "place:empty")));
        idle();
        assertEquals(Arrays.asList(PUNE), rows(suggestions()));

        // A list holding only invalid entries counts as empty: the suggestions list is hidden and
        // the no-result view is shown.
        screen().onDropLocationFetchSuccessful(Arrays.asList(new GoogleAutoCompleteAddressDto("No id", null)));
        idle();
        assertEquals(View.GONE, suggestions().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_google_auto_complete_no_result_container).getVisibility());
    }
}
