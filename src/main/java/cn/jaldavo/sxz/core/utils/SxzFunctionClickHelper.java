package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.sxz.core.bean.SxzFunction;

import com.milavan.wireless.sdk.router.Router;

/**
 * Opens the screen of a home function cell through its route, after recording the click. The
 * cell's badge count goes along as the "count" parameter.
 */
public class SxzFunctionClickHelper {

    public static void functionClick(Context context, SxzFunction function, int count) {
        if (function == null || TextUtils.isEmpty(function.getRouteUri())) {
            return;
        }
        StatisticUtils.clickStatistic(function.getEventId());
        Router.getInstance().build(function.getRouteUri()).paramInt("count", count).route();
    }
}
