package com.telrenor.android.uikit.dialogs.selection.trucklength;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sub dialog showing truck length options for the selected type of Truck.
 */
public class SelectTruckLengthView extends BaseCustomView {

    @Nullable
    private TruckLengthSelectionCallback mTruckLengthSelectionCallback;
    @BindView(R2.id.truck_type_icon)
    IconViewUIKit vTruckTypeIcon;
    @BindView(R2.id.truck_type_text)
    TextView vTruckTypeText;
    @BindView(R2.id.truck_type_container)
    LinearLayout vTruckTypeContainer;
    @BindView(R2.id.truck_length_container)
    GridView vTruckLengthContainer;
    @BindView(R2.id.truck_weight_text)
    TextView vTruckWeightText;

    private ArrayAdapter<String> mArrayAdapter;

    private List<Integer> mTruckLengths;
    private TruckType mTruckType;
    private Integer mSelectedTruckWeight;

    public SelectTruckLengthView(@NonNull Context context) {
        super(context);
    }

    public SelectTruckLengthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTruckLengthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        super.initLayout(attrs);
        // The adapter is created once and refilled by each setTruck call.
        mArrayAdapter =
                new ArrayAdapter<>(getContext(), R.layout.ui_kit_text_layout_select_truck_length, R.id.truck_length_text_view);
        this.vTruckLengthContainer.setAdapter(mArrayAdapter);

        // A grid position indexes mTruckLengths, because the adapter is filled from that list in
        // the same order.
        this.vTruckLengthContainer.setOnItemClickListener((parent, view, position, id) -> {
            // Clicks that arrive before a callback or data is set are ignored.
            if (mTruckLengthSelectionCallback != null && mTruckLengths != null) {
                mTruckLengthSelectionCallback
                        .onTruckLengthClicked(mTruckType, mTruckLengths.get(position));
            }
        });
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_select_truck_length;
    }

    /**
     * Goes back to the type step, passing the type shown in this view.
     */
    @OnClick(R2.id.truck_type_container)
    void onTruckTypeSelected() {
        if (mTruckLengthSelectionCallback != null) {
            mTruckLengthSelectionCallback.onTruckTypeClicked(mTruckType);
        }
    }

    @OnClick(R2.id.truck_weight_container)
    void onTruckWeightSelected() {
        if (mTruckLengthSelectionCallback != null) {
            // mSelectedTruckWeight is unboxed to int here, so setTruck must have run before this
            // click.
            mTruckLengthSelectionCallback.onTruckWeightClicked(mTruckType, mSelectedTruckWeight);
        }
    }

    public void setInteractionCallback(@NonNull TruckLengthSelectionCallback truckLengthSelectionCallback) {
        mTruckLengthSelectionCallback = truckLengthSelectionCallback;
    }

    /**
     * Sets the data for that truck type.
     *
     * @param truckType            The truck type in question.
     * @param truckLengthIds       The truck length id's available for that type.
     * @param truckLengthDisplay   The string to show the truck length ID's.
     * @param truckWeightStringMap The string to show the truck weight ID's.
     * @param selectedTruckLength  The truck length ID that is already selected.
     */
    public void setTruck(@NonNull TruckType truckType, @NonNull List<Integer> truckLengthIds,
                         @NonNull Map<Integer, String> truckLengthDisplay, @NonNull Map<Integer, String> truckWeightStringMap,
                         @Nullable Integer selectedTruckLength, @NonNull Integer selectedTruckWeight) {
        mTruckType = truckType;
        // The list is kept by reference, so item clicks read ids from it directly.
        mTruckLengths = truckLengthIds;
        mSelectedTruckWeight = selectedTruckWeight;
        this.vTruckTypeText.setText(truckType.getTextString());
        this.vTruckTypeIcon.setText(truckType.getIconString());
        // The weight label is looked up by id in the given map.
        this.vTruckWeightText.setText(truckWeightStringMap.get(selectedTruckWeight));
        List<String> truckLengthStrings = new ArrayList<>();
        for (int i = 0; i < truckLengthIds.size(); i++) {
            int truckLength = truckLengthIds.get(i);
            truckLengthStrings.add(truckLengthDisplay.get(truckLength));
            // The selected length is unboxed to compare it with each id, and only after the null
            // check.
            if (selectedTruckLength != null && truckLength == selectedTruckLength) {
                this.vTruckLengthContainer.setSelection(i);
            }
        }
        // Replaces the previous options instead of appending to them.
        mArrayAdapter.clear();
        mArrayAdapter.addAll(truckLengthStrings);
    }

    /**
     * Interface for communication between the view and it's parent class.
     */
    public interface TruckLengthSelectionCallback {

        /**
         * Called when truck type is selected.
         *
         * @param truckType Selected truck type.
         */
        void onTruckTypeClicked(@NonNull TruckType truckType);

        /**
         * Called when truck length is selected.
         *
         * @param truckType     Selected truck type.
         * @param truckLengthId Selected truck length.
         */
        void onTruckLengthClicked(@NonNull TruckType truckType, int truckLengthId);

        /**
         * Called when truck weight is selected.
         *
         * @param truckType     Selected truck type.
         * @param truckWeightId Selected truck weight.
         */
        void onTruckWeightClicked(@NonNull TruckType truckType, int truckWeightId);
    }
}
