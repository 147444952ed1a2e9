/*
 * Dagger factory for the default remarks string. get() fetches the dialog from its provider and
 * delegates to the module, so nothing is cached and each call reads the arguments again.
 */
package com.telrenor.android.uikit.dialogs.selection.remarks;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemarksDialogModule_GetDefaultRemarksFactory implements Factory<String> {
  private final Provider<RemarksInputDialog> dialogProvider;

  public RemarksDialogModule_GetDefaultRemarksFactory(Provider<RemarksInputDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public String get() {
    return proxyGetDefaultRemarks(dialogProvider.get());
  }

  public static RemarksDialogModule_GetDefaultRemarksFactory create(
      Provider<RemarksInputDialog> dialogProvider) {
    return new RemarksDialogModule_GetDefaultRemarksFactory(dialogProvider);
  }

  /**
   * Shared static path to the module method, also used by get().
   */
  @Nullable
  public static String proxyGetDefaultRemarks(RemarksInputDialog dialog) {
    return RemarksDialogModule.getDefaultRemarks(dialog);
  }
}
