package cn.jaldavo.sxz.core.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a money field to at most two decimals, a leading point becoming "0.".
 */
public class EditTextWatchUtils implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > 2) {
            s.delete(point + 3, text.length());
        }
    }
}
