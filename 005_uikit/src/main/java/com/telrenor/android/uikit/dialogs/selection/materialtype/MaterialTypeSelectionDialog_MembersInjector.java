/*
 * Dagger members injector for MaterialTypeSelectionDialog. injectMembers first fills the tracked
 * component field inherited from BaseDialogFragment, using that class's static injector, and then
 * sets the grid's adapter. Both providers are read on each injection, so the dialog gets whatever
 * instances their scopes yield.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeSelectionDialog_MembersInjector implements MembersInjector<MaterialTypeSelectionDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<MaterialTypeSelectionAdapter> materialTypeAdapterProvider;

  public MaterialTypeSelectionDialog_MembersInjector(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<MaterialTypeSelectionAdapter> materialTypeAdapterProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.materialTypeAdapterProvider = materialTypeAdapterProvider;
  }

  public static MembersInjector<MaterialTypeSelectionDialog> create(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<MaterialTypeSelectionAdapter> materialTypeAdapterProvider) {
    return new MaterialTypeSelectionDialog_MembersInjector(trackedComponentProvider, materialTypeAdapterProvider);
  }

  @Override
  public void injectMembers(MaterialTypeSelectionDialog instance) {
    // The inherited field is written through BaseDialogFragment_MembersInjector rather than here,
    // so all base fields are set in one place. The two writes are independent.
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    injectMaterialTypeAdapter(instance, materialTypeAdapterProvider.get());
  }

  public static void injectMaterialTypeAdapter(MaterialTypeSelectionDialog instance,
      MaterialTypeSelectionAdapter materialTypeAdapter) {
    // The field is written directly, so it must stay visible to this package.
    instance.materialTypeAdapter = materialTypeAdapter;
  }
}
