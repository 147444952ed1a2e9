package com.telrenor.android.uikit.data.googleautocomplete;

/**
 * The field a place search fills: the source, the destination, or one of the two drop points.
 */
public enum GoogleAutoCompleteLoadingPoint {
    LOADING,
    UNLOADING,
    DROP_POINT_1,
    DROP_POINT_2
}
