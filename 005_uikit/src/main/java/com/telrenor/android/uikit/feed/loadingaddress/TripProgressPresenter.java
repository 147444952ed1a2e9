/*
 * Declares the contract between a trip-progress presenter and its view: the presenter loads a trip
 * route, handles option and help clicks and offers optional tutorial text, while the nested view
 * receives initialisation start, completion, success and failure callbacks.
 */
package com.telrenor.android.uikit.feed.loadingaddress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.NoInternetConnectionView;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;
import com.telrenor.android.uikit.feed.loadingaddress.data.TripRoute;

public interface TripProgressPresenter extends BasePresenter {

    void loadTripRoute();

    /**
     * Takes the same TimelineItemDto type that TripDialogTimelineView passes to its
     * TripTimelineCallback.
     */
    void onItemOptionClicked(@NonNull TimelineItemDto timelineItemDto);

    void onHelpButtonClicked();

    @Nullable
    String getTutorialText();

    interface TripProgressView extends IBaseView, NoInternetConnectionView{

        void initStarted();

        void initCompleted();

        /**
         * Delivers the loaded route; tripStatus may be null when there is no trip status text.
         */
        void initFinished(@NonNull TripRoute tripRoute, @Nullable String tripStatus);

        void initFailed();

    }

}
