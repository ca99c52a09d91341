/*
 * String helpers: an empty check, stack-trace text, splitting at the first pipe, and parsing a
 * URI's encoded query into a decoded name-value map.
 */
package com.alibaba.android.arouter.utils;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TextUtils
 */
public class TextUtils {

    /**
     * Is empty string?
     */
    public static boolean isEmpty(CharSequence cs) {
        return null == cs || cs.length() == 0;
    }

    /**
     * Format stack trace
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        String simpleMsg = "";

        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append("    at ").append(element.toString());
            sb.append("\n");
        }

        simpleMsg = sb.toString();

        return simpleMsg;
    }

    /**
     * Text before the first pipe: "a|b" gives "a" and "|b" gives "". A string with no pipe, or one
     * ending in a pipe like "a|", comes back whole.
     */
    public static String getLeft(String str){
        if(str.contains("|") && !str.endsWith("|")){
            return str.substring(0,str.indexOf("|"));
        }else{
            return str;
        }
    }

    /**
     * Mirror of getLeft: "a|b" gives "b" and "a|" gives "". A string with no pipe, or one starting
     * with a pipe, comes back whole.
     */
    public static String getRight(String str){
        if(str.contains("|") && !str.startsWith("|")){
            return str.substring(str.indexOf("|")+1);
        }else{
            return str;
        }
    }

    public static Map<String, String> splitQueryParameters(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> paramMap = new LinkedHashMap();

        int start = 0;
        do {
            // 以'&'为分隔符，进行切割
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            // An '=' found past this segment belongs to a later pair, so it is clamped to end. For
            // "b&c=1" the name is "b" and the value is empty.
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);

            // Pairs with an empty name, like "=2", are dropped, and a repeated name overwrites the
            // earlier value.
            if (!android.text.TextUtils.isEmpty(name)) {
                String value = (separator == end ? "" : query.substring(separator+1, end));
                paramMap.put(Uri.decode(name), Uri.decode(value));
            }

            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(paramMap);
    }

}
