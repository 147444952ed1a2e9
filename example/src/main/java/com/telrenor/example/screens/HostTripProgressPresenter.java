/*
 * Supplies the kit's trip-progress screen with a fixed three-stop route, delivered DELAY_MS after
 * each load request on a main-thread Handler. loadTripRoute clears any pending load and tells the
 * view it started. It then calls fetchRoute inside the delayed callback and reports initFinished,
 * or initFailed when fetchRoute throws IOException. fetchRoute is protected, so a subclass can
 * change the route or make it fail. Stop, Route and Eta hold the data behind the kit's interfaces.
 * Option and help clicks show toasts through the context given to the constructor.
 */
package com.telrenor.example.screens;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.feed.loadingaddress.TripProgressPresenter;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemStatus;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripAddress;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripEta;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripRoute;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The host's trip presenter: "loads" the trip's route a moment later on the main thread, as a server's answer
 * would, and reports a failed load so the screen offers a retry.
 */
public class HostTripProgressPresenter implements TripProgressPresenter {

    static final long DELAY_MS = 300;

    @NonNull
    private final TripProgressView view;
    @NonNull
    private final Context context;
    /**
     * Shared by all load requests, so removing its callbacks in loadTripRoute or finish cancels
     * any pending answer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HostTripProgressPresenter(@NonNull TripProgressView view, @NonNull Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The trip being followed: loading in Mumbai, a drop in Pune, unloading in Hyderabad.
     */
    @NonNull
    protected TripRoute fetchRoute() throws IOException {
        // As written this never throws; the declared IOException is what drives the failure
        // branch. Coordinates are latitude then longitude, and the unloading stop has no subtitle.
        return new Route(Arrays.asList(
                new Stop("1", "Loading point", "Andheri East, Mumbai", TimelineItemStatus.INITIATED, 19.1136, 72.8697),
                new Stop("2", "Drop point", "Hinjewadi, Pune", TimelineItemStatus.NOT_INITIATED, 18.5913, 73.7389),
                new Stop("3", "Unloading point", null, TimelineItemStatus.NOT_INITIATED, 17.3850, 78.4867)),
                new Eta("Reaching Hyderabad by 6 PM", "On time", R.color.vyom_green));
    }

    @Override
    public void onLoad() {
        loadTripRoute();
    }

    @Override
    public void loadTripRoute() {
        // A second request before the first answers cancels the first, so the view gets one result
        // for the latest request.
        handler.removeCallbacksAndMessages(null);
        view.initStarted();
        handler.postDelayed(() -> {
            try {
                // fetchRoute runs inside the callback, so a failure is reported after the delay
                // and on the main thread, just like success.
                view.initFinished(fetchRoute(), "In transit");
            } catch (IOException e) {
                view.initFailed();
            }
        }, DELAY_MS);
    }

    @Override
    public void onItemOptionClicked(@NonNull TimelineItemDto timelineItemDto) {
        Toast.makeText(context, "Documents for " + timelineItemDto.getTitle(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHelpButtonClicked() {
        Toast.makeText(context, "Call support: 1800 000 000", Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public String getTutorialText() {
        return "Tap here to add the documents for each stop";
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only a COMPLETED status gets the done icon. INITIATED and NOT_INITIATED both get the next
     * icon, so all three stops in fetchRoute use it.
     */
    public static class Stop implements TripAddress {
        private final TimelineItemDto item;
        private final double latitude;
        private final double longitude;

        public Stop(String id, String title, @Nullable String subTitle, TimelineItemStatus status, double latitude,
                    double longitude) {
            int icon = status == TimelineItemStatus.COMPLETED ? R.drawable.trip_example_stop_done
                    : R.drawable.trip_example_stop_next;
            this.item = new TimelineItemDto(id, status, title, subTitle, icon);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @NonNull
        @Override
        public String getId() {
            return item.getId();
        }

        @NonNull
        @Override
        public TimelineItemDto getTimelineItem() {
            return item;
        }

        @Override
        public LocationType getLocationType() {
            // The location type depends on the id alone: a stop with id "1" is SOURCE, and every
            // other stop, including the drop point, is DESTINATION.
            return "1".equals(item.getId()) ? LocationType.SOURCE : LocationType.DESTINATION;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }

    public static class Route implements TripRoute {
        private final List<TripAddress> stops;
        @Nullable
        private final TripEta eta;

        public Route(List<TripAddress> stops, @Nullable TripEta eta) {
            // The list is stored as given, not copied.
            this.stops = stops;
            this.eta = eta;
        }

        @NonNull
        @Override
        public List<TripAddress> getTripAddress() {
            return stops;
        }

        @Nullable
        @Override
        public TripEta getEta() {
            return eta;
        }
    }

    /**
     * Implements both the ETA and its status, so getEtaStatus returns this same object, and the
     * status text and icon colour come from one constructor call.
     */
    public static class Eta implements TripEta, TripEta.TripEtaStatus {
        @Nullable
        private final String text;
        private final String status;
        @Nullable
        private final Integer color;

        public Eta(@Nullable String text, String status, @Nullable Integer color) {
            this.text = text;
            this.status = status;
            this.color = color;
        }

        @Nullable
        @Override
        public String getEtaString() {
            return text;
        }

        @Nullable
        @Override
        public TripEtaStatus getEtaStatus() {
            return this;
        }

        @Nullable
        @Override
        public Integer getStatusIconColor() {
            return color;
        }

        @NonNull
        @Override
        public String getStatus() {
            return status;
        }
    }
}
