package com.telrenor.android.uikit.views.edittexts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.PhoneNumberItem;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;
import com.telrenor.androidutils.utils.Patterns;

/**
 * A phone number input row with a prefix label, a cross icon and an error line below it. Pressing
 * the cross does not remove anything here; it passes this view to the listener.
 */
public class PhoneNumberEditText extends BaseCustomView {

  @NonNull
  private PhoneNumberEditTextInteractionListener mPhoneNumberEditTextInteractionListener;

  @BindView(R2.id.ui_kit_phone_number_et)
  EditTextRegular vPhoneNumberEditText;
  @BindView(R2.id.ui_kit_phone_number_prefix)
  TextViewRegular vPhoneNumberPrefix;
  @BindView(R2.id.ui_kit_phone_number_cross)
  IconViewUIKit vPhoneNumberCross;
  @BindView(R2.id.ui_kit_phone_number_error_layout)
  ViewGroup vErrorLayout;
  @BindView(R2.id.error_text)
  TextView vErrorText;

  public static final String INVALID_PHONE_NUMBER = "";

  public PhoneNumberEditText(@NonNull Context context,
      @NonNull PhoneNumberEditTextInteractionListener phoneNumberEditTextInteractionListener) {
    super(context);
    this.mPhoneNumberEditTextInteractionListener = phoneNumberEditTextInteractionListener;
  }

  public PhoneNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PhoneNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutFile() {
    return R.layout.ui_kit_phone_number_edit_text_view;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @OnClick(R2.id.ui_kit_phone_number_cross)
  void onRemovePhoneNumberView() {
    // Views inflated from XML have no listener.
    if (mPhoneNumberEditTextInteractionListener != null) {
      mPhoneNumberEditTextInteractionListener.onRemovePhoneNumberView(this);
    }
  }

  /**
   * Runs on every change to the text, including the setText in setData. The prefix uses the
   * secondary colour while the field is empty and the primary colour otherwise. Any shown error is
   * hidden as soon as the text changes.
   */
  @OnTextChanged(R2.id.ui_kit_phone_number_et)
  void onPhoneNumberTextChanged() {
    vPhoneNumberPrefix.setTextColor(ContextCompat.getColor(vPhoneNumberEditText.getContext(),
        TextUtils.isEmpty(vPhoneNumberEditText.getText()) ? R.color.text_color_secondary
            : R.color.text_color_primary));
    vErrorLayout.setVisibility(View.GONE);
  }

  /**
   * Setting the data
   *
   * @param phoneNumberItem the phone number item to show
   */
  public void setData(@NonNull PhoneNumberItem phoneNumberItem) {
    // Only the error message is reset here; its visibility is left alone. The setText below fires
    // onPhoneNumberTextChanged, which recolours the prefix from the same text and hides the error
    // layout.
    vErrorText.setText(getContext().getString(R.string.ui_kit_invalid_phone_number));
    vPhoneNumberPrefix.setTextColor(ContextCompat.getColor(vPhoneNumberEditText.getContext(),
        TextUtils.isEmpty(phoneNumberItem.getPhone()) ? R.color.text_color_secondary
            : R.color.text_color_primary));
    vPhoneNumberEditText.setText(phoneNumberItem.getPhone());
  }

  /**
   * This method returns the phone number
   *
   * @return the phone number else return empty string
   */
  @NonNull
  public String getPhoneNumber() {
    // Returns the text untrimmed, so a field holding only spaces returns those spaces.
    return vPhoneNumberEditText.getText() != null ? vPhoneNumberEditText.getText()
        .toString() : "";
  }

  /**
   * This method returns check if the phone number is valid or not
   *
   * @return true if the phone is valid else false
   */
  public boolean hasValidPhoneNumber() {
    // The whole untrimmed text must match the pattern, since matches() is used rather than find().
    // Leading or trailing spaces therefore count against it.
    return vPhoneNumberEditText.getText() != null && Patterns.PHONE_NUMBER_REGEX.matcher(
        vPhoneNumberEditText.getText().toString())
        .matches();
  }

  /**
   * This method checks if the phone number is null or empty
   *
   * @return true if the phone number is non-empty else false
   */
  public boolean isPhoneNumberNonEmpty() {
    // Nothing is trimmed, so text made only of spaces counts as non-empty.
    return vPhoneNumberEditText.getText() != null && !TextUtils.isEmpty(
        vPhoneNumberEditText.getText().toString());
  }

  /**
   * This method toggles remove button
   *
   * @param enable the flag which will toggle
   */
  public void toggleRemoveButton(boolean enable) {
    // INVISIBLE keeps the space of the cross, so the row does not shift when the button is
    // toggled.
    vPhoneNumberCross.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
  }

  public void setErrorLayoutVisibility(int visibility) {
    this.vErrorLayout.setVisibility(visibility);
  }

  public int getErrorVisibility(){
    return vErrorLayout.getVisibility();
  }

  public void setErrorTextColor(@ColorInt int color) {
    this.vErrorText.setTextColor(color);
  }

  public void setErrorTextSize(float pixelSize){
    vErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
  }

  public interface PhoneNumberEditTextInteractionListener {
    /**
     * This callback method will be called when the user clicks on the remove phone number view
     *
     * @param phoneNumberEditText the view to remove
     */
    void onRemovePhoneNumberView(@NonNull PhoneNumberEditText phoneNumberEditText);
  }
}
