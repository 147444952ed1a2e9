package com.telrenor.android.uikit.addload;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class MaterialTypeSelectionDialogModule {

    /**
     * Whoever builds the dialog's arguments must store the MaterialTypeInfo under this same key.
     */
    public static final String INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES = "INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES";

    /**
     * MaterialTypeInfo of the selected material type, read from the dialog's arguments. It can be null when none was passed.
     */
    @Provides
    @Named("uikit:selectMaterial:currentlySelectedMaterialType")
    @Nullable
    static MaterialTypeSelectionAdapter.MaterialTypeInfo getSelectedMaterialType(MaterialTypeSelectionDialog dialog) {
        // This throws if the dialog has no arguments; a different Serializable under this key
        // throws ClassCastException.
        return (MaterialTypeSelectionAdapter.MaterialTypeInfo) dialog.getArguments().getSerializable(INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES);
    }

}
