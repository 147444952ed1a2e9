/*
 * Supplies the selected loading time as a Long for Dagger. get() asks dialogProvider for the
 * AddLoadFragment and hands it to the static getSelectedLoadingTime, which reads the value through
 * BaseAddLoadFragmentModule. The constructor and create() only keep the provider, so nothing is
 * read until get() runs.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetSelectedLoadingTimeFactory implements Factory<Long> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetSelectedLoadingTimeFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getSelectedLoadingTime(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetSelectedLoadingTimeFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetSelectedLoadingTimeFactory(dialogProvider);
  }

  public static Long getSelectedLoadingTime(AddLoadFragment dialog) {
    // A null result throws a NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getSelectedLoadingTime(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
