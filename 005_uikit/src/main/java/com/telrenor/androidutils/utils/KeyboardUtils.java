/*
 * Hides and shows the soft keyboard through the system InputMethodManager. hideKeyboard picks a
 * view from the activity and hands it to hideKeyBoard, which hides input for that view's window
 * token; showSoftKeyboard focuses the view and then asks for the keyboard on it. A null context or
 * activity returns without doing anything.
 */
package com.telrenor.androidutils.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard from the activity's focused view, if any. A null activity does
     * nothing.
     */
    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still carries the window's token, so the hide
            // request can reach the window.
            view = activity.getWindow().getDecorView();
        }
        hideKeyBoard(activity, view);
    }

    public static void hideKeyBoard(@Nullable Context context, @NonNull View view) {
        if (context == null) {
            return;
        }
        // getSystemService may give null here, in which case nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 sets no extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftKeyboard(@Nullable Context context, @NonNull View view) {
        if (context == null) {
            return;
        }
        // Focus comes first so the view the keyboard is shown for is the focused one.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
