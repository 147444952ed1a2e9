/*
 * Row view for a shipping point that extends SiteItemView with a GSTIN line and a coordinator
 * line. setValues lets the parent fill the shared fields first, then shows the GSTIN only when it
 * is a valid string and otherwise removes it from the layout. The coordinator line either shows
 * the coordinator's name beside a profile icon or turns into an add-coordinator prompt with a plus
 * icon. Both branches set the same text, size and color properties, so a view reused for another
 * address never keeps the previous look.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.loadingaddress.AddressDetail;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.common.utils.CommonUtils;

/**
 *
 * This view holds the information of a shipping point.
 */

public class ShippingPointView extends SiteItemView {

    @BindView(R2.id.address_item_tv_coordinator_detail)
    TextView vCompanyCoordinator;
    @BindView(R2.id.address_item_ic_coordinator)
    IconViewUIKit vIcCoordinator;
    @BindView(R2.id.address_item_tv_gstin)
    TextView vCompanyGstin;

    public ShippingPointView(@NonNull Context context) { super(context); }
    public ShippingPointView(@NonNull Context context, @Nullable AttributeSet attrs) { super(context, attrs); }
    public ShippingPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected int getLayoutFile() { return R.layout.ui_kit_layout_shipping_point_item_view; }

    public void setValues(@NonNull AddressDetail addressDetail) {
        // The row's company name and address come from the parent.
        super.setValues(addressDetail);
        if(CommonUtils.isValidString(addressDetail.gstin())) {
            vCompanyGstin.setVisibility(VISIBLE);
            vCompanyGstin.setText(addressDetail.gstin());
        } else {
            // GONE rather than INVISIBLE, so the empty line takes no space.
            vCompanyGstin.setVisibility(GONE);
        }

        if(CommonUtils.isValidString(addressDetail.coordinator())) {
            vIcCoordinator.setText(R.string.ic_ui_kit_profile_placeholder);
            vIcCoordinator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            vIcCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            vCompanyCoordinator.setText(addressDetail.coordinator());
            vCompanyCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
        } else {
            // Without a coordinator the line becomes an add prompt: a 12sp red plus icon and a
            // primary-colored label, against a 14sp secondary-colored icon and label for a named
            // coordinator.
            vIcCoordinator.setText(R.string.ic_ui_kit_plus);
            vIcCoordinator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            vIcCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.rivigo_red));
            vCompanyCoordinator.setText(getContext().getString(R.string.ui_kit_add_coordinator));
            vCompanyCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        }
    }
}
