/*
 * Butter Knife binding for TimeSelector. It finds the AM/PM ToggleButton, the hour NumberPicker
 * and the not-supported TextView by id in a source view and writes them into the selector's
 * fields. The one-argument constructor uses the selector itself as the source. unbind nulls the
 * three fields and the target, and it throws if called again.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class TimeSelector_ViewBinding implements Unbinder {
  private TimeSelector target;

  @UiThread
  public TimeSelector_ViewBinding(TimeSelector target) {
    this(target, target);
  }

  @UiThread
  public TimeSelector_ViewBinding(TimeSelector target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has another type,
    // so the layout must hold all three views.
    target.timeSelectorAmPmSelector = Utils.findRequiredViewAsType(source, R.id.time_selector_am_pm_selector, "field 'timeSelectorAmPmSelector'", ToggleButton.class);
    target.timeSelectorHourPicker = Utils.findRequiredViewAsType(source, R.id.time_selector_hour_picker, "field 'timeSelectorHourPicker'", NumberPicker.class);
    target.timeNotSupportedText = Utils.findRequiredViewAsType(source, R.id.time_not_supported_text, "field 'timeNotSupportedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSelectorAmPmSelector = null;
    target.timeSelectorHourPicker = null;
    target.timeNotSupportedText = null;
  }
}
