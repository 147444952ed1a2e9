/*
 * Shows a summary of one truck as a type label with an icon, plus weight and length labels, and
 * passes taps on the three summary rows back to a listener. setTruck stores the truck type and the
 * selected weight and length ids, and fills the labels from the caller's id-to-text maps. The
 * click handlers then hand those stored values to the TruckTypeSelectionCallback set through
 * setSelectionCallback. Taps before setTruck pass whatever the fields hold, which starts as null.
 */
package com.telrenor.android.uikit.dialogs.selection.trucksummary;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

import java.util.Map;

public class TruckSummaryView extends BaseCustomView {

  /**
   * Filled by the binding class from the inflated layout; each id must exist in
   * R.layout.ui_kit_layout_truck_summary with the matching type, or binding throws.
   */
  @NonNull @BindView (R2.id.truck_type_icon)             IconViewUIKit   truckTypeIcon;
  @NonNull @BindView (R2.id.truck_type_text)             TextView        truckTypeText;
  @NonNull @BindView (R2.id.truck_weight_text)           TextViewRegular truckWeightText;
  @NonNull @BindView (R2.id.truck_length_text)           TextViewRegular truckLengthText;

  /**
   * Stays null until setSelectionCallback runs, and every click handler checks it, so taps before
   * then do nothing.
   */
  @Nullable private TruckTypeSelectionCallback mTruckTypeCallback;
  private          TruckType                   mTruckType;
  /**
   * Kept so the length tap can tell the listener which weight is currently selected.
   */
  private          Integer                     mSelectedTruckWeightId;
  private          Integer                     mSelectedTruckLengthId;

  public TruckSummaryView(@NonNull Context context) {
    super(context);
  }

  public TruckSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Uses R.attr.SelectTruckTypeView as the default style attribute when the view is inflated
    // from XML.
    super(context, attrs, R.attr.SelectTruckTypeView);
  }

  public TruckSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi (LOLLIPOP)
  public TruckSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected int getLayoutFile() {
    return R.layout.ui_kit_layout_truck_summary;
  }

  @Override protected void initLayout(@Nullable AttributeSet attrs) {
    super.initLayout(attrs);
  }

  @OnClick(R2.id.truck_type_container) void onTruckTypeSelectionClick(final View container) {

    if (null != mTruckTypeCallback) {
      mTruckTypeCallback.onTruckTypeClicked(mTruckType);
    }
  }

  @OnClick(R2.id.truck_weight_container) void onTruckWeightSelectionClick(final View container) {
    if (null != mTruckTypeCallback) {
      mTruckTypeCallback.onTruckWeightClicked(mTruckType);
    }
  }

  @OnClick(R2.id.truck_length_container) void onTruckLengthSelectionClick(final View container) {
    // Length choices depend on weight, so the stored weight id goes along: after setTruck(type, 3,
    // ...), a length tap reports weight id 3.
    if (null != mTruckTypeCallback) {
      mTruckTypeCallback.onTruckLengthClicked(mTruckType, mSelectedTruckWeightId);
    }
  }

  /**
   * Replaces any earlier listener; only one is held at a time.
   */
  public void setSelectionCallback(@NonNull TruckTypeSelectionCallback truckTypeSelectionCallback) {
    mTruckTypeCallback = truckTypeSelectionCallback;
  }

  public void setTruck(@NonNull TruckType truckType, @NonNull Integer selectedTruckWeightId, @NonNull Integer selectedTruckLengthId,
                       @NonNull Map<Integer, String> truckLengthStringMap, @NonNull Map<Integer, String> truckWeightStringMap) {
    mTruckType = truckType;
    mSelectedTruckWeightId = selectedTruckWeightId;
    mSelectedTruckLengthId = selectedTruckLengthId;

    // The icon view is given text, the truck type's icon string, rather than an image.
    truckTypeText.setText(truckType.getTextString());
    truckTypeIcon.setText(truckType.getIconString());
    // A Map.get miss yields null, and a TextView shows null text as empty, so an id absent from
    // the map leaves the label blank instead of failing.
    truckWeightText.setText(truckWeightStringMap.get(selectedTruckWeightId));
    truckLengthText.setText(truckLengthStringMap.get(selectedTruckLengthId));
  }

  /**
   * Listener for summary row taps; each method receives the truck type last stored by setTruck.
   */
  public interface TruckTypeSelectionCallback {

    void onTruckTypeClicked(@NonNull TruckType truckType);

    void onTruckLengthClicked(@NonNull TruckType truckType, @NonNull Integer truckWeightId);

    void onTruckWeightClicked(@NonNull TruckType truckType);
  }
}
