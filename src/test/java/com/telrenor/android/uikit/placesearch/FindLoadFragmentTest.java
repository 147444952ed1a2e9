/*
 * Robolectric tests that drive FindLoadFragment inside PlaceSearchHostActivity and check what
 * reaches the host. A location card is filled in one of two ways: pickThroughTheHost taps the
 * card, types into the host's search field, idles and taps a result row, or a test calls
 * onSourceLocationCompleted directly. The tests check when the search button is enabled, and that
 * a search with results passes source, destination and truck type to the host. A search with no
 * results opens NoLoadsFoundDialog, whose button passes a load request to the host. A card's cross
 * resets that card.
 */
package com.telrenor.android.uikit.placesearch;

import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.click;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.host;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.idle;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.FindLoadFragment;
import com.telrenor.android.uikit.livetrucks.NoLoadsFoundDialog;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.location.LocationCard;
import com.telrenor.example.screens.PlaceSearchHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindLoadFragmentTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own fragment.
     */
    private final FindLoadFragment screen = FindLoadFragment.newInstance();
    private PlaceSearchHostActivity activity;

    /**
     * The lookup uses the fragment's view, so it works only after host(screen) has attached the
     * fragment.
     */
    private LocationCard card(int id) {
        return screen.getView().findViewById(id);
    }

    /**
     * Clicking the card's inner location_card view opens the search in the host, so the edit text
     * and result list are found on the activity rather than the fragment. idle() runs the posted
     * search work so the result rows exist before tapRow looks for the place text.
     */
    private void pickThroughTheHost(int cardId, String typed, String place) {
        click(card(cardId).findViewById(R.id.location_card));
        EditText search = activity.findViewById(R.id.location_edit_text);
        search.setText(typed);
        idle();
        tapRow(activity.findViewById(R.id.location_result_container), place);
    }

    @Test
    public void cardsGetPlacesFromTheHostAndLoadsFoundGoToTheHost() {
        activity = host(screen);
        SubmitButton search = screen.getView().findViewById(R.id.textview_submit);
        // With no card filled, the button starts disabled.
        assertFalse(search.isSubmitEnabled());

        pickThroughTheHost(R.id.source_location_card, "Mum", "Mumbai, Maharashtra, India");
        pickThroughTheHost(R.id.destination_location_card1, "Pun", "Pune, Maharashtra, India");
        assertEquals("Mumbai, Maharashtra, India", ((TextView) card(R.id.source_location_card).findViewById(R.id.location_text)).getText().toString());
        assertEquals("place:pune", card(R.id.destination_location_card1).getLocation().getPlaceId());
        // Once both places and the open truck type are chosen, the button is enabled.
        click(screen.getView().findViewById(R.id.truck_type_open_container));
        assertTrue(search.isSubmitEnabled());

        click(search);
        assertEquals("place:mumbai", activity.loadsFound.getSourceLocation().getPlaceId());
        assertEquals("place:pune", activity.loadsFound.getDestinationLocation().getPlaceId());
        assertEquals(TruckType.OPEN, activity.loadsFound.getSelectedTypes());
        // A search that finds loads leaves no NoLoadsFoundDialog in the child fragment manager.
        assertNull(screen.getChildFragmentManager().findFragmentByTag("NoLoadsFoundDialog"));
    }

    @Test
    public void noLoadsFoundOffersToRequestOne() {
        activity = host(screen);
        // The completion callback sets the source without the host's search screen, and idle lets
        // the card update before submit is clicked with only a source set.
        screen.onSourceLocationCompleted(new GoogleAutoCompleteAddressDto("Chennai, Tamil Nadu, India", "place:chennai"));
        idle();
        click(screen.getView().findViewById(R.id.textview_submit));
        // loadsFound staying null shows that the host was handed no result for this search.
        assertNull(activity.loadsFound);

        Fragment dialog = screen.getChildFragmentManager().findFragmentByTag("NoLoadsFoundDialog");
        assertTrue(dialog instanceof NoLoadsFoundDialog);
        TextView summary = ((NoLoadsFoundDialog) dialog).getDialog().findViewById(R.id.loads_where_abouts);
        // The dialog text embeds the source card's formatted address.
        assertEquals("No loads found for Chennai, Tamil Nadu, India. Would you like to request a load?", summary.getText().toString());
        click(((NoLoadsFoundDialog) dialog).getDialog().findViewById(R.id.request_load_button));
        // The request carries only the source; the destination was never set, and the dialog is
        // gone after the button is clicked.
        assertEquals("place:chennai", activity.loadRequested.getSourceLocation().getPlaceId());
        assertNull(activity.loadRequested.getDestinationLocation());
        assertNull(screen.getChildFragmentManager().findFragmentByTag("NoLoadsFoundDialog"));
    }

    @Test
    public void theCardCrossResetsItAndAnEmptyAddressIsIgnored() {
        activity = host(screen);
        LocationCard source = card(R.id.source_location_card);
        SubmitButton search = screen.getView().findViewById(R.id.textview_submit);
        // An empty formatted address leaves the card unset, even though a place id is given.
        screen.onSourceLocationCompleted(new GoogleAutoCompleteAddressDto("", "place:none"));
        assertFalse(source.isSet());

        screen.onSourceLocationCompleted(new GoogleAutoCompleteAddressDto("Delhi", "place:delhi"));
        assertTrue(source.isSet());
        assertTrue(search.isSubmitEnabled());
        // The cross clears the location, puts the hint text back and disables submit again.
        click(source.findViewById(R.id.cross_icon));
        assertFalse(source.isSet());
        assertNull(source.getLocation());
        assertEquals("Enter source location", ((TextView) source.findViewById(R.id.location_text)).getText().toString());
        assertFalse(search.isSubmitEnabled());

        LocationCard drop = card(R.id.destination_location_card1);
        // A DESTINATION card shows "Enter drop location" after its cross, not the source card's
        // hint.
        assertEquals(LocationCard.DESTINATION, drop.getType());
        click(drop.findViewById(R.id.cross_icon));
        assertEquals("Enter drop location", ((TextView) drop.findViewById(R.id.location_text)).getText().toString());
    }
}
