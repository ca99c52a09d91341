/*
 * Takes each value emitted by an RxJava stream and replaces the contents of BillReleaseActivity's
 * adapter with it.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import io.reactivex.functions.Consumer;

import java.util.List;

/* compiled from: lambda */
public final class BillReleaseActivityBillRecordConsumer implements Consumer {
    private final BillReleaseActivity activity;

    public BillReleaseActivityBillRecordConsumer(BillReleaseActivity billReleaseActivity) {
        this.activity = billReleaseActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The raw cast requires the emitted object to be a List; any other type throws
        // ClassCastException inside accept.
        this.activity.adapter.setNewData((List) obj);
    }
}
