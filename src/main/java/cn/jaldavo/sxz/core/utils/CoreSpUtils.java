/*
 * Reads and writes a few app settings through SPUtils: the push on/off flag lives in the
 * application's store, and the URL settings live in the store named "cfg_filename".
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.sxz.core.config.StoHttpConstant;

public class CoreSpUtils {

    /**
     * 判断push服务是否开启
     */
    public static boolean getPushIsOpen() {
        // Defaults to false, so push counts as off until setPushIsOpen has stored true.
        return SPUtils.getInstance(AppBaseWrapper.getApplication()).getBoolean("is_open_push", false);
    }

    /**
     * 存储push服务是否开启状态
     */
    public static void setPushIsOpen(boolean isOpen) {
        SPUtils.getInstance(AppBaseWrapper.getApplication()).put("is_open_push", isOpen);
    }

    public static String getStoImageUrl(Context context, String storeKey) {
        // With no prefix saved, the result is just storeKey itself.
        return SPUtils.getInstance(context, "cfg_filename").getString("fastdfs.url.prefix", "") + storeKey;
    }

    public static String getStoUploadUrl(Context context) {
        // Falls back to the host of StoHttpConstant.UPLOAD when no upload URL is saved.
        return SPUtils.getInstance(context, "cfg_filename").getString("img.upload.url", StoHttpConstant.UPLOAD.getHost());
    }
}
