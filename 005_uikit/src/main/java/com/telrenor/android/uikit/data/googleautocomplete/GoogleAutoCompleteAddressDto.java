/*
 * Serializable address suggestion carrying city, district, formatted address, icon, place id, a
 * flag for whether it came from a database, and an optional shipping point. After construction
 * only district and fromDb can change.
 */
package com.telrenor.android.uikit.data.googleautocomplete;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class GoogleAutoCompleteAddressDto implements Serializable {

  private String city;
  private String district;
  private String formattedAddress;
  private String icon;
  private String placeId;
  private boolean fromDb;

  /**
   * No constructor or setter in this class assigns this, so it stays null unless it is filled in
   * from outside this class's own code.
   */
  @Nullable private ShippingPointDto shippingPoint;

  public GoogleAutoCompleteAddressDto(
      String city,
      String district,
      String formattedAddress,
      String icon,
      String placeId,
      boolean fromDb) {
    this.city = city;
    this.district = district;
    this.formattedAddress = formattedAddress;
    this.icon = icon;
    this.placeId = placeId;
    this.fromDb = fromDb;
  }

  /**
   * Leaves city, district and icon null and fromDb false.
   */
  public GoogleAutoCompleteAddressDto(final String formattedAddress, final String placeId) {
    this.formattedAddress = formattedAddress;
    this.placeId = placeId;
  }

  public String getCity() {
    return city;
  }

  public String getDistrict() {
    return district;
  }

  public String getFormattedAddress() {
    return formattedAddress;
  }

  public String getIcon() {
    return icon;
  }

  public String getPlaceId() {
    return placeId;
  }

  public boolean isFromDb() {
    return fromDb;
  }

  public void setFromDb(boolean fromDb) {
    this.fromDb = fromDb;
  }

  @Nullable public ShippingPointDto getShippingPoint() {
    return shippingPoint;
  }

  public void setDistrict(String district) {
    this.district = district;
  }
}
