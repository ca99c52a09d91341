package cn.jaldavo.sxz.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most two decimals and, when given, at most maxLength digits before
 * the point; a leading point becomes "0.".
 */
public class EditTextJudgeNumberWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLength;

    public EditTextJudgeNumberWatcher(EditText editText) {
        this(editText, Integer.MAX_VALUE);
    }

    public EditTextJudgeNumberWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int point = fixed.indexOf('.');
        if (point >= 0 && fixed.length() - point - 1 > 2) {
            fixed = fixed.substring(0, point + 3);
        }
        String integer = point >= 0 ? fixed.substring(0, point) : fixed;
        if (integer.length() > maxLength) {
            fixed = integer.substring(0, maxLength) + (point >= 0 ? fixed.substring(point) : "");
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
