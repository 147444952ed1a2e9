/*
 * Wraps the kit's rate bar and a text label; setRate updates both. It needs initLayout to have run
 * first, since that is where the two views are found.
 */
package com.telrenor.example;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.views.customviews.LowMediumHighBar;

/**
 * A host view on the kit's BaseCustomView: the kit's rate bar under a label.
 */
public class ExampleRateView extends BaseCustomView {

    private LowMediumHighBar vBar;
    private TextView vLabel;

    public ExampleRateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.example_rate_view;
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        // The base setup runs before the views are looked up.
        super.initLayout(attrs);
        vBar = findViewById(R.id.example_rate_bar);
        vLabel = findViewById(R.id.example_rate_label);
    }

    public void setRate(@Nullable LowMediumHighBar.Bar rate) {
        vBar.setBar(rate);
        // No rate shows the example_no_rate text; otherwise the enum's name, such as "MEDIUM" from
        // the presenter.
        vLabel.setText(rate == null ? context.getString(R.string.example_no_rate) : rate.name());
    }
}
