/*
 * Keeps a list of items behind a RecyclerView adapter and gives subclasses add, insert, remove,
 * replace and clear operations on it. setData, both addItem overloads, removeItem, addData and
 * removeAll all change the list, call notifyDataSetChanged so every row rebinds, then call the
 * overridable onAdapterItemsUpdated hook. The constructor binds an inner ListUpdateCallback that
 * turns range events into fine-grained notify calls.
 */
package com.telrenor.android.uikit.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reusable abstract adapter with basic list operations needed by most lists
 *
 * @param <T>  type of item to render holders for
 * @param <VH> type of ViewHolder instances
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ListFirstItemAddedCallback {
         void firstItemAddedAtPosition(int position);
    }
    @Nullable
    private ListFirstItemAddedCallback listFirstItemAddedCallback;

    private final MyListUpdateCallback myListUpdateCallback;
    public BaseAdapter() {
        myListUpdateCallback = new MyListUpdateCallback();
        myListUpdateCallback.bind(this);
    }


    @NonNull
    private List<T> mItems = new ArrayList<>();

    public void setData(@NonNull List<? extends T> items) {
        // Copying keeps later changes to the caller's list out of the adapter and lets the adapter
        // mutate a list that may itself be unmodifiable.
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }


    public void setFirstItemInsertedCallback(ListFirstItemAddedCallback listFirstItemAddedCallback) {
        this.listFirstItemAddedCallback = listFirstItemAddedCallback;
    }

    @Nullable
    protected DiffUtil.Callback getDiffCallback(List<T> oldItems,List<T> newItems){
        return null;
    }

    /**
     * function to handle event when items of the adapter are updated
     */
    public void onAdapterItemsUpdated() {
    }

    public void addItem(int position,@NonNull T item) {
        // Throws IndexOutOfBoundsException unless 0 <= position <= size. With position == size the
        // item is appended.
        mItems.add(position,item);
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }

    public void addItem(@NonNull T item) {
        mItems.add(item);
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }

    public void removeItem(int position) {
        // Uses the index overload of List.remove, which throws when position is out of range.
        mItems.remove(position);
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }

    public void updateItem(@NonNull T item,@NonNull T updateParameter){
        for(T currentItem : getItems()){
        }
    }

    public void addData(@NonNull List<? extends T> newList) {
        mItems.addAll(newList);
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }

    public void removeAll(){
        mItems.clear();
        notifyDataSetChanged();
        onAdapterItemsUpdated();
    }

    @NonNull
    public List<T> getItems() {
        // Returns the live backing list. Changes made through it skip both the notify call and the
        // update hook.
        return mItems;
    }

    @NonNull
    public T getItem(int position) {
        return mItems.get(position);
    }


    class MyListUpdateCallback implements ListUpdateCallback{
        /**
         * -1 means nothing has been inserted yet. onInserted keeps the smallest position seen, so
         * inserts at 4 and then at 2 leave 2.
         */
        int firstInsert = -1;
        RecyclerView.Adapter adapter = null;

        void bind(RecyclerView.Adapter adapter){
            this.adapter = adapter;
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            this.adapter.notifyItemRangeChanged(position,count,payload);
        }

        @Override
        public void onInserted(int position, int count) {
            if(firstInsert == -1 || firstInsert > position){
                firstInsert = position;
            }
            this.adapter.notifyItemRangeInserted(position,count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            this.adapter.notifyItemMoved(fromPosition,toPosition);
        }

        @Override
        public void onRemoved(int position, int count) {
            this.adapter.notifyItemRangeRemoved(position,count);
        }
    }

    /**
     * Asks getItemViewType for each index below the item count. For items whose types are A, B, A,
     * a call with A returns 2.
     */
    protected int getItemCount(int type) {
        int count = 0;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItemViewType(i) == type)
                count++;
        }
        return count;
    }

}
