package cn.jaldavo.android.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the four outcomes (success, error, warning, info) and a plain one. The outcome ones
 * are returned unshown. They are plain text toasts: withIcon is accepted for the callers' sake.
 */
public class MyToast {

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast info(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    private static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text == null ? "" : text, duration);
    }
}
