package com.telrenor.android.uikit.addload.deliverytypeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.base.BaseCustomView;

import java.util.List;

/**
 * Delivery Type selection view responsible for showing list of options the user does have.
 */
public class DeliveryTypeSelector extends BaseCustomView implements DeliveryTypeItem.DeliveryTypeSelectionCallback {

    /**
     * Items are added with zero width and weight 1, so this layout must be horizontal for them to
     * share its width.
     */
    @BindView(R2.id.delivery_type_selector_parent)
    LinearLayout deliveryTypeSelectorParent;

    @Nullable
    private DeliveryTypeSelectionCallback mDeliveryTypeCallback;

    public DeliveryTypeSelector(@NonNull Context context) {
        super(context);
    }

    public DeliveryTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        super.initLayout(attrs);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_delivery_type_selector;
    }

    /**
     * Registers for Delivery Type Callbacks
     *
     * @param deliveryTypeSelectionCallback - Callback instance
     */
    public void setDeliveryTypeSelectionCallback(@NonNull DeliveryTypeSelectionCallback deliveryTypeSelectionCallback) {
        // Only one callback is kept. It is notified before the other items are unchecked.
        mDeliveryTypeCallback = deliveryTypeSelectionCallback;
    }

    /**
     * Initializes Delivery Type UI and Wires up for its functioning.
     * <p>
     * Just to note, this would need to be called to initialize delivery types!
     *
     * @param deliveryTypes List of Delivery Types to populate UI
     */
    public void setDeliveryTypes(@NonNull List<DeliveryType> deliveryTypes) {
        // Just to be sure, clear views to avoid duplication
        deliveryTypeSelectorParent.removeAllViews();
        // An empty list leaves the parent empty, and a single type gets no divider. Three types
        // give five children: item, line, item, line, item.
        for (int i = 0; i < deliveryTypes.size(); i++) {
            DeliveryType deliveryType = deliveryTypes.get(i);
            // Create a DeliveryTypeItem by using normal Java way, as we just want the usage of model-view
            // at this representation level, no inflation is required here at all.
            DeliveryTypeItem deliveryTypeItem = new DeliveryTypeItem(getContext());
            deliveryTypeItem.setDeliveryType(deliveryType);
            // Item clicks come back to this selector so it can update the checked state of every
            // item.
            deliveryTypeItem.setInteractionCallback(this);
            // Equal weight so that all items share the available width
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            deliveryTypeItem.setLayoutParams(param);
            // Add view to the parent by now
            deliveryTypeSelectorParent.addView(deliveryTypeItem);

            // We do not have a divider line after the last item
            if (i != deliveryTypes.size() - 1) {
                // We add vertical divider line here, to keep overall UI consistent.
                LayoutInflater.from(getContext()).inflate(R.layout.ui_kit_vertical_line, deliveryTypeSelectorParent);
            }
        }
    }

    /**
     * Called when a delivery type was selected
     *
     * @param deliveryType type of delivery user selected
     */
    @Override
    public void onDeliveryTypeSelected(@NonNull DeliveryType deliveryType) {
        // Notify parent about selection
        if (mDeliveryTypeCallback != null) mDeliveryTypeCallback.onDeliveryTypeSelected(deliveryType);

        // Go over all items here and unselect all of them,
        // as the user only gets to select one at a time
        // so we need to unselect all others.
        for (int i = 0; i < deliveryTypeSelectorParent.getChildCount(); i++) {
            // Divider lines sit between items, so only every other child is a DeliveryTypeItem.
            View child = deliveryTypeSelectorParent.getChildAt(i);
            // Skip views that are not delivery items, such as the divider lines.
            if (!(child instanceof DeliveryTypeItem)) continue;
            DeliveryTypeItem deliveryChild = (DeliveryTypeItem) child;

            // Set check for the one clicked by the user, unselect others
            if (deliveryChild.getDeliveryType() != null &&
                    deliveryChild.getDeliveryType().getId() == deliveryType.getId()) {
                // Matching uses getId with ==, so every item sharing the clicked id is checked.
                // Items without a model are always unchecked.
                deliveryChild.setChecked(true);
            } else {
                deliveryChild.setChecked(false);
            }
        }
    }

    /**
     * Generic callback for any select on this Item.
     */
    public interface DeliveryTypeSelectionCallback {

        /**
         * Called when a delivery type was selected
         *
         * @param deliveryType type of delivery user selected
         */
        void onDeliveryTypeSelected(@NonNull DeliveryType deliveryType);
    }
}
