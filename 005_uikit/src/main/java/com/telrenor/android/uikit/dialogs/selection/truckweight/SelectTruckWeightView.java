/*
 * Shows one truck type as an icon and a label in a tappable row, above a grid of weight labels,
 * and passes taps to a registered callback. initLayout attaches an ArrayAdapter to the grid once.
 * setTruck stores the type and weight list, then refills the adapter so that grid position i shows
 * the label for mTruckWeights.get(i). Taps on the row or on a grid cell go to the callback set by
 * setInteractionCallback and are dropped while no callback is set. Grid taps are also dropped
 * until setTruck has supplied the weight list.
 */
package com.telrenor.android.uikit.dialogs.selection.truckweight;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SelectTruckWeightView extends BaseCustomView {

  /**
   * Type most recently passed to setTruck; it is null until then and is handed back unchanged in
   * both callback methods.
   */
  private TruckType mTruckType;

  /**
   * Receives the row tap, and receives each grid tap with the weight value rather than the grid
   * position.
   */
  public interface TruckWeightSelectionCallback {
    void onTruckTypeClicked(@NonNull TruckType truckType);
    void onTruckWeightSelected(@NonNull TruckType truckType, int truckWeight);
  }

  @BindView(R2.id.truck_type_container) LinearLayout vTruckTypeContainer;
  @BindView(R2.id.truck_type_icon) IconViewUIKit vTruckTypeIcon;
  @BindView(R2.id.truck_type_text) TextView vTruckTypeText;
  @BindView(R2.id.truck_weight_container) GridView vTruckWeightContainer;

  private ArrayAdapter<String> mArrayAdapter;

  public SelectTruckWeightView(@NonNull Context context) {
    super(context);
  }

  public SelectTruckWeightView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SelectTruckWeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SelectTruckWeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected int getLayoutFile() {
    return R.layout.ui_kit_layout_select_truck_weight;
  }

  @Override protected void initLayout(@Nullable AttributeSet attributeSet) {
    super.initLayout(attributeSet);
    // Each grid cell inflates the given item layout and writes its string into the view with the
    // given ID inside it; the adapter holds no rows until setTruck adds them.
    mArrayAdapter = new ArrayAdapter<>(
        getContext(),
        R.layout.ui_kit_text_layout_select_truck_weight,
        R.id.truck_length_text_view);

    vTruckWeightContainer.setAdapter(mArrayAdapter);
    vTruckWeightContainer.setOnItemClickListener((parent, view, position, id) -> {
      // The position indexes the weight list directly. This works because setTruck adds exactly
      // one label per weight, in list order: with weights [7, 12], tapping the second cell reports
      // 12.
      if (mTruckWeightSelectionCallback != null && mTruckWeights != null) {
        mTruckWeightSelectionCallback.onTruckWeightSelected(mTruckType, mTruckWeights.get(position));
      }
    });
  }

  @OnClick(R2.id.truck_type_container) void onTruckTypeSelected() {
    if (mTruckWeightSelectionCallback != null) {
      mTruckWeightSelectionCallback.onTruckTypeClicked(mTruckType);
    }
  }

  @Nullable private TruckWeightSelectionCallback mTruckWeightSelectionCallback;

  /**
   * Holds the list setTruck received, stored by reference, and stays null before the first
   * setTruck call.
   */
  @Nullable private List<Integer> mTruckWeights;

  public void setInteractionCallback(@NonNull TruckWeightSelectionCallback truckWeightSelectionCallback) {
    mTruckWeightSelectionCallback = truckWeightSelectionCallback;
  }

  public void setTruck(
      @NonNull TruckType truckType,
      @NonNull List<Integer> truckWeights,
      Map<Integer,String> truckWeightString,
      Map<Integer,String> truckLengthString,
      @Nullable Integer defaultSelection) {
    mTruckType = truckType;
    mTruckWeights = truckWeights;

    vTruckTypeText.setText(truckType.getTextString());
    vTruckTypeIcon.setText(truckType.getIconString());

    List<String> truckWeightStrings = new ArrayList<>();

    // One label is added per weight, an empty one when truckWeightString has no entry for it, so
    // row positions stay aligned with mTruckWeights.
    for (int i = 0; i < truckWeights.size(); i++) {
      int truckWeightId = truckWeights.get(i);
      truckWeightStrings.add(Objects.toString(truckWeightString.get(truckWeightId), ""));
    }

    // Clearing before addAll replaces every row, so a second setTruck call does not append to the
    // previous weights.
    mArrayAdapter.clear();
    mArrayAdapter.addAll(truckWeightStrings);
  }

}
