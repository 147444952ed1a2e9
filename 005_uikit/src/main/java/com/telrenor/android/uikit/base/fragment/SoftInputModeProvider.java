package com.telrenor.android.uikit.base.fragment;

/**
 * The WindowManager.LayoutParams SOFT_INPUT_* flags a fragment wants while it is shown.
 */
public interface SoftInputModeProvider {
    int getInputMode();
}
