/*
 * Stores JSON strings in named preference files and reads them back as lists or beans through
 * Gson. A null or empty file name means the default "business" file. The single instance comes
 * from a lazily loaded holder class.
 */
package cn.jaldavo.sxz.core.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ReadLocalCacheUtils {


    public static final String CACHE_FILE_NAME = "business";
    private static final Gson GSON = new Gson();

    private ReadLocalCacheUtils() {

    }

    /**
     * The JVM initializes the holder on the first getInstance call, so the instance is created
     * once without locking.
     */
    private static class Holder {
        private static final ReadLocalCacheUtils INSTANCE = new ReadLocalCacheUtils();
    }

    public static ReadLocalCacheUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void putJsonData(String spName, String key, String json) {
        // An empty key or empty JSON skips the write, so an existing value stays. putString below
        // writes without this check.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            return;
        }
        SPUtils.getInstance(AppBaseWrapper.getApplication(), getSpName(spName)).put(key, json);
    }

    public void putJsonData(String key, String json) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            return;
        }
        SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).put(key, json);
    }

    public void putString(String key, String json) {
        SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).put(key, json);
    }

    public String getString(String key) {
        return SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).getString(key);
    }

    public <T> List<T> getList(String spName, String key, Type type) {
        String jsonData = getJsonData(spName, key);
        return GSON.fromJson(jsonData, type);
    }

    public <T> List<T> getList(String key, Type type) {
        // An empty name goes to the default file through getSpName.
        String jsonData = getJsonData("", key);
        return GSON.fromJson(jsonData, type);
    }

    public <T> T getBean(String key, Class<T> classOfT) {
        String jsonData = getJsonData("", key);
        T t = GSON.fromJson(jsonData, classOfT);
        return t;
    }

    @NonNull
    private String getJsonData(String spName, String key) {
        String jsonData = SPUtils.getInstance(AppBaseWrapper.getApplication(), getSpName(spName)).getString(key);
        return jsonData;
    }

    @NonNull
    private String getSpName(String spName) {
        // For example, both null and "" become "business".
        return TextUtils.isEmpty(spName) ? CACHE_FILE_NAME : spName;
    }
}
