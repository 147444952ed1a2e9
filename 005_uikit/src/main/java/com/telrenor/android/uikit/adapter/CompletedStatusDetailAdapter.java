/*
 * A RecyclerView adapter built on BaseAdapter. The constructor hands the list to setData, and the
 * count is read back from getItems(), so the rows follow whatever list the base holds. Each row
 * inflates a key/value layout, and its holder fills the two text views from the item's key and
 * value.
 */
package com.telrenor.android.uikit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.adapter.BaseAdapter;
import com.telrenor.android.uikit.base.adapter.BaseViewHolder;
import com.telrenor.android.uikit.data.DocumentDetail;

import java.util.List;

/**
 * Key/value rows of a completed document status, in the order given.
 */
public class CompletedStatusDetailAdapter extends BaseAdapter<DocumentDetail, CompletedStatusDetailAdapter.DetailViewHolder> {

    public CompletedStatusDetailAdapter(@NonNull List<DocumentDetail> documentDetails) {
        setData(documentDetails);
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_completed_status_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        holder.onBind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    static class DetailViewHolder extends BaseViewHolder<DocumentDetail> {
        private final TextView key;
        private final TextView value;

        /**
         * Both views are looked up once, when the holder is created, and reused for every item the
         * row shows after that.
         */
        DetailViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.completed_status_detail_key);
            value = itemView.findViewById(R.id.completed_status_detail_value);
        }

        @Override
        public void onBind(DocumentDetail item, int position) {
            // Hands the item and position to BaseViewHolder before the texts are set.
            super.onBind(item, position);
            key.setText(item.getKey());
            value.setText(item.getValue());
        }
    }
}
