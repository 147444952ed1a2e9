/*
 * Supplies the minimum loading time as a boxed Long. Each get() fetches the AddLoadFragment from
 * its provider and passes it to BaseAddLoadFragmentModule.getMinimumLoadingTime, with no caching
 * between calls.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetMinimumLoadingTimeFactory implements Factory<Long> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetMinimumLoadingTimeFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getMinimumLoadingTime(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetMinimumLoadingTimeFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetMinimumLoadingTimeFactory(dialogProvider);
  }

  public static Long getMinimumLoadingTime(AddLoadFragment dialog) {
    // A null result raises NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getMinimumLoadingTime(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
