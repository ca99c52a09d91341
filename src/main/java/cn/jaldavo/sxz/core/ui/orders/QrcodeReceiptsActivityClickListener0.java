/*
 * Forwards each click on the view it is attached to into
 * QrcodeReceiptsActivity._lambda$setListener$0, passing the activity captured at construction and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class QrcodeReceiptsActivityClickListener0 implements View.OnClickListener {
    private final QrcodeReceiptsActivity activity;

    public QrcodeReceiptsActivityClickListener0(QrcodeReceiptsActivity qrcodeReceiptsActivity) {
        this.activity = qrcodeReceiptsActivity;
    }

    @Override
    public final void onClick(View view) {
        QrcodeReceiptsActivity._lambda$setListener$0(this.activity, view);
    }
}
