/*
 * Dagger factory supplying the maximum loading time as a Long. Each get() takes the current
 * DateTimeSelectionDialog from its provider and delegates to
 * BaseDateTimeDialogModule.getMaximumLoadingTime.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseDateTimeDialogModule_GetMaximumLoadingTimeFactory implements Factory<Long> {
  private final Provider<DateTimeSelectionDialog> dialogProvider;

  public BaseDateTimeDialogModule_GetMaximumLoadingTimeFactory(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getMaximumLoadingTime(dialogProvider.get());
  }

  public static BaseDateTimeDialogModule_GetMaximumLoadingTimeFactory create(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    return new BaseDateTimeDialogModule_GetMaximumLoadingTimeFactory(dialogProvider);
  }

  /**
   * Static path shared by get(); checkNotNull throws NullPointerException with this message if the
   * module returns null, since the binding is not marked nullable.
   */
  public static Long getMaximumLoadingTime(DateTimeSelectionDialog dialog) {
    return Preconditions.checkNotNull(
        BaseDateTimeDialogModule.getMaximumLoadingTime(dialog),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
