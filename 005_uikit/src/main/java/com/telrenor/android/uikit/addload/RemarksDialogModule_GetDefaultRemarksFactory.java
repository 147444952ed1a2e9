/*
 * Supplies the default remarks string to Dagger. Each get() takes a RemarksInputDialog from the
 * provider and passes it to RemarksDialogModule.getDefaultRemarks, and nothing is cached. The
 * static create and getDefaultRemarks let other code build the factory or read the value without
 * an instance.
 */
package com.telrenor.android.uikit.addload;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.dialogs.RemarksInputDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemarksDialogModule_GetDefaultRemarksFactory implements Factory<String> {
  private final Provider<RemarksInputDialog> dialogProvider;

  public RemarksDialogModule_GetDefaultRemarksFactory(
      Provider<RemarksInputDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public String get() {
    // The dialog is fetched on each call and not held, so the result follows whichever instance
    // the provider returns at that moment.
    return getDefaultRemarks(dialogProvider.get());
  }

  public static RemarksDialogModule_GetDefaultRemarksFactory create(
      Provider<RemarksInputDialog> dialogProvider) {
    return new RemarksDialogModule_GetDefaultRemarksFactory(dialogProvider);
  }

  @Nullable
  public static String getDefaultRemarks(RemarksInputDialog dialog) {
    // Returned without a null check; consumers of the named default string must allow for null.
    return RemarksDialogModule.getDefaultRemarks(dialog);
  }
}
