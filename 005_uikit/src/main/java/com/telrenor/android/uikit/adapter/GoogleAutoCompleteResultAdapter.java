/*
 * A LoadingAdapter subclass that supplies the place rows, the loader layout and its gif, and two
 * blank no-result holders. LoadingAdapter decides which row types appear. Each place row shows the
 * formatted address and the city, with the city line hidden when it is empty.
 */
package com.telrenor.android.uikit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;

/**
 * Rows of place suggestions. A tap hands the row's place to the click callback; while a search
 * runs, loader rows follow the places.
 */
public class GoogleAutoCompleteResultAdapter extends LoadingAdapter<GoogleAutoCompleteAddressDto> {

    public GoogleAutoCompleteResultAdapter(@NonNull Context context,
                                           @NonNull AdapterClickCallback<GoogleAutoCompleteAddressDto> callback) {
        super(context, callback);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getMainViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.ui_kit_row_google_autocomplete_result, viewGroup, false));
    }

    @Override
    protected void onBindMainView(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GoogleAutoCompleteAddressDto place = getItem(position);
        PlaceViewHolder holder = (PlaceViewHolder) viewHolder;
        holder.vAddress.setText(place.getFormattedAddress());
        holder.vCity.setText(place.getCity());
        // Visibility is set on every bind, so a recycled row that once hid its city shows it again
        // for a place that has one.
        holder.vCity.setVisibility(TextUtils.isEmpty(place.getCity()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound, so a row
            // that has moved reports its current place. Positions at or past the item count are
            // not places, so they send no click.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < getItems().size()) {
                getCallback().onAdapterItemClick(adapterPosition, getItem(adapterPosition));
            }
        });
    }

    /**
     * The screens show their own empty state, so an empty list has no rows.
     */
    @Override
    protected boolean shouldShowNoResultsHolder() {
        // shouldShowNoResultsHolder returns false here.
        return false;
    }

    @NonNull
    @Override
    protected NoResultViewHolder getNoResultViewHolder(@NonNull ViewGroup viewGroup) {
        // An empty View with no content, like the no-search-result holder below.
        return new NoResultViewHolder(new View(viewGroup.getContext()));
    }

    @NonNull
    @Override
    protected NoResultViewHolder getNoSearchResultViewHolder(@NonNull ViewGroup viewGroup) {
        return new NoResultViewHolder(new View(viewGroup.getContext()));
    }

    @Override
    protected int loaderResId() {
        // The layout of the loader rows that follow the places while a search runs.
        return R.layout.ui_kit_gif_loader_view;
    }

    @Override
    protected int gifDrawableId() {
        return R.drawable.ui_kit_live_truck_item_loader;
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        final TextView vAddress;
        final TextView vCity;

        PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            vAddress = itemView.findViewById(R.id.google_autocomplete_result_address);
            vCity = itemView.findViewById(R.id.google_autocomplete_result_city);
        }
    }
}
