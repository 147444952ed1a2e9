/*
 * Supplies the AddLoadFragment's list of material types. Each get() fetches the fragment from its
 * provider and asks BaseAddLoadFragmentModule.getMaterialTypes for the list, which it returns
 * unchanged.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetMaterialTypesFactory implements Factory<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetMaterialTypesFactory(Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> get() {
    // Nothing is cached, so every get() runs the module method again.
    return getMaterialTypes(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetMaterialTypesFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetMaterialTypesFactory(dialogProvider);
  }

  public static ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> getMaterialTypes(AddLoadFragment dialog) {
    // A null from the module method raises NullPointerException with this message, so this factory
    // never returns a null list.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getMaterialTypes(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
