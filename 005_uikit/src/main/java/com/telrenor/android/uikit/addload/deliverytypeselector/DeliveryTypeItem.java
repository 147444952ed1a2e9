package com.telrenor.android.uikit.addload.deliverytypeselector;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.android.uikit.views.CustomizableIconView;

/**
 * Single Delivery Selection item.
 * Accepts {@link DeliveryType} model to initialize.
 */
public class DeliveryTypeItem extends BaseCustomView {

    @BindView(R2.id.delivery_type_radio_button)
    RadioButton deliveryTypeRadioButton;

    @BindView(R2.id.delivery_type_text)
    TextView deliveryTypeText;

    @BindView(R2.id.delivery_type_sub_text)
    TextView deliveryTypeSubText;

    @BindView(R2.id.delivery_type_parent)
    View deliveryTypeParent;

    @BindView(R2.id.delivery_type_icon)
    CustomizableIconView deliveryTypeIcon;

    @Nullable
    private DeliveryTypeSelectionCallback mDeliveryTypeSelectionCallback;

    /**
     * Assigned only for available types. An item built from an unavailable type keeps null here,
     * and DeliveryTypeSelector never checks it.
     */
    @Nullable
    private DeliveryType mDeliveryType;

    public DeliveryTypeItem(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_delivery_type_item;
    }

    /**
     * Registers for clicks made on Choose Delivery Type Items which could tell
     * what kind of delivery the user has decided to do.
     * <p>Fully optional</p>
     *
     * @param deliveryTypeSelectionCallback Callback to react on click of this item
     */
    public void setInteractionCallback(@NonNull DeliveryTypeSelectionCallback deliveryTypeSelectionCallback) {
        // Only the latest callback is kept. The click lambda reads this field at click time, so it
        // may be set before or after setDeliveryType.
        mDeliveryTypeSelectionCallback = deliveryTypeSelectionCallback;
    }

    /**
     * Consumes Delivery Type model and based on the data in it,
     * class variables are set and interaction callback is initialized.
     *
     * @param deliveryType - Type of delivery to show
     */
    public void setDeliveryType(@NonNull DeliveryType deliveryType) {
        // Check if vehicle is available or not
        if (!deliveryType.isAvailable()) {
            // Disable RadioButton
            deliveryTypeRadioButton.setEnabled(false);
            // Set text colour to secondary
            deliveryTypeText.setTextColor(getResources().getColor(R.color.text_color_secondary));
            deliveryTypeSubText.setTextColor(getResources().getColor(R.color.text_color_secondary));
            // Disable OnClick View listener
            setOnClickListener(null);
            // Set a simple transparent background in this case
            deliveryTypeParent.setBackgroundResource(UiUtils.DRAWABLE_NONE);
            // The icon is greyed with the texts so the whole row reads as unavailable.
            deliveryTypeIcon.setTextColor(getResources().getColor(R.color.text_color_secondary));
        } else {
            // Enable RadioButton
            deliveryTypeRadioButton.setEnabled(true);
            // Set text colour to primary
            deliveryTypeText.setTextColor(getResources().getColor(R.color.text_color_primary));
            deliveryTypeSubText.setTextColor(getResources().getColor(R.color.text_color_primary));
            // Fetch theme background resource
            TypedValue outValue = new TypedValue();
            // With resolveRefs true, outValue.resourceId holds the theme's selectable background
            // drawable, which gives available rows press feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            // Set background to what the theme default is
            deliveryTypeParent.setBackgroundResource(outValue.resourceId);
            // Available rows show the icon in the accent colour instead of the secondary one.
            deliveryTypeIcon.setTextColor(getResources().getColor(R.color.rivigo_red));

            // Keep the model only for available delivery types
            mDeliveryType = deliveryType;
            // Callback registration
            setOnClickListener(v -> {
                // Notifying DeliveryTypeSelector class about the click
                // which will then update the checked state of all items
                if (mDeliveryTypeSelectionCallback != null) mDeliveryTypeSelectionCallback.onDeliveryTypeSelected(deliveryType);
            });
        }
        // Title, subtitle and icon are applied in both branches, so unavailable types still show
        // their content.
        deliveryTypeText.setText(deliveryType.getTitle());
        // If subtitle is set, set it to the view
        if (deliveryType.getSubtitle() != null) {
            // The subtitle view is hidden when there is no subtitle, so a reused item never keeps
            // stale text visible.
            deliveryTypeSubText.setText(deliveryType.getSubtitle());
            deliveryTypeSubText.setVisibility(VISIBLE);
        } else {
            // Else just make sure its hidden
            deliveryTypeSubText.setVisibility(GONE);
        }
        // Check if icon is set, show it if yes
        if (deliveryType.iconResource() != null) {
            // The icon is set as text on CustomizableIconView and coloured by the branch above.
            deliveryTypeIcon.setText(deliveryType.iconResource());
            deliveryTypeIcon.setVisibility(VISIBLE);
        } else {
            deliveryTypeIcon.setVisibility(GONE);
        }
    }

    /**
     * Get Delivery Type model to be known to the parent module
     *
     * @return {@link DeliveryType}, or null if the delivery type is not available
     */
    public @Nullable DeliveryType getDeliveryType() {
        // Null for unavailable types, which keeps them out of the selector's checked matching.
        return mDeliveryType;
    }

    /**
     * Mark Radio Button as checked or not.
     *
     * @param checked desired state to be marked as
     */
    public void setChecked(boolean checked) {
        // Only changes the radio button's state. DeliveryTypeSelector calls this to keep one item
        // checked.
        deliveryTypeRadioButton.setChecked(checked);
    }

    /**
     * Interaction Callback for reacting to click on the elements of this single item.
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
