// Stand-in for Android-PickerView 4.x OptionsPickerView: one wheel listing the options (their
// toString()); confirm hands the chosen position to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OptionsPickerBuilder.Options options;
    private final NumberPicker wheel;
    private List<T> items;
    private int option1, option2, option3;

    public OptionsPickerView(OptionsPickerBuilder.Options options) {
        super(options.context);
        this.options = options;
        cancelColor = options.textColorCancel != 0 ? options.textColorCancel : cancelColor;
        initViews();
        wheel = addWheel(null);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
            }
        });
        option1 = options.option1;
        option2 = options.option2;
        option3 = options.option3;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            wheel.setDisplayedValues(texts);
        }
        setSelectOptions(option1, option2, option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int max = items == null || items.isEmpty() ? 0 : items.size() - 1;
        this.option1 = Math.max(0, Math.min(option1, max));
        this.option2 = option2;
        this.option3 = option3;
        wheel.setValue(this.option1);
    }

    @Override
    protected void returnData() {
        option1 = wheel.getValue();
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }
}
