/*
 * Dagger factory supplying the minimum loading time as a Long. Each get() takes the current
 * DateTimeSelectionDialog from its provider and delegates to
 * BaseDateTimeDialogModule.getMinimumLoadingTime.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseDateTimeDialogModule_GetMinimumLoadingTimeFactory implements Factory<Long> {
  private final Provider<DateTimeSelectionDialog> dialogProvider;

  public BaseDateTimeDialogModule_GetMinimumLoadingTimeFactory(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getMinimumLoadingTime(dialogProvider.get());
  }

  public static BaseDateTimeDialogModule_GetMinimumLoadingTimeFactory create(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    return new BaseDateTimeDialogModule_GetMinimumLoadingTimeFactory(dialogProvider);
  }

  /**
   * Static path shared by get(); checkNotNull throws NullPointerException with this message if the
   * module returns null, since the binding is not marked nullable.
   */
  public static Long getMinimumLoadingTime(DateTimeSelectionDialog dialog) {
    return Preconditions.checkNotNull(
        BaseDateTimeDialogModule.getMinimumLoadingTime(dialog),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
