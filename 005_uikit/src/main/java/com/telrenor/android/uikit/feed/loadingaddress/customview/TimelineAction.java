/*
 * Fixed set of three action values; their ordinals follow declaration order, with NONE at 0.
 */
package com.telrenor.android.uikit.feed.loadingaddress.customview;

public enum TimelineAction {
  NONE,
  SUPPLIER_DETAILS,
  TRIP_DOCUMENTS
}
