/*
 * Shows the kit's LiveTruckListFragment as its screen and acts as that fragment's listener.
 * LiveTruckScreens builds the fragment's presenter by calling createPresenter on this activity.
 * The search callback pushes OPEN_FROM_MUMBAI into the fragment shown, and a truck click shows a
 * toast with the truck's route and formatted rate.
 */
package com.telrenor.example.screens;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter.FindLoadQuery;
import com.telrenor.android.uikit.livetrucks.LiveTruckDetail;
import com.telrenor.android.uikit.livetrucks.LiveTruckListFragment;
import com.telrenor.android.uikit.livetrucks.LiveTruckListPresenter;
import com.telrenor.androidutils.utils.Strings;
import com.telrenor.example.ExampleActivity;

/**
 * The host showing the kit's live trucks list. Its search button would open the host's own search screen; the
 * example applies a fixed filter (open trucks from Mumbai) instead.
 */
public class LiveTruckHostActivity extends ExampleActivity
        implements LiveTruckListFragment.LiveTruckListInteractionListener {

    /**
     * HostLiveTruckListPresenter matches the city "Mumbai" exactly against a truck's source. The
     * null destination matches any destination, and only OPEN trucks pass the type test.
     */
    static final FindLoadQuery OPEN_FROM_MUMBAI = new FindLoadQuery(
            new GoogleAutoCompleteAddressDto("Mumbai", "Mumbai", "Mumbai, Maharashtra", null, "mumbai", false),
            null, TruckType.OPEN);

    @NonNull
    @Override
    protected Fragment createScreen() {
        return LiveTruckListFragment.newInstance();
    }

    @NonNull
    public LiveTruckListPresenter createPresenter(@NonNull LiveTruckListPresenter.LiveTruckListView view) {
        return new HostLiveTruckListPresenter(view);
    }

    @NonNull
    private LiveTruckListFragment screen() {
        // Finds the fragment by the content view id; if another fragment is there, the cast fails.
        return (LiveTruckListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public void onSearchLiveTrucks() {
        screen().setSearchQueryParam(OPEN_FROM_MUMBAI, false);
    }

    @Override
    public void onLiveTruckClicked(@NonNull LiveTruckDetail liveTruckDetail) {
        // Strings.formatInRs formats the truck's market value, its rate.
        Toast.makeText(this, liveTruckDetail.getSourceText() + " - " + liveTruckDetail.getDestinationText() + ", "
                + Strings.formatInRs(liveTruckDetail.getMarketValue()), Toast.LENGTH_SHORT).show();
    }
}
