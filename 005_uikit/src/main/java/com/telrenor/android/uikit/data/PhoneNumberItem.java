package com.telrenor.android.uikit.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One phone number of a coordinator. The id is the host's and is null for a number typed in a
 * new row.
 */
public class PhoneNumberItem {

  @Nullable private final Integer id;

  @NonNull private final String phone;

  public PhoneNumberItem(@Nullable Integer id, @NonNull String phone) {
    this.id = id;
    this.phone = phone;
  }

  @Nullable
  public Integer getId() {
    return id;
  }

  @NonNull
  public String getPhone() {
    return phone;
  }
}
