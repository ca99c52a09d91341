/*
 * Relays a finished WaybillType request to a static BatchPrintActivity handler, passing the
 * activity stored at construction along with the delivered result.
 */
package cn.jaldavo.sxz.core.ui.print;

public final class BatchPrintInitFinishListener implements WaybillType.OnReqFinish {
    private final BatchPrintActivity activity;

    public BatchPrintInitFinishListener(BatchPrintActivity batchPrintActivity) {
        this.activity = batchPrintActivity;
    }

    @Override
    public void onReqFinish(WaybillType waybillType) {
        BatchPrintActivity._lambda$init$0(this.activity, waybillType);
    }
}
