/*
 * Supplies the maximum loading time as a boxed Long. Each get() fetches the AddLoadFragment from
 * its provider and passes it to BaseAddLoadFragmentModule.getMaximumLoadingTime, with no caching
 * between calls.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetMaximumLoadingTimeFactory implements Factory<Long> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetMaximumLoadingTimeFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getMaximumLoadingTime(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetMaximumLoadingTimeFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetMaximumLoadingTimeFactory(dialogProvider);
  }

  public static Long getMaximumLoadingTime(AddLoadFragment dialog) {
    // A null result raises NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getMaximumLoadingTime(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
