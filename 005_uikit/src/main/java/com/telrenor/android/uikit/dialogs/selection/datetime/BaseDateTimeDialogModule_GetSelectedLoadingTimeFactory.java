/*
 * Dagger factory supplying the selected loading time as a Long. Each get() takes the current
 * DateTimeSelectionDialog from its provider and delegates to
 * BaseDateTimeDialogModule.getSelectedLoadingTime.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseDateTimeDialogModule_GetSelectedLoadingTimeFactory implements Factory<Long> {
  private final Provider<DateTimeSelectionDialog> dialogProvider;

  public BaseDateTimeDialogModule_GetSelectedLoadingTimeFactory(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Long get() {
    return getSelectedLoadingTime(dialogProvider.get());
  }

  public static BaseDateTimeDialogModule_GetSelectedLoadingTimeFactory create(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    return new BaseDateTimeDialogModule_GetSelectedLoadingTimeFactory(dialogProvider);
  }

  /**
   * Static path shared by get(); checkNotNull throws NullPointerException with this message if the
   * module returns null, since the binding is not marked nullable.
   */
  public static Long getSelectedLoadingTime(DateTimeSelectionDialog dialog) {
    return Preconditions.checkNotNull(
        BaseDateTimeDialogModule.getSelectedLoadingTime(dialog),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
