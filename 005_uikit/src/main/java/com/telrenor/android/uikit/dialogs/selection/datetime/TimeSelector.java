/*
 * Lets the user pick one whole hour inside a min–max window, choosing from 24 hourly instants
 * counted from epoch millisecond 0. setTime builds AM and PM lists of label and millis pairs,
 * shows or hides the picker, and decides which half the hour picker shows. The AM/PM toggle then
 * swaps the picker's labels between the two lists, with checked meaning AM. getTime reads the
 * picker index against whichever list the toggle selects, so the lists, the picker range and the
 * toggle must stay in step. getTime only gives a real hour after setTime has run.
 */
package com.telrenor.android.uikit.dialogs.selection.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSelector extends BaseCustomView {

    /**
     * Hours 0–11 that fall in the window, each as a display label and epoch millis; index i here
     * is picker value i while the toggle is checked.
     */
    @NonNull
    List<Pair<String, Long>> amSupportedValues = new ArrayList<>();

    /**
     * Hours 12–23 that fall in the window, read the same way while the toggle is unchecked.
     */
    @NonNull
    List<Pair<String, Long>> pmSupportedValues = new ArrayList<>();

    @BindView(R2.id.time_selector_am_pm_selector)
    ToggleButton timeSelectorAmPmSelector;

    @BindView(R2.id.time_selector_hour_picker)
    NumberPicker timeSelectorHourPicker;

    @BindView(R2.id.time_not_supported_text)
    TextView timeNotSupportedText;

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_time_selector;
    }

    public TimeSelector(@NonNull Context context) {
        super(context);
    }

    public TimeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeSelector(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        super.initLayout(attrs);
        // Stops scrolling from wrapping around, for example from the last allowed hour back to the
        // first.
        timeSelectorHourPicker.setWrapSelectorWheel(false);
        // Empty on and off text leaves the toggle with no text of its own in either state.
        timeSelectorAmPmSelector.setTextOn("");
        timeSelectorAmPmSelector.setTextOff("");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Checked means AM, and every change reloads the picker from the matching list.
        timeSelectorAmPmSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) enableAm();
            else enablePm();
        });
    }

    private void enablePm() {
        final String[] supportedTimeValues = new String[pmSupportedValues.size()];
        for(int i=0; i<pmSupportedValues.size(); i++) supportedTimeValues[i] = pmSupportedValues.get(i).first;
        // The labels are cleared before the range changes and set again afterwards, so the picker
        // never reads the old array against the new range. For example, going from 12 AM slots to
        // 3 PM slots sets the range to 0..2 and then applies three labels.
        timeSelectorHourPicker.setDisplayedValues(null);
        timeSelectorHourPicker.setMinValue(0);
        timeSelectorHourPicker.setMaxValue(pmSupportedValues.size()-1);
        timeSelectorHourPicker.setDisplayedValues(supportedTimeValues);
    }

    /**
     * Same steps as enablePm, applied to the AM list.
     */
    private void enableAm() {
        final String[] supportedTimeValues = new String[amSupportedValues.size()];
        for(int i=0; i<amSupportedValues.size(); i++) supportedTimeValues[i] = amSupportedValues.get(i).first;
        timeSelectorHourPicker.setDisplayedValues(null);
        timeSelectorHourPicker.setMinValue(0);
        timeSelectorHourPicker.setMaxValue(amSupportedValues.size()-1);
        timeSelectorHourPicker.setDisplayedValues(supportedTimeValues);
    }

    /**
     * Only Calendar.HOUR is handled; any other unit leaves the lists, picker and toggle unchanged.
     * Both bounds are inclusive epoch millis.
     */
    public void setTime(long minTime, long maxTime, long selectedTime, int timeUnit) {
        switch (timeUnit) {
            case Calendar.HOUR:
                amSupportedValues.clear();
                pmSupportedValues.clear();
                final Calendar calendar = Calendar.getInstance();
                // Candidates start at epoch millis 0 and step one hour, 24 in all. The first 12 go
                // to AM, labelled 12:00, 1:00 … 11:00, and the next 12 go to PM with the same
                // labels. For example, minTime 0 and maxTime 10800000 (3 h) give AM 12:00 to 3:00
                // and an empty PM list.
                calendar.setTimeInMillis(0);

                if (minTime <= calendar.getTimeInMillis() && maxTime >= calendar.getTimeInMillis()) amSupportedValues.add(new Pair<>("12:00", calendar.getTimeInMillis()));
                calendar.add(Calendar.HOUR, 1);
                for(int i=1; i<=11; i++){
                    if (minTime <= calendar.getTimeInMillis() && maxTime >= calendar.getTimeInMillis()) amSupportedValues.add(new Pair<>(i+":00", calendar.getTimeInMillis()));
                    calendar.add(Calendar.HOUR, 1);
                }

                if (minTime <= calendar.getTimeInMillis() && maxTime >= calendar.getTimeInMillis()) pmSupportedValues.add(new Pair<>("12:00", calendar.getTimeInMillis()));
                calendar.add(Calendar.HOUR, 1);
                for(int i=1; i<=11; i++){
                    if (minTime <= calendar.getTimeInMillis() && maxTime >= calendar.getTimeInMillis()) pmSupportedValues.add(new Pair<>(i+":00", calendar.getTimeInMillis()));
                    calendar.add(Calendar.HOUR, 1);
                }

                // With no hour in the window only the message shows, and getTime returns -1.
                if(amSupportedValues.size() == 0 && pmSupportedValues.size() == 0){
                    timeNotSupportedText.setVisibility(VISIBLE);
                    timeSelectorHourPicker.setVisibility(GONE);
                    timeSelectorAmPmSelector.setVisibility(GONE);
                }else{
                    timeNotSupportedText.setVisibility(GONE);
                    timeSelectorHourPicker.setVisibility(VISIBLE);
                    timeSelectorAmPmSelector.setVisibility(VISIBLE);
                    // If one half is empty, the toggle is locked to the other half. The 0 to 3 h
                    // window above checks and disables the toggle and shows the AM list.
                    if(amSupportedValues.size() == 0) {
                        timeSelectorAmPmSelector.setChecked(false);
                        timeSelectorAmPmSelector.setEnabled(false);
                        enablePm();
                    }else if(pmSupportedValues.size() == 0) {
                        timeSelectorAmPmSelector.setChecked(true);
                        timeSelectorAmPmSelector.setEnabled(false);
                        enableAm();
                    }else {
                        // setChecked fires the listener only when the state changes, so enableAm
                        // is called explicitly for the case where the toggle was already checked.
                        timeSelectorAmPmSelector.setEnabled(true);
                        timeSelectorAmPmSelector.setChecked(true);
                        enableAm();
                    }
                    // A slot equal to the selected time is shown in place of the first one.
                    for(int i=0; i<amSupportedValues.size(); i++) if(amSupportedValues.get(i).second == selectedTime) timeSelectorHourPicker.setValue(i);
                    // Unchecking fires the listener, which reloads the PM range before setValue
                    // runs, so the index lands in the PM list. When AM was empty the toggle is
                    // already unchecked and enablePm has already run.
                    for(int i=0; i<pmSupportedValues.size(); i++){
                        if(pmSupportedValues.get(i).second == selectedTime) {
                            timeSelectorAmPmSelector.setChecked(false);
                            timeSelectorHourPicker.setValue(i);
                        }
                    }
                }
                break;
        }
    }

    public long getTime(){
        // -1 means no hour was available.
        if(amSupportedValues.size() == 0 && pmSupportedValues.size() == 0) return -1;

        final int selectedTimeValue = timeSelectorHourPicker.getValue();

        // The picker value is an index into the list the toggle selects. For example, toggle
        // unchecked and value 2 return the millis of the third PM slot.
        return timeSelectorAmPmSelector.isChecked() ? amSupportedValues.get(selectedTimeValue).second : pmSupportedValues.get(selectedTimeValue).second;
    }
}
