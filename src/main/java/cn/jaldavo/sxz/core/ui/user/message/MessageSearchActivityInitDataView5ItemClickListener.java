/*
 * Item-click listener for a BaseQuickAdapter list in MessageSearchActivity: each tap sends the
 * adapter, the clicked view and position i unchanged to _lambda$initDataView$5, along with the
 * activity held since construction.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MessageSearchActivityInitDataView5ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MessageSearchActivity f$0;

    public MessageSearchActivityInitDataView5ItemClickListener(MessageSearchActivity messageSearchActivity) {
        this.f$0 = messageSearchActivity;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageSearchActivity._lambda$initDataView$5(this.f$0, baseQuickAdapter, view, i);
    }
}
