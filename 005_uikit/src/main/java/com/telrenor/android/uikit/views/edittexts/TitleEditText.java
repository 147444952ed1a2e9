/*
 * A labelled text input built on FrameLayout. Each constructor inflates layoutRes(), adds it as
 * the child, binds the fields, and applies the TitleEditText XML attributes when an attribute set
 * is given. Callers then adjust the title, hint, error row, action icon, info popup and input
 * rules through setters. isActionIconCustom decides whether action-icon calls go to
 * actionIconCustom or to actionIcon. Several setters replace the EditText's whole filter array, so
 * the last one called wins. The watcher helpers only add listeners, so calling one twice stacks
 * two watchers.
 */
package com.telrenor.android.uikit.views.edittexts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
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

import java.util.Arrays;

public class TitleEditText extends FrameLayout {

  @BindView(R2.id.title)
  TextView title;

  @BindView(R2.id.sub_title)
  TextView subTitle;

  @BindView(R2.id.compulsory_marker)
  View compulsoryMarker;

  @BindView(R2.id.edittext)
  EditText editText;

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

  /**
   * Set through setTextCap and read by the watcher from setTextChangedListener to force upper-case
   * text.
   */
  Boolean isTextCap = false;
  /**
   * Stays null until setOnPopUpWindowStateChangeCallBack is called; the popup code checks for null
   * before each notification.
   */
  @Nullable
  private OnPopUpWindowStateChangeCallBack mPopUpWindowStateChangeCallBack;

  public enum PopUpWindowState {
    POP_UP_VISIBLE, POP_UP_DISMISSED
  }

  /**
   * Receives POP_UP_VISIBLE when the info icon is tapped, just before the popup opens, and
   * POP_UP_DISMISSED from the popup's dismiss listener.
   */
  public interface OnPopUpWindowStateChangeCallBack{
    void onOnPopUpWindowStateChanged(@NonNull PopUpWindowState windowState);
  }

  /**
   * Defaults to true, so without the XML flag the custom icon view receives the action text, size
   * and click listener.
   */
  private boolean isActionIconCustom = true;

  public TitleEditText(@NonNull Context context) {
    super(context);
    initLayout(context, null);
  }

