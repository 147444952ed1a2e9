package com.telrenor.android.uikit.data;

import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * The values of the sub_title_gravity attributes (0 start, 1 center, 2 end) and the Gravity each
 * stands for.
 */
public enum SubTitleGravity {
  START(0, Gravity.START),
  CENTER(1, Gravity.CENTER_HORIZONTAL),
  END(2, Gravity.END);

  private final int attrValue;

  public final int mappedValue;

  SubTitleGravity(int attrValue, int mappedValue) {
    this.attrValue = attrValue;
    this.mappedValue = mappedValue;
  }

  /**
   * An unknown value falls back to START.
   */
  @NonNull
  public static SubTitleGravity getGravity(int attr) {
    for (SubTitleGravity gravity : values()) {
      if (gravity.attrValue == attr) {
        return gravity;
      }
    }
    return START;
  }
}
