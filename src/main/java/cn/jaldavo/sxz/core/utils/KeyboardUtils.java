/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager. It also reports keyboard
 * height changes by measuring how much of an activity's content view the visible window frame
 * leaves uncovered. The change listener compares each layout pass against one static last-seen
 * height, which every registration shares.
 */
package cn.jaldavo.sxz.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 显示键盘
     *
     * @param editText 输入框
     */
    public static void open(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 关闭键盘
     *
     * @param editText 输入框
     */
    public static void close(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard up if it was shown with SHOW_FORCED, as
        // toggleSoftInput shows it.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Hide the soft input.
     *
     * @param activity The activity.
     */

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, a new View is created only so that getWindowToken has a receiver;
        // this view is not attached to any window.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Hide the soft input instance.
     *
     * @param view The view.
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Toggle the soft input display or not.
     */
    public static void toggleSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // SHOW_FORCED opens the keyboard when it is hidden and closes it when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Last invisible height seen. It is one static value for every activity and listener, so
     * registering a second activity resets the baseline for the first.
     */
    private static int sContentViewInvisibleHeightPre;

    /**
     * Register soft input changed listener.
     * @param activity  The activity.
     * @param listener The soft input changed listener.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final View contentView = activity.findViewById(android.R.id.content);
        // Seeds the baseline so that the first layout pass reports only a real change.
        sContentViewInvisibleHeightPre = getContentViewInvisibleHeight(activity);// 获取内容高度变化
        contentView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() { // 当键盘弹出隐藏的时候会 调用此方法。
                        if (listener != null) {
                            int height = getContentViewInvisibleHeight(activity);
                            // Reports only on change, so repeated layout passes at the same
                            // keyboard height stay silent. With a null listener the baseline is
                            // never updated.
                            if (sContentViewInvisibleHeightPre != height) {
                                listener.onSoftInputChanged(height);
                                sContentViewInvisibleHeightPre = height;
                            }
                        }
                    }
                });
    }
    //获取contentView被遮挡的高度
    private static int getContentViewInvisibleHeight(final Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the keyboard. For example, a content bottom of 1920 and a
        // frame bottom of 1100 give 820.
        return contentView.getBottom() - r.bottom;
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
