/*
 * Site row that uses the shipping-point layout and fills it the same way SiteItemView does. Its
 * setValues override only delegates to the parent and adds no behaviour.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.loadingaddress.AddressDetail;

public class ShippingPointItemView extends SiteItemView {

    public ShippingPointItemView(@NonNull Context context) {
        super(context);
    }

    public ShippingPointItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShippingPointItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setValues(@NonNull AddressDetail addressDetail) {
        super.setValues(addressDetail);

    }


    @Override
    protected int getLayoutFile() {
        // setValues writes to all five views that SiteItemView binds, so this layout needs each of
        // their ids.
        return R.layout.ui_kit_layout_shipping_point_item_view;
    }
}
