package cn.jaldavo.android.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    public static boolean isMobileNo(CharSequence input) {
        return isMatch(REGEX_MOBILE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    /**
     * The whole input must match; null or empty input never does.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }
}
