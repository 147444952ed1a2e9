/*
 * Inflates a button layout that holds a text label, a container and a progress bar, styles it from
 * XML attributes or defaults, and then lets callers switch loading, enabled state, text,
 * background and spinner colour. Each constructor fills the style fields and then calls
 * initLayout. initLayout reads those fields once, so changing them after construction has no
 * effect on the label, colours or margins. Enabled state lives in two places: showLoadingStatus
 * sets it on this frame, enableSubmitButton sets it on both this frame and the inner container,
 * and isSubmitEnabled reads only the container.
 */
package com.telrenor.android.uikit.views.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.utils.UiUtils;

public class SubmitButton extends FrameLayout {

    /**
     * Values of the submit_button_type attribute. Only SECONDARY changes the styling in
     * initLayout; any other value keeps the layout's own look.
     */
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;
    private static final int DEFAULT_BUTTON_TEXT_SIZE = 14;

    @BindView(R2.id.save_text)
    TextView saveText;

    @BindView(R2.id.submit_container)
    FrameLayout submitContainer;

    @BindView(R2.id.loading_progress)
    ProgressBar progressBar;

    /**
     * When false, initLayout zeroes the container's margins. Only the attribute-reading
     * constructor defaults it to true; the other constructors leave it false.
     */
    boolean enableMargin;

    /**
     * Text size in pixels, applied by initLayout with COMPLEX_UNIT_PX.
     */
    int buttonTextSize;

    private String submitText;

    private int mButtonType;

    /**
     * Used for the ContextCompat drawable lookups in setBackground and setSubmitBackground.
     */
    private Context context;

    /**
     * No attributes are read here, so the fields other than the text size keep their Java
     * defaults when initLayout runs.
     */
    public SubmitButton(@NonNull Context context) {
        super(context);
        this.context = context;
        // The same default size as a button whose XML sets none.
        buttonTextSize = UiUtils.getTextSPFromPixel(context, DEFAULT_BUTTON_TEXT_SIZE);
        initLayout();
    }

    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the theme attribute submitButtonStyle, so a theme can supply default values for
        // the attributes read below.
        this(context, attrs, R.attr.submitButtonStyle);
    }

    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute resolves from the XML first and then from the style referenced by
        // defStyleAttr. A missing attribute takes the default given in its call; for example,
        // enable_margin defaults to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton, defStyleAttr, 0);
        submitText = a.getString(R.styleable.SubmitButton_submit_button_text);
        mButtonType = a.getInteger(R.styleable.SubmitButton_submit_button_type, PRIMARY);
        buttonTextSize = a.getDimensionPixelSize(R.styleable.SubmitButton_submit_button_text_size,
                UiUtils.getTextSPFromPixel(getContext(), DEFAULT_BUTTON_TEXT_SIZE));
        enableMargin = a.getBoolean(R.styleable.SubmitButton_submit_button_enable_margin, true);
        // The typed array is recycled before initLayout runs, so every value needed later must
        // already be copied into a field.
        a.recycle();

        this.context = context;
        initLayout();
    }

    /**
     * This constructor reads no attributes and relies on defStyleRes only through super; the
     * text size gets the default.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        buttonTextSize = UiUtils.getTextSPFromPixel(context, DEFAULT_BUTTON_TEXT_SIZE);
        initLayout();

    }

    private void initLayout(){
        // The layout is inflated with no parent and added afterwards, and the binding runs against
        // the inflated view. The bound fields stay null until this returns, and every public
        // method depends on them.
        View v = inflate(getContext(), R.layout.submit_button_layout, null);
        addView(v);
        ButterKnife.bind(this, v);

        // An empty or missing label keeps the text set in the layout.
        if (!TextUtils.isEmpty(submitText)) {
            saveText.setText(submitText);
        }

        if(mButtonType == SECONDARY){
            submitContainer.setBackgroundDrawable(getResources().getDrawable
                    (R.drawable.secondary_button_feedback));
            saveText.setTextColor(getResources().getColor(R.color.colorAccentRivigo));
        }
        saveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        if (!enableMargin) {
            FrameLayout.LayoutParams params = (LayoutParams)submitContainer.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            submitContainer.setLayoutParams(params);
        }

    }


    public void showLoadingStatus(boolean isLoading){
        // Only this frame is disabled; the container keeps its state, so isSubmitEnabled still
        // reports the container's value during loading.
        setEnabled(!isLoading);
        saveText.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void enableSubmitButton(boolean isEnabled) {
        // The drawable is swapped before the enabled flags are set on the frame and the container.
        setBackground(isEnabled);
        setEnabled(isEnabled);
        submitContainer.setEnabled(isEnabled);
    }

    @SuppressWarnings("deprecation")
    public void setBackground(boolean isEnabled) {
        if (isEnabled) {
            submitContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.submit_button_primary));
        } else {
            submitContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gray_rounded_corner));
        }
    }

    @SuppressWarnings("deprecation")
    public void setSubmitBackground(@DrawableRes int resId) {
        submitContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, resId));
    }

    public boolean isSubmitEnabled() {
        return submitContainer.isEnabled();
    }

    public void setText(@NonNull String text) {
        saveText.setText(text);
    }

    public void setProgressBarColor(int color) {
        // MULTIPLY tints the spinner drawable by multiplying its colours with the given ARGB
        // colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
