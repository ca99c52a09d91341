package cn.jaldavo.sxz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in's data: the seed file's tables (JSON arrays of objects) and the signed-in courier,
 * changed in memory by the requests, plus the files uploaded. Handlers lock it while they work.
 */
public class Store {

    private final JsonObject root;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    public Store(JsonObject root) {
        this.root = root;
    }

    /**
     * Reads the seed file; "${today}" in it stands for today's date (yyyy-MM-dd), "${today-N}" for
     * the date N days before.
     */
    public static Store load(File seed) {
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)
                    .replace("${today}", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{today-(\\d+)}").matcher(text);
            StringBuffer days = new StringBuffer();
            while (m.find()) {
                long ago = System.currentTimeMillis() - Long.parseLong(m.group(1)) * 24L * 3600 * 1000;
                m.appendReplacement(days, new SimpleDateFormat("yyyy-MM-dd").format(new Date(ago)));
            }
            text = m.appendTail(days).toString();
            return new Store(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed data " + seed, e);
        }
    }

    /** Puts the given seed's tables back in place of this store's, dropping what requests changed. */
    public synchronized void reset(Store seed) {
        for (String key : new java.util.ArrayList<>(root.keySet())) {
            root.remove(key);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> entry : seed.root.entrySet()) {
            root.add(entry.getKey(), entry.getValue());
        }
        files.clear();
    }

    /** The signed-in courier (the host's user), with its token. */
    public synchronized JsonObject courier() {
        return root.getAsJsonObject("courier");
    }

    public synchronized boolean isValidToken(String token) {
        JsonObject c = courier();
        return token != null && c != null && token.equals(str(c, "token"));
    }

    /** A table by name; an absent one is created empty. */
    public synchronized JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The table's rows that match. */
    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = find(table, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file and returns its id. */
    public synchronized String putFile(byte[] bytes) {
        String id = nextId();
        files.put(id, bytes);
        return id;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    /** A field as text, null when absent. */
    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
