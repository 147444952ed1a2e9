/*
 * A Dagger module in two halves. Each @ContributesAndroidInjector method makes Dagger generate a
 * subcomponent, so that dialog can be injected, and some dialogs add modules of their own. Each
 * @Provides method reads a value from AddLoadFragment's argument Bundle by a fixed key and exposes
 * it under a @Named qualifier. Values are read when a provider is called, so the keys and value
 * types here must match what was put into the Bundle.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.addload.cancelloaddialog.CancelLoadDialog;
import com.telrenor.android.uikit.dialogs.RemarksInputDialog;
import com.telrenor.android.uikit.dialogs.selection.datetime.BaseDateTimeDialogModule;
import com.telrenor.android.uikit.dialogs.selection.datetime.DateTimeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;
import com.telrenor.android.uikit.dialogs.selection.selecttruck.SelectTruckDialog;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

/**
 * Install in the host's AddLoadFragment subcomponent. Serves the values AddLoadFragment.newInstance
 * put in the fragment's arguments, and the injectors of the dialogs the screen opens.
 */
@Module
public abstract class BaseAddLoadFragmentModule {

    /**
     * No extra modules: this dialog is injected only from bindings in this subcomponent and its
     * parents.
     */
    @ContributesAndroidInjector
    abstract CancelLoadDialog cancelLoadDialog();

    /**
     * BaseDateTimeDialogModule's bindings are added to this dialog's subcomponent only.
     */
    @ContributesAndroidInjector(modules = BaseDateTimeDialogModule.class)
    abstract DateTimeSelectionDialog dateTimeSelectionDialog();

    @ContributesAndroidInjector(modules = MaterialTypeSelectionDialogModule.class)
    abstract MaterialTypeSelectionDialog materialTypeSelectionDialog();

    @ContributesAndroidInjector(modules = RemarksDialogModule.class)
    abstract RemarksInputDialog remarksInputDialog();

    @ContributesAndroidInjector
    abstract SelectTruckDialog selectTruckDialog();

    @Provides
    @Named("uikit:selectMaterial:materialTypes")
    @SuppressWarnings("unchecked")
    static ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> getMaterialTypes(AddLoadFragment dialog) {
        // The cast is unchecked, so elements of the wrong type fail only where they are used. A
        // missing key yields null, which Dagger rejects from a @Provides method not marked
        // @Nullable.
        return (ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>) dialog.getArguments().getSerializable("INTENT_MATERIAL_TYPES");
    }

    @Provides
    @Named("uikit:addLoad:relativeMinimumLoadingTime")
    static Long getMinimumLoadingTime(AddLoadFragment dialog) {
        // Bundle.getLong returns 0 when the key is missing, so an absent time is provided as 0L
        // rather than failing.
        return dialog.getArguments().getLong("INTENT_TRUCK_TYPE_MINIMUM_LOADING_TIME");
    }

    @Provides
    @Named("uikit:addLoad:maximumLoadingTime")
    static Long getMaximumLoadingTime(AddLoadFragment dialog) {
        return dialog.getArguments().getLong("INTENT_TRUCK_TYPE_MAXIMUM_LOADING_TIME");
    }

    @Provides
    @Named("uikit:addLoad:selectedLoadingTime")
    static Long getSelectedLoadingTime(AddLoadFragment dialog) {
        return dialog.getArguments().getLong("INTENT_TRUCK_TYPE_SELECTED_LOADING_TIME");
    }

    @Provides
    @Named("uikit:selectTruck:truckLengthIds")
    @SuppressWarnings("unchecked")
    static List<Integer> getTruckLengthIds(AddLoadFragment dialog) {
        // Unchecked like the other list and map providers: a list holding something other than
        // Integer is not caught here.
        return (List<Integer>) dialog.getArguments().getSerializable("INTENT_TRUCK_LENGTH_IDS");
    }

    @Provides
    @Named("uikit:selectTruck:truckWeightIds")
    @SuppressWarnings("unchecked")
    static List<Integer> getTruckWeightIds(AddLoadFragment dialog) {
        return (List<Integer>) dialog.getArguments().getSerializable("INTENT_TRUCK_WEIGHT_IDS");
    }

    @Provides
    @Named("uikit:selectTruck:truckLengthStringMap")
    @SuppressWarnings("unchecked")
    static Map<Integer, String> getTruckLengthMap(AddLoadFragment dialog) {
        return (Map<Integer, String>) dialog.getArguments().getSerializable("INTENT_TRUCK_LENGTH_STRING_MAP");
    }

    @Provides
    @Named("uikit:selectTruck:truckWeightStringMap")
    @SuppressWarnings("unchecked")
    static Map<Integer, String> getTruckWeightMap(AddLoadFragment dialog) {
        return (Map<Integer, String>) dialog.getArguments().getSerializable("INTENT_TRUCK_WEIGHT_STRING_MAP");
    }

    @Provides
    @Named("uikit:selectTruck:truckTypeLengthWeightMap")
    @SuppressWarnings("unchecked")
    static Map<Integer, HashMap<Integer, ArrayList<Integer>>> getTruckTypeLengthWeightMap(AddLoadFragment dialog) {
        // Checked at no level. The outer map, the inner HashMap and the ArrayList values are all
        // taken on trust from the Bundle.
        return (Map<Integer, HashMap<Integer, ArrayList<Integer>>>) dialog.getArguments().getSerializable("INTENT_TRUCK_TYPE_LENGTH_WEIGHT_MAP");
    }
}
