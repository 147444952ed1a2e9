package com.telrenor.example.screens;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.feed.loadingaddress.TripProgressFragment;
import com.telrenor.android.uikit.feed.loadingaddress.TripProgressPresenter;
import com.telrenor.example.ExampleActivity;

/**
 * The host showing the kit's trip progress screen (the map is the Google Maps stand-in in stubs/).
 */
public class TripProgressHostActivity extends ExampleActivity
        implements TripProgressFragment.TripProgressFragmentInteractionListener {

    @NonNull
    @Override
    protected Fragment createScreen() {
        return TripProgressFragment.newInstance();
    }

    @NonNull
    public TripProgressPresenter createPresenter(@NonNull TripProgressPresenter.TripProgressView view) {
        return new HostTripProgressPresenter(view, ((Fragment) view).requireContext());
    }
}
