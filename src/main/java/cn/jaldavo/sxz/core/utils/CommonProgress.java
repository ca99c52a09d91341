/*
 * Adapts an Android ProgressDialog to the ILoadingView interface used by request callbacks such as
 * BaseResultCallBackWithLoading. The constructor builds the dialog once through create. show,
 * isShowing and dismiss then forward to it, and dismiss is skipped when the dialog is not visible.
 */
package cn.jaldavo.sxz.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.jaldavo.android.base.http.ILoadingView;

public class CommonProgress implements ILoadingView {
    private ProgressDialog mDialog;

    public CommonProgress(Context context){
        // Passes true, so the back key, the search key and taps outside can all close this dialog.
        mDialog = create(context, true);
    }

    @Override
    public void show() {
        if(mDialog != null){
            mDialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        if(mDialog != null && mDialog.isShowing()){
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public static ProgressDialog create(Context context, final boolean cancelable){
        final ProgressDialog alertDialog = new ProgressDialog(context);
        alertDialog.setCancelable(true);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Back and search are consumed here whatever the flag, so when cancelable is false
                // these keys do nothing instead of closing the dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (cancelable) {
                        alertDialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return alertDialog;
    }

}
