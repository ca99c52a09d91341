package cn.jaldavo.sxz.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pinyin initials of Chinese text, for sorting customers by letter.
 */
public class Pinyin4jUtils {

    /**
     * The lower-case pinyin initials of the text; other characters stay as they are. A character
     * with several readings gives every spelling, the spellings joined by ",".
     */
    public static String converterToFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        List<String> spellings = new ArrayList<>();
        spellings.add("");
        for (char c : text.toCharArray()) {
            Set<Character> initials = new LinkedHashSet<>();
            if (c > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (readings != null) {
                        for (String r : readings) {
                            initials.add(r.charAt(0));
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // the format above is a valid combination
                }
            }
            if (initials.isEmpty()) {
                initials.add(c);
            }
            List<String> next = new ArrayList<>();
            for (String s : spellings) {
                for (Character i : initials) {
                    next.add(s + i);
                }
            }
            spellings = next;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : spellings) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
