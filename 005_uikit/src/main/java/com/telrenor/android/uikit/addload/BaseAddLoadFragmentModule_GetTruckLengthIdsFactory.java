/*
 * Hands Dagger the List of Integer truck length ids for an AddLoadFragment. Each get() call asks
 * dialogProvider for the fragment and routes it through the static getTruckLengthIds, so the list
 * is read again on every call and never cached here.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetTruckLengthIdsFactory implements Factory<List<Integer>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetTruckLengthIdsFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public List<Integer> get() {
    return getTruckLengthIds(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetTruckLengthIdsFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetTruckLengthIdsFactory(dialogProvider);
  }

  public static List<Integer> getTruckLengthIds(AddLoadFragment dialog) {
    // Returns the module's list as is. A null list fails here with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getTruckLengthIds(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
