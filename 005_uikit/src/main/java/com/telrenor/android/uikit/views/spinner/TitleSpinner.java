/*
 * Builds a form field around a Spinner by inflating a layout into this FrameLayout, adding a
 * title, optional subtitle, compulsory marker, error area, info icon, action icon and loader.
 * Every constructor calls initLayout, which inflates layoutRes(), binds the child views with
 * ButterKnife, then applies any XML attributes; the public setters afterwards forward to those
 * bound children. The isActionIconCustom flag, read from attributes, decides which of the two
 * action icon views receives text, size and click listeners. Tapping the info icon opens an
 * anchored popup, and an optional callback hears when it appears and when it is dismissed.
 */
package com.telrenor.android.uikit.views.spinner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.data.SubTitleGravity;
import com.telrenor.android.uikit.views.CustomizableIconView;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.androidutils.utils.ViewUtils;
import com.telrenor.common.utils.CommonUtils;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class TitleSpinner extends FrameLayout {


    public interface TextChangeCallBack {
        void onTextChange();
    }

    public interface OnPopUpWindowStateChangeCallBack {
        void onOnPopUpWindowStateChanged(PopUpWindowState state);
    }

    public enum PopUpWindowState {
        POP_UP_VISIBLE,
        POP_UP_DISMISSED
    }

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.sub_title)
    TextView subTitle;
    @BindView(R2.id.compulsory_marker)
    View compulsoryMarker;
    @BindView(R2.id.edittext)
    Spinner spinner;
    @BindView(R2.id.error_layout)
    ViewGroup errorLayout;
    @BindView(R2.id.error_text)
    TextView errorText;
    @BindView(R2.id.info_icon)
    TextView infoIcon;
    @BindView(R2.id.actionIconCustom)
    CustomizableIconView actionIconCustom;
    @BindView(R2.id.actionIcon)
    IconViewUIKit actionIcon;
    @BindView(R2.id.actionIconContainer)
    ViewGroup actionIconContainer;
    @BindView(R2.id.loader)
    ProgressBar loader;
    @BindView(R2.id.action_icon_divider)
    View actionIconDivider;
    @BindView(R2.id.edit_text_container)
    ViewGroup editTextContainer;

    Boolean isTextCap = false;


    /**
     * Selects actionIconCustom (true) or actionIcon (false) for setActionIcon, setActionIconSize
     * and setActionIconClickListener; initLayout overwrites it from XML when attributes exist, so
     * later calls follow the XML value.
     */
    private boolean isActionIconCustom = true;
    /**
     * Gets POP_UP_VISIBLE when the info icon is tapped and POP_UP_DISMISSED when the popup closes;
     * while null, nothing is notified.
     */
    @Nullable
    private OnPopUpWindowStateChangeCallBack mPopUpWindowStateChangeCallBack;


    public TitleSpinner(@NonNull Context context) {
        super(context);
        initLayout(context, null);
    }

    public TitleSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public TitleSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs);
    }


    /**
     * A subclass may return another layout, but it must still contain every bound id, since
     * binding fails on a missing required view.
     */
    @LayoutRes
    protected int layoutRes() {
        return R.layout.title_spinner_layout;
    }

    private void initLayout(Context context, @Nullable AttributeSet attrs) {

        // Inflated with a null root and then added explicitly, so the layout's root becomes a
        // single child of this FrameLayout.
        final View view = inflate(getContext(), layoutRes(), null);
        if (view == null)
            return;

        addView(view);

        // Must run after inflation: the annotated fields stay null until bound, and every step
        // below uses them.
        ButterKnife.bind(this, view);

        // With no attributes (the one-argument constructor) no defaults are applied, so container
        // visibility, background and divider keep what the layout sets.
        if (attrs != null) {

            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TitleSpinner);
            String titleString = arr.getString(R.styleable.TitleSpinner_title_spinner_title_text);
            String sub_titleString = arr.getString(R.styleable.TitleSpinner_title_spinner_sub_title_text);
            String errorText = arr.getString(R.styleable.TitleSpinner_title_spinner_error_text);
            String actionIconValue = arr.getString(R.styleable.TitleSpinner_title_spinner_action_text);
            int background = arr.getResourceId(R.styleable.TitleSpinner_title_spinner_background_drawable, R.drawable.default_edittext_background);
            // An absent gravity attribute passes 0 to SubTitleGravity.getGravity.
            SubTitleGravity subTitleGravity = SubTitleGravity.getGravity(arr.getInt(R.styleable.TitleSpinner_title_spinner_sub_title_gravity, 0));
            boolean isCompulsory = arr.getBoolean(R.styleable.TitleSpinner_title_spinner_compulsory, false);
            // Read before setActionIcon and setActionIconSize run below, because both branch on
            // it.
            isActionIconCustom = arr.getBoolean(R.styleable.TitleSpinner_title_spinner_is_action_icon_custom, true);
            boolean showActionIconDivider = arr.getBoolean(R.styleable.TitleSpinner_title_spinner_action_icon_divider_visibility, false);
            int actionIconColor = arr.getColor(R.styleable.TitleSpinner_title_spinner_action_icon_color, ContextCompat.getColor(context, R.color.text_color_primary));
            // 0 means unset; the size is applied only when positive, otherwise the icon keeps its
            // layout text size.
            int actionIconTextSize = arr.getDimensionPixelSize(R.styleable.TitleSpinner_title_spinner_action_icon_text_size, 0);
            // All values are copied out first; the TypedArray must not be read after recycling.
            arr.recycle();

            // Strings rejected by CommonUtils.isValidString leave the layout's text in place
            // instead of clearing it.
            if (CommonUtils.isValidString(titleString))
                title.setText(titleString);
            if (CommonUtils.isValidString(sub_titleString)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(sub_titleString);
            }
            if (CommonUtils.isValidString(errorText))
                this.errorText.setText(errorText);

            if (CommonUtils.isValidString(actionIconValue)) {
                actionIconContainer.setVisibility(View.VISIBLE);
                setActionIcon(actionIconValue);
                if (actionIconTextSize > 0)
                    setActionIconSize(actionIconTextSize);
            } else {
                actionIconContainer.setVisibility(View.GONE);
            }

            subTitle.setGravity(subTitleGravity.mappedValue);
            editTextContainer.setBackgroundResource(background);
            // The colour goes to actionIcon and the divider even when the custom icon view is the
            // one in use.
            actionIcon.setTextColor(actionIconColor);
            actionIconDivider.setBackgroundColor(actionIconColor);
            actionIconDivider.setVisibility(showActionIconDivider ? VISIBLE : GONE);
            makeCompulsory(isCompulsory);
        }
    }

    /**
     * The size is in pixels and only the view chosen by isActionIconCustom is resized.
     */
    public void setActionIconSize(int size) {
        if (isActionIconCustom)
            actionIconCustom.setTextSize(COMPLEX_UNIT_PX, size);
        else actionIcon.setTextSize(COMPLEX_UNIT_PX, size);
    }

    /**
     * In custom mode neither view's visibility changes; otherwise the custom view is hidden and
     * the plain actionIcon shown.
     */
    public void setActionIcon(String text) {
        if (isActionIconCustom)
            actionIconCustom.setText(text);
        else {
            actionIconCustom.setVisibility(GONE);
            actionIcon.setVisibility(VISIBLE);
            actionIcon.setText(text);
        }
    }

    /**
     * Targets the Spinner itself, not editTextContainer, which receives the XML background
     * attribute.
     */
    public void setEditTextBackground(@DrawableRes int res) {
        spinner.setBackgroundResource(res);
    }

    /**
     * Touches only actionIcon, not actionIconCustom or the container.
     */
    public void setActionIconVisibility(boolean isVisible) {
        actionIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * An invalid value hides the title, and a later valid value sets text without making it
     * visible again.
     */
    public void setTitle(String value) {
        if (CommonUtils.isValidString(value))
            title.setText(value);
        else title.setVisibility(GONE);
    }

    /**
     * Unlike the XML path, a valid value does not change visibility, so a hidden subtitle stays
     * hidden.
     */
    public void setSubTitle(String value) {

        if (CommonUtils.isValidString(value))
            subTitle.setText(value);
        else subTitle.setVisibility(GONE);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSubTitleGravity(int subTitleGravity) {
        subTitle.setGravity(subTitleGravity);
    }

    public void setErrorLayoutVisibility(int visibilty) {
        errorLayout.setVisibility(visibilty);
    }

    public void setErrorTextColor(int color) {
        errorText.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the size as scaled pixels, unlike the pixel sizes used by
     * the other size setters.
     */
    public void setErrorTextSize(float size) {
        errorText.setTextSize(size);
    }

    /**
     * This listener and the one set by setPopInfo replace each other; whichever is set last wins.
     */
    public void setInfoClickListener(View.OnClickListener onClickListener) {
        infoIcon.setOnClickListener(onClickListener);
    }

    public void setPopInfoVisibility(int visibilty) {
        infoIcon.setVisibility(visibilty);
    }

    public void setOnPopUpWindowStateChangeCallBack(OnPopUpWindowStateChangeCallBack stateChangeCallBack) {
        mPopUpWindowStateChangeCallBack = stateChangeCallBack;
    }

    /**
     * Shows the info icon and replaces its click listener; each tap notifies the callback first,
     * then builds a new popup with the text captured here.
     */
    public void setPopInfo(final String text) {

        infoIcon.setVisibility(VISIBLE);

        infoIcon.setOnClickListener(view -> {
            if (mPopUpWindowStateChangeCallBack != null)
                mPopUpWindowStateChangeCallBack.onOnPopUpWindowStateChanged(PopUpWindowState.POP_UP_VISIBLE);
            displayPopupWindow(getContext(), infoIcon, text);
        });

    }


    private void displayPopupWindow(Context context, View anchorView, String text) {
        PopupWindow popup = new PopupWindow(context);
        View layout = inflate(getContext(), R.layout.popup_content, null);
        // Attached before showing, so each popup shown here reports POP_UP_DISMISSED to the
        // callback as it closes.
        popup.setOnDismissListener(() -> {
            if (mPopUpWindowStateChangeCallBack != null)
                mPopUpWindowStateChangeCallBack.onOnPopUpWindowStateChanged(PopUpWindowState.POP_UP_DISMISSED);
        });
        popup.setContentView(layout);
        TextView popUpText = layout.findViewById(R.id.popuptext);
        popUpText.setText(text);
        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        // With outside touches enabled and focus taken, a touch outside the popup dismisses it,
        // which fires the dismiss listener.
        popup.setFocusable(true);
        // Removes default background.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Show anchored to the given view
        popup.showAsDropDown(anchorView);
    }

    public void changeInfoIcon(String value) {
        infoIcon.setText(value);
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat against the context, not a raw
     * ARGB value.
     */
    public void changeInfoIconColor(@ColorRes int value) {

        infoIcon.setTextColor(ContextCompat.getColor(getContext(), value));
    }

    /**
     * Uses isActionIconCustom at call time, so the listener goes to whichever icon view that flag
     * selects.
     */
    public void setActionIconClickListener(@NonNull View.OnClickListener onClickListener) {

        if (isActionIconCustom)
            actionIconCustom.setOnClickListener(onClickListener);
        else
            actionIcon.setOnClickListener(onClickListener);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    public void setEditTextClickListener(View.OnClickListener onEditTextClickListener) {

        // The spinner is made non-focusable before the click listener is attached.
        spinner.setFocusable(false);
        spinner.setOnClickListener(onEditTextClickListener);
    }

    public void setTitleTextSize(@DimenRes int res) {
        // The dimension resource is resolved to pixels and applied with COMPLEX_UNIT_PX, so it is
        // not scaled a second time.
        title.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(res));
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE as set on the error layout.
     */
    public int getErrorVisibility() {
        return errorLayout.getVisibility();
    }

    public void makeCompulsory(boolean isCompulsory) {
        ViewUtils.visibilityOnCondition(isCompulsory, compulsoryMarker);
    }

}
