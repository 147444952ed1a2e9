package com.telrenor.android.uikit.base;

/**
 * Marker for the view side of a presenter contract.
 */
public interface IBaseView {
}
