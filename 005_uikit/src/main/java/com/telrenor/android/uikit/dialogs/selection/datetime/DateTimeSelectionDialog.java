/*
 * Dialog fragment where the user picks a day on a calendar and then a time within that day,
 * bounded by an injected maximum and by a minimum measured from the current clock. afterInit
 * limits the calendar to the allowed days, shows the preselected day and passes its offsets to the
 * TimeSelector, and clicking an allowed day resets the selector for that day. currentSelectedDate
 * holds the chosen day's timestamp, and submit reports that plus the selector's offset to the host
 * listener.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class DateTimeSelectionDialog
    extends BaseDialogFragment<DateTimeSelectionDialog.DateTimeSelectionInterationListener> {

  public interface DateTimeSelectionInterationListener extends InteractionListener {
    void onTimeSelected(long deliveryTime);
  }

  @BindView(R2.id.date_time_selection_calendar_view) CalendarView dateTimeSelectionCalendarView;

  @BindView(R2.id.date_time_selection_time_selector) TimeSelector timeSelector;

  @Inject @Named("uikit:dateTimeSelectionDialog:maximumTime") long maximumTime;
  /**
   * An offset from the current clock, not an absolute time; read it through getMinimumTime.
   */
  @Inject @Named("uikit:dateTimeSelectionDialog:minimumTime") long relativeMinimumTime;
  @Inject @Named("uikit:dateTimeSelectionDialog:selectedTime") long selectedTime;
  @Inject @Named("uikit:dateTimeSelectionDialog:timeUnit") int timeUnit;

  /**
   * Base timestamp of the chosen day; afterInit sets it to local midnight of selectedTime and each
   * allowed day click replaces it.
   */
  long currentSelectedDate;

  @NonNull public static DateTimeSelectionDialog newInstance(
      long minimumTime,
      long maximumTime,
      long selectedTime,
      int timeUnit) {
    DateTimeSelectionDialog dialog = new DateTimeSelectionDialog();
    Bundle args = new Bundle();

    // Bounds are inclusive, so a selectedTime equal to either limit is accepted.
    if (selectedTime > maximumTime || selectedTime < minimumTime) {
      throw new IllegalStateException("Selected time should be between maximumTime and minimumTime");
    }

    args.putLong("INTENT_MINIMUM_LOADING_TIME", minimumTime);
    args.putLong("INTENT_MAXIMUM_LOADING_TIME", maximumTime);
    args.putLong("INTENT_SELECTED_LOADING_TIME", selectedTime);
    args.putInt("INTENT_TIME_UNIT", timeUnit);
    dialog.setArguments(args);

    return dialog;
  }

  @Override
  public void initLayout() {

  }

  @Override
  public void initListeners() {
    // Clicks on days outside the allowed range are ignored, leaving the previous day and time in
    // place.
    dateTimeSelectionCalendarView.setOnDayClickListener(eventDay -> {
      // Counted from the epoch, this is one local day minus one millisecond, normally 86,399,999
      // ms.
      Calendar nextDayMinus1 = Calendar.getInstance();
      nextDayMinus1.setTimeInMillis(0);
      nextDayMinus1.add(Calendar.DAY_OF_YEAR, 1);
      nextDayMinus1.add(Calendar.MILLISECOND, -1);

      final long selectedDayMorning = eventDay.getCalendar().getTimeInMillis();
      final long selectedDayNight =
          eventDay.getCalendar().getTimeInMillis() + nextDayMinus1.getTimeInMillis();
      // A day qualifies when its first or last millisecond lies within the range; with a minimum
      // of 15:00 today and a later maximum, today still qualifies because 23:59:59.999 is inside
      // it.
      if ((selectedDayMorning <= maximumTime && selectedDayMorning >= getMinimumTime())
          || (selectedDayNight <= maximumTime && selectedDayNight >= getMinimumTime())) {
        final Calendar c = eventDay.getCalendar();
        currentSelectedDate = c.getTimeInMillis();

        selectTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), -1);
      }
    });
  }

  @Override
  public void afterInit() {
    super.afterInit();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(selectedTime);
    // Truncates selectedTime to local midnight so that currentSelectedDate plus the selector's
    // offset rebuilds the full time on submit.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    List<Calendar> disabledDays = new ArrayList<>();

    currentSelectedDate = calendar.getTimeInMillis();

    Calendar dateCalendar = Calendar.getInstance();
    dateCalendar.setTimeInMillis(maximumTime);
    dateTimeSelectionCalendarView.setMaximumDate(dateCalendar);
    // Disables the 200 days after maximumTime, adding a separate clone each time because add
    // changes dateCalendar in place.
    for (int i = 0; i < 200; i++) {
      dateCalendar.add(Calendar.DAY_OF_YEAR, 1);
      disabledDays.add((Calendar) dateCalendar.clone());
    }
    dateCalendar = Calendar.getInstance();
    // The minimum date is the day before the adjusted minimum; with timeUnit HOUR, a minimum of
    // 23:30 on the 5th becomes 00:00 on the 6th, so the 5th is set here.
    dateCalendar.setTimeInMillis(getIncreasedMinTime(getMinimumTime(), timeUnit));
    dateCalendar.add(Calendar.DAY_OF_YEAR, -1);

    dateTimeSelectionCalendarView.setMinimumDate(dateCalendar);
    // Disables that day and the 199 before it, so the first enabled day is the one holding the
    // adjusted minimum.
    for (int i = 0; i < 200; i++) {
      disabledDays.add((Calendar) dateCalendar.clone());
      dateCalendar.add(Calendar.DAY_OF_YEAR, -1);
    }

    dateTimeSelectionCalendarView.setDisabledDays(disabledDays);

    dateCalendar = Calendar.getInstance();
    dateCalendar.setTimeInMillis(currentSelectedDate);
    // setDate throws OutOfDateRangeException for a date outside the calendar's range; it is only
    // logged, and the time selector is still set up below.
    try {
      dateTimeSelectionCalendarView.setDate(dateCalendar);
    } catch (OutOfDateRangeException e) {
      Timber.e(e);
    }

    selectTime(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE),
        selectedTime);
  }

  private static long getReducedMaxTime(long maximumTime, int timeUnit) {
    switch (timeUnit) {
      case Calendar.HOUR:
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maximumTime);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);

        if (calendar.getTimeInMillis() > maximumTime) {
          calendar.add(Calendar.HOUR_OF_DAY, -1);
          calendar.add(Calendar.MINUTE, -1);
          return calendar.getTimeInMillis();
        }
        return maximumTime;
    }

    return 0;
  }

  /**
   * For timeUnit 10, a minimum after 23:00 moves just past midnight of the next day, keeping its
   * seconds. For example, 23:30 becomes 00:00 the next day, while 22:15 stays. Other units keep
   * the minimum as it is.
   */
  private static long getIncreasedMinTime(long minimumTime, int timeUnit) {
    switch (timeUnit) {
      case Calendar.HOUR:
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minimumTime);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);

        if (calendar.getTimeInMillis() < minimumTime) {
          calendar.add(Calendar.HOUR_OF_DAY, 1);
          return calendar.getTimeInMillis();
        }
        return minimumTime;
    }

    return minimumTime;
  }

  /**
   * The selector gets offsets from local midnight of the given day, clamped to the allowed range,
   * and the selected time as the same offset. For example, a minimum of 10:30 that day gives
   * 37,800,000 ms.
   */
  private void selectTime(int year, int month, int dateOfMonth, long selectedTime) {
    Calendar calendar = Calendar.getInstance();
    // clear() zeroes the hour, minute, second and millisecond that getInstance takes from the
    // current time, so startOfToday is exactly local midnight.
    calendar.clear();
    calendar.set(year, month, dateOfMonth);
    final long startOfToday = calendar.getTimeInMillis();
    // Adding a calendar day instead of 86,400,000 ms keeps endOfToday at the next midnight on 23-
    // or 25-hour daylight-saving days.
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    final long endOfToday = calendar.getTimeInMillis();
    timeSelector.setTime(
        Math.max(startOfToday, getMinimumTime()) - startOfToday,
        Math.min(endOfToday, maximumTime) - startOfToday,
        selectedTime - startOfToday,
        timeUnit);
  }

  /**
   * Reads the clock again on each call, so the minimum moves forward while the dialog stays open;
   * a relative minimum of 3,600,000 gives one hour from now.
   */
  public long getMinimumTime() {
    return relativeMinimumTime + System.currentTimeMillis();
  }

  @OnClick(R2.id.date_time_selection_submit)
  void onSubmitClicked() {
    long time = this.timeSelector.getTime();
    // When the selector returns -1 the dialog only dismisses and the listener is not called;
    // otherwise a midnight base plus an offset of 37,800,000 ms reports 10:30 that day.
    if (time == -1) {
      dismiss();
    } else {
      getParentCommunicator().onTimeSelected(this.currentSelectedDate + time);
    }
  }

  @Nullable @Override
  protected Class<DateTimeSelectionInterationListener> getListenerClass() {
    return DateTimeSelectionInterationListener.class;
  }

  @Override
  protected int getLayoutFile() {
    return R.layout.ui_kit_date_time_selection;
  }
}
