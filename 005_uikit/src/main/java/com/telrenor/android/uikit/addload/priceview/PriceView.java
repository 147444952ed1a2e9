package com.telrenor.android.uikit.addload.priceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.addload.priceview.data.PriceViewData;
import com.telrenor.android.uikit.base.BaseCustomView;

/*
This class gives UI for pricing of load.
This Class have different state for showing different UI.
1. Company Price :
When a company is selected and price for company is filled then this layout should set for price.

2. No Company Price :
When a company is selected but no price is present then this layout should be displayed.

3. Idle :
When no company is selected and no price is present then this UI should be displayed.

5. Loading :
When company is selected and wainting for price from server side.
 */

public class PriceView extends BaseCustomView {

    /**
     * Shows only the breakup rows. The total is set separately through addLoadTotalRateValue.
     */
    @BindView(R2.id.add_load_price_view_company_container)
    PriceBreakupContainer addLoadPriceViewCompanyContainer;

    @BindView(R2.id.add_load_price_view_no_company_container)
    LinearLayout addLoadPriceViewNoCompanyContainer;

    @BindView(R2.id.add_load_pricing_layout_loading)
    LinearLayout addLoadPriceViewLoadingContainer;

    @BindView(R2.id.add_load_pricing_layout_idle)
    LinearLayout addLoadPriceViewIdleContainer;

    @BindView(R2.id.add_load_pricing_layout_retry)
    LinearLayout addLoadPriceViewRetryContainer;

    @BindView(R2.id.add_load_price_view_container)
    LinearLayout addLoadPricingContainer;

    @BindView(R2.id.add_load_price_view_total_rate_value)
    TextView addLoadTotalRateValue;

    @BindView(R2.id.add_load_price_view_total_rate_text)
    TextView addLoadTotalRateText;

    public PriceView(@NonNull Context context) {
        super(context);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_add_load_price_view;
    }

    public void setLoading() {
        hideAll();
        addLoadPriceViewLoadingContainer.setVisibility(View.VISIBLE);
    }

    public void setIdle() {
        hideAll();
        addLoadPriceViewIdleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The breakup rows are shown only when there are two or more. With zero or one entry, only the
     * total price is visible.
     */
    public void setCompanyPrice(@NonNull PriceViewData priceViewData) {
        hideAll();
        addLoadTotalRateValue.setText(priceViewData.getPrice());
        if (priceViewData.getPriceBreakup().size() > 1) {
            addLoadPriceViewCompanyContainer.setPrice(priceViewData.getPriceBreakup());
            addLoadPriceViewCompanyContainer.setVisibility(View.VISIBLE);
        } else {
            addLoadPriceViewCompanyContainer.setVisibility(View.GONE);
        }
        // Both price states make this outer container visible alongside their own section. Leaving
        // it hidden hides the total as well.
        addLoadPricingContainer.setVisibility(View.VISIBLE);
    }

    public void setNoCompanyPrice(@NonNull String price) {
        hideAll();
        addLoadTotalRateValue.setText(price);
        addLoadPriceViewNoCompanyContainer.setVisibility(View.VISIBLE);
        addLoadPricingContainer.setVisibility(View.VISIBLE);
    }

    public void setRetry(@NonNull RetryCallback retryCallback) {
        hideAll();
        addLoadPriceViewRetryContainer.setVisibility(View.VISIBLE);
        // Setting a listener replaces any earlier one, so only the latest callback runs. Clicks
        // stay active for as long as the retry container is visible.
        addLoadPriceViewRetryContainer.setOnClickListener(
                (v) -> {
                    retryCallback.onRetryClicked();
                });
    }

    /**
     * Every state setter calls this first, so exactly one state section shows at a time. A new
     * setter must also call it, or sections from the previous state stay visible.
     */
    private void hideAll() {
        addLoadPriceViewLoadingContainer.setVisibility(View.GONE);
        addLoadPriceViewCompanyContainer.setVisibility(View.GONE);
        addLoadPriceViewNoCompanyContainer.setVisibility(View.GONE);
        addLoadPriceViewRetryContainer.setVisibility(View.GONE);
        addLoadPriceViewIdleContainer.setVisibility(View.GONE);
        addLoadPricingContainer.setVisibility(View.GONE);
    }

    /**
     * Names the five states that the setters above switch between.
     */
    public enum PriceViewState {
        IDLE,
        NO_COMPANY_PRICE,
        COMPANY_PRICE,
        LOADING,
        RETRY
    }

    public interface RetryCallback {

        void onRetryClicked();
    }

}
