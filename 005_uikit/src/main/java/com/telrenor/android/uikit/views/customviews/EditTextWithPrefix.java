/*
 * Builds a header row from an inflated layout that holds an icon view and a heading text. Every
 * constructor inflates the layout into this ConstraintLayout and binds the two children. When XML
 * attributes are present, it then applies the headingIcon and headingText values from the
 * SectionHeader styleable.
 */
package com.telrenor.android.uikit.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class EditTextWithPrefix extends ConstraintLayout {

    @BindView(R2.id.icon)
    CustomizableIconView iconView;

    @BindView(R2.id.heading_text)
    TextView heading;

    public EditTextWithPrefix(Context context) {
        super(context);
        init(null);
    }

    public EditTextWithPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditTextWithPrefix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflation has to come before binding, because binding looks up the children the layout has
     * just added. Without attributes, the icon and text stay as the layout defines them.
     */
    void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_edit_text_with_prefix, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SectionHeader, 0, 0);
            // The icon is a string resource set as text; when headingIcon is absent, the solid
            // circle string is used.
            setIcon(typedArray.getResourceId(R.styleable.SectionHeader_headingIcon, R.string.ic_ui_kit_solid_circle));
            setText(typedArray.getString(R.styleable.SectionHeader_headingText));
            // The TypedArray is recycled after both values are read, as the platform API requires.
            typedArray.recycle();
        }
    }

    private void setText(@Nullable String string) {
        heading.setText(string);
    }

    private void setIcon(@StringRes int resourceId) {
        iconView.setText(resourceId);
    }
}
