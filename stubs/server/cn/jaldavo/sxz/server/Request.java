package cn.jaldavo.sxz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in: method, path (slashes collapsed, no query), headers, the query and
 * form fields as params, a JSON body, and multipart file parts.
 */
public class Request {
    public final String method;
    public final String path;
    /** This server's base URL, for links the answers hand out. */
    public final String baseUrl;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private JsonElement json;

    private Request(String method, String path, String baseUrl) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
    }

    static Request read(HttpExchange exchange, String baseUrl) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        String rawPath = uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            // "//upload/picture" (a base URL ending in "/" joined to a path starting with one)
            // reads as an authority; it is a path here.
            rawPath = "/" + uri.getRawAuthority() + rawPath;
        }
        Request r = new Request(exchange.getRequestMethod(), BackEnd.Routes.normalize(decode(rawPath)), baseUrl);
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        r.parseFields(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = r.header("Content-Type");
        if (type == null || body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            r.parseFields(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            r.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = new JsonParser().parse(text);
            }
        }
        return r;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A query or form field, or a top-level field of the JSON body. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        JsonObject o = json();
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The JSON body; for the gateway, the JSON in the "content" field. Empty when there is none. */
    public JsonObject json() {
        if (json == null && params.containsKey("content")) {
            json = new JsonParser().parse(params.get("content"));
        }
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private void parseFields(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + boundary)) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = section.substring(0, split);
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                parts.put(name, new Part(fileName, bytes));
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An uploaded file. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }
}
