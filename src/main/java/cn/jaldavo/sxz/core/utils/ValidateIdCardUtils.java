package cn.jaldavo.sxz.core.utils;

import android.text.TextUtils;

/**
 * Mainland resident ID numbers: the check of an 18-character number, the sex it encodes and the
 * masked form shown on screen.
 */
public class ValidateIdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 17 digits and the check character that the weighted sum gives. */
    public static boolean isCheckIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == idCard.charAt(17);
    }

    /** "1" for male and "2" for female (the 17th digit odd or even), "" when unknown. */
    public static String getIdCard2SexCode(String idCard) {
        if (idCard == null || idCard.length() != 18 || !Character.isDigit(idCard.charAt(16))) {
            return "";
        }
        return (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    /** The first 6 and last 4 characters kept, the rest as "*". */
    public static String encryptionIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 10) {
            return idCard == null ? "" : idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 6));
        for (int i = 6; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
