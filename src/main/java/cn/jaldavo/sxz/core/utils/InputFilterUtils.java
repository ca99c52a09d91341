package cn.jaldavo.sxz.core.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Search-field helpers: special characters are refused, and all-digit input counts as a number.
 */
public class InputFilterUtils {

    private static final String SPECIAL = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\\"]";

    public static void specialFilter(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String kept = source.subSequence(start, end).toString().replaceAll(SPECIAL, "");
            return kept.length() == end - start ? null : kept;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    public static boolean isNumeric(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }
}
