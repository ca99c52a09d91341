// Stand-in for Android-PickerView 4.x TimePickerView: one wheel per shown field (year, month, day, hour, minute, second), with the
// year/month/day kept inside the range; confirm hands the date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private final TimePickerBuilder.Options options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public TimePickerView(TimePickerBuilder.Options options) {
        super(options.context);
        this.options = options;
        titleText = options.textContentTitle;
        titleColor = options.textColorTitle != 0 ? options.textColorTitle : titleColor;
        cancelColor = options.textColorCancel != 0 ? options.textColorCancel : cancelColor;
        backgroundColor = options.bgColorWheel;
        textSizeContent = options.textSizeContent;
        cancelListener = options.cancelListener;
        initViews();
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheels[i] = addWheel(options.labels[i]);
                final int field = i;
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                        if (field < 2) {
                            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        }
                        refresh();
                        if (TimePickerView.this.options.timeSelectChangeListener != null) {
                            TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                        }
                    }
                });
            }
        }
        setDate(options.date);
    }

    /** Moves the wheels to this date (now when null), kept inside the range. */
    public void setDate(Calendar date) {
        current.setTime(date != null ? date.getTime() : new Date());
        refresh();
    }

    private void refresh() {
        Calendar start = options.startDate, end = options.endDate;
        int yearMin = start != null ? start.get(Calendar.YEAR) : 1900;
        int yearMax = end != null ? end.get(Calendar.YEAR) : 2100;
        int year = clamp(current.get(Calendar.YEAR), yearMin, yearMax);
        boolean atStartYear = start != null && year == yearMin;
        boolean atEndYear = end != null && year == yearMax;
        int monthMin = atStartYear ? start.get(Calendar.MONTH) : 0;
        int monthMax = atEndYear ? end.get(Calendar.MONTH) : 11;
        int month = clamp(current.get(Calendar.MONTH), monthMin, monthMax);
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.clear();
        firstOfMonth.set(year, month, 1);
        boolean atStartMonth = atStartYear && month == start.get(Calendar.MONTH);
        boolean atEndMonth = atEndYear && month == end.get(Calendar.MONTH);
        int dayMin = atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = atEndMonth ? end.get(Calendar.DAY_OF_MONTH) : firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = clamp(current.get(Calendar.DAY_OF_MONTH), dayMin, dayMax);
        current.set(year, month, day);

        setWheel(0, yearMin, yearMax, year);
        setWheel(1, monthMin + 1, monthMax + 1, month + 1);
        setWheel(2, dayMin, dayMax, day);
        setWheel(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, current.get(Calendar.MINUTE));
        setWheel(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setWheel(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /** The date the wheels show. */
    public Date getSelectedDate() {
        return current.getTime();
    }

    @Override
    protected void returnData() {
        // The date is read from the wheels as they stand when confirm is tapped.
        Calendar picked = Calendar.getInstance();
        picked.setTime(current.getTime());
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                picked.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.setTime(picked.getTime());
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
