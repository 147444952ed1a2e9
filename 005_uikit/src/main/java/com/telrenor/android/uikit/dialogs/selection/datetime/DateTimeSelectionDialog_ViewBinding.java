/*
 * ButterKnife binding for DateTimeSelectionDialog: the constructor assigns the calendar view and
 * time selector fields from the inflated view and wires the submit button, and unbind clears them.
 * A click calls trackOnClick with the handler name and then onSubmitClicked.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.telrenor.android.uikit.R;

public class DateTimeSelectionDialog_ViewBinding implements Unbinder {
  private DateTimeSelectionDialog target;

  private View view7f0b008f;

  @UiThread
  public DateTimeSelectionDialog_ViewBinding(final DateTimeSelectionDialog target, View source) {
    this.target = target;

    View view;
    target.dateTimeSelectionCalendarView = Utils.findRequiredViewAsType(source, R.id.date_time_selection_calendar_view, "field 'dateTimeSelectionCalendarView'", CalendarView.class);
    target.timeSelector = Utils.findRequiredViewAsType(source, R.id.date_time_selection_time_selector, "field 'timeSelector'", TimeSelector.class);
    view = Utils.findRequiredView(source, R.id.date_time_selection_submit, "method 'trackOnClick' and method 'onSubmitClicked'");
    view7f0b008f = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onSubmitClicked");
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimeSelectionDialog target = this.target;
    // Calling unbind twice fails here; afterwards the dialog holds no view references and the
    // button no longer points back to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimeSelectionCalendarView = null;
    target.timeSelector = null;

    view7f0b008f.setOnClickListener(null);
    view7f0b008f = null;
  }
}
