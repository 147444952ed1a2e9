package com.telrenor.android.uikit.data;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A coordinator (point of contact) as CoordinatorCardView reads and returns it: a name and its
 * phone numbers. Both stay null until set.
 */
public class CoordinatorDetail {

  @Nullable private String name;

  @Nullable private ArrayList<PhoneNumberItem> phoneNumbers;

  @Nullable
  public String getName() {
    return name;
  }

  public void setName(@Nullable String name) {
    this.name = name;
  }

  @Nullable
  public List<PhoneNumberItem> getPhoneNumbers() {
    return phoneNumbers;
  }

  public void setPhoneNumbers(@Nullable ArrayList<PhoneNumberItem> phoneNumbers) {
    this.phoneNumbers = phoneNumbers;
  }
}
