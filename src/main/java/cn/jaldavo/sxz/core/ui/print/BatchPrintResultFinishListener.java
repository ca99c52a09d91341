/*
 * Forwards a WaybillType request completion to a static BatchPrintActivity handler separate from
 * the init listener's, passing the stored activity and the result.
 */
package cn.jaldavo.sxz.core.ui.print;

public final class BatchPrintResultFinishListener implements WaybillType.OnReqFinish {
    private final BatchPrintActivity activity;

    public BatchPrintResultFinishListener(BatchPrintActivity batchPrintActivity) {
        this.activity = batchPrintActivity;
    }

    @Override
    public void onReqFinish(WaybillType waybillType) {
        BatchPrintActivity._lambda$onActivityResult$1(this.activity, waybillType);
    }
}
