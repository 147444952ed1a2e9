/*
 * Provides the Integer-to-String weight map for injection by passing the AddLoadFragment from
 * dialogProvider to BaseAddLoadFragmentModule.getTruckWeightMap on every get(). Only the provider
 * is stored, so the fragment has to be available when get() runs, not when the factory is built.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetTruckWeightMapFactory implements Factory<Map<Integer, String>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetTruckWeightMapFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Map<Integer, String> get() {
    return getTruckWeightMap(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetTruckWeightMapFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetTruckWeightMapFactory(dialogProvider);
  }

  public static Map<Integer, String> getTruckWeightMap(AddLoadFragment dialog) {
    // Null fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getTruckWeightMap(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
