package com.telrenor.android.uikit.formcontrols;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The host side of the issue 9 tests: an AppCompat activity in the example app (whose Application runs UIKit.init). */
final class FormControlsHost {

  private FormControlsHost() {
  }

  static AppCompatActivity activity() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    return controller.setup().get();
  }

  /** Attaches the view to the activity's window, as a screen would. */
  static <T extends View> T show(AppCompatActivity activity, T view) {
    ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view);
    idle();
    return view;
  }

  static AttributeSet attrs(Object... idValuePairs) {
    org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
    for (int i = 0; i < idValuePairs.length; i += 2) {
      builder.addAttribute((Integer) idValuePairs[i], (String) idValuePairs[i + 1]);
    }
    return builder.build();
  }

  /** A tap, then the main looper runs, so ButterKnife's debounce lets the next tap through. */
  static void tap(View view) {
    view.performClick();
    idle();
  }

  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
