package cn.jaldavo.sxz.core.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.cache.OrgSiteControlCache;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;

import com.milavan.wireless.sdk.router.Router;

/**
 * Opens the screen of a home-grid or "more business" function through its route.
 */
public class SxzFunctionClickHelper {

    /**
     * @param photoCount pending protocol-customer applications; the protocol-customer screen
     *                   reads it as "photoCount".
     */
    public static void functionClick(Activity context, SxzFunction function, int photoCount) {
        if (function == null || TextUtils.isEmpty(function.getRouteUri())) {
            return;
        }
        StatisticUtils.clickStatistic(function.getEventId());
        String title = function.getTitle();
        // Same site control as the other ways into sign scanning.
        if (TextUtils.equals(title, SxzFunctionEnum.SCAN_SIGN.getTitle())
                && !OrgSiteControlCache.getInstance().isCanSign()) {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(context, "提示",
                    "由于当前网点虚假签收考核未达标，该功能已禁用", false, "我知道了", null);
            return;
        }
        if (TextUtils.equals(title, SxzFunctionEnum.AGREEMENT_CUSTOMERS.getTitle())) {
            Router.getInstance().build(function.getRouteUri()).paramInt("photoCount", photoCount).route();
        } else {
            Router.getInstance().build(function.getRouteUri()).route();
        }
    }
}
