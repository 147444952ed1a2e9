/*
 * Hosts the multi-point place search as its first screen and stores in public nullable fields what
 * the kit screens report through the listener callbacks; each field stays null until its callback
 * runs. When the find-loads screen asks for a source or destination place, openPlaceSearch records
 * which one was asked, hides that screen and stacks the single place search over it on the back
 * stack. onSearchCompleted then pops that search and passes the picked place to the find-loads
 * screen's source or destination method, as the recorded flag says. The flag and the find-loads
 * reference are the state shared by these two steps, so a search has to be opened before its
 * result can be routed.
 */
package com.telrenor.example.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompleteFragment;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.GoogleAutoCompleteFragmentSingle;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter;
import com.telrenor.android.uikit.livetrucks.FindLoadFragment;
import com.telrenor.example.ExampleActivity;

/**
 * The host of the place searches and find loads. Find loads' location cards open the single place
 * search on top; the place picked there goes back to the card that asked.
 */
public class PlaceSearchHostActivity extends ExampleActivity implements
        GoogleAutoCompleteFragment.GoogleAutoCompleteInteractionListener,
        GoogleAutoCompleteFragmentSingle.GoogleAutoCompleteInteractionListener,
        FindLoadFragment.FindLoadsFragmentInteractionListener {

    /**
     * What the screens handed to the host last: the confirmed route (source, destination, drop 1,
     * drop 2), the place searched, the query of loads found and the load requested.
     */
    @Nullable
    public GoogleAutoCompleteAddressDto[] confirmedRoute;
    @Nullable
    public GoogleAutoCompleteAddressDto searchedPlace;
    @Nullable
    public BaseFindLoadPresenter.FindLoadQuery loadsFound;
    @Nullable
    public BaseFindLoadPresenter.FindLoadQuery loadRequested;
    /**
     * Set by openPlaceSearch to the fragment in the content view; while it is null, a completed
     * search is only stored, not routed.
     */
    @Nullable
    private FindLoadFragment findLoad;
    /**
     * Which location card opened the current search: true for source, false for destination; read
     * when the place comes back.
     */
    private boolean searchingSource;

    @NonNull
    @Override
    protected Fragment createScreen() {
        // The first screen gets null for its first four arguments and the LOADING point.
        return GoogleAutoCompleteFragment.newInstance(null, null, null, null, GoogleAutoCompleteLoadingPoint.LOADING, false);
    }

    @Override
    public void onLoadLocationConfirmed(@NonNull GoogleAutoCompleteAddressDto source, @NonNull GoogleAutoCompleteAddressDto destination,
                                        @Nullable GoogleAutoCompleteAddressDto firstDropLocation,
                                        @Nullable GoogleAutoCompleteAddressDto secondDropLocation) {
        // Fixed order: index 0 is the source, 1 the destination, 2 and 3 the drops, which may be
        // null.
        confirmedRoute = new GoogleAutoCompleteAddressDto[]{source, destination, firstDropLocation, secondDropLocation};
    }

    @Override
    public void onSearchCompleted(@NonNull GoogleAutoCompleteAddressDto data) {
        searchedPlace = data;
        // With no find-loads screen recorded, as when the multi-point search is the only screen,
        // the place is only stored.
        if (findLoad != null) {
            // Pops the single search synchronously, which undoes its add and the hide, so the
            // find-loads screen is showing again before it gets the place.
            getSupportFragmentManager().popBackStackImmediate();
            if (searchingSource) {
                findLoad.onSourceLocationCompleted(data);
            } else {
                findLoad.onDestinationLocationCompleted(data);
            }
        }
    }

    @Override
    public void onSearchSourceLocation() {
        openPlaceSearch(true);
    }

    @Override
    public void onSearchDestinationLocation() {
        openPlaceSearch(false);
    }

    private void openPlaceSearch(boolean source) {
        searchingSource = source;
        // The cast expects the find-loads screen to fill the content view; any other fragment
        // there throws ClassCastException.
        findLoad = (FindLoadFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Hiding instead of replacing keeps the find-loads screen and its state alive under the
        // search, and the back-stack entry lets the later pop reverse both the hide and the add.
        getSupportFragmentManager().beginTransaction()
                .hide(findLoad)
                .add(android.R.id.content, GoogleAutoCompleteFragmentSingle.newInstance())
                .addToBackStack(null)
                .commit();
        // Runs the commit at once, so the search screen exists before this callback returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onFindLoadCompleted(@NonNull BaseFindLoadPresenter.FindLoadQuery findLoadQuery) {
        // Only stored for reading later; nothing in this class acts on it.
        loadsFound = findLoadQuery;
    }

    @Override
    public void requestLoad(@NonNull BaseFindLoadPresenter.FindLoadQuery query) {
        loadRequested = query;
    }
}
