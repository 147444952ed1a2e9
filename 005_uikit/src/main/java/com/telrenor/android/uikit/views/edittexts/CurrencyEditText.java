/*
 * A compound input for whole currency amounts, made of a title, subtitle, currency icon, edit text
 * and error row, styled from XML attributes. Every text change runs amountChange. amountChange
 * parses the text into mAmount, shows or hides the error row against the min and max bounds, and
 * then rewrites the text through Strings.formatNumber. Bounds come from initialize or the setters;
 * while both are 0, any parsed amount is valid.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.SubTitleGravity;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.androidutils.utils.Strings;
import com.telrenor.androidutils.utils.ViewUtils;
import com.telrenor.common.utils.CommonUtils;

import java.util.Arrays;

import timber.log.Timber;

public class CurrencyEditText extends BaseCustomView {

    /**
     * Text written when the field is empty, and the value initialize parses as the starting
     * amount.
     */
    public static final String BASE_CURRENCY_AMOUNT = "0";

    @BindView(R2.id.currency_edit_text_title)
    TextView title;
    @BindView(R2.id.currency_edit_text_sub_title)
    TextView subTitle;
    @BindView(R2.id.currency_edit_text_compulsory_marker)
    View compulsoryMarker;
    @BindView(R2.id.currency_edit_text_container)
    ViewGroup currencyEditTextContainer;
    @BindView(R2.id.currency_icon_start)
    TextView icCurrency;
    @BindView(R2.id.currency_edittext)
    EditText currencyEditText;
    @BindView(R2.id.error_text)
    TextView currencyErrorText;
    @BindView(R2.id.currency_error_layout)
    ViewGroup currencyErrorContainer;

    private int mMinAmount;
    private int mMaxAmount;
    @Nullable
    private Integer mAmount;

    public CurrencyEditText(@NonNull Context context) {
        super(context);
    }

    public CurrencyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.currency_edittext;
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        super.initLayout(attrs);

        if (attrs != null) {
            // When attrs is null nothing below runs, so the views keep the layout's own values.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText);

            final String titleTxt = typedArray.getString(R.styleable.CurrencyEditText_currency_edit_text_title_text);
            final String subTitleTxt = typedArray.getString(R.styleable.CurrencyEditText_currency_edit_text_sub_title_text);
            final String errorText = typedArray.getString(R.styleable.CurrencyEditText_currency_edit_text_error_text);
            final String placeHolder = typedArray.getString(R.styleable.CurrencyEditText_currency_edit_text_placeholder);
            final SubTitleGravity subTitleGravity = SubTitleGravity.getGravity(typedArray.getInt(R.styleable.CurrencyEditText_currency_edit_text_sub_title_gravity, 0));
            @DrawableRes final int editTextBackgroundDrawable = typedArray.getResourceId(R.styleable.CurrencyEditText_currency_edit_text_background_drawable, R.drawable.default_edittext_background);
            // The Integer.MAX_VALUE default leaves the length effectively unlimited.
            final int maxLength = typedArray.getInteger(R.styleable.CurrencyEditText_currency_edit_text_max_length, Integer.MAX_VALUE);
            @ColorInt final int currencyIconColor = typedArray.getColor(R.styleable.CurrencyEditText_currency_edit_text_icon_color, ContextCompat.getColor(context, R.color.text_color_primary));
            final int currencyIconSize = typedArray.getDimensionPixelSize(R.styleable.CurrencyEditText_currency_edit_text_icon_size, UiUtils.getPixelFromDp(getContext(), 12));
            final int textSize = typedArray.getDimensionPixelSize(R.styleable.CurrencyEditText_currency_edit_text_text_size, UiUtils.getPixelFromDp(getContext(), 12));

            typedArray.recycle();

            currencyEditTextContainer.setBackgroundResource(editTextBackgroundDrawable);

            if (CommonUtils.isValidString(titleTxt)) {
                title.setVisibility(VISIBLE);
                title.setText(titleTxt);
            }

            if (CommonUtils.isValidString(subTitleTxt)) {
                subTitle.setVisibility(VISIBLE);
                subTitle.setText(subTitleTxt);
            }

            if(CommonUtils.isValidString(errorText)) {
                currencyErrorText.setText(errorText);
            }

            if (CommonUtils.isValidString(placeHolder)) {
                currencyEditText.setHint(placeHolder);
            }

            // Appends the length filter to the existing filters instead of replacing them, so
            // filters set in the layout keep working.
            InputFilter[] fArray = currencyEditText.getFilters();
            InputFilter[] destFilters = Arrays.copyOf(fArray, fArray.length + 1);
            destFilters[fArray.length] = new InputFilter.LengthFilter(maxLength);
            currencyEditText.setFilters(destFilters);

            currencyEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            icCurrency.setTextColor(currencyIconColor);
            icCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyIconSize);
            subTitle.setGravity(subTitleGravity.mappedValue);

            // Shows mAmount if it is already set, otherwise "0".
            currencyEditText.setText(mAmount != null ? String.valueOf(mAmount) : BASE_CURRENCY_AMOUNT);
        }
    }

    /**
     * The string resource is formatted with minAmount and maxAmount as its two arguments. mAmount
     * is reset to 0 but the visible text is left unchanged, and the error row is hidden whatever
     * the current text.
     */
    public void initialize(int minAmount, int maxAmount, @StringRes int resId) {
        mMinAmount = minAmount;
        mMaxAmount = maxAmount;
        mAmount = Integer.parseInt(BASE_CURRENCY_AMOUNT);
        currencyErrorText.setText(getContext().getString(resId, minAmount, maxAmount));
        hideErrorLayout();
    }

    @OnTextChanged(R2.id.currency_edittext)
    void amountChange() {
        try {
            mAmount = getAmount();
        } catch (NumberFormatException e) {
            // Text that is no whole number in int range is no valid amount.
            mAmount = null;
        }
        if (isValidAmount()) {
            hideErrorLayout();
        } else {
            showErrorLayout();
        }
        // Formatting runs after validation, so the check uses the text as typed.
        onCurrencyAmountTextChanged(currencyEditText);
    }

    private void onCurrencyAmountTextChanged(@NonNull EditText editText) {
        try {
            final String originalStr = editText.getText().toString();
            // Example: "1,234.56" loses its commas to become "1234.56", is cut at the dot to
            // "1234", and is then passed as a long to Strings.formatNumber. Empty text becomes
            // "0".
            String formattedStr = originalStr.replace(",", "");
            if (formattedStr.contains(".")) {
                formattedStr = formattedStr.substring(0, formattedStr.indexOf('.'));
            }
            formattedStr = !TextUtils.isEmpty(formattedStr) ? Strings.formatNumber(Long.parseLong(formattedStr)) : BASE_CURRENCY_AMOUNT;

            // setText fires the text watcher again, so amountChange reruns on the new text. This
            // equality check ends that cycle once formatting reproduces the same text.
            if (!formattedStr.equals(originalStr)) {
                editText.setText(formattedStr);
                editText.setSelection(formattedStr.length());
            }

        } catch (Exception e) {
            // Text that parseLong rejects, such as a lone "-", ends up here. It is logged and the
            // text is left as typed.
            Timber.e(e);
        }
    }

    public boolean isValidAmount() {
        // A bound of 0 or less is skipped. For example, min 100 and max 0 accept 150 and reject
        // 50. A null amount is always invalid.
        return mAmount != null
                && (mMinAmount <= 0 || mAmount >= mMinAmount)
                && (mMaxAmount <= 0 || mAmount <= mMaxAmount);
    }

    public int getAmount() {
        // Commas are stripped before parsing, so "1,234" gives 1234 and empty text gives 0. Text
        // with a decimal point or beyond int range throws NumberFormatException, which
        // amountChange catches.
        return !TextUtils.isEmpty(currencyEditText.getText()) ? Integer.parseInt(currencyEditText.getText().toString().trim().replace(",","")) : 0;
    }

    public void setAmount(@NonNull Integer amount) {
        this.mAmount = amount;
        // Setting the text triggers amountChange, which parses the text again and may reformat it.
        currencyEditText.setText(String.valueOf(mAmount));
    }

    public void setMinAmount(int minAmount) {
        this.mMinAmount = minAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.mMaxAmount = maxAmount;
    }

    public void setBackgroundDrawable(@DrawableRes int drawableResId) {
        // Below API 16 this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            currencyEditTextContainer.setBackground(getResources().getDrawable(drawableResId));
        }
    }

    public void setEditTextEnabled(boolean isEnabled) {
        currencyEditText.setEnabled(isEnabled);
        // The edit text and the currency icon share one colour: primary text when enabled,
        // disabled grey otherwise.
        @ColorInt int color = ContextCompat.getColor(getContext(), isEnabled ? R.color.text_color_primary : R.color.ui_kit_disabled_grey);
        currencyEditText.setTextColor(color);
        icCurrency.setTextColor(color);
    }

    public void showErrorLayout() {
        ViewUtils.show(true, currencyErrorContainer);
    }

    public void hideErrorLayout() {
        ViewUtils.show(false, currencyErrorContainer);
    }

    public void makeCompulsory() {
        // Only shows the marker; nothing here hides it again or affects validation.
        ViewUtils.show(true, compulsoryMarker);
    }


}
