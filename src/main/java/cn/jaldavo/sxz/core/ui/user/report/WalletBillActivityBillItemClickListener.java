/*
 * Ties one bill entry to a click: the listener stores an adapter and a ListBean, and a click runs
 * WalletBillActivity.BillAdapter._lambda$convert$0 with both of them and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import cn.jaldavo.sxz.core.bean.BillRecordInfo;

/* compiled from: lambda */
public final class WalletBillActivityBillItemClickListener implements View.OnClickListener {
    private final WalletBillActivity.BillAdapter adapter;
    /**
     * Fixed per instance, so a click always reports the bean given to the constructor, whichever
     * view raised it.
     */
    private final BillRecordInfo.BillInfoBean.ListBean bean;

    public WalletBillActivityBillItemClickListener(WalletBillActivity.BillAdapter billAdapter, BillRecordInfo.BillInfoBean.ListBean listBean) {
        this.adapter = billAdapter;
        this.bean = listBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletBillActivity.BillAdapter._lambda$convert$0(this.adapter, this.bean, view);
    }
}
