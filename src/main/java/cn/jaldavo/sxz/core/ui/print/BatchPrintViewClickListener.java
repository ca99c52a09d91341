/*
 * Routes clicks into a static BatchPrintActivity handler of its own, passing the activity captured
 * at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class BatchPrintViewClickListener implements View.OnClickListener {
    private final BatchPrintActivity activity;

    public BatchPrintViewClickListener(BatchPrintActivity batchPrintActivity) {
        this.activity = batchPrintActivity;
    }

    @Override
    public void onClick(View view) {
        BatchPrintActivity._lambda$setListener$4(this.activity, view);
    }
}
