/*
 * Dagger factory for the preselected material type binding. Each get() asks the dialog provider
 * for the current dialog and passes it to the module's static method, so the value is read fresh
 * from the arguments on every call.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory implements Factory<MaterialTypeSelectionAdapter.MaterialTypeInfo> {
  private final Provider<MaterialTypeSelectionDialog> dialogProvider;

  public MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory(Provider<MaterialTypeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public MaterialTypeSelectionAdapter.MaterialTypeInfo get() {
    return proxyGetSelectedMaterialType(dialogProvider.get());
  }

  public static MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory create(
      Provider<MaterialTypeSelectionDialog> dialogProvider) {
    return new MaterialTypeSelectionDialogModule_GetSelectedMaterialTypeFactory(dialogProvider);
  }

  /**
   * Static entry point that lets other injection code call the module method without a factory
   * instance.
   */
  @Nullable
  public static MaterialTypeSelectionAdapter.MaterialTypeInfo proxyGetSelectedMaterialType(MaterialTypeSelectionDialog dialog) {
    return MaterialTypeSelectionDialogModule.getSelectedMaterialType(dialog);
  }
}
