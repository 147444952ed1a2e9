package com.telrenor.android.uikit.addload;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.dialogs.RemarksInputDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemarksDialogModule_GetSelectedMaterialTypeFactory implements Factory<String> {
  private final Provider<RemarksInputDialog> dialogProvider;

  public RemarksDialogModule_GetSelectedMaterialTypeFactory(
      Provider<RemarksInputDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  @Nullable
  public String get() {
    return getSelectedMaterialType(dialogProvider.get());
  }

  public static RemarksDialogModule_GetSelectedMaterialTypeFactory create(
      Provider<RemarksInputDialog> dialogProvider) {
    return new RemarksDialogModule_GetSelectedMaterialTypeFactory(dialogProvider);
  }

  @Nullable
  public static String getSelectedMaterialType(RemarksInputDialog dialog) {
    // Returned without a null check; consumers of the named default string must allow for null.
    return RemarksDialogModule.getSelectedMaterialType(dialog);
  }
}
