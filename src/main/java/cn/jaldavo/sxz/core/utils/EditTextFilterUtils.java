package cn.jaldavo.sxz.core.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Limits a name field: no spaces or line breaks, at most maxLength characters.
 */
public class EditTextFilterUtils {

    public static void setEtFilter(EditText editText, int maxLength) {
        InputFilter noBlank = (source, start, end, dest, dstart, dend) ->
                source.toString().replaceAll("[\\s]", "").length() == source.length() ? null : source.toString().replaceAll("[\\s]", "");
        editText.setFilters(new InputFilter[]{noBlank, new InputFilter.LengthFilter(maxLength)});
    }
}
