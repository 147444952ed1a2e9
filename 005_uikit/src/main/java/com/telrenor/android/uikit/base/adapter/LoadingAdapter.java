package com.telrenor.android.uikit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrenor.android.uikit.R;

import io.reactivex.exceptions.OnErrorNotImplementedException;

/**
 * Adds loader, header, no-result and no-search-result rows around the items. getItemCount,
 * getItemViewType and onCreateViewHolder are final; subclasses supply main rows through
 * getItemType, getMainViewHolder and onBindMainView.
 */
public abstract class LoadingAdapter<T> extends BaseAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Number of loader rows appended after the items while loaders are shown.
     */
    private static final int LOADER_COUNT = 2;
    public static final int TYPE_LOADING = 99;
    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_NO_RESULT = 101;
    public static final int TYPE_HEADER = 102;
    public static final int TYPE_NO_SEARCH_RESULT = 103;

    @NonNull
    protected Context mContext;

    @Nullable
    private AdapterClickCallback<T> mCallback;

    private boolean mShowLoaders;

    private boolean showNoSearchResults;
    private boolean mShowHeader = false;

    public LoadingAdapter(@NonNull Context context) {
        mContext = context;
    }

    public LoadingAdapter(@NonNull Context context, @NonNull AdapterClickCallback<T> adapterClickCallback) {
        this.mContext = context;
        this.mCallback = adapterClickCallback;
    }

    public static interface AdapterClickCallback<T> {
        void onAdapterItemClick(int position, @NonNull T item);
    }

    public static interface NoResultsFoundCallback{
        void onNoResultsFoundCardClicked();
    }

    /**
     * With 5 items, loaders occupy positions 5 and 6, so only that range is inserted or removed.
     * With no items, or with the header shown, the whole set is refreshed. Repeating the current
     * value does nothing.
     */
    public void showLoaders(boolean show) {
        int itemCount = getItems().size();
        if (show && !mShowLoaders) {
            mShowLoaders = true;
            // temp use case: if loaders are called after items were added
            if (itemCount > 0 && !mShowHeader) {
                notifyItemRangeInserted(itemCount, LOADER_COUNT);
            } else {
                notifyDataSetChanged();
            }
        } else if (!show && mShowLoaders) {
            mShowLoaders = false;
            // temp use case: if loaders are called after items were added
            if (itemCount > 0 && !mShowHeader) {
                notifyItemRangeRemoved(itemCount, LOADER_COUNT);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The header check comes first, so while the header is shown loaders add no rows. An empty
     * list shows one placeholder row when shouldShowNoResultsHolder allows it.
     */
    @Override
    public final int getItemCount() {
        if (mShowHeader){
            return getItems().size() + 1;
        }
        if (mShowLoaders) {
            return getItems().size() + LOADER_COUNT;
        }
        // If listing has no items we're showing empty result placeholder
        return (getItems().size() == 0 && shouldShowNoResultsHolder()) ? 1 : getItems().size();

    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        switch (viewType)
        {
            case TYPE_LOADING:
                // The loader layout must contain R.id.gif_image_view; Glide plays gifDrawableId
                // into it as a GIF.
                View loaderView = LayoutInflater.from(mContext).inflate(loaderResId(), viewGroup, false);
                ImageView loaderImage = loaderView.findViewById(R.id.gif_image_view);
                Glide.with(mContext).asGif().load(gifDrawableId()).into(loaderImage);
                return new GifViewHolder(loaderView);
            case TYPE_NORMAL:
                return getMainViewHolder(viewGroup, viewType);
            case TYPE_NO_RESULT:
                return getNoResultViewHolder(viewGroup);
            case TYPE_HEADER:
                return getHeaderViewHolder(viewGroup);
            case TYPE_NO_SEARCH_RESULT:
                return getNoSearchResultViewHolder(viewGroup);
            default:
                // any other view type is created by the main view holder factory
                return getMainViewHolder(viewGroup, viewType);
        }
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder getMainViewHolder(ViewGroup viewGroup, int viewType);


    /**
     * Positions are adapter positions: with the header shown, position 0 is the header and item i
     * sits at i + 1, and loaders add no rows. Loader rows take precedence over every other type.
     */
    @Override
    public final int getItemViewType(int pos) {
        if (mShowLoaders && !mShowHeader && pos >= getItems().size()) {
            return TYPE_LOADING;
        } else if (getItems().size() == 0 && shouldShowNoResultsHolder()) {
            return isShowNoSearchResults() ? TYPE_NO_SEARCH_RESULT : TYPE_NO_RESULT;
        } else if (mShowHeader && pos == 0){
           return TYPE_HEADER;
        }
        return getItemType(pos);
    }

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Header, loading and no-result rows are never bound; all other types, including custom
        // ones from getItemType, go to onBindMainView with the adapter position.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_LOADING && getItemViewType(position) != TYPE_NO_SEARCH_RESULT && getItemViewType(position) != TYPE_NO_RESULT) {
            onBindMainView(viewHolder, position);
        }
        if (getItemViewType(position) == TYPE_NO_SEARCH_RESULT) {
            onBindNoSearchResultView(viewHolder, position);
        }
    }
    protected abstract void onBindMainView(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    @Keep
    protected void onBindNoSearchResultView(@NonNull RecyclerView.ViewHolder viewHolder , int position){

    }

    @NonNull
    protected abstract NoResultViewHolder getNoResultViewHolder(@NonNull ViewGroup viewGroup);

    /**
     * Throws unless overridden, so subclasses calling showHeaderView must override this.
     */
    @NonNull
    protected HeaderViewHolder getHeaderViewHolder(@NonNull ViewGroup viewGroup){
        throw new OnErrorNotImplementedException(new Throwable("Method not overridden"));
    }

    @NonNull
    protected abstract NoResultViewHolder getNoSearchResultViewHolder (@NonNull ViewGroup viewGroup);

    protected abstract int loaderResId();

    protected abstract int gifDrawableId();

    protected boolean shouldShowNoResultsHolder() {
        return true;
    }

    /**
     * Without a callback, returns one that throws IllegalStateException on the first click rather
     * than returning null.
     */
    @NonNull
    protected AdapterClickCallback<T> getCallback() {
        if (mCallback == null) {
            return (position, data) -> {
                throw new IllegalStateException("Bhai define to krde callback!");
            };
        }
        return mCallback;
    }

    /**
     * method to be overriden by inheriting class for adding custom behavior to get item type
     * e.g used to get view type of item by section headers
     *
     * @param position position of item in the list
     * @return type of view holder, default {@value #TYPE_NORMAL}
     */
    protected int getItemType(int position) {
        return TYPE_NORMAL;
    }

    @NonNull
    protected Context getContext() {
        return  mContext;
    }


     protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class GifViewHolder extends RecyclerView.ViewHolder {

        private GifViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected static class NoResultViewHolder extends RecyclerView.ViewHolder {
        public NoResultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * No notify is issued here; the header appears on the next refresh.
     */
    protected void showHeaderView() {
        mShowHeader = true;
    }

    public boolean isShowNoSearchResults() {
        return showNoSearchResults;
    }

    /**
     * Chooses which placeholder type an empty list shows; no notify is issued, so it takes effect
     * on the next refresh.
     */
    public void setShowNoSearchResults(boolean showNoSearchResuts) {
        this.showNoSearchResults = showNoSearchResuts;
    }

}
