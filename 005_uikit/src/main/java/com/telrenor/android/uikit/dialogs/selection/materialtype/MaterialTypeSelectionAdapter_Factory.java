/*
 * Builds a MaterialTypeSelectionAdapter for Dagger from three providers: the context, the
 * supported type list and the current selection. get pulls a fresh value from each provider and
 * passes them to newInstance, so every call yields a new adapter. create only wraps the providers,
 * and newInstance calls the constructor directly with values that are already resolved.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import android.content.Context;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MaterialTypeSelectionAdapter_Factory implements Factory<MaterialTypeSelectionAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider;

  private final Provider<MaterialTypeSelectionAdapter.MaterialTypeInfo> currentlySelectedMaterialTypeProvider;

  public MaterialTypeSelectionAdapter_Factory(Provider<Context> contextProvider,
      Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider,
      Provider<MaterialTypeSelectionAdapter.MaterialTypeInfo> currentlySelectedMaterialTypeProvider) {
    this.contextProvider = contextProvider;
    this.supportedMaterialTypesProvider = supportedMaterialTypesProvider;
    this.currentlySelectedMaterialTypeProvider = currentlySelectedMaterialTypeProvider;
  }

  @Override
  public MaterialTypeSelectionAdapter get() {
    // Providers are read in constructor parameter order, and nothing is cached between calls.
    return newInstance(contextProvider.get(), supportedMaterialTypesProvider.get(), currentlySelectedMaterialTypeProvider.get());
  }

  public static MaterialTypeSelectionAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider,
      Provider<MaterialTypeSelectionAdapter.MaterialTypeInfo> currentlySelectedMaterialTypeProvider) {
    return new MaterialTypeSelectionAdapter_Factory(contextProvider, supportedMaterialTypesProvider, currentlySelectedMaterialTypeProvider);
  }

  public static MaterialTypeSelectionAdapter newInstance(Context context,
      ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> supportedMaterialTypes, MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType) {
    return new MaterialTypeSelectionAdapter(context, supportedMaterialTypes, currentlySelectedMaterialType);
  }
}
