/*
 * Shows a trip as a map with one marker per address and dashed lines between consecutive
 * addresses, above a scrollable timeline of the same addresses, plus trip status and ETA text. The
 * presenter drives loading through initStarted, initFinished or initFailed, and the retry and help
 * buttons call back into the presenter. The route and the map arrive independently: initFinished
 * and onMapReady each push into a PublishSubject, and combineLatest in initListeners draws the map
 * and fills the timeline once both are present. Address pairs up to 800 km apart are joined by a
 * computed circular arc, and pairs farther apart by a straight geodesic line.
 */
package com.telrenor.android.uikit.feed.loadingaddress;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.ScrollableMapFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TripDialogTimelineView;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripAddress;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripEta;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripRoute;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;
import com.telrenor.androidutils.utils.BitmapUtils;
import com.telrenor.androidutils.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class TripProgressFragment extends PresenterBaseFragment<TripProgressPresenter, TripProgressFragment.TripProgressFragmentInteractionListener> implements
    TripProgressPresenter.TripProgressView, OnMapReadyCallback,
    TripDialogTimelineView.TripTimelineCallback,
    NetworkLoadingView.NetworkLoadingCallback {


  @BindView(R2.id.trip_progress_list) LinearLayout vTripTimelineContainer;
  @BindView(R2.id.trip_scroll_view) ScrollView vScrollView;
  @BindView(R2.id.trip_progress_loading_view) NetworkLoadingView vTripProgressLoadingView;
  @BindView(R2.id.trip_progress_status) View vTripProgressContainer;
  @BindView(R2.id.trip_progress_trip_status) TextView vTripStatusText;
  @BindView(R2.id.trip_progress_eta_string) TextView vTripEtaString;
  @BindView(R2.id.trip_progress_eta_status) TextView vTripEtaStatusString;
  @BindView(R2.id.trip_progress_eta_icon) IconViewUIKit vEtaIcon;
  @BindView(R2.id.trip_progress_eta_container) View vTripEtaContainer;

  /**
   * These subjects hold the latest map and route for the combineLatest in initListeners. A
   * PublishSubject does not replay, so only values pushed after that subscription reach it.
   */
  @NonNull private PublishSubject<GoogleMap> googleMapPublishSubject = PublishSubject.create();
  @NonNull private PublishSubject<TripRoute> tripRoutePublishSubject = PublishSubject.create();

  /**
   * Number of points sampled along each curved line in showCurvedPolyline.
   */
  private static final int NUMPOINTS = 500;

  /**
   * The bundle is left empty and carries no trip data.
   */
  @NonNull public static TripProgressFragment newInstance() {
    TripProgressFragment fragment = new TripProgressFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Child map fragment found in initLayout; updateGoogleMapsWithTripRoute uses its view size to
   * fit the camera.
   */
  private ScrollableMapFragment mapFragment;

  public static final int PATTERN_DASH_LENGTH_PX = 20;
  public static final int PATTERN_GAP_LENGTH_PX = 20;
  public static final PatternItem DOT = new Dot();
  public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
  /**
   * With both lengths at 20 px, lines alternate equal gaps and dashes; both line kinds in
   * showCurvedPolyline use this pattern.
   */
  public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

  // Create a stroke pattern of a gap followed by a dash.
  public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
     Arrays.asList(GAP, DASH);

  @Override public void beforeInit(@Nullable Bundle savedInstanceState) {
    super.beforeInit(savedInstanceState);
  }

  @Override public void initLayout() {
    // The map is a child fragment declared in the layout, so it is looked up through the child
    // fragment manager, and requireNonNull fails at once if it is absent. getMapAsync later
    // delivers the map to onMapReady.
    mapFragment = (ScrollableMapFragment) getChildFragmentManager().findFragmentById(R.id.trip_progress_map);
    Objects.requireNonNull(mapFragment).getMapAsync(this);
  }

  @Override public void initListeners() {
    // combineLatest waits until both a route and a map have been emitted, then fires again on
    // every later emission of either. Each time it redraws the map and appends one timeline view
    // per address; initStarted empties the container before a new load.
    addDisposables(
        Observable.combineLatest(
            tripRoutePublishSubject,
            googleMapPublishSubject,
            (tripRoute, googleMap) -> new Pair<>(tripRoute, googleMap))
            .subscribe(tripRouteGoogleMapPair -> {
              GoogleMap googleMap = tripRouteGoogleMapPair.second;
              TripRoute tripRoute = tripRouteGoogleMapPair.first;
              updateGoogleMapsWithTripRoute(googleMap, tripRoute);
                for (int i = 0; i < tripRoute.getTripAddress().size(); i++) {
                  TimelineItemDto timelineItem = tripRoute.getTripAddress().get(i).getTimelineItem();
                  TripDialogTimelineView timelineView = new TripDialogTimelineView(getContext());
                  // For three addresses, index 0 gets first=true and last=false, index 1 gets
                  // false for both, and index 2 gets first=false and last=true. Only index 0
                  // receives the presenter's tutorial text.
                  boolean isLast = i == tripRoute.getTripAddress().size() - 1;
                  timelineView.setValues(
                      timelineItem,
                      i == 0,
                      isLast,
                      this,
                      i == 0 ? mPresenter.getTutorialText() : null);
                  vTripTimelineContainer.addView(timelineView);
                }
            })
    );

    // Routes the loading view's retry taps to retryButtonPressed.
    vTripProgressLoadingView.setRetryCallback(this);
  }


  private void updateGoogleMapsWithTripRoute(@NonNull  GoogleMap googleMap, @NonNull TripRoute tripRoute) {
    // Clearing first removes the markers and lines of any earlier route, so a redraw does not
    // stack on top of them.
    googleMap.clear();
    // The listener asks the enclosing ScrollView not to intercept touch events, so drags reach the
    // map instead of scrolling the page.
    mapFragment.setListener(() -> vScrollView.requestDisallowInterceptTouchEvent(true));

    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));

    double minLat = 181, minLon = 181, maxLat = -1, maxLon = -1;
    int markerSizePx = UiUtils.getPixelFromDp(getContext(), 16);
    LatLng previous = null;
    LatLng current = null;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (TripAddress tripAddress:
         tripRoute.getTripAddress()) {
      double lat = tripAddress.getLatitude();
      double lon = tripAddress.getLongitude();
      current = new LatLng(lat, lon);
      // Lines join consecutive addresses only, so n addresses give n - 1 lines and the route is
      // not closed into a loop.
      if (previous != null) {
        showCurvedPolyline(googleMap, previous, current, .2);
      }
      previous = current;
      // Every address is added to the bounds used for the camera fit below.
      builder.include(current);

      if (lat < minLat) {
        minLat = lat;
      }

      if (lat > maxLat) {
        maxLat = lat;
      }

      if (lon < minLon) {
        minLon = lon;
      }

      if (lon > maxLon) {
        maxLon = lon;
      }

      LatLng latLng = new LatLng(lat, lon);

      // Each marker draws its timeline item's vector drawable as a 16 dp square bitmap, and the
      // 0.5 anchor centres it on the coordinate.
      Bitmap markerbitmap = BitmapUtils.getBitmapFromVectorDrawable(getContext(), tripAddress.getTimelineItem().getDrawable(),
          markerSizePx, markerSizePx);

      googleMap.addMarker(new MarkerOptions()
          .icon(BitmapDescriptorFactory.fromBitmap(markerbitmap))
          .position(latLng)
          .anchor(0.5f, 0.5f)
          .draggable(false));
    }

    try {
      // build throws when no address was included, as with an empty route, and requireNonNull
      // throws when the map fragment has no view. The catch below logs either case and leaves the
      // camera as it was.
      LatLngBounds bounds = builder.build();
      int width = Objects.requireNonNull(mapFragment.getView()).getWidth();
      int height = Objects.requireNonNull(mapFragment.getView()).getHeight();
      // offset from edges of the map
      CameraUpdate defaultCameraPositionUpdate =
          CameraUpdateFactory.newLatLngBounds(bounds, width, height, UiUtils.getPixelFromDp(getContext(), 80));
      // Passing the view's own size lets this bounds update run before the map has been laid out;
      // the 80 dp padding keeps markers away from the edges.
      googleMap.moveCamera(defaultCameraPositionUpdate);
      googleMap.getUiSettings().setMyLocationButtonEnabled(false);
      // Once the map has loaded, the same fit is animated again, the camera target is confined to
      // the route bounds, and zoom and scroll gestures are enabled while rotation is disabled.
      googleMap.setOnMapLoadedCallback(() -> {
        googleMap.animateCamera(defaultCameraPositionUpdate);
        googleMap.setLatLngBoundsForCameraTarget(bounds);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // Returning true consumes marker taps, so the map's default marker handling does not run.
        googleMap.setOnMarkerClickListener(marker -> true);
        googleMap.setOnMapClickListener(latLng -> {});
      } );
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Draws a dashed black line from p1 to p2. Above 800 km it is a straight geodesic line;
   * otherwise it is an arc of a circle through both points, whose height above the chord is k
   * times half the distance.
   */
  private void showCurvedPolyline (GoogleMap map, LatLng p1, LatLng p2, double k) {
    //Calculate distance between two points
    double d = SphericalUtil.computeDistanceBetween(p1,p2);
    // The distance is in metres, so 800000 is 800 km; pairs farther apart than that skip the arc.
    if (d > 800000) {
      PolylineOptions options = new PolylineOptions();
      options.add(p1);
      options.add(p2);
      map.addPolyline(options
          .width(UiUtils.getPixelFromDp(getContext(), 2))
          .pattern(PATTERN_POLYGON_ALPHA)
          .color(Color.BLACK)
          .geodesic(true));
      return;
    }
    // h is the bearing from p1 to p2; the midpoint p lies half the distance along it.
    double h = SphericalUtil.computeHeading(p1, p2);
    //Midpoint position
    LatLng p = SphericalUtil.computeOffset(p1, d * 0.5, h);

    //Apply some mathematics to calculate position of the circle center
    double x = (1 - k * k) * d * 0.5 / (2 * k);
    // x is the distance from the midpoint to the circle centre and r is the radius, so that r² =
    // x² + (d/2)². With k = 0.2 and d = 100 km: x = 0.96 × 100 × 0.5 / 0.4 = 120 km and r = 1.04 ×
    // 100 × 0.5 / 0.4 = 130 km. Since 130² = 120² + 50², both endpoints lie on the circle, and the
    // arc rises r - x = 10 km above the chord.
    double r = (1 + k * k) * d * 0.5 / (2 * k);

    // The centre sits x metres from the midpoint at a right angle to the p1-to-p2 bearing, so the
    // arc bulges to the opposite side of the chord.
    LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

    //Calculate heading between circle center and two points
    double h1 = SphericalUtil.computeHeading(c, p1);
    double h2 = SphericalUtil.computeHeading(c, p2);

    //Calculate positions of points on circle border and add them to polyline options
    double step = (h2 - h1) / NUMPOINTS;
    PolylineOptions options = new PolylineOptions();

    for (int i = 0; i < NUMPOINTS; i++) {
      options.add(SphericalUtil.computeOffset(c, r, h1 + i * step));
    }

    map.addPolyline(options
        .width(UiUtils.getPixelFromDp(getContext(), 2))
        .pattern(PATTERN_POLYGON_ALPHA)
        .color(Color.BLACK)
        .geodesic(false));
  }

  /**
   * Timeline taps arrive here because the fragment was passed to each timeline view's setValues as
   * its callback.
   */
  @Override public void onItemClicked(@NonNull TimelineItemDto timelineItemDto) {
    mPresenter.onItemOptionClicked(timelineItemDto);
  }

  @Override protected int getLayoutFile() {
    return R.layout.fragment_trip_progress;
  }

  @NonNull @Override protected Class<TripProgressFragmentInteractionListener> getListenerClass() {
    return TripProgressFragmentInteractionListener.class;
  }

  @Override public void afterInit() {
    super.afterInit();
  }

  @Override public void onNoInternetConnection() {
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // The map arrives asynchronously after getMapAsync. Pushing it into the subject lets
    // combineLatest pair it with the route, whichever arrives first.
    googleMapPublishSubject.onNext(googleMap);
  }

  @Override
  public void initStarted() {
    // Removing the old timeline views before a load keeps a reload from adding a second set below
    // the first.
    vTripTimelineContainer.removeAllViews();
    vTripProgressLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.LOADING);
  }

  @Override
  public void initCompleted() {
    vTripProgressLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.COMPLETED);
  }

  @Override
  public void initFinished(@NonNull TripRoute tripRoute, @Nullable String tripStatus) {
    vTripProgressLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.COMPLETED);
    // Emitting the route makes the combineLatest in initListeners draw the map and fill the
    // timeline, once a map is also available.
    tripRoutePublishSubject.onNext(tripRoute);
    ViewUtils.visibilityOnNullability(tripStatus, vTripProgressContainer);
    vTripStatusText.setText(tripStatus);
    TripEta eta =  tripRoute.getEta();
    if (eta != null) {
      // The ETA block is hidden when it has neither text nor a coloured status. For example, ETA
      // text with no status shows the block with the icon hidden.
      if (eta.getEtaString() == null && (eta.getEtaStatus() == null || eta.getEtaStatus().getStatusIconColor() == null)) {
        vTripEtaContainer.setVisibility(View.GONE);
      } else {
        vTripEtaContainer.setVisibility(View.VISIBLE);
        if (eta.getEtaString() != null) {
          vTripEtaString.setText(eta.getEtaString());
        }

        if (eta.getEtaStatus() != null && eta.getEtaStatus().getStatusIconColor() != null) {
          vEtaIcon.setVisibility(View.VISIBLE);
          vTripEtaStatusString.setText(eta.getEtaStatus().getStatus());
          // getStatusIconColor is used as a colour resource ID and resolved through getResources.
          vEtaIcon.setTextColor(getResources().getColor(eta.getEtaStatus().getStatusIconColor()));
        } else {
          vEtaIcon.setVisibility(View.GONE);
        }
      }
    } else {
      vTripEtaContainer.setVisibility(View.GONE);
    }

  }

  @Override
  public void initFailed() {
    vTripProgressLoadingView.setNetworkStatus(NetworkUtils.NetworkStatus.FAILED);
  }

  @OnClick(R2.id.trip_progress_help_button) void onHelpButtonClicked() {
    mPresenter.onHelpButtonClicked();
  }

  @Override protected boolean showShadow() {
    return false;
  }

  @Override
  public void retryButtonPressed() {
    // Retry asks the presenter to load the route again.
    mPresenter.loadTripRoute();
  }

  public interface TripProgressFragmentInteractionListener extends InteractionListener {
  }

  @Nullable @Override public FrameLayout getToolbar() {
    return null;
  }
}
