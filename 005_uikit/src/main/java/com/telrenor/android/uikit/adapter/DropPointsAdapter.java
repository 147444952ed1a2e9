/*
 * mLocations is the only model. The constructor fills it from the non-null drop points and always
 * appends the destination, so there is at least one row. Picking a place goes through
 * setDropLocation, which writes the list and redraws the row. Typing in a row drops its place and
 * passes the text to the listener. addItem and removeItem change the row count, and they rebind
 * the other rows with a payload that refreshes only the cross. A focus request for a row that is
 * not laid out waits in mPendingFocusPosition until that row binds.
 */
package com.telrenor.android.uikit.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.utils.GoogleAutoCompleteUtils;
import com.telrenor.androidutils.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows below the source field: the drop points first and the destination last, one to three
 * rows. A new row is added at the end and becomes the destination. Rows report typing, focus,
 * removal and whether any row is still empty to the DropLocationChangeListener.
 */
public class DropPointsAdapter extends RecyclerView.Adapter<DropPointsAdapter.DropPointViewHolder> {
    /**
     * Caps the row count that addItem enforces. The constructor also stays within it: two drop
     * points plus the destination make three.
     */
    private static final int MAX_ROWS = 3;
    /**
     * Marker payload. A bind that carries it only recomputes the cross, leaving the text and focus
     * alone. contains() matches it by identity, since Object keeps the default equals.
     */
    private static final Object PAYLOAD_CROSS = new Object();

    /**
     * One entry per row; null while the row holds no picked place.
     */
    @NonNull
    private final List<GoogleAutoCompleteAddressDto> mLocations = new ArrayList<>(MAX_ROWS);
    @NonNull
    private final DropLocationChangeListener mListener;
    /**
     * Read only by focus(). When true, every focus from setFocus or from a pending focus also
     * opens the soft keyboard, not only the first one.
     */
    private final boolean mShowKeyboardOnStartup;
    /**
     * Index of the row last focused. It is set by the focus listener and setFocus, and shifted by
     * removeItem.
     */
    private int mCurrentFocusedPosition = 0;
    /**
     * Holds NO_POSITION while no focus is waiting.
     */
    private int mPendingFocusPosition = RecyclerView.NO_POSITION;
    /**
     * Set only while the adapter is attached. Until then findHolder returns null, and updates fall
     * back to notify calls.
     */
    @Nullable
    private RecyclerView mRecyclerView;

    public DropPointsAdapter(@Nullable GoogleAutoCompleteAddressDto firstDropLocation,
                             @Nullable GoogleAutoCompleteAddressDto secondDropLocation,
                             @Nullable GoogleAutoCompleteAddressDto destination,
                             @NonNull DropLocationChangeListener listener,
                             boolean showKeyboardOnStartup) {
        // For example, (A, null, D) gives [A, D], and (null, null, null) gives [null]: a single
        // empty destination row.
        if (firstDropLocation != null) {
            mLocations.add(firstDropLocation);
        }
        if (secondDropLocation != null) {
            mLocations.add(secondDropLocation);
        }
        mLocations.add(destination);
        mListener = listener;
        mShowKeyboardOnStartup = showKeyboardOnStartup;
    }

    /**
     * A copy of the rows' places, drop points first and the destination last; empty rows are null.
     */
    @NonNull
    public List<GoogleAutoCompleteAddressDto> getDropPointLocations() {
        // A copy, so callers cannot add or remove rows behind the adapter's notify calls.
        return new ArrayList<>(mLocations);
    }

    public int getCurrentFocusedPosition() {
        return mCurrentFocusedPosition;
    }

    /**
     * Adds an empty row at the end, up to three rows.
     */
    public void addItem() {
        if (mLocations.size() >= MAX_ROWS) {
            return;
        }
        // A null entry marks the new row as empty, and it becomes the last row, the destination.
        mLocations.add(null);
        notifyItemInserted(mLocations.size() - 1);
        // The rows before the new one are rebound with the cross payload, because showCross
        // depends on the row count. Going from 1 to 2 rows, the first row's cross appears even
        // when its text is empty.
        notifyItemRangeChanged(0, mLocations.size() - 1, PAYLOAD_CROSS);
        mListener.onItemCountChanged(mLocations.size());
        // The new row holds no place, so validation reports an empty row.
        mListener.validateDropLocations(true);
    }

