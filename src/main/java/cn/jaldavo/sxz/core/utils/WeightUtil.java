package cn.jaldavo.sxz.core.utils;

import android.text.InputFilter;
import android.widget.EditText;

import cn.jaldavo.sxz.db.ScanDataTemp;

import java.util.List;
import java.util.Map;

/**
 * Weight fields: digits with at most two decimals, and a list row's weight kept in its scan record
 * as it is typed.
 */
public class WeightUtil {

    /** Limits the field to a weight. */
    public static void check(EditText editText) {
        editText.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /** A row of a map-backed list: the record under keys[position] takes the typed weight. */
    public static void check(EditText editText, final int position, final List<String> keys, final Map<String, ScanDataTemp> datas) {
        check(editText);
        editText.setOnFocusChangeListener(new ScanFocusChangeListener(new ScanFocusChangeListener.TextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (position < keys.size() && datas.get(keys.get(position)) != null) {
                    datas.get(keys.get(position)).setInputWeight(s.toString());
                }
            }
        }));
    }

    /** A row of a list: the record at position takes the typed weight. */
    public static void checkWeight(final List<ScanDataTemp> list, final int position, EditText editText) {
        check(editText);
        editText.setOnFocusChangeListener(new ScanFocusChangeListener(new ScanFocusChangeListener.TextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (position >= 0 && position < list.size()) {
                    list.get(position).setInputWeight(s.toString());
                }
            }
        }));
    }
}
