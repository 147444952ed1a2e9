/*
 * Tests GoogleAutoCompleteFragmentSingle shown in PlaceSearchHostActivity. The private
 * PublishSubject mSearchString is read by reflection and subscribed with a TestObserver, so each
 * text change can be checked as an emission. Results appear in location_result_container after
 * idle(), and tapping a row hands the place to the host as searchedPlace. The last test checks the
 * loading point that the module's factory returns when the arguments hold none.
 */
package com.telrenor.android.uikit.placesearch;

import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.field;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.click;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.host;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.idle;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.rows;
import static com.telrenor.android.uikit.placesearch.PlaceSearchTestSupport.tapRow;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.GoogleAutoCompleteFragmentSingle;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.GoogleAutoCompleteModule_GetLoadingPointFactory;
import com.telrenor.example.screens.PlaceSearchHostActivity;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleAutoCompleteFragmentSingleTest {

    @Test
    public void typedTextGoesOutOnTheSubjectAndAPickedPlaceToTheHost() throws Exception {
        GoogleAutoCompleteFragmentSingle screen = GoogleAutoCompleteFragmentSingle.newInstance();
        PlaceSearchHostActivity activity = host(screen);
        // test() subscribes before any typing, which matters because a PublishSubject replays
        // nothing to later subscribers.
        PublishSubject<String> searchString = field(screen, GoogleAutoCompleteFragmentSingle.class, "mSearchString");
        TestObserver<String> emitted = searchString.test();
        EditText text = activity.findViewById(R.id.location_edit_text);
        assertEquals("Search a city", text.getHint().toString());

        text.setText("Jai");
        // The emission is checked right after setText, before idle(); the result rows only appear
        // after idle().
        emitted.assertValues("Jai");
        idle();
        RecyclerView results = activity.findViewById(R.id.location_result_container);
        // Typing "Jai" yields the single row "Jaipur, Rajasthan, India", whose tap sends the place
        // id "place:jaipur" to the host.
        assertEquals(Arrays.asList("Jaipur, Rajasthan, India"), rows(results));

        tapRow(results, "Jaipur, Rajasthan, India");
        assertEquals("place:jaipur", activity.searchedPlace.getPlaceId());
    }

    @Test
    public void theCrossClearsTheTextAndHidesItself() throws Exception {
        GoogleAutoCompleteFragmentSingle screen = GoogleAutoCompleteFragmentSingle.newInstance();
        PlaceSearchHostActivity activity = host(screen);
        TestObserver<String> emitted = PlaceSearchTestSupport.<PublishSubject<String>>field(
                screen, GoogleAutoCompleteFragmentSingle.class, "mSearchString").test();
        EditText text = activity.findViewById(R.id.location_edit_text);
        View cross = activity.findViewById(R.id.search_close_icon);
        // The cross is hidden while the text is empty and shown once text is typed.
        assertEquals(View.GONE, cross.getVisibility());

        text.setText("Pu");
        assertEquals(View.VISIBLE, cross.getVisibility());
        click(cross);
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, cross.getVisibility());
        // Clearing the text also emits, so a subscriber sees "Pu" and then the empty string.
        emitted.assertValues("Pu", "");
    }

    @Test
    public void aFragmentWithOtherArgumentsGetsTheLoadingPointDefault() {
        GoogleAutoCompleteFragmentSingle screen = GoogleAutoCompleteFragmentSingle.newInstance();
        // An empty Bundle replaces whatever arguments newInstance set, and with it the factory
        // falls back to LOADING.
        screen.setArguments(new Bundle());
        assertEquals(GoogleAutoCompleteLoadingPoint.LOADING, GoogleAutoCompleteModule_GetLoadingPointFactory.getLoadingPoint(screen));
    }
}
