package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.sxz.core.bean.SxzFunction;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the screen of a home function cell through its route.
 */
public class SxzFunctionClickHelper {

    public static void functionClick(Context context, SxzFunction function, int count) {
        if (function == null || TextUtils.isEmpty(function.getPath())) {
            return;
        }
        ARouter.getInstance().build(function.getPath()).withInt("count", count).navigation(context);
    }
}
