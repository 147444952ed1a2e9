package com.telrenor.android.uikit.dialogs.selection.remarks;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Fetches the dialog from its provider on every get() and returns its default remarks, possibly
 * null, without caching.
 */
public final class RemarksDialogModule_GetSelectedMaterialTypeFactory implements Factory<String> {
  private final Provider<RemarksInputDialog> dialogProvider;

  public RemarksDialogModule_GetSelectedMaterialTypeFactory(Provider<RemarksInputDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public String get() {
    return proxyGetSelectedMaterialType(dialogProvider.get());
  }

  public static RemarksDialogModule_GetSelectedMaterialTypeFactory create(
      Provider<RemarksInputDialog> dialogProvider) {
    return new RemarksDialogModule_GetSelectedMaterialTypeFactory(dialogProvider);
  }

  /**
   * A static entry point that reads the value without a provider. It may return null.
   */
  @Nullable
  public static String proxyGetSelectedMaterialType(RemarksInputDialog dialog) {
    return RemarksDialogModule.getSelectedMaterialType(dialog);
  }
}
