/*
 * Forwards each click on the view it is attached to into
 * QrcodeReceiptsActivity._lambda$setListener$1, passing the activity captured at construction and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class QrcodeReceiptsActivityClickListener1 implements View.OnClickListener {
    private final QrcodeReceiptsActivity activity;

    public QrcodeReceiptsActivityClickListener1(QrcodeReceiptsActivity qrcodeReceiptsActivity) {
        this.activity = qrcodeReceiptsActivity;
    }

    @Override
    public final void onClick(View view) {
        QrcodeReceiptsActivity._lambda$setListener$1(this.activity, view);
    }
}
