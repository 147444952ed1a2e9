/*
 * Answers the kit's multi-point place search from PlaceDirectory and records every search asked
 * for, plus the last position given to onAddMoreItemAdded. fetchDropLocation tells the view a
 * fetch started, then posts the lookup to the main-thread Handler. Results therefore arrive only
 * after the current call returns. finish removes any lookup not yet run.
 */
package com.telrenor.example.screens;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompletePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's presenter of the multi-point place search: each search is answered on the main thread
 * from the PlaceDirectory.
 */
public class HostPlaceSearchPresenter implements GoogleAutoCompletePresenter {
    @NonNull
    private final GoogleAutoCompleteView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * "POINT:text" per search asked for, kept for the host's log.
     */
    public final List<String> searches = new ArrayList<>();
    public int rowsAdded;

    HostPlaceSearchPresenter(@NonNull GoogleAutoCompleteView view) {
        this.view = view;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void fetchDropLocation(@NonNull GoogleAutoCompleteLoadingPoint loadingPoint, @NonNull String searchText) {
        // The loading point is written through its toString.
        searches.add(loadingPoint + ":" + searchText);
        view.onFetchingDropLocation();
        // post rather than postDelayed: the answer comes on a later turn of the main loop, after
        // onFetchingDropLocation.
        handler.post(() -> {
            view.onDropLocationFetchSuccessful(PlaceDirectory.search(searchText));
            view.onDropLocationFetched();
        });
    }

    @Override
    public void onAddMorePopupClicked() {
    }

    @Override
    public void onAddMoreItemAdded(int pos) {
        // Keeps only the latest position; each call overwrites the one before.
        rowsAdded = pos;
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
    }
}
