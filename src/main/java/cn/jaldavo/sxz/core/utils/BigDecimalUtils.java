package cn.jaldavo.sxz.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Exact money arithmetic through BigDecimal.
 */
public class BigDecimalUtils {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Two decimals, e.g. 3 -> "3.00". */
    public static String getFormatterNum(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Thousands separators and two decimals, e.g. "12345.6" -> "12,345.60"; bad input gives "0.00". */
    public static String formatMicrometer(String number) {
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(number.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }
}
