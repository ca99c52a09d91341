/*
 * Keeps an amount EditText in a valid decimal shape while the user types. It trims extra decimals
 * and fixes leading dots and zeros, then reports the parsed value to an optional listener after
 * each change. Each correction calls setText on the same field, which runs this watcher again on
 * the corrected text.
 */
package cn.jaldavo.sxz.core.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText etInput;

    // 设置数字输入精度默认保留两位小数
    private int digits = 2;

    private double mMaxNum;
    private double mMinNum;


    private OnNumChangListener onNumChangListener;

    public MoneyTextWatcher(EditText et) {
        etInput = et;
    }

    public MoneyTextWatcher(EditText etInput, double mMaxNum, double mMinNum) {
        this.etInput = etInput;
        this.mMaxNum = mMaxNum;
        this.mMinNum = mMinNum;
    }

    public MoneyTextWatcher(EditText etInput, double mMaxNum, double mMinNum, OnNumChangListener onNumChangListener) {
        this.etInput = etInput;
        this.mMaxNum = mMaxNum;
        this.mMinNum = mMinNum;
        this.onNumChangListener = onNumChangListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.toString().contains(".")) {
            // Counts the characters after the dot. With digits 2, "12.345" has 3, so it is cut to
            // "12.34" and the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                etInput.setText(s);
                etInput.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot.
            s = "0" + s;
            etInput.setText(s);
            etInput.setSelection(2);
        }

        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // A leading zero may only be followed by a dot, so "05" is reset to "0".
            if (!s.toString().substring(1, 2).equals(".")) {
                etInput.setText(s.subSequence(0, 1));
                etInput.setSelection(1);
                return;
            }

        }


    }

    @Override
    public void afterTextChanged(Editable s) {

        if (onNumChangListener != null) {
            if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                // Text such as "0." parses to 0.0. Empty text sends nothing.
                onNumChangListener.onChange(Double.parseDouble(etInput.getText().toString().trim()));
            }
        }

    }

    public interface OnNumChangListener {
        void onChange(double num);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }
}
