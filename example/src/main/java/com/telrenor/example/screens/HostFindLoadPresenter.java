package com.telrenor.example.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter;

/**
 * The host's presenter of find loads: counts the host's open loads that match the query (a missing
 * part matches anything).
 */
public class HostFindLoadPresenter implements BaseFindLoadPresenter {
    /**
     * The host's open loads: source place id, destination place id, truck type.
     */
    private static final Object[][] LOADS = {
            {"place:mumbai", "place:pune", TruckType.OPEN},
            {"place:delhi", "place:jaipur", TruckType.CONTAINER},
    };

    @NonNull
    private final FindLoadView view;

    HostFindLoadPresenter(@NonNull FindLoadView view) {
        this.view = view;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void getLoadsCount(@NonNull FindLoadQuery query) {
        view.onFindLoadCountStarted();
        int count = 0;
        for (Object[] load : LOADS) {
            if (matches(query.getSourceLocation(), load[0]) && matches(query.getDestinationLocation(), load[1])
                    && (query.getSelectedTypes() == null || query.getSelectedTypes() == load[2])) {
                count++;
            }
        }
        view.onFindLoadCountFinished();
        view.onFindLoadCountCompleted(count > 0, query);
    }

    private static boolean matches(@Nullable GoogleAutoCompleteAddressDto place, @NonNull Object placeId) {
        return place == null || placeId.equals(place.getPlaceId());
    }

    @Override
    public void finish() {
    }
}
