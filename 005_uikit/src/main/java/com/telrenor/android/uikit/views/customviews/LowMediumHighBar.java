/*
 * A single bar view whose background shows a low, medium or high level. Each constructor inflates
 * the layout and binds the bar. setBar maps a Bar value, or null, to a drawable through
 * getDrawable and applies it as the bar's background.
 */
package com.telrenor.android.uikit.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;

public class LowMediumHighBar extends ConstraintLayout {

    @BindView(R2.id.bar)
    View barView;

    public LowMediumHighBar(Context context) {
        super(context);
        init();
    }

    public LowMediumHighBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LowMediumHighBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding must follow inflation so that the bar child exists.
     */
    private void init() {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_low_medium_high_bar, this);
        ButterKnife.bind(this);
    }

    public void setBar(@Nullable Bar bar) {
        barView.setBackgroundDrawable(getResources().getDrawable(getDrawable(bar)));
    }

    public enum Bar{
        LOW, MEDIUM, HIGH
    }

    /**
     * Null maps to the no-value drawable. Example: MEDIUM gives medium_rate_drawable. The final
     * return also gives the no-value drawable, and Java requires it because the switch has no
     * default.
     */
    @DrawableRes
    int getDrawable(@Nullable Bar bar){
        if (bar == null) {
            return R.drawable.no_value_strength_drawable;
        }
        switch (bar) {
            case HIGH:
                return R.drawable.high_rate_drawable;
            case MEDIUM:
                return R.drawable.medium_rate_drawable;
            case LOW:
                return R.drawable.low_rate_drawable;
        }
        return R.drawable.no_value_strength_drawable;
    }
}
