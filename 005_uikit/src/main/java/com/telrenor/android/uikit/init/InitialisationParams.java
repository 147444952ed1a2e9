/*
 * Supplies the font file path that UIKit hands out after init.
 */
package com.telrenor.android.uikit.init;

public interface InitialisationParams {
    String getFontFilePath();
}
