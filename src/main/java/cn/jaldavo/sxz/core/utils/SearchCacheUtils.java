package cn.jaldavo.sxz.core.utils;

import android.content.Context;

import cn.jaldavo.android.base.AppBaseWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Search histories, kept as JSON lists in preferences under their keys.
 */
public class SearchCacheUtils {
    private static final String SP_NAME = "search_cache";

    public static void save(List<String> list, String key) {
        AppBaseWrapper.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    /** The saved list, or null when none. */
    public static List<String> getList(String key) {
        String json = AppBaseWrapper.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void reset(String key) {
        AppBaseWrapper.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
