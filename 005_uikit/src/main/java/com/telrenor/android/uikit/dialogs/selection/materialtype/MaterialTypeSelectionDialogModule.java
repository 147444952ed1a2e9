/*
 * Dagger module that hands the material type dialog its preselected entry, read from the dialog's
 * argument bundle under a named qualifier.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import androidx.annotation.Nullable;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class MaterialTypeSelectionDialogModule {

    public static final String INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES = "INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES";

    @Provides
    @Named("uikit:selectMaterial:currentlySelectedMaterialType")
    @Nullable
    static MaterialTypeSelectionAdapter.MaterialTypeInfo getSelectedMaterialType(MaterialTypeSelectionDialog dialog) {
        // Yields null when the key is missing, which the @Nullable binding allows.
        return (MaterialTypeSelectionAdapter.MaterialTypeInfo) dialog.getArguments()
                .getSerializable(INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES);
    }

}
