/*
 * Connects one EditText to the custom number keyboard so that keys edit the text at its cursor or
 * selection, with the system soft keyboard kept away. connectEditText prepares the field, then
 * installs a Keyboard.ClickListener for digits, backspace, long backspace and the tick key. The
 * optional clickListener field is read at each event, so it can be set before or after connecting;
 * it gets the trimmed text on the tick key and after every change.
 */
package com.telrenor.android.uikit.views.keyboards;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.telrenor.android.uikit.utils.KeyboardUtils;

public class SingleConnectableKeyboard extends Keyboard {

    /**
     * Null until setConnectableKeyboardClickListener is called; each use checks for null.
     */
    @Nullable
    ClickListener clickListener;

    public SingleConnectableKeyboard(@NonNull Context context) {
        super(context);
    }

    public SingleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SingleConnectableKeyboard(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setConnectableKeyboardClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void connectEditText(EditText editText, Activity activity, int maxLength) {
        makeEditTextReady(editText, activity);
        makeEditTextConsumeValuesFromKeyboard(editText, maxLength);
    }

    private void makeEditTextConsumeValuesFromKeyboard(EditText editText, int maxLength) {
        setOnClickListener(new Keyboard.ClickListener() {
            @Override
            public void onClickNumber(String number) {
                // The digit replaces the selection, or is inserted at the cursor when start equals
                // end: "1234" with the cursor at 2 becomes "12734", and with 1..3 selected becomes
                // "154"; the cursor then moves to start + 1 unless start equals maxLength.
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                editText.getText().replace(start, end, number);
                if (start !=maxLength) {
                    editText.setSelection(start + 1);
                }
            }

            @Override
            public void onBackSpace() {
                if (editText.getText().length() > 0) {
                    int start = editText.getSelectionStart();
                    int end = editText.getSelectionEnd();
                    // With no selection the character before the cursor is removed, so "123" with
                    // the cursor at 2 becomes "13"; at position 0 nothing is removed. A selection
                    // is removed whole.
                    if (start == end) {
                        if (start != 0) {
                            editText.getText().replace(start-1, end, "");
                        }
                    } else {
                        editText.getText().replace(start, end, "");
                    }
                }
            }

            @Override
            public void onTickPressed() {
                if (clickListener != null) {
                    clickListener.onTickClicked(editText.getText().
                            toString().trim());
                }
            }

            @Override
            public void onLongBackPress() {
                super.onLongBackPress();
                if (editText.getText().length() > 0) {
                    // Removes everything before the cursor
                    int start = 0;
                    // Example: "12345" with the cursor at 3 becomes "45".
                    int end = editText.getSelectionEnd();
                    if (end != 0) {
                        editText.getText().replace(start, end, "");
                    }
                }
            }

        });
    }

    private void makeEditTextReady(EditText editText, Activity activity) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextIsSelectable(true);
        editText.setCursorVisible(true);
        // Focus is taken before the focus listener below is attached, so the cursor is made
        // visible directly above rather than through that listener.
        editText.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editText.setCursorVisible(true);
                editText.setHint("");
            } else {
                editText.setCursorVisible(false);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                // Fires for every change, including those the keyboard handlers make through
                // replace.
                if (clickListener != null) {
                    clickListener.afterTextChanged(editText.getText().toString().trim());
                }
            }
        });

        // Tapping the field hides the system keyboard through KeyboardUtils.
        editText.setOnClickListener(view -> KeyboardUtils.hideKeyboard(activity));
    }

    public interface ClickListener {
        void onTickClicked(String enteredText);
        void afterTextChanged(String enteredText);
    }

}
