/*
 * Renders a list of label and value text pairs as stacked rows. The base view inflates the
 * container layout and binds the target LinearLayout at construction. Each setPrice call rebuilds
 * the rows from scratch, inflating one item per pair. A short-lived holder binds that item's two
 * text views and fills them before the item is added.
 */
package com.telrenor.android.uikit.addload.priceview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

import java.util.List;

public class PriceBreakupContainer extends BaseCustomView {

    /**
     * Bound by ButterKnife inside the base class constructor, so it is ready before any setPrice
     * call; rows are added to and cleared from this layout.
     */
    @BindView(R2.id.add_load_price_view_price_breakup_container)
    LinearLayout priceBreakupContainer;

    public PriceBreakupContainer(@NonNull Context context) {
        super(context);
    }

    public PriceBreakupContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceBreakupContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_price_breakup_container;
    }

    public void setPrice(@NonNull List<Pair<String, String>> prices) {
        // Clearing first makes each call replace the earlier rows rather than append to them; an
        // empty list leaves the container with no rows.
        priceBreakupContainer.removeAllViews();
        for (Pair<String, String> price : prices) {
            // Passing the container with attachToRoot false gives the item the container's layout
            // params, while addView below does the actual attaching.
            final View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.ui_kit_price_breakup_item,
                    priceBreakupContainer, false);
            PriceBreakupViewHolder priceBreakupViewHolder = new PriceBreakupViewHolder(inflatedView);
            priceBreakupViewHolder.setPrice(price);
            priceBreakupContainer.addView(inflatedView);
        }
    }

    /**
     * Keeps no reference to the row after setPrice; it exists only to bind and fill one inflated
     * item.
     */
    static class PriceBreakupViewHolder {

        @BindView(R2.id.add_load_price_view_company_item_text)
        TextViewRegular priceBreakupItemText;

        @BindView(R2.id.add_load_price_view_company_item_value)
        TextViewRegular priceBreakupItemValue;

        PriceBreakupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPrice(@NonNull Pair<String, String> price) {
            // The pair's first value is the label, and second is the value shown beside it.
            priceBreakupItemText.setText(price.first);
            priceBreakupItemValue.setText(price.second);
        }

    }

}
