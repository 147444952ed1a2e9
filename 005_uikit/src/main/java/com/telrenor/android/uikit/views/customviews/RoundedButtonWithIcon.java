package com.telrenor.android.uikit.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.utils.FontUtils;
import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.android.uikit.views.CustomizableIconView;

/**
 * Rounded button with an icon glyph before its text. The icon is drawn in the host's icon font
 * (UIKit.init) until disableCustomIcon switches it to the kit's own icon font. Icon and text are
 * hidden until set.
 */
public class RoundedButtonWithIcon extends LinearLayout {

    private CustomizableIconView vIcon;
    private TextView vText;

    public RoundedButtonWithIcon(@NonNull Context context) {
        super(context);
        init();
    }

    public RoundedButtonWithIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedButtonWithIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ui_kit_rounded_button_bg);
        int padding = UiUtils.getPixelFromDp(getContext(), 8);
        setPadding(padding, padding / 2, padding, padding / 2);
        LayoutInflater.from(getContext()).inflate(R.layout.ui_kit_rounded_button_with_icon, this);
        vIcon = findViewById(R.id.rounded_button_icon);
        vText = findViewById(R.id.rounded_button_text);
    }

    public void setText(@StringRes int textRes) {
        setText(getResources().getString(textRes));
    }

    /**
     * Null or empty text hides the label.
     */
    public void setText(@Nullable String text) {
        vText.setText(text);
        vText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setIcon(@StringRes int iconRes) {
        vIcon.setText(iconRes);
        vIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the icon in the kit's icon font instead of the host's.
     */
    public void disableCustomIcon() {
        vIcon.changeFont(FontUtils.ICONS);
    }
}
