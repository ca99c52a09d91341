/*
 * Adapts a static click handler of UseHelpActivity to the BaseQuickAdapter item-click interface,
 * forwarding each item click's adapter, view and position unchanged.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$UseHelpActivity$8wjiqAobtWw1n4OSxjGwEfVqgoI implements BaseQuickAdapter.OnItemClickListener {
    public static final _$$Lambda$UseHelpActivity$8wjiqAobtWw1n4OSxjGwEfVqgoI INSTANCE = new _$$Lambda$UseHelpActivity$8wjiqAobtWw1n4OSxjGwEfVqgoI();

    /**
     * The private constructor leaves INSTANCE as the only object, so every registration shares one
     * stateless listener.
     */
    private _$$Lambda$UseHelpActivity$8wjiqAobtWw1n4OSxjGwEfVqgoI() {
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UseHelpActivity._lambda$initIssueAdapter$1(baseQuickAdapter, view, i);
    }
}
