package cn.jaldavo.sxz.core.ui.orders.handler;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Limits what an input field takes: at most maxLength characters, and none that match the
 * given pattern (an empty pattern lets every character through).
 */
public class HandlerInputFilter {

    public static void setEtFilter(EditText editText, final String forbidden, int maxLength) {
        InputFilter charFilter = (source, start, end, dest, dstart, dend) -> {
            if (TextUtils.isEmpty(forbidden) || source == null) {
                return null;
            }
            String text = source.subSequence(start, end).toString();
            String kept = text.replaceAll(forbidden, "");
            return kept.equals(text) ? null : kept;
        };
        editText.setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)});
    }
}
