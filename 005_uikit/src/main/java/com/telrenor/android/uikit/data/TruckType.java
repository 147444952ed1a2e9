/*
 * Enum of three truck kinds, each carrying a numeric code plus an icon string resource and a label
 * string resource. The two static lookups map a stored code or name back to a constant and fall
 * back to OPEN when nothing matches.
 */
package com.telrenor.android.uikit.data;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.telrenor.android.uikit.R;

public enum TruckType {
  OPEN(1, R.string.ic_ui_kit_truck_type_open, R.string.ui_kit_truck_type_open),
  TRAILER(2, R.string.ic_ui_kit_truck_type_trailer, R.string.ui_kit_truck_type_trailer),
  CONTAINER(3, R.string.ic_ui_kit_truck_type_container, R.string.ui_kit_truck_type_container);

  private int mType;

  @StringRes private final int mIconString;
  @StringRes private final int mTextString;

  TruckType(int type, @StringRes int iconString, @StringRes int textString) {
    this.mType = type;
    this.mIconString = iconString;
    this.mTextString = textString;
  }

  @StringRes public int getTextString() {
    return mTextString;
  }

  public int getType() {
    return mType;
  }

  /**
   * Linear scan over values(); for example 2 gives TRAILER, while an unknown code such as 5 gives
   * OPEN.
   */
  @NonNull public static TruckType getTruckType(int type) {
    for (TruckType truckType : TruckType.values()) {
      if (truckType.getType() == type) {
        return truckType;
      }
    }
    return TruckType.OPEN;
  }

  /**
   * Matches the constant name exactly and case-sensitively, so "CONTAINER" finds CONTAINER but
   * "container" returns OPEN.
   */
  @NonNull public static TruckType getTruckType(@NonNull String type) {
    for (TruckType truckType : TruckType.values()) {
      if (truckType.toString().equals(type)) {
        return truckType;
      }
    }
    return TruckType.OPEN;
  }

  @StringRes public int getIconString() {
    return mIconString;
  }
}
