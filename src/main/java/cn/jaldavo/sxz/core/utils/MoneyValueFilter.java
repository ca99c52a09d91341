/*
 * Input filter for amount fields. It accepts only digits and one dot, limits the fraction to
 * POINTER_LENGTH digits, blocks a leading dot and any digit after a lone zero, and rejects input
 * whose value would exceed MAX_VALUE. Returning an empty string drops the typed text.
 */
package cn.jaldavo.sxz.core.utils;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyValueFilter extends DigitsKeyListener {


    //最大的值
    private int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";
    private int POINTER_LENGTH = 2;

    private static final String ZERO = "0";


    public MoneyValueFilter() {

    }

    public MoneyValueFilter(int maxValue) {
        this();
        MAX_VALUE = maxValue;
    }


    /**
     * Accepts any mix of digits and dots, including several dots; the dot count is checked
     * separately below.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher m = mPattern.matcher(source);
        /**
         * 已经输入小数点的情况下，只能输入数字
         **/
        if (destText.contains(POINTER)) {
            if (!m.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
            }

            /**
             * 验证小数点精度，保证小数点后的位数不超过POINTER_LENGTH
             */
            int index = destText.indexOf(POINTER);
            // Distance from the dot to the edit point. With "12.34" and the cursor at the end, 5 -
            // 2 = 3 exceeds 2, so the insertion is refused; edits before the dot pass.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                // For a plain insertion dstart equals dend, so this returns an empty replacement
                // and leaves the field unchanged.
                return dest.subSequence(dstart, dend);
            }
        } else {

            if (!m.matches()) {
                return "";
            } else {
                // 第一个字符不能输入小数点
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";

                }
            }
        }
        /**
         * 验证输入金额的大小
         */
        double sumText = Double.parseDouble(destText + sourceText);
        // The value is checked as if the source were appended at the end, wherever the cursor is.
        // With MAX_VALUE 100, "10" plus "5" reads 105 and is refused.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }

    public int getMAX_VALUE() {
        return MAX_VALUE;
    }

    public int getPOINTER_LENGTH() {
        return POINTER_LENGTH;
    }

    public void setMAX_VALUE(int MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }

    public void setPOINTER_LENGTH(int POINTER_LENGTH) {
        this.POINTER_LENGTH = POINTER_LENGTH;
    }
}
