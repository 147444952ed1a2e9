/*
 * Fills the LoadingAdapter base with live-truck rows and its loader resources. Each row is
 * inflated from a layout and wrapped in a holder whose card view ButterKnife binds. On bind, the
 * item at the position goes to the card, and card clicks go to the base adapter's callback. This
 * adapter defines no empty-state row: both no-result hooks return null and
 * shouldShowNoResultsHolder returns false.
 */
package com.telrenor.android.uikit.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.livetrucks.LiveTruckDetail;
import com.telrenor.android.uikit.views.customviews.LiveTruckCardView;

public class LiveTruckListAdapter extends LoadingAdapter<LiveTruckDetail> {
    public LiveTruckListAdapter(@NonNull Context context, @NonNull AdapterClickCallback<LiveTruckDetail> adapterClickCallback) {
        super(context, adapterClickCallback);
    }

    @Override
    protected int gifDrawableId() {
        return R.drawable.ui_kit_live_truck_item_loader;
    }

    @Override
    protected int loaderResId() {
        return R.layout.ui_kit_gif_loader_view;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getMainViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching to RecyclerView, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.ui_kit_row_live_truck_item, parent, false);

        return new LiveTruckListViewHolder(itemView);
    }

    @Override
    protected void onBindMainView(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getMainViewHolder above creates only LiveTruckListViewHolder
        // instances.
        LiveTruckListViewHolder liveTruckListViewHolder = (LiveTruckListViewHolder) holder;
        final LiveTruckDetail item = getItem(position);

        liveTruckListViewHolder.bindView(position, item);
    }

    @NonNull
    @Override
    protected NoResultViewHolder getNoResultViewHolder(@NonNull ViewGroup parent) {
        return null;
    }

    @NonNull
    @Override
    protected NoResultViewHolder getNoSearchResultViewHolder(@NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected boolean shouldShowNoResultsHolder() {
        return false;
    }

    class LiveTruckListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ui_kit_row_live_truck_item_view)
        LiveTruckCardView vLiveTruckView;

        LiveTruckListViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binding in the constructor sets vLiveTruckView once per holder, before any bindView
            // call uses it.
            ButterKnife.bind(this, itemView);
        }

        void bindView(final int position, @NonNull final LiveTruckDetail liveTruckDetail) {
            vLiveTruckView.setLiveTruckDetail(liveTruckDetail);
            // The listener is set again on every bind, so it captures the position of the item now
            // shown. The card passes the detail on to the callback.
            vLiveTruckView.setLiveTruckCardClickListener(detail -> {
                getCallback().onAdapterItemClick(position, detail);
            });
        }
    }
}
