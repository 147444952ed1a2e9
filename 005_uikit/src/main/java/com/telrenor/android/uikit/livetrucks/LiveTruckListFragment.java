/*
 * Shows a paged list of live trucks for the current FindLoadQuery and keeps the toolbar button in
 * step with that query. Every query change goes through setSearchQueryParam, which stores the
 * query, rebuilds the toolbar, empties the adapter and asks the presenter for the first page. The
 * presenter answers through the LiveTruckListView callbacks, which toggle loader rows and append
 * each batch. Scrolling near the end asks the presenter for more with the same query, and the
 * query is kept across recreation in the saved-instance bundle.
 */
package com.telrenor.android.uikit.livetrucks;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.adapter.LiveTruckListAdapter;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter.FindLoadQuery;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;
import com.telrenor.common.utils.CommonUtils;

import java.util.List;
import java.util.Objects;

/**
 * fragment to display list of trucks available for the cargo.
 *
 */

public class LiveTruckListFragment
        extends PresenterBaseFragment<LiveTruckListPresenter, LiveTruckListFragment.LiveTruckListInteractionListener>
        implements LoadingAdapter.AdapterClickCallback<LiveTruckDetail>, LiveTruckListPresenter.LiveTruckListView {

    /**
     * Bundle key under which onSaveInstanceState writes mFindLoadQuery and beforeInit reads it
     * back.
     */
    private static final String STATE_FIND_LOAD_QUERY = "STATE_FIND_LOAD_QUERY";

    /**
     * Created in initLayout only when an activity is attached; the fetch callbacks and
     * setSearchQueryParam use it without a null check, so they need initLayout to have run first.
     */
    LiveTruckListAdapter liveTruckListAdapter;

    @BindView(R2.id.common_list_container)
    RecyclerView vRvLiveTruckList;

    /**
     * NULL_QUERY means no filter: it selects the search-button toolbar and lets back presses pass
     * through.
     */
    @NonNull
    private FindLoadQuery mFindLoadQuery = FindLoadQuery.NULL_QUERY;

    /**
     * Assigned only in getToolbar, and setToolbarView dereferences it, so getToolbar must run
     * before any query is set.
     */
    @NonNull
    private TitleTextToolbar mTitleTextToolbar;

    public static LiveTruckListFragment newInstance() {
        return new LiveTruckListFragment();
    }

    @Override
    protected void beforeInit(@Nullable Bundle savedInstanceState) {
        super.beforeInit(savedInstanceState);
        // The containsKey guard keeps the NULL_QUERY default on a first launch; if the key holds
        // null, requireNonNull throws rather than storing a null query.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_FIND_LOAD_QUERY)) {
            mFindLoadQuery = (FindLoadQuery) Objects.requireNonNull(savedInstanceState.getSerializable(STATE_FIND_LOAD_QUERY));
        }
    }

    @Override
    public void initLayout() {
        // Without an activity no adapter is set.
        if (getActivity() != null) {
            liveTruckListAdapter = new LiveTruckListAdapter(getActivity(), this);
            vRvLiveTruckList.setAdapter(liveTruckListAdapter);
            vRvLiveTruckList.setLayoutManager(new LinearLayoutManager(getContext(),
                                                                      RecyclerView.VERTICAL, false));
        }
    }

    @Override
    public void initListeners() {
        vRvLiveTruckList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With no adapter there is no item count to compare against.
                if (recyclerView.getAdapter() == null) {
                    return;
                }

                int totalItems = recyclerView.getAdapter().getItemCount();

                if (recyclerView.getLayoutManager() != null) {
                    // The cast relies on the LinearLayoutManager installed in initLayout.
                    int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Triggers once the last visible row is within three of the end; with 20
                    // items, a last visible index of 17, 18 or 19 calls loadMore. Each scroll
                    // event inside that zone calls it again.
                    if (lastVisiblePosition >= totalItems - 3) {
                        mPresenter.loadMore(mFindLoadQuery);
                    }
                }
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Starts the first fetch for the restored or default query, flagged as not a swipe
        // refresh.
        setSearchQueryParam(mFindLoadQuery, false);
    }

    @Override
    protected boolean shouldSwipeToRefresh() {
        return true;
    }

    @Override
    protected void onSwipeToRefresh() {
        super.onSwipeToRefresh();
        // Reruns the current query from an empty list with the refresh flag set; the spinner stops
        // in onLiveTrucksFetchCompleted.
        setSearchQueryParam(mFindLoadQuery, true);
    }

    /**
     * Set the view for Search Button
     * @param isSearchView - Whether the view is init or after search
     */
    private void setToolbarView(final boolean isSearchView) {
        if (getActivity() == null) {
            return;
        }
        // Each call builds a new button, so the old right view is removed first.
        mTitleTextToolbar.removeRightView();
        final RoundedButtonWithIcon roundedButtonWithIcon = new RoundedButtonWithIcon(getActivity());
        // No filter gives a titled toolbar whose search button defers to the activity; a filter
        // gives a blank title and a cross button labelled with the filter summary that resets to
        // NULL_QUERY and refetches.
        if (isSearchView) {
            mTitleTextToolbar.setTitle(getResources().getString(R.string.ui_kit_load_live_trucks_recommended_trucks));
            roundedButtonWithIcon.setIcon(R.string.ic_search);
            roundedButtonWithIcon.setText(R.string.ui_kit_search);
            addClickListener(roundedButtonWithIcon,
			                 "search_live_trucks",
			                 v -> getActivityCommunicator().onSearchLiveTrucks());
        } else {
            mTitleTextToolbar.setTitle("");
            roundedButtonWithIcon.disableCustomIcon();
            roundedButtonWithIcon.setIcon(R.string.ic_ui_kit_cross);
            if (!mFindLoadQuery.equals(FindLoadQuery.NULL_QUERY)) {
                roundedButtonWithIcon.setText(getFilterString());
            }
            addClickListener(roundedButtonWithIcon,
			                 "clear_search_live_trucks",
			                 v -> setSearchQueryParam(FindLoadQuery.NULL_QUERY, false));
        }
        mTitleTextToolbar.setRightView(roundedButtonWithIcon);
    }

    @Override
    public void onFetchingLiveTrucks() {
        liveTruckListAdapter.showLoaders(true);
    }

    @Override
    public void onLiveTrucksFetchCompleted() {
        // Stops both the swipe spinner and the adapter loaders after any fetch, whether a first
        // page, a refresh or a load-more.
        setRefreshing(false);
        liveTruckListAdapter.showLoaders(false);
    }

    @Override
    public void onLiveTrucksFetchFailed() {
    }

    @Override
    public void onLiveTrucksFetched(@NonNull final List<? extends LiveTruckDetail> liveTruckDetailList) {
        // Appends to the rows already shown; only setSearchQueryParam empties the list.
        liveTruckListAdapter.addData(liveTruckDetailList);
        // Nudge the list by a pixel so the scroll listener runs again
        vRvLiveTruckList.scrollBy(0, 1);
    }

    @Override
    public void onAdapterItemClick(final int position, @NonNull final LiveTruckDetail data) {
        getActivityCommunicator().onLiveTruckClicked(data);
    }


    /**
     * Joins truck type, source and destination with "-", skipping null parts; a type plus a source
     * with no destination gives "Type-Source".
     */
    @NonNull
    private String getFilterString() {
        final StringBuilder sb = new StringBuilder();
        if (mFindLoadQuery.getSelectedTypes() != null) {
            sb.append(getResources().getString(mFindLoadQuery.getSelectedTypes().getTextString()));
        }

        if (mFindLoadQuery.getSourceLocation() != null) {
            // A dash goes in only after existing text, so the result never starts with "-".
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("-");
            }
            sb.append(getFormattedLocationString(mFindLoadQuery.getSourceLocation()));
        }

        if (mFindLoadQuery.getDestinationLocation() != null) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("-");
            }
            sb.append(getFormattedLocationString(mFindLoadQuery.getDestinationLocation()));
        }
        return sb.toString();
    }

    /**
     * Tries city, then district, then the formatted address up to its first comma plus "..", so
     * "12 Main Rd, Springfield" gives "12 Main Rd.."; returns "" when isValidString rejects all
     * three.
     */
    @NonNull
    private String getFormattedLocationString(final GoogleAutoCompleteAddressDto location) {
        if (CommonUtils.isValidString(location.getCity())) {
            return location.getCity();
        } else if (CommonUtils.isValidString(location.getDistrict())) {
            return location.getDistrict();
        } else if (CommonUtils.isValidString(location.getFormattedAddress())) {
            return location.getFormattedAddress().split(",")[0] + "..";
        }
        return "";
    }


    /**
     * The toolbar is rebuilt from the new query, then the list is emptied before the first page is
     * requested, so rows from the previous query are gone before new ones arrive.
     */
    public void setSearchQueryParam(@NonNull final FindLoadQuery findLoadQuery, final boolean isSwipeToRefresh) {
        mFindLoadQuery = findLoadQuery;
        if (mFindLoadQuery.equals(FindLoadQuery.NULL_QUERY)) {
            setToolbarView(true);
        } else {
            setToolbarView(false);
        }
        liveTruckListAdapter.removeAll();
        mPresenter.fetchLiveTrucks(findLoadQuery, isSwipeToRefresh);
    }


    @Override
    public boolean onBackPressed() {
        // Back first clears an active filter and consumes the event; only an unfiltered list lets
        // it propagate.
        if (!mFindLoadQuery.equals(FindLoadQuery.NULL_QUERY)) {
            setSearchQueryParam(FindLoadQuery.NULL_QUERY, false);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_FIND_LOAD_QUERY, mFindLoadQuery);
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        // Starts in the unfiltered search state; a later setSearchQueryParam rebuilds it for a
        // restored query.
        mTitleTextToolbar = new TitleTextToolbar(getActivity());
        setToolbarView(true);
        return mTitleTextToolbar;
    }

    @NonNull
    @Override
    protected Class<LiveTruckListInteractionListener> getListenerClass() {
        return LiveTruckListInteractionListener.class;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_common_list;
    }

    /**
     * Host callbacks reached through getActivityCommunicator; getListenerClass reports this type.
     */
    public interface LiveTruckListInteractionListener extends InteractionListener {
        void onSearchLiveTrucks();
        void onLiveTruckClicked(@NonNull LiveTruckDetail liveTruckDetail);
    }


}
