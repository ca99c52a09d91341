// Stand-in for Android-PickerView 4.x OptionsPickerBuilder: collects an options picker's settings
// and builds the OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    /** The settings the view reads. */
    public static class Options {
        public Context context;
        public OnOptionsSelectListener optionsSelectListener;
        public int textColorCancel;
        public int option1, option2, option3;
    }

    private final Options mOptions = new Options();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions.context = context;
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mOptions.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        mOptions.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        mOptions.option3 = option3;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mOptions);
    }
}
