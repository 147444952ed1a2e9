/*
 * Supplies the List of Integer truck weight ids to Dagger in the same way as the length ids
 * factory. get() pulls the AddLoadFragment from dialogProvider and calls the static
 * getTruckWeightIds, which delegates to BaseAddLoadFragmentModule.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetTruckWeightIdsFactory implements Factory<List<Integer>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetTruckWeightIdsFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public List<Integer> get() {
    return getTruckWeightIds(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetTruckWeightIdsFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetTruckWeightIdsFactory(dialogProvider);
  }

  public static List<Integer> getTruckWeightIds(AddLoadFragment dialog) {
    // A null list from the module throws a NullPointerException here with this message, so an
    // injected list is never null.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getTruckWeightIds(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
