/*
 * Static helpers that show toasts through MyToast, always using the application context from
 * AppBaseWrapper so callers need no Activity. The four styled variants pass the text, a short
 * duration and a true flag, and show unconditionally. The two plain variants go through
 * MyToast.showToast instead.
 */
package cn.jaldavo.android.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.view.MyToast;

public class MyToastUtils {

    public static void showSuccessToast(String text) {
        MyToast.success(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showErrorToast(String text) {
        MyToast.error(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarnToast(String text) {
        MyToast.warning(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showInfoToast(String text) {
        MyToast.info(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Null or empty text is skipped silently, so nothing is shown for it.
     */
    public static void showShortToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            MyToast.showToast(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            MyToast.showToast(AppBaseWrapper.getApplication(), text, Toast.LENGTH_SHORT);
        }
    }
}
