package cn.jaldavo.sxz.core.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.util.LogUtil;

import java.util.Map;

/**
 * Click and page tracking helpers.
 */
public class StatisticUtils {

    /** Records a click event by its id. */
    public static void clickStatistic(String eventId) {
        LogUtil.log("sxz_statistic", null, eventId);
    }

    /** Records a click event with its parameters. */
    public static void clickStatistic(String eventId, Map<String, String> params) {
        LogUtil.log("sxz_statistic", null, eventId + " " + params);
    }

    /** The page's route path, or its class name when it has no route. */
    public static String getPath(Activity activity) {
        Route route = activity.getClass().getAnnotation(Route.class);
        return route != null ? route.path() : activity.getClass().getSimpleName();
    }
}
