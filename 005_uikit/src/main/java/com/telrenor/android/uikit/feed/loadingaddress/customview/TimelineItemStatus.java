/*
 * Three status values whose ordinals run from 0 to 2 in declaration order.
 */
package com.telrenor.android.uikit.feed.loadingaddress.customview;

public enum TimelineItemStatus {
  NOT_INITIATED,
  INITIATED,
  COMPLETED
}
