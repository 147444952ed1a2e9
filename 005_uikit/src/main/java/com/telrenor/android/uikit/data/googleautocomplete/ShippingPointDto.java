/*
 * Serializable holder of an optional label, name and address; with only getters and the implicit
 * constructor, every field starts null.
 */
package com.telrenor.android.uikit.data.googleautocomplete;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ShippingPointDto implements Serializable {

  @Nullable private String label;
  @Nullable private String name;
  @Nullable private String address;

  @Nullable public String getLabel() {
    return label;
  }

  @Nullable public String getName() {
    return name;
  }

  @Nullable public String getAddress() {
    return address;
  }
}
