/*
 * Lets the custom number keyboard, not the system soft keyboard, type one digit into each of a row
 * of EditTexts in turn. connectMultipleEditTexts prepares every field, focuses the first and
 * installs a Keyboard.ClickListener that places digits, handles backspace and reports the tick
 * key. The index mCurrentSelectedOtp is shared by those key handlers and by each field's focus
 * listener, so tapping a field also changes where the next digit goes. The caller's optional
 * ClickListener hears of each digit, each backspace, a complete entry and the tick key.
 */
package com.telrenor.android.uikit.views.keyboards;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.utils.KeyboardUtils;

public class MultipleConnectableKeyboard extends Keyboard {

    /**
     * Index of the field the next digit goes into, from 0 up to the field count; a value equal to
     * the count means the last field was just filled.
     */
    private int mCurrentSelectedOtp;

    public MultipleConnectableKeyboard(@NonNull Context context) {
        super(context);
    }

    public MultipleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MultipleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void connectMultipleEditTexts(Activity activity, ClickListener clickListener, EditText... edittexts) {
        if (edittexts == null || edittexts.length == 0) {
            throw new RuntimeException("Cannot use MultipleConnectableKeyboard without atleast 1 EditText");
        }
        mCurrentSelectedOtp = 0;
        int index = 0;
        for (EditText editText : edittexts) {
            // The post-increment gives each field its 0-based position, which its focus listener
            // copies into mCurrentSelectedOtp.
            makeEditTextReady(editText, index++, activity);
        }
        // Focusing after the focus listeners are attached lets this call clear the first field's
        // hint and point the index at it.
        edittexts[0].requestFocus();
        makeEditTextsConsumeValuesFromKeyboard(edittexts, clickListener);
    }

    /**
     * Text and cursor visibility are reset, and typing starts again at the first field.
     */
    public void resetEditTextState(EditText... edittexts) {
        for (EditText editText : edittexts) {
            editText.setText("");
            editText.setCursorVisible(true);
        }
        mCurrentSelectedOtp = 0;
        // Expects at least one field, since the first one is focused here.
        edittexts[0].requestFocus();
    }

    private void makeEditTextsConsumeValuesFromKeyboard(EditText[] edittexts,
                                                        ClickListener clickListener) {
        setOnClickListener(new Keyboard.ClickListener() {
            @Override
            public void onClickNumber(String number) {
                // Reached after the last field is filled and before any backspace, so extra digits
                // change nothing.
                if (mCurrentSelectedOtp >= edittexts.length) {
                    return;
                }
                edittexts[mCurrentSelectedOtp].setText(number);
                // The entry is complete when the trimmed concatenation is as long as the field
                // count; fields "1", "2", "" and "4" give "124", length 3, so allTextFilled is
                // false.
                String otp = "";
                for (EditText editText : edittexts) {
                    otp += editText.getText().toString();
                }
                if (clickListener != null) {
                    clickListener.onEditTextType(mCurrentSelectedOtp, number,
                            otp.trim().length() == edittexts.length);
                }
                // With four fields, a digit at index 1 focuses index 2 and selects its text so the
                // next digit overwrites it; a digit at index 3 takes the else branch.
                if (mCurrentSelectedOtp != edittexts.length - 1) {
                    mCurrentSelectedOtp++;
                    edittexts[mCurrentSelectedOtp].requestFocus();
                    edittexts[mCurrentSelectedOtp].selectAll();
                } else {
                    // Puts the cursor after the character just written, which assumes number is
                    // not empty.
                    edittexts[mCurrentSelectedOtp].setSelection(1);
                    // Moving past the last field marks every field as filled
                    mCurrentSelectedOtp++;
                    if (clickListener != null) {
                        if (otp.trim().length() == edittexts.length) {
                            clickListener.onAllEditTextsFilled(otp);
                        }
                    }
                }
            }

            @Override
            public void onBackSpace() {
                // The listener gets the index before the move and the index after it, floored at
                // 0.
                int newIndex = mCurrentSelectedOtp-1;
                if (clickListener != null) {
                    clickListener.onBackSpacePressed(mCurrentSelectedOtp, newIndex >= 0 ? newIndex : 0);
                }
                // True only after the last field was filled; that field is cleared and becomes the
                // target again without a focus change.
                if (mCurrentSelectedOtp > edittexts.length - 1) {
                    edittexts[edittexts.length - 1].setText("");
                    mCurrentSelectedOtp = edittexts.length - 1;
                } else {
                    edittexts[mCurrentSelectedOtp].setText("");
                    if (newIndex >= 0) {
                        edittexts[newIndex].requestFocus();
                        edittexts[newIndex].selectAll();
                        mCurrentSelectedOtp = newIndex;
                    }
                }
            }

            @Override
            public void onTickPressed() {
                String otp = "";
                for (EditText editText : edittexts) {
                    otp += editText.getText().toString();
                }
                if (clickListener != null) {
                    clickListener.onTickPressed(otp.trim());
                }
            }
        });
    }

    private void makeEditTextReady(EditText editText, int editTextIndex, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops the system soft keyboard from showing on focus; the call exists only from
            // Lollipop on.
            editText.setShowSoftInputOnFocus(false);
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextIsSelectable(true);
        editText.setOnClickListener(view -> KeyboardUtils.hideKeyboard(activity));
        // Focus from a tap or from requestFocus makes this field the target; losing focus shows
        // the solid-circle string resource as hint.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editText.setHint("");
                mCurrentSelectedOtp = editTextIndex;
                editText.selectAll();
            } else {
                editText.setHint(R.string.ic_ui_kit_solid_circle);
            }
        });
    }

    public interface ClickListener {

        void onEditTextType(int ediTextIndex, String textTyped, boolean allTextFilled);

        void onBackSpacePressed(int currentIndex, int newIndex);

        void onAllEditTextsFilled(String typedOtp);

        void onTickPressed(String typedOtp);
    }
}
