package com.telrenor.android.uikit.dialogs.selection.materialtype;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeSelectionDialog_MembersInjector implements MembersInjector<MaterialTypeSelectionDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<MaterialTypeSelectionAdapter> tripDocumentAdapterProvider;

  public MaterialTypeSelectionDialog_MembersInjector(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<MaterialTypeSelectionAdapter> tripDocumentAdapterProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.tripDocumentAdapterProvider = tripDocumentAdapterProvider;
  }

  public static MembersInjector<MaterialTypeSelectionDialog> create(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<MaterialTypeSelectionAdapter> tripDocumentAdapterProvider) {
    return new MaterialTypeSelectionDialog_MembersInjector(trackedComponentProvider, tripDocumentAdapterProvider);
  }

  @Override
  public void injectMembers(MaterialTypeSelectionDialog instance) {
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    injectTripDocumentAdapter(instance, tripDocumentAdapterProvider.get());
  }

  public static void injectTripDocumentAdapter(MaterialTypeSelectionDialog instance,
      MaterialTypeSelectionAdapter tripDocumentAdapter) {
    instance.tripDocumentAdapter = tripDocumentAdapter;
  }
}
