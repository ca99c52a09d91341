// Stand-in for litesuits-http's UrlEncodedFormBody: a map written as an
// application/x-www-form-urlencoded (UTF-8) body.
package com.litesuits.http.request.content;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

public class UrlEncodedFormBody extends HttpBody {

    private final String content;

    public UrlEncodedFormBody(Map<String, String> map) {
        contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        content = sb.toString();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] getBytes() {
        return content.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String toString() {
        return content;
    }
}
