/*
 * A numeric keyboard view built from ui_kit_layout_keyboard. Annotations wire key taps to handlers
 * that forward to a single ClickListener. All digit keys go through number with their digit as a
 * one-character string; tick and backspace call their own listener methods, and a long press on
 * backspace calls onLongBackPress. With no listener set, taps do nothing and the long press is not
 * consumed.
 */
package com.telrenor.android.uikit.views.keyboards;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;

/**
 * On-screen numeric keyboard: digit keys, a backspace key (long press clears) and a tick key.
 * Each key press goes to the ClickListener set through setOnClickListener; the subclasses connect
 * it to their EditTexts.
 */
public class Keyboard extends BaseCustomView {

    /**
     * Package-private view fields for keys one to nine and tick. Keys zero and backspace are
     * reached only through their click handlers in this class.
     */
    @BindView(R2.id.keyboard_key_one)
    TextView vKeyboardKeyOne;
    @BindView(R2.id.keyboard_key_two)
    TextView vKeyboardKeyTwo;
    @BindView(R2.id.keyboard_key_three)
    TextView vKeyboardKeyThree;
    @BindView(R2.id.keyboard_key_four)
    TextView vKeyboardKeyFour;
    @BindView(R2.id.keyboard_key_five)
    TextView vKeyboardKeyFive;
    @BindView(R2.id.keyboard_key_six)
    TextView vKeyboardKeySix;
    @BindView(R2.id.keyboard_key_seven)
    TextView vKeyboardKeySeven;
    @BindView(R2.id.keyboard_key_eight)
    TextView vKeyboardKeyEight;
    @BindView(R2.id.keyboard_key_nine)
    TextView vKeyboardKeyNine;
    @BindView(R2.id.keyboard_key_tick)
    TextView vKeyboardKeyTick;

    /**
     * Null until setOnClickListener is called; key presses are dropped while it is null.
     */
    @Nullable
    private ClickListener mClickListener;

    public Keyboard(@NonNull Context context) {
        super(context);
    }

    public Keyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Keyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Keyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutFile() {
        // Layout holding every key that the annotated fields and handlers refer to.
        return R.layout.ui_kit_layout_keyboard;
    }

    /**
     * Replaces the earlier listener.
     */
    public void setOnClickListener(@Nullable ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Single path for all digit keys, so a change to digit handling belongs here. The string is
     * the key's digit, "0" to "9".
     */
    private void number(String number) {
        if (mClickListener != null) {
            mClickListener.onClickNumber(number);
        }
    }

    @OnClick(R2.id.keyboard_key_zero)
    void onClickZero(View view) {
        number("0");
    }

    @OnClick(R2.id.keyboard_key_one)
    void onClickOne(View view) {
        number("1");
    }

    @OnClick(R2.id.keyboard_key_two)
    void onClickTwo(View view) {
        number("2");
    }

    @OnClick(R2.id.keyboard_key_three)
    void onClickThree(View view) {
        number("3");
    }

    @OnClick(R2.id.keyboard_key_four)
    void onClickFour(View view) {
        number("4");
    }

    @OnClick(R2.id.keyboard_key_five)
    void onClickFive(View view) {
        number("5");
    }

    @OnClick(R2.id.keyboard_key_six)
    void onClickSix(View view) {
        number("6");
    }

    @OnClick(R2.id.keyboard_key_seven)
    void onClickSeven(View view) {
        number("7");
    }

    @OnClick(R2.id.keyboard_key_eight)
    void onClickEight(View view) {
        number("8");
    }

    @OnClick(R2.id.keyboard_key_nine)
    void onClickNine(View view) {
        number("9");
    }

    @OnClick(R2.id.keyboard_key_tick)
    void onClickTick(View view) {
        // Tick and backspace skip number and call their own listener methods, with the same null
        // check.
        if (mClickListener != null) {
            mClickListener.onTickPressed();
        }
    }

    @OnClick(R2.id.keyboard_key_backspace)
    void onClickBackspace(View view) {
        if (mClickListener != null) {
            mClickListener.onBackSpace();
        }
    }

    /**
     * Consumes the long press only when a listener is there to take it.
     */
    @OnLongClick(R2.id.keyboard_key_backspace)
    boolean onClickLongBackspace(View view) {
        if (mClickListener == null) {
            // Returning false leaves the long press unhandled, so Android treats the release as an
            // ordinary tap. onClickBackspace then runs, and it also does nothing without a
            // listener.
            return false;
        }
        mClickListener.onLongBackPress();
        return true;
    }

    /**
     * As an abstract class, it gives onLongBackPress an empty body while the other three methods
     * must be implemented.
     */
    public abstract static class ClickListener {

        /**
         * Receives one digit per tap, as a string.
         */
        public abstract void onClickNumber(String number);

        public abstract void onBackSpace();

        public abstract void onTickPressed();

        /**
         * Does nothing unless overridden.
         */
        public void onLongBackPress() {
        }
    }
}
