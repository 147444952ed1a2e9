/*
 * Walks the user through choosing a truck in steps: type, then weight, then length, and reports
 * the finished choice to the parent listener through onTruckSelected. Four child views share one
 * layout, and only one is visible at a time, because each show method hides all four and then
 * reveals and fills one. The three selection fields hold the current partial choice. They are
 * seeded from the arguments in beforeInit, decide the first step in initLayout, and are reset by
 * the click callbacks as the user moves back to an earlier step. The injected nested map supplies
 * which weights each type offers and which lengths each weight offers.
 */
package com.telrenor.android.uikit.dialogs.selection.selecttruck;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.dialogs.selection.trucklength.SelectTruckLengthView;
import com.telrenor.android.uikit.dialogs.selection.trucksummary.TruckSummaryView;
import com.telrenor.android.uikit.dialogs.selection.trucktype.SelectTruckTypeView;
import com.telrenor.android.uikit.dialogs.selection.truckweight.SelectTruckWeightView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A dialog for truck selection.
 */
public class SelectTruckDialog extends BaseDialogFragment<SelectTruckDialog.SelectTruckInteractionListener> {

    /**
     * Argument keys under which newInstance stores the preselected type, length id and weight id,
     * which beforeInit reads back.
     */
    private static final String INTENT_TRUCK_SELECTED_TYPE = "INTENT_TRUCK_SELECTED_TYPE";
    private static final String INTENT_TRUCK_SELECTED_LENGTH = "INTENT_TRUCK_SELECTED_LENGTH";
    private static final String INTENT_TRUCK_SELECTED_WEIGHT = "INTENT_TRUCK_SELECTED_WEIGHT";
    @BindView(R2.id.select_truck_type_view)
    SelectTruckTypeView vSelectTruckTypeView;
    @BindView(R2.id.select_truck_length_view)
    SelectTruckLengthView vSelectTruckLengthView;
    @BindView(R2.id.select_truck_weight_view)
    SelectTruckWeightView vSelectTruckWeightView;
    @BindView(R2.id.select_truck_summary_view)
    TruckSummaryView vSelectTruckSummaryView;

    /**
     * Current partial selection, where null means that step has not been chosen yet; the callbacks
     * overwrite all three together through setCurrentlySelectedTruck.
     */
    @Nullable
    private TruckType mSelectedTruckType;
    @Nullable
    private Integer mSelectedTruckLengthId;
    @Nullable
    private Integer mSelectedTruckWeightId;

    @Inject
    @Named("uikit:selectTruck:truckLengthIds")
    @NonNull
    List<Integer> truckLengthIds;
    @Inject
    @Named("uikit:selectTruck:truckWeightIds")
    @NonNull
    List<Integer> truckWeightIds;
    /**
     * Display strings keyed by length id and by weight id, passed to the child views to label
     * their options.
     */
    @Inject
    @Named("uikit:selectTruck:truckLengthStringMap")
    @NonNull
    Map<Integer, String> truckLengthStringMap;
    @Inject
    @Named("uikit:selectTruck:truckWeightStringMap")
    @NonNull
    Map<Integer, String> truckWeightStringMap;
    /**
     * Keyed by the value of TruckType.getType(); each inner map goes from a weight id to the list
     * of length ids valid for that type and weight. The weight step shows the inner key set, and
     * the length step shows the list for the chosen weight.
     */
    @Inject
    @Named("uikit:selectTruck:truckTypeLengthWeightMap")
    @NonNull
    Map<Integer, HashMap<Integer, ArrayList<Integer>>> truckTypeLengthWeightMap;


