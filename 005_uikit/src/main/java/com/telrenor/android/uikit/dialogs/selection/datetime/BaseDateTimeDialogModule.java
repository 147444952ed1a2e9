/*
 * Turns the dialog's arguments Bundle into four named bindings: minimum, maximum and selected
 * time, plus a time unit. Each one is read under one of the four key constants. Arguments must be
 * set on the dialog before any of these run, because getArguments() returns null otherwise. A
 * missing key yields 0, since Bundle.getLong and getInt default to zero.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class BaseDateTimeDialogModule {

    /**
     * Whatever fills the arguments Bundle must use these same keys and types: long for the three
     * times and int for the unit. Otherwise the reads below silently fall back to 0.
     */
    static final String INTENT_MINIMUM_LOADING_TIME = "INTENT_MINIMUM_LOADING_TIME";
    static final String INTENT_MAXIMUM_LOADING_TIME = "INTENT_MAXIMUM_LOADING_TIME";
    static final String INTENT_SELECTED_LOADING_TIME = "INTENT_SELECTED_LOADING_TIME";
    static final String INTENT_TIME_UNIT = "INTENT_TIME_UNIT";

    @Provides
    @Named("uikit:dateTimeSelectionDialog:minimumTime")
    static Long getMinimumLoadingTime(DateTimeSelectionDialog dialog) {
        // The long result is boxed to Long, so if no minimum was stored the binding is 0L, not
        // null.
        return dialog.getArguments().getLong(INTENT_MINIMUM_LOADING_TIME);
    }

    @Provides
    @Named("uikit:dateTimeSelectionDialog:maximumTime")
    static Long getMaximumLoadingTime(DateTimeSelectionDialog dialog) {
        return dialog.getArguments().getLong(INTENT_MAXIMUM_LOADING_TIME);
    }

    @Provides
    @Named("uikit:dateTimeSelectionDialog:selectedTime")
    static Long getSelectedLoadingTime(DateTimeSelectionDialog dialog) {
        return dialog.getArguments().getLong(INTENT_SELECTED_LOADING_TIME);
    }

    @Provides
    @Named("uikit:dateTimeSelectionDialog:timeUnit")
    static int getTimeUnit(DateTimeSelectionDialog dialog) {
        // The return type is primitive int, and it is boxed to Integer wherever a
        // Provider<Integer> consumes this binding.
        return dialog.getArguments().getInt(INTENT_TIME_UNIT);
    }

}
