/*
 * Shows one location slot, either a source or a destination, as a card with a coloured dot, a text
 * line and a search or cross icon. The type comes from the location_card_type XML attribute in
 * initLayout, or from convertToSource and convertToDestination later; each sets the dot and the
 * placeholder text. setLocation fills the card and swaps the search icon for the cross. reset,
 * bound to the cross, restores the placeholder and drops the stored address. A
 * LocationCardCallback registered through setCallback hears card taps, removals and changes
 * between set and unset.
 */
package com.telrenor.android.uikit.views.location;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;

public class LocationCard extends BaseCustomView {

  @BindView(R2.id.location_text) TextView vLocationText;
  @BindView(R2.id.location_card) CardView vLocationCard;
  @BindView(R2.id.dot_icon) IconViewUIKit vDotIcon;
  @BindView(R2.id.cross_icon) IconViewUIKit vCrossIcon;
  @BindView(R2.id.search_icon) IconViewUIKit vSearchIcon;

  /**
   * Values of the location_card_type attribute and of getType; any value other than SOURCE is
   * handled as a destination.
   */
  public static final int SOURCE = 0;
  public static final int DESTINATION = 1;

  @Nullable private LocationCardCallback mLocationCardCallback;
  @Nullable private GoogleAutoCompleteAddressDto mLocation;
  /**
   * True from a setLocation call that was accepted until the next reset.
   */
  private boolean mIsSet = false;
  /**
   * Starts at 0, which equals SOURCE, until a convert method assigns it.
   */
  private int mType;

  public LocationCard(@NonNull Context context) {
    super(context);
  }

  public LocationCard(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public LocationCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected int getLayoutFile() {
    return R.layout.layout_find_load_location_card;
  }

  @Override protected void initLayout(@Nullable AttributeSet attrs) {
    super.initLayout(attrs);
    if(attrs != null) {
      TypedArray typedArray =
          getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LocationCard, 0, 0);
      // A missing attribute falls back to SOURCE. A value of 1 leads to convertToDestination, and
      // so would 2 or -1, because only SOURCE is tested.
      int type = typedArray.getInteger(R.styleable.LocationCard_location_card_type, SOURCE);
      if(type == SOURCE) {
        convertToSource();
      } else {
        convertToDestination();
      }
      // The TypedArray is returned to the system after its one read and must not be used
      // afterwards.
      typedArray.recycle();
    } else {
      convertToSource();
    }
  }

  /**
   * Maps a type to its placeholder string; every type other than SOURCE gets the drop-location
   * text.
   */
  @StringRes private static int getDefaultText(int type) {
    if(type == SOURCE) {
      return R.string.ui_kit_google_autocomplete_enter_source;
    } else {
      return R.string.enter_drop_location;
    }
  }

  public void setCallback(@NonNull LocationCardCallback locationCardCallback) {
    mLocationCardCallback = locationCardCallback;
  }

  /**
   * Changes only the type, the dot and the text. If a location is already set, its address text is
   * replaced by the placeholder, while mLocation, mIsSet and the icons stay as they were.
   */
  public void convertToDestination() {
    mType = DESTINATION;
    vDotIcon.setText(R.string.ic_ui_kit_hollow_circle);
    vDotIcon.setTextColor(getResources().getColor(R.color.ui_kit_destination_red));
    vLocationText.setText(getDefaultText(DESTINATION));
  }

  public void convertToSource() {
    mType = SOURCE;
    vDotIcon.setText(R.string.ic_ui_kit_solid_circle);
    vDotIcon.setTextColor(getResources().getColor(R.color.ui_kit_source_green));
    vLocationText.setText(getDefaultText(SOURCE));
  }

  public int getType() {
    return mType;
  }

  /**
   * A location whose formatted address is null or empty is ignored: nothing changes and no
   * callback fires. Otherwise the card stores it, shows the address, shows the cross, hides the
   * search icon and reports onStateChanged(true), even when a location was already set.
   */
  public void setLocation(@NonNull GoogleAutoCompleteAddressDto location) {
    if(!TextUtils.isEmpty(location.getFormattedAddress())) {
      mLocation = location;
      vLocationText.setText(location.getFormattedAddress());
      vCrossIcon.setVisibility(View.VISIBLE);
      vSearchIcon.setVisibility(View.GONE);
      mIsSet = true;
      if(mLocationCardCallback != null) {
        mLocationCardCallback.onStateChanged(this, true);
      }
    }
  }

  @Nullable public GoogleAutoCompleteAddressDto getLocation() {
    return mLocation;
  }

  /**
   * Order matters here. onCrossClicked receives the location being removed before mLocation is
   * nulled on the last line, and onStateChanged(false) follows it. Runs even when nothing was set;
   * removedLocation is then null.
   */
  @OnClick(R2.id.cross_icon) public void reset() {
    vLocationText.setText(getDefaultText(getType()));
    vCrossIcon.setVisibility(View.GONE);
    vSearchIcon.setVisibility(View.VISIBLE);
    mIsSet = false;
    if(mLocationCardCallback != null) {
      mLocationCardCallback.onCrossClicked(this, mLocation);
      mLocationCardCallback.onStateChanged(this, false);
    }
    mLocation = null;
  }

  /**
   * Forwards taps on the card; with no callback registered the tap does nothing here.
   */
  @OnClick(R2.id.location_card) public void onCardClicked() {
    if(mLocationCardCallback != null) {
      mLocationCardCallback.onCardClicked(this);
    }
  }

  public boolean isSet() {
    return mIsSet;
  }

  /**
   * Only onCardClicked has to be implemented; the other two hooks default to doing nothing.
   */
  public abstract static class LocationCardCallback {
    public abstract void onCardClicked(@NonNull LocationCard card);

    public void onCrossClicked(@NonNull LocationCard card, @Nullable GoogleAutoCompleteAddressDto removedLocation) {
    }

    public void onStateChanged(@NonNull LocationCard card, boolean isSet) {

    }
  }
}
