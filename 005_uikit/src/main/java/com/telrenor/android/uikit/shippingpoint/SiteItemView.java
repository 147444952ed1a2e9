/*
 * Base row for a site address. Subclasses supply a layout through getLayoutFile, and setValues
 * copies an AddressDetail into the bound text views. Optional fields hide their views when absent.
 * The coordinator line switches between showing the coordinator's name and an add-coordinator
 * prompt, each with its own icon, text size and colours.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.loadingaddress.AddressDetail;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.common.utils.CommonUtils;

public abstract class SiteItemView extends BaseCustomView {

    @BindView(R2.id.address_item_company_name)
    TextView vCompanyName;

    @BindView(R2.id.address_item_company_address)
    TextView vCompanyAddress;

    @BindView(R2.id.address_item_company_gstin)
    TextView vCompanyGstin;

    @BindView(R2.id.address_item_company_coordinator)
    TextView vCompanyCoordinator;

    @BindView(R2.id.ic_address_item)
    IconViewUIKit vIcCoordinator;

    public SiteItemView(@NonNull Context context) {
        super(context);
    }

    public SiteItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SiteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValues(@NonNull AddressDetail addressDetail) {
        vCompanyName.setText(addressDetail.title());
        // The GSTIN is shown only when CommonUtils.isValidString accepts it. Otherwise the view is
        // hidden and its previous text stays in place.
        if (CommonUtils.isValidString(addressDetail.gstin())) {
            vCompanyGstin.setVisibility(View.VISIBLE);
            vCompanyGstin.setText(addressDetail.gstin());
        } else {
            vCompanyGstin.setVisibility(View.GONE);
        }
        // Only null hides the address, so an empty string keeps the view visible with empty text.
        if (addressDetail.address() != null) {
            vCompanyAddress.setVisibility(View.VISIBLE);
            vCompanyAddress.setText(addressDetail.address());
        } else {
            vCompanyAddress.setVisibility(View.GONE);
        }
        // Both branches set the same five properties: icon text, icon size, icon colour, label
        // text and label colour. Because of this, a view reused for another address carries no
        // styling over. With a coordinator, the icon is the profile placeholder at 14sp in the
        // secondary text colour. Without one, the icon is a plus at 12sp in a different colour,
        // and the label shows the add-coordinator prompt in the primary text colour.
        if (CommonUtils.isValidString(addressDetail.coordinator())) {
            vIcCoordinator.setText(R.string.ic_ui_kit_profile_placeholder);
            vIcCoordinator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            vIcCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            vCompanyCoordinator.setText(addressDetail.coordinator());
            vCompanyCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
        } else {
            vIcCoordinator.setText(R.string.ic_ui_kit_plus);
            vIcCoordinator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            vIcCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.rivigo_red));
            vCompanyCoordinator.setText(getContext().getString(R.string.ui_kit_add_coordinator));
            vCompanyCoordinator.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        }

    }


    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_address_item;
    }
}
