/*
 * Provides an Integer-to-String Map for injection by applying
 * BaseAddLoadFragmentModule.getTruckLengthMap to the AddLoadFragment that dialogProvider returns.
 * The static getTruckLengthMap gives callers the same value without needing a Factory instance.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetTruckLengthMapFactory implements Factory<Map<Integer, String>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetTruckLengthMapFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Map<Integer, String> get() {
    return getTruckLengthMap(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetTruckLengthMapFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetTruckLengthMapFactory(dialogProvider);
  }

  public static Map<Integer, String> getTruckLengthMap(AddLoadFragment dialog) {
    // checkNotNull refuses null and throws with this message, so injected fields can rely on a
    // non-null map, though it may still be empty.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getTruckLengthMap(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
