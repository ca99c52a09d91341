/*
 * Routes clicks from the view it is attached to into a static BatchPrintActivity handler, together
 * with the activity instance stored at construction.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class BatchPrintPairClickListener implements View.OnClickListener {
    private final BatchPrintActivity activity;

    public BatchPrintPairClickListener(BatchPrintActivity batchPrintActivity) {
        this.activity = batchPrintActivity;
    }

    @Override
    public void onClick(View view) {
        BatchPrintActivity._lambda$setListener$3(this.activity, view);
    }
}
