package cn.jaldavo.sxz.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Reports a list row's text changes only while the field has focus, so rows recycled by the list
 * don't report the text they are given when bound.
 */
public class ScanFocusChangeListener implements View.OnFocusChangeListener {

    public interface TextChangedCallBack {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final TextChangedCallBack callBack;
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            callBack.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public ScanFocusChangeListener(TextChangedCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof EditText)) {
            return;
        }
        if (hasFocus) {
            ((EditText) v).addTextChangedListener(watcher);
        } else {
            ((EditText) v).removeTextChangedListener(watcher);
        }
    }
}
