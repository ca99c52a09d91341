// Stand-in for Android-PickerView 4.x TimePickerBuilder: collects a time picker's settings and
// builds the TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    /** The settings the view reads. */
    public static class Options {
        public Context context;
        public OnTimeSelectListener timeSelectListener;
        public OnTimeSelectChangeListener timeSelectChangeListener;
        public View.OnClickListener cancelListener;
        public boolean[] type = {true, true, true, false, false, false};
        public String[] labels = {"年", "月", "日", "时", "分", "秒"};
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public String textContentTitle = "";
        public int textColorTitle;
        public int textColorCancel;
        public int bgColorWheel;
        public int textSizeContent = 18;
        public int dividerColor;
        public int outSideColor;
        public boolean isCenterLabel = true;
        public ViewGroup decorView;
    }

    private final Options mOptions = new Options();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                     String label_hours, String label_mins, String label_seconds) {
        mOptions.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        mOptions.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        mOptions.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mOptions.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int outSideColor) {
        mOptions.outSideColor = outSideColor;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mOptions.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        mOptions.textContentTitle = textContentTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        mOptions.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setBackgroundId(int bgColorWheel) {
        mOptions.bgColorWheel = bgColorWheel;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        mOptions.cancelListener = cancelListener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
