/*
 * Fills a DateTimeSelectionDialog's tracked component and four numeric fields from providers given
 * at construction. injectMembers calls each provider's get() once and writes in a fixed order: the
 * base-class tracked component first, then maximum time, relative minimum time, selected time and
 * time unit. The providers yield boxed Long and Integer values, which are unboxed into the long
 * and int parameters of the static setters. A provider that returns null would therefore throw
 * NullPointerException at that step.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimeSelectionDialog_MembersInjector implements MembersInjector<DateTimeSelectionDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<Long> maximumTimeProvider;

  private final Provider<Long> relativeMinimumTimeProvider;

  private final Provider<Long> selectedTimeProvider;

  private final Provider<Integer> timeUnitProvider;

  /**
   * Three parameters share the type Provider<Long>, so swapping their order still compiles. It
   * would silently put, say, the selected time into maximumTime.
   */
  public DateTimeSelectionDialog_MembersInjector(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<Long> maximumTimeProvider,
      Provider<Long> relativeMinimumTimeProvider,
      Provider<Long> selectedTimeProvider,
      Provider<Integer> timeUnitProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.maximumTimeProvider = maximumTimeProvider;
    this.relativeMinimumTimeProvider = relativeMinimumTimeProvider;
    this.selectedTimeProvider = selectedTimeProvider;
    this.timeUnitProvider = timeUnitProvider;
  }

  public static MembersInjector<DateTimeSelectionDialog> create(
      Provider<TrackedComponent> trackedComponentProvider, Provider<Long> maximumTimeProvider,
      Provider<Long> relativeMinimumTimeProvider, Provider<Long> selectedTimeProvider,
      Provider<Integer> timeUnitProvider) {
    return new DateTimeSelectionDialog_MembersInjector(trackedComponentProvider, maximumTimeProvider, relativeMinimumTimeProvider, selectedTimeProvider, timeUnitProvider);
  }

  @Override
  public void injectMembers(DateTimeSelectionDialog instance) {
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    // Unboxing happens here: for example, a provider returning Long 0L passes the primitive 0 to
    // injectMaximumTime.
    injectMaximumTime(instance, maximumTimeProvider.get());
    injectRelativeMinimumTime(instance, relativeMinimumTimeProvider.get());
    injectSelectedTime(instance, selectedTimeProvider.get());
    injectTimeUnit(instance, timeUnitProvider.get());
  }

  /**
   * These static setters can also be called directly with plain values, bypassing the providers
   * entirely.
   */
  public static void injectMaximumTime(DateTimeSelectionDialog instance, long maximumTime) {
    instance.maximumTime = maximumTime;
  }

  public static void injectRelativeMinimumTime(DateTimeSelectionDialog instance,
      long relativeMinimumTime) {
    instance.relativeMinimumTime = relativeMinimumTime;
  }

  public static void injectSelectedTime(DateTimeSelectionDialog instance, long selectedTime) {
    instance.selectedTime = selectedTime;
  }

  public static void injectTimeUnit(DateTimeSelectionDialog instance, int timeUnit) {
    instance.timeUnit = timeUnit;
  }
}
