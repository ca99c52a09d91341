/*
 * Stateless click listener whose single INSTANCE passes the clicked view to a static
 * BatchPrintActivity handler, without holding any activity reference.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class BatchPrintStaticClickListener implements View.OnClickListener {
    public static final BatchPrintStaticClickListener INSTANCE = new BatchPrintStaticClickListener();

    private BatchPrintStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        BatchPrintActivity._lambda$setListener$2(view);
    }
}