  public TitleEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initLayout(context, attrs);
  }

  public TitleEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TitleEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initLayout(context, attrs);
  }

  /**
   * Subclasses may override this, but their layout must still hold every id bound above, or
   * binding fails.
   */
  @LayoutRes
  protected int layoutRes() {
    return R.layout.title_edittext_layout;
  }

  private void initLayout(Context context, @Nullable AttributeSet attrs) {
    final View view = inflate(getContext(), layoutRes(), null);
    // Returning here leaves every bound field null.
    if (null == view) return;
    addView(view);
    ButterKnife.bind(this, view);

    // The one-argument constructor passes no attributes, so none of the setup below runs and the
    // layout's own values for input type, filters and the action container stay in place.
    if (attrs != null) {
      final TypedArray attributes =
          context.obtainStyledAttributes(attrs, R.styleable.TitleEditText);
      final String titleString = attributes.getString(R.styleable.TitleEditText_title_text);
      final String subTitleString = attributes.getString(R.styleable.TitleEditText_sub_title_text);
      final String errorString = attributes.getString(R.styleable.TitleEditText_error_text);
      final String placeholderString =
          attributes.getString(R.styleable.TitleEditText_edittext_placeholder);
      final String actionString = attributes.getString(R.styleable.TitleEditText_action_text);
      final @DrawableRes int edittextBackgroundDrawable =
          attributes.getResourceId(R.styleable.TitleEditText_edittext_background_drawable,
              R.drawable.default_edittext_background);
      final SubTitleGravity subTitleGravity = SubTitleGravity.getGravity(
          attributes.getInt(R.styleable.TitleEditText_sub_title_gravity, 0));
      // This local shadows the field; the field changes only through setTextCap further down.
      final boolean isTextCap =
          attributes.getBoolean(R.styleable.TitleEditText_all_caps, false);
      final boolean isNumeric =
          attributes.getBoolean(R.styleable.TitleEditText_keyboard_numeric, false);
      final boolean iscompulsory =
          attributes.getBoolean(R.styleable.TitleEditText_edittext_compulsory, false);
      attributes.getBoolean(R.styleable.TitleEditText_keyboard_sticky, false);
      isActionIconCustom =
          attributes.getBoolean(R.styleable.TitleEditText_is_action_icon_custom, true);
      // Integer.MAX_VALUE as the default leaves the length effectively unlimited.
      final int maxLength =
          attributes.getInteger(R.styleable.TitleEditText_max_length, Integer.MAX_VALUE);
      final boolean showActionDivider =
          attributes.getBoolean(R.styleable.TitleEditText_action_icon_divider_visibility, false);
      final @ColorInt int actionIconColor = attributes.getColor(
          R.styleable.TitleEditText_action_icon_color,
          ContextCompat.getColor(context, R.color.text_color_primary));
      final int actionIconTextSize =
          attributes.getDimensionPixelSize(R.styleable.TitleEditText_action_icon_text_size, 0);
      // The default input type is plain text with suggestions turned off.
      int inputType = attributes.getInt(R.styleable.TitleEditText_android_inputType,
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

      // Recycled after the last read; the TypedArray must not be used after this point.
      attributes.recycle();

      if (CommonUtils.isValidString(titleString)) title.setText(titleString);
      if (CommonUtils.isValidString(subTitleString)) {
        subTitle.setVisibility(VISIBLE);
        subTitle.setText(subTitleString);
      }
      if (CommonUtils.isValidString(errorString)) errorText.setText(errorString);
      if (CommonUtils.isValidString(placeholderString)) editText.setHint(placeholderString);
      // Action text both shows the container and sets the icon; the size is applied only when
      // positive, so the default 0 keeps the layout's size.
      if (CommonUtils.isValidString(actionString)) {
        actionIconContainer.setVisibility(View.VISIBLE);
        setActionIcon(actionString);
        if (actionIconTextSize > 0) {
          setActionIconSize(actionIconTextSize);
        }
      } else {
        actionIconContainer.setVisibility(View.GONE);
      }

      subTitle.setGravity(subTitleGravity.mappedValue);
      editTextContainer.setBackgroundResource(edittextBackgroundDrawable);
      actionIcon.setTextColor(actionIconColor);
      actionIconDivider.setBackgroundColor(actionIconColor);
      actionIconDivider.setVisibility(showActionDivider ? VISIBLE : GONE);
      InputFilter[] filters = editText.getFilters();
      filters = Arrays.copyOf(filters, filters.length + 1);
      filters[filters.length - 1] = new InputFilter.LengthFilter(maxLength);
      editText.setFilters(filters);

      // Replaces the whole filter array with one LengthFilter, so afterwards only the length limit
      // is in force.
      editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
      // Applied before setTextCap and setNumericPhoneNumber, which replace the input type when
      // their flags are true; false flags leave this value.
      editText.setInputType(inputType);
      setTextCap(isTextCap);
      setNumericPhoneNumber(isNumeric);
      makeCompulsory(iscompulsory);
    }
  }

  /**
   * The size is in pixels and goes only to the icon view that isActionIconCustom selects.
   */
  public void setActionIconSize(int size) {
    if (isActionIconCustom) {
      actionIconCustom.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    } else {
      actionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  /**
   * The non-custom path hides the custom view and shows actionIcon; the custom path changes no
   * visibility.
   */
  public void setActionIcon(String iconRes) {
    if (isActionIconCustom) {
      actionIconCustom.setText(iconRes);
    } else {
      actionIconCustom.setVisibility(View.GONE);
      actionIcon.setVisibility(VISIBLE);
      actionIcon.setText(iconRes);
    }
  }

  public void setEditTextBackground(@DrawableRes int background) {
    editText.setBackgroundResource(background);
  }

  /**
   * Phone-class input, with a key listener that accepts only digits and '+'. Passing false changes
   * nothing and does not restore an earlier input type.
   */
  public void setNumericPhoneNumber(boolean isNumeric) {
    if (isNumeric) {
      setInputType(InputType.TYPE_CLASS_PHONE);
      editText.setKeyListener(DigitsKeyListener.getInstance("0123456789+"));
    }
  }

  /**
   * Like setNumericPhoneNumber(true), but '+' is not accepted.
   */
  public void setNumericAmount() {
    setInputType(InputType.TYPE_CLASS_PHONE);
    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
  }

  /**
   * false only clears the flag read by the watcher; it does not undo a cap-characters input type
   * set earlier.
   */
  public void setTextCap(boolean isCap) {
    isTextCap = isCap;
    if (isCap) {
      setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
  }

  /**
   * Affects only actionIcon, not actionIconCustom.
   */
  public void setActionIconVisibility(boolean shouldShow) {
    actionIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  /**
   * An invalid title hides the view, and a later valid title sets the text without making the view
   * visible again; setSubTitle behaves the same way.
   */
  public void setTitle(String title) {
    if (CommonUtils.isValidString(title)) {
      this.title.setText(title);
    } else {
      this.title.setVisibility(View.GONE);
    }
  }

  public void setSubTitle(String subTitle) {
    if (CommonUtils.isValidString(subTitle)) {
      this.subTitle.setText(subTitle);
    } else {
      this.subTitle.setVisibility(View.GONE);
    }
  }

  public void setSubTitleGravity(int gravity) {
    this.subTitle.setGravity(gravity);
  }

  /**
   * Leading and trailing spaces are removed: " 12 " returns "12".
   */
  public String getText() {
    return editText.getText().toString().trim();
  }

  /**
   * Moves the cursor to the end of the new text. Invalid strings are ignored, so this cannot empty
   * the field; clearEditText does that.
   */
  public void setText(String text) {
    if (CommonUtils.isValidString(text)) {
      editText.setText(text);
      editText.setSelection(editText.getText().toString().length());
    }
  }

  public void clearEditText() {
    editText.setText("");
  }

  public void setHint(String hint) {
    if (CommonUtils.isValidString(hint)) {
      editText.setHint(hint);
    }
  }

  /**
   * Replaces all filters, including an AllCaps filter from setCapsLockOn.
   */
  public void setMaxLength(int length) {
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
  }

  /**
   * Disabled state greys both the text and the hint.
   */
  public void setEditTextEnabled(boolean isEnabled) {
    editText.setEnabled(isEnabled);
    editText.setTextColor(ContextCompat.getColor(getContext(),
        isEnabled ? R.color.text_color_primary : R.color.ui_kit_disabled_grey));
    editText.setHintTextColor(ContextCompat.getColor(getContext(),
        isEnabled ? R.color.text_color_secondary : R.color.ui_kit_disabled_grey));
  }

  /**
   * false sets TYPE_NULL, so the field gets no text keyboard.
   */
  public void setEditTextNumberOnly(boolean isEnabled) {
    if (isEnabled) {
      editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else {
      editText.setInputType(InputType.TYPE_NULL);
    }
  }

  /**
   * Replaces all filters, so any length limit set before is dropped.
   */
  public void setCapsLockOn() {
    editText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
  }

  public void setErrorLayoutVisibility(int visibility) {
    this.errorLayout.setVisibility(visibility);
  }

  public void setErrorTextColor(@ColorInt int color) {
    this.errorText.setTextColor(color);
  }

  public void setErrorTextSize(float pixelSize) {
    errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
  }

  public void setInfoClickListener(View.OnClickListener onClickListener) {
    this.infoIcon.setOnClickListener(onClickListener);
  }

  public void setPopInfoVisibility(int visibility) {
    this.infoIcon.setVisibility(visibility);
  }

  public void setOnPopUpWindowStateChangeCallBack(OnPopUpWindowStateChangeCallBack popUpWindowStateChangeCallBack) {
    this.mPopUpWindowStateChangeCallBack = popUpWindowStateChangeCallBack;
  }

  /**
   * Each call installs a new click listener on the info icon and overrides one set through
   * setInfoClickListener.
   */
  public void setPopInfo(String info) {
    infoIcon.setVisibility(VISIBLE);
    infoIcon.setOnClickListener(view -> {
      if (mPopUpWindowStateChangeCallBack != null)
        mPopUpWindowStateChangeCallBack.onOnPopUpWindowStateChanged(PopUpWindowState.POP_UP_VISIBLE);
      displayPopupWindow(getContext(), infoIcon, info);
    });
  }

  public interface TextChangeCallBack {
    void onTextChange();
  }

  /**
   * helper method to help display popups
   *
   * @param context the view context
   */
  private void displayPopupWindow(final Context context, View view, String text) {
    // A new popup is built on every tap, showing the text captured when setPopInfo was called.
    PopupWindow popup = new PopupWindow(context);
    View layout = inflate(getContext(), R.layout.popup_content, null);
    popup.setOnDismissListener(() -> {
      if (mPopUpWindowStateChangeCallBack != null)
        mPopUpWindowStateChangeCallBack.onOnPopUpWindowStateChanged(PopUpWindowState.POP_UP_DISMISSED);

    });
    popup.setContentView(layout);
    TextView tv_txtInfo = layout.findViewById(R.id.popuptext);
    tv_txtInfo.setText(text);
    popup.setHeight(LayoutParams.WRAP_CONTENT);
    popup.setWidth(LayoutParams.WRAP_CONTENT);
    // Outside-touchable and focusable, with a background drawable set, so a tap outside or Back
    // closes the popup and fires the dismiss callback.
    popup.setOutsideTouchable(true);

    popup.setFocusable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    // Anchored below the view passed in, the info icon.
    popup.showAsDropDown(view);
  }

  /**
   * Each call adds another watcher. The callback runs after every change except one that only
   * needs upper-casing.
   */
  public void setTextChangedListener(TextChangeCallBack textChangeCallBack) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String text = s.toString();
        String upperCaseText = text.toUpperCase();
        // With caps on, "ab" is replaced by "AB"; that edit re-enters this method, where the text
        // already equals its upper case, so the callback fires once. Text that isValidString
        // rejects is not rewritten.
        if (isTextCap && !text.equals(upperCaseText)) {
          setText(upperCaseText);
        } else {
          textChangeCallBack.onTextChange();
        }
      }
    });
  }

  public void changeInfoIcon(String icon) {
    infoIcon.setText(icon);
  }

  public void changeInfoIconColor(@ColorRes int color) {
    infoIcon.setTextColor(ContextCompat.getColor(getContext(), color));
  }

  public void setActionIconClickListener(@NonNull final OnClickListener callback) {
    if (isActionIconCustom) {
      actionIconCustom.setOnClickListener(callback);
    } else {
      actionIcon.setOnClickListener(callback);
    }
  }

  public void setInputType(Integer inputType) {
    editText.setInputType(inputType);
  }

  public void showLoader() {
    loader.setVisibility(VISIBLE);
  }

  public void hideLoader() {
    loader.setVisibility(GONE);
  }

  public void setEditTextMaxLength(int length) {
    InputFilter[] filterArray = new InputFilter[1];
    filterArray[0] = new InputFilter.LengthFilter(length);
    editText.setFilters(filterArray);
  }

  public void setEditTextClickListener(View.OnClickListener onClickListener) {
    editText.setFocusable(false);
    editText.setOnClickListener(onClickListener);
  }

  public EditText getEditText() {
    return editText;
  }

  /**
   * Accepts letters, digits, space, '.' and '+'. Typing "#" after "ab" fails the match, and the
   * text is restored to "ab"; that restore re-enters the watcher but matches, so the loop stops
   * there.
   */
  public void allowOnlyAlphaNumeric() {
    final String REGEX = "[a-zA-Z0-9 .+]*";

    getEditText().addTextChangedListener(new TextWatcher() {
      private String beforeChange;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeChange = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().matches(REGEX)) {
          getEditText().setText(beforeChange);
        }
      }

      @Override
      public void afterTextChanged(@NonNull Editable et) {

      }
    });
  }

  public void allowOnlyAlphaNumericCaps() {
    // Accepts only letters and digits. afterTextChanged then upper-cases the text, so "ab" becomes
    // "AB", and puts the cursor at the end.
    final String REGEX = "[a-zA-Z0-9]*";

    getEditText().addTextChangedListener(new TextWatcher() {
      private String beforeChange;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeChange = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().matches(REGEX)) {
          getEditText().setText(beforeChange);
        }
      }

      @Override
      public void afterTextChanged(@NonNull Editable et) {
        final String s = et.toString();
        if (!s.equals(s.toUpperCase())) {
          getEditText().setText(s.toUpperCase());
        }
        getEditText().setSelection(getEditText().getText().length());
      }
    });
  }

  /**
   * The dimension resource is read in pixels, so no second scaling is applied.
   */
  public void setTitleTextSize(@DimenRes int id) {
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(id));
  }

  public int getErrorVisibility() {
    return errorLayout.getVisibility();
  }

  /**
   * The compulsory marker's visibility follows the flag through ViewUtils.visibilityOnCondition.
   */
  public void makeCompulsory(boolean isCompulsory){
    ViewUtils.visibilityOnCondition(isCompulsory,compulsoryMarker);
  }
}