    /**
     * Any argument may be null; the values are stored as Serializable, so a null reads back as
     * null in beforeInit.
     */
    @NonNull
    public static SelectTruckDialog newInstance(@Nullable TruckType truckType,
                                                @Nullable Integer truckLengthId, @Nullable Integer truckWeightId) {
        SelectTruckDialog dialog = new SelectTruckDialog();
        Bundle args = new Bundle();
        args.putSerializable(INTENT_TRUCK_SELECTED_TYPE, truckType);
        args.putSerializable(INTENT_TRUCK_SELECTED_LENGTH, truckLengthId);
        args.putSerializable(INTENT_TRUCK_SELECTED_WEIGHT, truckWeightId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        // Arguments are absent when the dialog is created without newInstance, so all three fields
        // stay null and initLayout shows the type step.
        if (getArguments() != null) {
            mSelectedTruckType = (TruckType) getArguments().getSerializable(INTENT_TRUCK_SELECTED_TYPE);
            mSelectedTruckLengthId = (Integer) getArguments().getSerializable(INTENT_TRUCK_SELECTED_LENGTH);
            mSelectedTruckWeightId = (Integer) getArguments().getSerializable(INTENT_TRUCK_SELECTED_WEIGHT);
        }
    }

    /**
     * Picks the first step from how much of the choice is already known: all three set shows the
     * summary, type and weight shows the length step, type alone shows the weight step, and
     * anything else shows the type step. A length without a weight is not enough for the length
     * step, so type plus length only opens the weight step.
     */
    @Override
    public void initLayout() {
        if (mSelectedTruckType != null && mSelectedTruckLengthId != null && mSelectedTruckWeightId != null) {
            showTruckSummaryView(mSelectedTruckType, mSelectedTruckWeightId, mSelectedTruckLengthId);
        } else if (mSelectedTruckType != null && mSelectedTruckWeightId != null) {
            showTruckLengthView(mSelectedTruckType, mSelectedTruckWeightId, null);
        } else if (mSelectedTruckType != null) {
            showTruckWeightView(mSelectedTruckType, null);
        } else {
            showTruckTypeView(null);
        }
    }

    /**
     * Wires each child view's callbacks; stepping back to a step clears the fields after it, so a
     * stale weight or length is not kept with a newly chosen type.
     */
    @Override
    public void initListeners() {
        this.vSelectTruckTypeView.setSelectionCallback(new SelectTruckTypeView.TruckTypeSelectionCallback() {
            @Override
            public void onTruckTypeClicked(@NonNull TruckType truckType) {
                setCurrentlySelectedTruck(truckType, null, null);
                showTruckWeightView(truckType, null);
            }

            @Override
            public void onSelectionChange(@NonNull TruckType selected) {

            }
        });

        this.vSelectTruckLengthView.setInteractionCallback(new SelectTruckLengthView.TruckLengthSelectionCallback() {
            @Override
            public void onTruckWeightClicked(@NonNull TruckType truckType, int truckWeightId) {
                setCurrentlySelectedTruck(truckType, truckWeightId, null);
                showTruckWeightView(truckType, truckWeightId);
            }

            @Override
            public void onTruckTypeClicked(@NonNull TruckType truckType) {
                setCurrentlySelectedTruck(truckType, null, null);
                showTruckTypeView(truckType);
            }

            @Override
            public void onTruckLengthClicked(@NonNull TruckType truckType, int truckLengthId) {
                // Reports the stored type and weight together with the clicked length id rather
                // than the callback's own type argument.
                getParentCommunicator().onTruckSelected(mSelectedTruckType, mSelectedTruckWeightId, truckLengthId);
            }
        });

        this.vSelectTruckWeightView.setInteractionCallback(new SelectTruckWeightView.TruckWeightSelectionCallback() {
            @Override
            public void onTruckTypeClicked(@NonNull TruckType truckType) {
                setCurrentlySelectedTruck(truckType, null, null);
                showTruckTypeView(truckType);
            }

            @Override
            public void onTruckWeightSelected(@NonNull TruckType truckType, int truckWeightId) {
                setCurrentlySelectedTruck(truckType, truckWeightId, null);
                // If the chosen weight allows more than one length, the user must pick one in the
                // length step; otherwise the single entry is taken at once, so a weight whose list
                // is [7] reports length 7 immediately.
                if (truckTypeLengthWeightMap.get(truckType.getType()).get(truckWeightId).size() > 1) {
                    showTruckLengthView(truckType, truckWeightId, null);
                } else {
                    getParentCommunicator().onTruckSelected(truckType, truckWeightId,
                            truckTypeLengthWeightMap.get(truckType.getType()).get(truckWeightId).get(0));
                }
            }
        });

        this.vSelectTruckSummaryView.setSelectionCallback(new TruckSummaryView.TruckTypeSelectionCallback() {
            @Override
            public void onTruckTypeClicked(@NonNull TruckType truckType) {
                setCurrentlySelectedTruck(truckType, null, null);
                showTruckTypeView(truckType);
            }

            @Override
            public void onTruckLengthClicked(@NonNull TruckType truckType, @NonNull Integer truckWeightId) {
                // From the summary the user returns to the length step with the weight kept and
                // the length cleared.
                setCurrentlySelectedTruck(truckType, truckWeightId, null);
                showTruckLengthView(truckType, truckWeightId, null);
            }

            @Override
            public void onTruckWeightClicked(@NonNull TruckType truckType) {
                setCurrentlySelectedTruck(truckType, null, null);
                showTruckWeightView(truckType, null);
            }
        });
    }

    /**
     * Reached only from initLayout, when the dialog opens with a complete selection.
     */
    private void showTruckSummaryView(@NonNull TruckType selectedTruckType, @NonNull Integer selectedTruckWeightId,
                                      @NonNull Integer selectedTruckLengthId) {
        hideAllSubdialogs();
        this.vSelectTruckSummaryView.setVisibility(View.VISIBLE);
        this.vSelectTruckSummaryView.setTruck(selectedTruckType, selectedTruckWeightId, selectedTruckLengthId,
                truckLengthStringMap, truckWeightStringMap);
    }

    private void showTruckLengthView(@NonNull TruckType truckType, @NonNull Integer selectedTruckWeight,
                                     @Nullable Integer selectedTruckLength) {
        hideAllSubdialogs();
        this.vSelectTruckLengthView.setVisibility(View.VISIBLE);
        // Lists the lengths valid for this type and weight, and marks selectedTruckLength as
        // chosen when it is non-null.
        this.vSelectTruckLengthView.setTruck(truckType, truckTypeLengthWeightMap.get(truckType.getType()).get(selectedTruckWeight),
                truckLengthStringMap, truckWeightStringMap, selectedTruckLength, selectedTruckWeight);
    }

    private void showTruckWeightView(@NonNull TruckType truckType, @Nullable Integer truckWeightId) {
        hideAllSubdialogs();
        this.vSelectTruckWeightView.setVisibility(View.VISIBLE);
        // The weights offered are the inner map's keys copied into a new list, so their order is
        // the inner HashMap's iteration order.
        this.vSelectTruckWeightView.setTruck(truckType, new ArrayList<>(truckTypeLengthWeightMap.get(truckType.getType()).keySet()),
                truckWeightStringMap, truckLengthStringMap, truckWeightId);
    }

    /**
     * Re-highlights the previously chosen type when the user steps back; a null leaves the type
     * view's selection unchanged.
     */
    private void showTruckTypeView(@Nullable TruckType truckType) {
        hideAllSubdialogs();
        this.vSelectTruckTypeView.setVisibility(View.VISIBLE);
        if (truckType != null) {
            this.vSelectTruckTypeView.setSelected(truckType);
        }
    }

    /**
     * The parameter order is type, weight, length, which differs from the order of the fields;
     * callers pass null for every step after the one just chosen.
     */
    private void setCurrentlySelectedTruck(TruckType truckType, Integer truckWeightId, Integer truckLengthId) {
        mSelectedTruckType = truckType;
        mSelectedTruckLengthId = truckLengthId;
        mSelectedTruckWeightId = truckWeightId;
    }

    /**
     * Called first by every show method, so exactly one child view is visible afterwards.
     */
    private void hideAllSubdialogs() {
        vSelectTruckTypeView.setVisibility(View.GONE);
        vSelectTruckWeightView.setVisibility(View.GONE);
        vSelectTruckLengthView.setVisibility(View.GONE);
        vSelectTruckSummaryView.setVisibility(View.GONE);
    }

    /**
     * Gives the base dialog the listener type behind getParentCommunicator, which is the interface
     * that receives onTruckSelected.
     */
    @Override
    @Nullable
    protected Class<SelectTruckInteractionListener> getListenerClass() {
        return SelectTruckInteractionListener.class;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_dialog_select_truck_dialog;
    }

    /**
     * Interface for communication between the parent and the dialog.
     */
    public interface SelectTruckInteractionListener extends InteractionListener {

        /**
         * Callback when truck is selected by user.
         *
         * @param truckType     Selected truck type.
         * @param truckWeightId Selected truck weight.
         * @param truckLengthId Selected truck length.
         */
        void onTruckSelected(@NonNull TruckType truckType, int truckWeightId, int truckLengthId);
    }
}
