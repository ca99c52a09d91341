/*
 * Adapts a QMUI loading tip dialog to the ILoadingView interface. The constructors default the tip
 * word to a fixed loading text and the cancel-on-outside-touch flag to true. dismiss skips
 * dismissing when the dialog's host Activity is finishing or has no window.
 */
package cn.jaldavo.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import cn.jaldavo.android.base.http.ILoadingView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * img字体旋转的loadDialog
 */
public class CommonLoadingDialog implements ILoadingView {

    private QMUITipDialog dialog;

    public CommonLoadingDialog(Context context) {
        this(context, "正在加载", true);
    }

    public CommonLoadingDialog(Context context, String tipWord) {
        this(context, tipWord, true);
    }

    public CommonLoadingDialog(Context context, boolean deterress) {
        this(context, "正在加载", deterress);
    }

    /**
     * @param deterress 点击弹框外部时是否取消
     */
    public CommonLoadingDialog(Context context, String tipWord, boolean deterress) {
        // The dialog is created once here, and show, dismiss and isShowing all act on this same
        // instance.
        dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tipWord).create();
        dialog.setCanceledOnTouchOutside(deterress);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        Context context = dialog.getContext();
        // Unwraps the ContextWrapper chain until it reaches an Activity or a context that is not a
        // wrapper. If no Activity is found, the check below is skipped and the dialog is dismissed
        // as usual.
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // 宿主 Activity 已经结束，不执行 dismiss
            if (activity == null || activity.isFinishing() || activity.getWindow() == null)
                return;
        }
        dialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Exposes the underlying QMUI dialog for settings that ILoadingView does not cover.
     */
    public QMUITipDialog getDialog() {
        return dialog;
    }
}
