/*
 * Builds QMUI message dialogs with an optional negative left button and an optional positive right
 * button. getCommonAlertDialog does all the building and returns the dialog unshown. Every
 * showCommonAlertDialog and showOneActionCommonAlertDialog overload calls it with some defaults
 * filled in and shows the result at once. A button is added only when its text is non-null, and a
 * button whose listener is null just dismisses the dialog when tapped.
 */
package cn.jaldavo.android.base.dialog;

import android.content.Context;

import cn.jaldavo.android.base.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;

/**
 * 常用弹框
 */
public class CommonAlertDialogUtils {

    /**
     * Returns the dialog without showing it, so the caller can adjust it first. A themeResId of 0
     * means the builder's default theme. Passing null leftText and non-null rightText gives a
     * single right-button dialog.
     */
    public static QMUIDialog getCommonAlertDialog(Context context,
                                                  int themeResId, String title,
                                                  String message,
                                                  boolean cancelable,
                                                  String leftText,
                                                  final ActionListener leftListener,
                                                  String rightText,
                                                  final ActionListener rightListener) {
        QMUIDialog dialog = null;
        MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setActionDivider(1, R.color.line_default, 0, 0);
        builder.setActionDivider(1, R.color.line_default, 0, 0);
        // The caller's listener is wrapped rather than passed straight in, so that a null listener
        // still closes the dialog. A non-null listener takes over completely and must call dismiss
        // itself if the dialog should close.
        if (leftText != null)
            builder.addAction(0, leftText, QMUIDialogAction.ACTION_PROP_NEGATIVE,
                    new ActionListener() {

                        public void onClick(QMUIDialog dialog, int index) {
                            if (leftListener != null) {
                                leftListener.onClick(dialog, index);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
        if (rightText != null)
            builder.addAction(0, rightText,
                    QMUIDialogAction.ACTION_PROP_POSITIVE, new ActionListener() {

                        public void onClick(QMUIDialog dialog, int index) {
                            if (rightListener != null) {
                                rightListener.onClick(dialog, index);
                            } else {
                                dialog.dismiss();
                            }

                        }
                    });
        // Zero is treated as "no theme" and selects the plain create(); any other value is passed
        // on as a style resource.
        if (themeResId == 0)
            dialog = builder.create();
        else
            dialog = builder.create(themeResId);
        // Set on the finished dialog rather than the builder; false stops the back key from
        // cancelling it.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Uses the fixed default title and a cancel left button with no listener, so the left button
     * only dismisses.
     */
    public static void showCommonAlertDialog(Context context, String message, ActionListener rightListener) {
        getCommonAlertDialog(context, 0, "提示", message, true,
                "取消", null, "确定", rightListener).show();
    }

    public static void showCommonAlertDialog(Context context, String title, String message, ActionListener rightListener) {
        getCommonAlertDialog(context, 0, title, message, true,
                "取消", null, "确定", rightListener).show();
    }

    /**
     * The caller chooses both labels and both listeners, while the dialog stays cancelable.
     */
    public static void showCommonAlertDialog(Context context, String title, String message, String leftText, final ActionListener leftListener, String rightText, final ActionListener rightListener) {
        getCommonAlertDialog(context, 0, title, message, true,
                leftText, leftListener, rightText, rightListener).show();
    }

    public static void showCommonAlertDialog(Context context, String title, String message, boolean cancelable, String leftText, final ActionListener leftListener, String rightText, final ActionListener rightListener) {
        getCommonAlertDialog(context, 0, title, message, cancelable,
                leftText, leftListener, rightText, rightListener).show();
    }

    /**
     * The only show overload that passes a theme through; 0 falls back to the default.
     */
    public static void showCommonAlertDialog(Context context, int themeRes, String title, String message, boolean cancelable, String leftText, final ActionListener leftListener, String rightText, final ActionListener rightListener) {
        getCommonAlertDialog(context, themeRes, title, message, cancelable,
                leftText, leftListener, rightText, rightListener).show();
    }

    /**
     * One right button with no listener, so tapping it only closes the dialog.
     */
    public static void showOneActionCommonAlertDialog(Context context, String message) {
        getCommonAlertDialog(context, 0, "提示", message, true,
                null, null, "确定", null).show();
    }

    public static void showOneActionCommonAlertDialog(Context context, String message, String rightText) {
        getCommonAlertDialog(context, 0, "提示", message, true,
                null, null, rightText, null).show();
    }

    /**
     * Single right button with a caller-chosen title, label, cancelable flag and listener; the
     * left button is left out by passing null text.
     */
    public static void showOneActionCommonAlertDialog(Context context, String title, String message, boolean cancelable,
                                                      String rightText, final ActionListener rightListener) {
        getCommonAlertDialog(context, 0, title, message, cancelable,
                null, null, rightText, rightListener).show();
    }
}
