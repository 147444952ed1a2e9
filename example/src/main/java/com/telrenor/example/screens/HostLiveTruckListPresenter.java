/*
 * Serves the kit's live-truck list from a fixed list of 20 trucks, filtered by the query's source
 * city, destination city and truck type. fetchLiveTrucks rebuilds the matching list and resets
 * paging. nextPage posts one page of up to PAGE_SIZE trucks on the main thread after DELAY_MS.
 * loadMore asks for a further page only when none is pending and trucks remain. The matching list,
 * the served count and the loading flag are the state these methods share.
 */
package com.telrenor.example.screens;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter.FindLoadQuery;
import com.telrenor.android.uikit.livetrucks.LiveTruckDetail;
import com.telrenor.android.uikit.livetrucks.LiveTruckListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's live trucks presenter: serves its trucks that match the query a page at a time, each page arriving a
 * moment later on the main thread as a server's answer would.
 */
public class HostLiveTruckListPresenter implements LiveTruckListPresenter {

    static final long DELAY_MS = 300;
    static final int PAGE_SIZE = 8;

    static final List<Truck> TRUCKS = new ArrayList<>();

    static {
        String[] cities = {"Mumbai", "Delhi", "Pune", "Chennai", "Kolkata", "Jaipur"};
        // Source cycles through the six cities; the destination (5i+1) mod 6 never equals the
        // source. For example, i=1 gives Delhi to Mumbai at 19250 and i=19 gives a rate of 41750.
        // The type cycles through the first three TruckType constants.
        for (int i = 0; i < 20; i++) {
            TRUCKS.add(new Truck(cities[i % 6], cities[(i * 5 + 1) % 6], TruckType.values()[i % 3], 18000 + 1250 * i));
        }
    }

    @NonNull
    private final LiveTruckListView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private List<Truck> matching = new ArrayList<>();
    private int served;
    private boolean loading;

    public HostLiveTruckListPresenter(@NonNull LiveTruckListView view) {
        this.view = view;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void fetchLiveTrucks(@NonNull FindLoadQuery findLoadQuery, boolean isRefresh) {
        // Drops a page still pending from an earlier query, so it cannot be served against the
        // reset count.
        handler.removeCallbacksAndMessages(null);
        matching = new ArrayList<>();
        for (Truck truck : TRUCKS) {
            if (truck.matches(findLoadQuery)) {
                matching.add(truck);
            }
        }
        // Refresh and a new query behave the same: isRefresh is not read, and paging always
        // restarts at zero.
        served = 0;
        loading = false;
        nextPage();
    }

    @Override
    public void loadMore(@NonNull FindLoadQuery findLoadQuery) {
        // The loading check stops two overlapping pages from serving the same slice. With 20
        // matches, the pages are 8, 8 and 4; after that served is 20 and further calls do nothing.
        if (!loading && served < matching.size()) {
            nextPage();
        }
    }

    private void nextPage() {
        // Set before posting and cleared inside the callback, so it is true exactly while a page
        // is pending.
        loading = true;
        view.onFetchingLiveTrucks();
        handler.postDelayed(() -> {
            // Math.min shortens the last page. With no matches the page is empty, but the view
            // still receives both fetched and completed.
            List<Truck> page = matching.subList(served, Math.min(served + PAGE_SIZE, matching.size()));
            served += page.size();
            loading = false;
            // subList is a view onto matching, so the view gets a copy instead.
            view.onLiveTrucksFetched(new ArrayList<>(page));
            view.onLiveTrucksFetchCompleted();
        }, DELAY_MS);
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
    }

    static class Truck implements LiveTruckDetail {
        final String source;
        final String destination;
        final TruckType type;
        final int rate;

        Truck(String source, String destination, TruckType type, int rate) {
            this.source = source;
            this.destination = destination;
            this.type = type;
            this.rate = rate;
        }

        /**
         * A null source or destination matches any truck; the selected type is compared by
         * reference, which for enum constants is the same as equality.
         */
        boolean matches(FindLoadQuery query) {
            return matches(query.getSourceLocation(), source) && matches(query.getDestinationLocation(), destination)
                    && (query.getSelectedTypes() == null || query.getSelectedTypes() == type);
        }

        private static boolean matches(GoogleAutoCompleteAddressDto place, String city) {
            // The truck's city must equal the place's city exactly, including case.
            return place == null || city.equals(place.getCity());
        }

        @NonNull
        @Override
        public String getSourceText() {
            return source;
        }

        @NonNull
        @Override
        public String getDestinationText() {
            return destination;
        }

        @NonNull
        @Override
        public String getTruckType(@NonNull Context context) {
            // The type's string resource is resolved with the caller's context.
            return context.getString(type.getTextString());
        }

        @Override
        public int getMarketValue() {
            return rate;
        }
    }
}
