/*
 * Generic JSON-in-preferences store: values are kept as strings in a named preferences file and
 * parsed with Gson on read. When no file name is given, the file "business" is used. The singleton
 * holds the application context taken when the holder is first loaded.
 */
package cn.jaldavo.sxz.core.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ScanLocalCache {
    public static final String CACHE_FILE_NAME = "business";
    private static final Gson GSON = new Gson();
    private final Context mContext;

    private ScanLocalCache() {
        mContext = AppBaseWrapper.getApplication();
    }

    public static ScanLocalCache getInstance() {
        return Holder.INSTANCE;
    }

    private String getJsonData(String key) {
        String jsonData = getSpUtils().getString(key);
        return jsonData;
    }

    @NonNull
    private String getJsonData(String spName, String key) {
        String jsonData = SPUtils.getInstance(mContext,
                getSpName(spName)).getString(key);
        return jsonData;
    }

    /**
     * Null or empty names map to the default file, so getList(key, type), which passes "", and
     * getList(null, key, type) read the same place.
     */
    private String getSpName(String spName) {
        if (TextUtils.isEmpty(spName)) {
            spName = CACHE_FILE_NAME;
        }
        return spName;
    }

    public void beanToJsonString(String key, String jsonString) {
        // Empty keys or values are silently ignored, so an empty string never overwrites an entry;
        // use remove to delete one.
        if (TextUtils.isEmpty(key)) return;
        if (TextUtils.isEmpty(jsonString)) return;
        getSpUtils().put(key, jsonString);
    }

    public void clearAllCache() {
        // Only the default file is cleared; entries written under another spName through
        // putJsonData remain.
        SPUtils.getInstance(mContext, CACHE_FILE_NAME).clear();
    }

    public <T> List<T> getList(String spName, String key, Type type) {
        String jsonData = getJsonData(spName, key);
        // The type should be a full list type, such as one built from a TypeToken, because Gson
        // parses into whatever it describes.
        List<T> list = GSON.fromJson(jsonData, type);
        return list;
    }

    public <T> List<T> getList(String key, Type type) {
        String jsonData = getJsonData("", key);
        List<T> list = GSON.fromJson(jsonData, type);
        return list;
    }

    public SPUtils getSpUtils() {
        return SPUtils.getInstance(mContext, CACHE_FILE_NAME);
    }

    public <T> T jsonToObject(String key, Class<T> clazz) {
        // Always reads from the default file; there is no spName variant for single objects.
        String jsonData = getJsonData(key);
        T t = GSON.fromJson(jsonData, clazz);
        return t;
    }

    public void putJsonData(String spName, String key, String jsonData) {
        if (TextUtils.isEmpty(key)) return;
        if (TextUtils.isEmpty(jsonData)) return;
        SPUtils.getInstance(mContext, getSpName(spName)).put(key, jsonData);
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) return;
        SPUtils.getInstance(mContext, CACHE_FILE_NAME).remove(key);
    }

    private static class Holder {
        private static final ScanLocalCache INSTANCE = new ScanLocalCache();
    }
}