    /**
     * Reached only from a row's cross, and only while more than one row exists, so at least one
     * row is always left.
     */
    private void removeItem(int position) {
        mLocations.remove(position);
        notifyItemRemoved(position);
        // The remaining rows refresh their cross. With one row left and no text, its cross hides.
        notifyItemRangeChanged(0, mLocations.size(), PAYLOAD_CROSS);
        // Keeps the focus index on a live row. Example with rows 0 to 2: focus 2, remove 0, and
        // the focus becomes 1. Focus 2, remove 2, and the size becomes 2, so 2 >= 2 and the focus
        // becomes 1. Focus 1, remove 1, and the focus stays 1, which is now the former row 2.
        if (mCurrentFocusedPosition > position || mCurrentFocusedPosition >= mLocations.size()) {
            mCurrentFocusedPosition--;
        }
        mListener.onItemRemoved(position);
        mListener.onItemCountChanged(mLocations.size());
        // Recomputed, because the removed row may have been the only empty one.
        mListener.validateDropLocations(hasEmptyRow());
    }

    /**
     * Puts a picked place into the row and shows its address.
     */
    public void setDropLocation(int position, @NonNull GoogleAutoCompleteAddressDto location) {
        // ArrayList.set throws IndexOutOfBoundsException for a position outside the current rows.
        mLocations.set(position, location);
        DropPointViewHolder holder = findHolder(position);
        // A row on screen is updated in place. showLocation's guard keeps the text watcher from
        // dropping the place just set. A row that is not on screen rebinds later from mLocations.
        if (holder != null) {
            holder.showLocation(location);
        } else {
            notifyItemChanged(position);
        }
        mListener.validateDropLocations(hasEmptyRow());
    }

    /**
     * Focuses the row of the point: the destination is the last row, the drop points the rows
     * before it. A row not laid out yet takes the focus when it is bound.
     */
    public void setFocus(@NonNull GoogleAutoCompleteLoadingPoint loadingPoint) {
        // Example with rows [A, D], where last is 1: DROP_POINT_1 maps to 0, while DROP_POINT_2
        // and UNLOADING both map to 1, the destination row. With a single row, every point maps to
        // 0.
        int last = mLocations.size() - 1;
        int position;
        switch (loadingPoint) {
            case DROP_POINT_1:
                position = Math.min(0, last);
                break;
            case DROP_POINT_2:
                position = Math.min(1, last);
                break;
            case UNLOADING:
                position = last;
                break;
            // Any other loading point leaves the focus unchanged.
            default:
                return;
        }
        // Recorded even when the row is not laid out, so getCurrentFocusedPosition already reports
        // the requested row.
        mCurrentFocusedPosition = position;
        DropPointViewHolder holder = findHolder(position);
        if (holder != null) {
            holder.focus();
        } else {
            mPendingFocusPosition = position;
        }
    }

