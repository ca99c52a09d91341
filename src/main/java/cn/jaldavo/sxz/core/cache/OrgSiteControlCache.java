/*
 * Stores the site's status as a JSON string in its own preferences file and answers from it
 * whether signing is allowed. beanToJsonString saves the raw string unchecked, isCanSign parses it
 * into OrgStatus on every call, and clearAllCache empties the whole file, status included.
 */
package cn.jaldavo.sxz.core.cache;

import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.sxz.core.bean.OrgStatus;

import com.google.gson.Gson;

/**
 * 网点控制开关相关（是否能签收）
 */
public class OrgSiteControlCache {

    /*************************************************************************
     * 网点基础信息有关的本地缓存
     *************************************************************************/
    private static final String CACHE_FILE_NAME = "business_cache";
    private static final Gson GSON = new Gson();
    private static final String ORG_STATUS_KEY = "orgStatus";


    private OrgSiteControlCache() {

    }

    public static OrgSiteControlCache getInstance() {
        return Holder.INSTANCE;
    }

    ///////////////////////////////////////// 获取 //////////////////////////////////////////

    private static class Holder {
        private static final OrgSiteControlCache INSTANCE = new OrgSiteControlCache();
    }

    /**
     * 读取一个对象
     */
    private <T> T jsonStringToBean(String key, Class<T> clazz) {
        // Opens the preferences and parses on each call, with no in-memory copy, so a status saved
        // through beanToJsonString is seen at once.
        String jsonData = SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).getString(key);
        T t = GSON.fromJson(jsonData, clazz);
        return t;
    }

    /////////////////////////////////// 存储网点状态 ///////////////////////////////////

    public void beanToJsonString(String jsonString) {
        SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).put(ORG_STATUS_KEY,jsonString);
    }

    /**
     * 清空缓存数据
     */
    public void clearAllCache() {
        SPUtils.getInstance(AppBaseWrapper.getApplication(), CACHE_FILE_NAME).clear();
    }


    /**判断对应网点可以打回签收*/
    public boolean isCanSign(){
        // Signing is refused only when a status parses and its signControl equals "1". A value of
        // "0", a missing value, or no stored status at all each give true.
        OrgStatus orgStatus = jsonStringToBean(ORG_STATUS_KEY, OrgStatus.class);
        // 如果 网点状态不为空 && signControl = 1 就没有权限，否则可以签收
        return !(orgStatus != null && TextUtils.equals(orgStatus.getSignControl(), "1"));
    }
}
