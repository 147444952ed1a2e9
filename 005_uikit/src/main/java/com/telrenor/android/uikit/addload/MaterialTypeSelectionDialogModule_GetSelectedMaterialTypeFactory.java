/*
 * Supplies the optional selected MaterialTypeInfo to Dagger by passing the
 * MaterialTypeSelectionDialog from dialogProvider to
 * MaterialTypeSelectionDialogModule.getSelectedMaterialType. Unlike the add-load factories, it
 * does not wrap the result in checkNotNull, because the provider method is @Nullable. Callers must
 * therefore accept null when the dialog's arguments hold no selection.
 */
package com.telrenor.android.uikit.addload;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory implements Factory<MaterialTypeSelectionAdapter.MaterialTypeInfo> {
  private final Provider<MaterialTypeSelectionDialog> dialogProvider;

  public MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory(
      Provider<MaterialTypeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public MaterialTypeSelectionAdapter.MaterialTypeInfo get() {
    return getSelectedMaterialType(dialogProvider.get());
  }

  public static MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory create(
      Provider<MaterialTypeSelectionDialog> dialogProvider) {
    return new MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory(dialogProvider);
  }

  @Nullable
  public static MaterialTypeSelectionAdapter.MaterialTypeInfo getSelectedMaterialType(
      MaterialTypeSelectionDialog dialog) {
    // Null passes straight through. The module method casts the serializable argument, so a stored
    // value of any other type fails with a ClassCastException.
    return MaterialTypeSelectionDialogModule.getSelectedMaterialType(dialog);
  }
}