    /**
     * A row counts as empty when isValidPlace rejects its entry. The first such row ends the scan.
     */
    private boolean hasEmptyRow() {
        for (GoogleAutoCompleteAddressDto location : mLocations) {
            if (!GoogleAutoCompleteUtils.isValidPlace(location)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private DropPointViewHolder findHolder(int position) {
        if (mRecyclerView == null) {
            return null;
        }
        // Returns null for a position that has no laid-out row. The cast holds because
        // onCreateViewHolder creates only this holder type.
        return (DropPointViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @NonNull
    @Override
    public DropPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DropPointViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_kit_row_drop_point, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DropPointViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A bind that carries the cross marker only refreshes the cross. Any other bind, including
        // one with no payload, does the full bind below.
        if (payloads.contains(PAYLOAD_CROSS)) {
            holder.showCross();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DropPointViewHolder holder, int position) {
        holder.showLocation(mLocations.get(position));
        // The progress indicator is hidden on every full bind.
        holder.vProgress.setVisibility(View.GONE);
        // The pending position is cleared before the post, so a later rebind of the same row does
        // not take focus again. Posting lets the row attach before it asks for focus.
        if (position == mPendingFocusPosition) {
            mPendingFocusPosition = RecyclerView.NO_POSITION;
            holder.itemView.post(holder::focus);
        }
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    class DropPointViewHolder extends RecyclerView.ViewHolder {
        final EditText vLocationText;
        final View vProgress;
        final View vCross;
        private boolean isShowingLocation;

        DropPointViewHolder(@NonNull View itemView) {
            super(itemView);
            vLocationText = itemView.findViewById(R.id.fragment_google_autoc_et_destination);
            vProgress = itemView.findViewById(R.id.fragment_google_autoc_destination_progress);
            vCross = itemView.findViewById(R.id.fragment_google_autoc_destination_cross);
            // Also fires while a row is being removed or is not yet bound. The NO_POSITION check
            // keeps such a row from moving the focus index or reporting.
            vLocationText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mCurrentFocusedPosition = getAdapterPosition();
                    mListener.onDropLocationFieldFocused(vLocationText.getText().toString());
                }
            });
            vLocationText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires for programmatic setText as well as for typing. onTextEdited tells the
                    // two apart by isShowingLocation.
                    onTextEdited(s.toString());
                }
            });
            // With several rows the cross removes its row; a single row is only cleared.
            vCross.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clearing the single row fires the text watcher, which drops its place and
                // reports the empty text.
                if (mLocations.size() > 1) {
                    removeItem(position);
                } else {
                    vLocationText.setText("");
                }
            });
        }

        /**
         * Text that no longer matches the row's place drops the place and starts a search.
         */
        private void onTextEdited(@NonNull String text) {
            // The cross is refreshed before the early returns, so it tracks the text even while
            // showLocation writes it.
            showCross();
            int position = getAdapterPosition();
            // Text written by showLocation must not drop the place it is showing.
            if (isShowingLocation || position == RecyclerView.NO_POSITION) {
                return;
            }
            GoogleAutoCompleteAddressDto location = mLocations.get(position);
            // Typing text equal to the place's address, ignoring case, keeps the place. For
            // example, if the address is "abc" and the user types "ABC", nothing changes.
            if (GoogleAutoCompleteUtils.isValidPlace(location) && location.getFormattedAddress().equalsIgnoreCase(text)) {
                return;
            }
            // Otherwise the place is dropped. The row is now empty, so validation reports true
            // before the search text goes out.
            mLocations.set(position, null);
            mListener.validateDropLocations(true);
            mListener.onDropLocationTextChanged(text);
        }

        void showLocation(@Nullable GoogleAutoCompleteAddressDto location) {
            // setText calls the text watcher synchronously. The flag is raised only around that
            // call, so onTextEdited can see that the text came from here.
            isShowingLocation = true;
            vLocationText.setText(location == null ? "" : location.getFormattedAddress());
            isShowingLocation = false;
            showCross();
        }

        void showCross() {
            // With several rows, the cross shows even on an empty row, where it removes the row. A
            // single row shows it only when it has text to clear.
            boolean show = mLocations.size() > 1 || !TextUtils.isEmpty(vLocationText.getText());
            vCross.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        void focus() {
            vLocationText.requestFocus();
            if (mShowKeyboardOnStartup) {
                KeyboardUtils.showSoftKeyboard(vLocationText.getContext(), vLocationText);
            }
        }
    }

    public interface DropLocationChangeListener {
        void onDropLocationTextChanged(@NonNull String text);

        void onDropLocationFieldFocused(@NonNull String text);

        /**
         * @param empty true while any row holds no picked place
         */
        void validateDropLocations(boolean empty);

        void onItemCountChanged(int count);

        void onItemRemoved(int position);
    }
}
