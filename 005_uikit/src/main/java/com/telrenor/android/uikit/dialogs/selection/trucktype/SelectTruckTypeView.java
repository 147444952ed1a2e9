/*
 * Lets the user pick truck types from three fixed rows, open, container and trailer. Each row is a
 * RelativeLayout, and its selected state is the only record of the choice. The selection_behavior
 * attribute, or convertToSingle and convertToMulti, decide whether picking one row clears the
 * others. Taps toggle a row and notify the listener, setSelected picks a row from code, and
 * getSelectedTypes and isAnySelected read the state back from the rows.
 */
package com.telrenor.android.uikit.dialogs.selection.trucktype;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class SelectTruckTypeView extends BaseCustomView {

  /**
   * Values of the selection_behavior attribute; initLayout treats any value other than SINGLE as
   * multi-selection.
   */
  private static final    int SINGLE = 0;
  private static final    int MULTI  = 1;

  @BindView (R2.id.truck_type_open_icon)      IconViewUIKit   vTruckTypeOpenIcon;
  @BindView (R2.id.truck_type_open_text)      TextView        vTruckTypeOpenText;
  /**
   * Typed RelativeLayout so that dispatchSetSelected can push the selected state down to the row's
   * icon and text.
   */
  @BindView (R2.id.truck_type_open_container) RelativeLayout vTruckTypeOpenContainer;

  @BindView (R2.id.truck_type_container_icon)      IconViewUIKit   vTruckTypeContainerIcon;
  @BindView (R2.id.truck_type_container_text)      TextView        vTruckTypeContainerText;
  @BindView (R2.id.truck_type_container_container) RelativeLayout vTruckTypeContainerContainer;

  @BindView (R2.id.truck_type_trailer_icon)      IconViewUIKit   vTruckTypeTrailerIcon;
  @BindView (R2.id.truck_type_trailer_text) TextView vTruckTypeTrailerText;
  @BindView (R2.id.truck_type_trailer_container) RelativeLayout vTruckTypeTrailerContainer;

  @BindView (R2.id.select_truck_type_heading) View vSelectTruckTypeHeading;

  @Nullable private TruckTypeSelectionCallback mTruckTypeCallback;

  /**
   * Holds SINGLE or MULTI; its int default of 0 equals SINGLE until initLayout sets it.
   */
  private          int                         mType;

  public SelectTruckTypeView(@NonNull Context context) {
    super(context);
  }

  public SelectTruckTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, R.attr.SelectTruckTypeView);
  }

  public SelectTruckTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi (LOLLIPOP)
  public SelectTruckTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int getLayoutFile() {
    return R.layout.ui_kit_layout_select_truck_type;
  }

  @Override
  protected void initLayout(@Nullable AttributeSet attrs) {
    super.initLayout(attrs);
    // Without attributes, for example when the view is created in code, it falls back to single
    // selection.
    if (null != attrs) {
      final TypedArray a = getContext().getTheme()
                                       .obtainStyledAttributes(attrs, R.styleable.SelectTruckTypeView, 0, 0);
      // A missing attribute reads as 0, meaning SINGLE; a value of 1, or even 2, gives MULTI.
      final int type = a.getInteger(R.styleable.SelectTruckTypeView_selection_behavior, 0);
      if (type == SINGLE) {
        // convertToSingle clears the rows, so the container fields must already be bound when this
        // branch runs.
        convertToSingle();
      } else {
        convertToMulti();
      }
      // recycle returns the TypedArray for reuse, so it must not be read after this line.
      a.recycle();
    } else {
      convertToSingle();
    }
  }

  @OnClick ({
      R2.id.truck_type_trailer_container, R2.id.truck_type_container_container,
      R2.id.truck_type_open_container})
  void onTruckTypeSelectionClick(final View container) {
    // The row's tag string names its TruckType and is converted by TruckType.getTruckType, so each
    // of the three rows needs a tag that converter accepts.
    final String tag = (String) container.getTag();
    // Tapping a selected row deselects it in both modes, so single mode can end with no row
    // selected.
    if (container.isSelected()) {
      // dispatchSetSelected passes the state on to the row's children, so the icon and text change
      // their look along with the row.
      container.setSelected(false);
      ((ViewGroup) container).dispatchSetSelected(false);
    } else {
      if (mType == SINGLE) {
        // In single mode the other rows are cleared before this one is set, so at most one row
        // stays selected.
        unselectAll();
      }
      container.setSelected(true);
      ((ViewGroup) container).dispatchSetSelected(true);
    }

    // Both callbacks fire on every tap with the tapped type, whether it selected or deselected the
    // row; the listener must read getSelectedTypes to tell which.
    if (null != mTruckTypeCallback) {
      mTruckTypeCallback.onSelectionChange(TruckType.getTruckType(tag));
      mTruckTypeCallback.onTruckTypeClicked(TruckType.getTruckType(tag));
    }
  }

  /**
   * Clears all three rows and their children without calling the listener.
   */
  public void unselectAll() {
    vTruckTypeContainerContainer.setSelected(false);
    vTruckTypeContainerContainer.dispatchSetSelected(false);
    vTruckTypeOpenContainer.setSelected(false);
    vTruckTypeOpenContainer.dispatchSetSelected(false);
    vTruckTypeTrailerContainer.setSelected(false);
    vTruckTypeTrailerContainer.dispatchSetSelected(false);
  }

  public void setSelectionCallback(@NonNull TruckTypeSelectionCallback truckTypeSelectionCallback) {
    mTruckTypeCallback = truckTypeSelectionCallback;
  }

  public int getType() {
    return mType;
  }

  public void convertToMulti() {
    // Existing selections are kept when switching to multi, while convertToSingle clears every
    // row.
    mType = MULTI;
  }

  public void convertToSingle() {
    unselectAll();
    mType = SINGLE;
  }

  @NonNull
  public List<TruckType> getSelectedTypes() {
    // The order is fixed as trailer, open, container, not click order: with open and trailer
    // selected, the result is [TRAILER, OPEN]. A new list is built on each call.
    final List<TruckType> selectedTruckTypes = new ArrayList<>();
    if (vTruckTypeTrailerContainer.isSelected()) {
      selectedTruckTypes.add(TruckType.TRAILER);
    }

    if (vTruckTypeOpenContainer.isSelected()) {
      selectedTruckTypes.add(TruckType.OPEN);
    }

    if (vTruckTypeContainerContainer.isSelected()) {
      selectedTruckTypes.add(TruckType.CONTAINER);
    }
    return selectedTruckTypes;
  }

  public boolean isAnySelected() {
    // Builds the full selection list just to test whether it has at least one entry.
    return getSelectedTypes().size() > 0;
  }

  public void hideHeading() {
    // GONE also frees the heading's layout space, unlike INVISIBLE.
    vSelectTruckTypeHeading.setVisibility(GONE);
  }

  /**
   * Overloads View.setSelected(boolean) by truck type; it only adds a selection and never toggles
   * a row off.
   */
  public void setSelected(@NonNull TruckType selected) {
    // In single mode all rows are cleared first, so the chosen row is never already selected and
    // onSelectionChange always fires.
    if (mType == SINGLE) {
      unselectAll();
    }

    RelativeLayout layout = null;
    switch (selected) {
      case OPEN:
        layout = vTruckTypeOpenContainer;
        break;
      case TRAILER:
        layout = vTruckTypeTrailerContainer;
        break;
      case CONTAINER:
        layout = vTruckTypeContainerContainer;
        break;
    }

    // In multi mode a row that is already selected is left as it is and no callback fires, so
    // repeated calls report the change once.
    if (!layout.isSelected()) {
      layout.setSelected(true);
      layout.dispatchSetSelected(true);

      if (null != mTruckTypeCallback) {
        // Only onSelectionChange is called here; onTruckTypeClicked is reserved for taps.
        mTruckTypeCallback.onSelectionChange(selected);
      }
    }
  }

  /**
   * onTruckTypeClicked fires only on taps, while onSelectionChange fires on taps and whenever
   * setSelected changes a row.
   */
  public interface TruckTypeSelectionCallback {

    void onTruckTypeClicked(@NonNull TruckType truckType);

    void onSelectionChange(@NonNull TruckType truckType);
  }
}
