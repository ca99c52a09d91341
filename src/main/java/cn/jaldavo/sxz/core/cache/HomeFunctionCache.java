/*
 * Keeps the home screen's function lists in a dedicated preferences file, one JSON array per list
 * key, with built-in ordered defaults for each key. The singleton is created lazily on the first
 * getInstance call, and its constructor wipes the file whenever the stored schema version differs
 * from VERSION. getFunctions reads and parses the saved list and falls back to getDefaultFunctions
 * when nothing parses, while saveCache overwrites a key with a new JSON array.
 */
package cn.jaldavo.sxz.core.cache;

import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFunctionCache {
    private static final String CACHE_FILE_NAME = "business_function_cache";
    private static final String CACHE_VERSION_KEY = "cache_data_version";
    private static final int VERSION = 5;
    private static final Gson gson = new Gson();

    /**
     * These keys both name a stored list and select which default array getDefaultFunctions uses,
     * so the five must stay distinct.
     */
    public static final String DEFAULT_DATA = "default_data";
    public static final String SCAN_DATA = "scan_data";
    public static final String BUSINESS_DATA = "business_data";
    public static final String QUERY_DATA = "query_data";
    public static final String CUSTOMERS_DATA = "customers_data";

    //默认按顺序展示的功能
    public static final SxzFunctionEnum[] DEFAULT_FUNCTIONS = new SxzFunctionEnum[]{
            SxzFunctionEnum.SCAN_RECEIVER,
            SxzFunctionEnum.SCAN_DELIVERY,
            SxzFunctionEnum.SCAN_SIGN,
            SxzFunctionEnum.CREATE_ORDER,
            SxzFunctionEnum.DATA_RECORDS,
            SxzFunctionEnum.DATA_DRAFTS,
            SxzFunctionEnum.SCAN_PRINT,
            SxzFunctionEnum.ONLINE_PAYMENT,
            SxzFunctionEnum.MORE,
    };

    //扫描枪默认功能
    public static final SxzFunctionEnum[] GUN_FUNCTIONS = new SxzFunctionEnum[]{
            SxzFunctionEnum.SCAN_DELIVERY,
            SxzFunctionEnum.SCAN_SIGN,
            SxzFunctionEnum.SCAN_RECEIVER,
            SxzFunctionEnum.SCAN_PROBLEM,
            SxzFunctionEnum.SCAN_SEND,
            SxzFunctionEnum.SCAN_ARRIVE,
            SxzFunctionEnum.SCAN_SHOP_SIGN,
            SxzFunctionEnum.SCAN_CUSTOMS_RECEIVE,
            SxzFunctionEnum.SCAN_BATCH,
            SxzFunctionEnum.SCAN_PRINT,
            SxzFunctionEnum.SCAN_PHOTO_SIGN,
    };

    //业务功能默认功能
    public static final SxzFunctionEnum[] BUSINESS_FUNCTIONS = new SxzFunctionEnum[]{
            SxzFunctionEnum.DATA_RECORDS,
            SxzFunctionEnum.DATA_DRAFTS,
            SxzFunctionEnum.CREATE_ORDER,
            SxzFunctionEnum.REAL_NAME_DELIVER,
            SxzFunctionEnum.ONLINE_PAYMENT,
    };

    //查询功能默认功能
    public static final SxzFunctionEnum[] QUERY_FUNCTIONS = new SxzFunctionEnum[]{
            SxzFunctionEnum.EXPRESS_QUERY, SxzFunctionEnum.SUPER_QUERY,
            SxzFunctionEnum.CUPBOARD, SxzFunctionEnum.INTERCEPT,
            SxzFunctionEnum.LEAVE_MESSAGE, SxzFunctionEnum.AGING_THREE_SECTIONS_CODE,
            SxzFunctionEnum.BOTTOM_SHEET, SxzFunctionEnum.BI
    };

    //客户
    public static final SxzFunctionEnum[] CUSTOMER_FUNCTIONS = new SxzFunctionEnum[]{
            SxzFunctionEnum.COMMON_CUSTOMERS,
            SxzFunctionEnum.AGREEMENT_CUSTOMERS
    };


    private SPUtils spUtils;

    private HomeFunctionCache() {
        spUtils = SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME);
        // A missing version reads as 0, so a fresh file, or one written under another version such
        // as 4, differs from 5 and is cleared. The clear comes before the put, otherwise the new
        // version number would be erased too.
        int version = spUtils.getInt(CACHE_VERSION_KEY, 0);
        if (VERSION != version) {
            clearCacheData();
            spUtils.put(CACHE_VERSION_KEY, VERSION);
        }
    }

    public static HomeFunctionCache getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HomeFunctionCache INSTANCE = new HomeFunctionCache();
    }

    public void clearCacheData() {
        spUtils.clear();
    }

    /**
     * An unrecognised or null key leaves array null and yields an empty list rather than null.
     * Each enum is converted in array order, so display order follows the arrays above.
     */
    public List<SxzFunction> getDefaultFunctions(String key) {
        SxzFunctionEnum[] array = null;
        if (TextUtils.equals(key, DEFAULT_DATA)) {
            array = DEFAULT_FUNCTIONS;
        } else if (TextUtils.equals(key, SCAN_DATA)) {
            array = GUN_FUNCTIONS;
        } else if (TextUtils.equals(key, BUSINESS_DATA)) {
            array = BUSINESS_FUNCTIONS;
        } else if (TextUtils.equals(key, QUERY_DATA)) {
            array = QUERY_FUNCTIONS;
        } else if (TextUtils.equals(key, CUSTOMERS_DATA)) {
            array = CUSTOMER_FUNCTIONS;
        }

        List<SxzFunction> functions = new ArrayList<>();
        if (array != null) {
            for (SxzFunctionEnum e :
                    array) {
                functions.add(e.toSxzFunction());
            }
        }
        return functions;
    }

    public List<SxzFunction> getFunctions(String key) {
        String json = spUtils.getString(key, "");
        Type type = new TypeToken<ArrayList<SxzFunction>>() {
        }.getType();

        // Gson returns null for an empty string, so a key never saved falls through to the
        // defaults. A saved empty array parses to an empty list and is returned as is, without
        // defaults.
        List<SxzFunction> functions = gson.fromJson(json, type);
        if (functions != null) {
            return functions;
        }

        return getDefaultFunctions(key);
    }

    /**
     * Replaces whatever was stored under the key. Saving null writes the JSON text null, which
     * parses back to null and so restores the defaults on the next read.
     */
    public void saveCache(String key, List<SxzFunction> functions) {
        String json = gson.toJson(functions);
        spUtils.put(key, json);
    }
}
