/*
 * Adapts a static click handler of IssueListActivity to the BaseQuickAdapter item-click interface,
 * forwarding each item click's adapter, view and position unchanged.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$IssueListActivity$zdryLQi7x3EMlILJlpIPmnN4D_k implements BaseQuickAdapter.OnItemClickListener {
    public static final _$$Lambda$IssueListActivity$zdryLQi7x3EMlILJlpIPmnN4D_k INSTANCE = new _$$Lambda$IssueListActivity$zdryLQi7x3EMlILJlpIPmnN4D_k();

    /**
     * The private constructor leaves INSTANCE as the only object, so every registration shares one
     * stateless listener.
     */
    private _$$Lambda$IssueListActivity$zdryLQi7x3EMlILJlpIPmnN4D_k() {
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        IssueListActivity._lambda$initIssueAdapter$0(baseQuickAdapter, view, i);
    }
}
