/*
 * Builds on BaseAdapter's list of DisplayImage items, which reach it through the base. Each row
 * inflates a thumbnail view and loads the item's image URL into it through ImageUtils. A tap
 * passes that item to the callback given at construction.
 */
package com.telrenor.android.uikit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.adapter.BaseAdapter;
import com.telrenor.android.uikit.base.adapter.BaseViewHolder;
import com.telrenor.android.uikit.data.DisplayImage;
import com.telrenor.androidutils.utils.ImageUtils;

/**
 * Thumbnail strip of ImageViewerActivity; a tap hands the image to the callback.
 */
public class ImageAdapter extends BaseAdapter<DisplayImage, ImageAdapter.ThumbnailViewHolder> {

    public interface ImageAdapterCallback {
        void onImageClick(DisplayImage documentContent);
    }

    @NonNull
    private final ImageAdapterCallback mCallback;

    public ImageAdapter(@NonNull ImageAdapterCallback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_thumbnail, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        holder.onBind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's mCallback.
     */
    class ThumbnailViewHolder extends BaseViewHolder<DisplayImage> {
        private final ImageView thumbnail;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
        }

        @Override
        public void onBind(DisplayImage item, int position) {
            // Hands the item and position to BaseViewHolder before the image loads.
            super.onBind(item, position);
            ImageUtils.loadImage(itemView.getContext(), thumbnail, item.getImageUrl());
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, not the item it showed before.
            itemView.setOnClickListener(v -> mCallback.onImageClick(item));
        }
    }
}
