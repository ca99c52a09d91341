/*
 * BaseQuickAdapter item-click listener for EditMessageActivity: every tap passes the adapter, the
 * tapped view and its position i unchanged to _lambda$initNetPop$7, together with the activity
 * stored at construction.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EditMessageActivityNetItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final EditMessageActivity f$0;

    public EditMessageActivityNetItemClickListener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EditMessageActivity._lambda$initNetPop$7(this.f$0, baseQuickAdapter, view, i);
    }
}
