/*
 * Builds and shows a standard two-button AlertDialog in one call. It returns the dialog so the
 * caller can dismiss or query it later.
 */
package cn.jaldavo.sxz.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonDialog {

    public static AlertDialog show(Context context, String title, String message,
                                   String positiveText, String negativeText,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener, boolean cancel){
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setTitle(title)
                .setCancelable(cancel)
                .create();
        dialog.show();
        return dialog;
    }

}
