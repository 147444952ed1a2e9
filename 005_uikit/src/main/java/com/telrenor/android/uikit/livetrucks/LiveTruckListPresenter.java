/*
 * Contract between the live-truck list screen and its presenter: the view requests a first page, a
 * refresh or the next page for a FindLoadQuery, and the presenter reports progress, completion,
 * failure and each batch through LiveTruckListView.
 */
package com.telrenor.android.uikit.livetrucks;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter.FindLoadQuery;

import java.util.List;

public interface LiveTruckListPresenter extends BasePresenter {

    void fetchLiveTrucks(@NonNull FindLoadQuery findLoadQuery, boolean isRefresh);

    void loadMore(@NonNull FindLoadQuery findLoadQuery);

    interface LiveTruckListView extends IBaseView {

        void onFetchingLiveTrucks();

        void onLiveTrucksFetchCompleted();

        void onLiveTrucksFetchFailed();

        void onLiveTrucksFetched(@NonNull List<? extends LiveTruckDetail> liveTruckDetailList);
    }

}
