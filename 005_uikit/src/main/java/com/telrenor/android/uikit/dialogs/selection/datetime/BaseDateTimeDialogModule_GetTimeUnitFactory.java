/*
 * Dagger factory supplying the time unit as an Integer, taken from
 * BaseDateTimeDialogModule.getTimeUnit for the dialog that its provider returns on each get().
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDateTimeDialogModule_GetTimeUnitFactory implements Factory<Integer> {
  private final Provider<DateTimeSelectionDialog> dialogProvider;

  public BaseDateTimeDialogModule_GetTimeUnitFactory(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Integer get() {
    return getTimeUnit(dialogProvider.get());
  }

  public static BaseDateTimeDialogModule_GetTimeUnitFactory create(
      Provider<DateTimeSelectionDialog> dialogProvider) {
    return new BaseDateTimeDialogModule_GetTimeUnitFactory(dialogProvider);
  }

  /**
   * Returns a primitive int, so no null check is needed; get() boxes it to Integer.
   */
  public static int getTimeUnit(DateTimeSelectionDialog dialog) {
    return BaseDateTimeDialogModule.getTimeUnit(dialog);
  }
}
