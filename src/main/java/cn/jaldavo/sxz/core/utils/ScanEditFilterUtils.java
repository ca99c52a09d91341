package cn.jaldavo.sxz.core.utils;

import android.widget.EditText;

/**
 * The signer-name limit of the scan dialogs; the same rule as EditTextFilterUtils.
 */
public class ScanEditFilterUtils {

    public static void setEtFilter(EditText editText, int maxLength) {
        EditTextFilterUtils.setEtFilter(editText, maxLength);
    }
}
