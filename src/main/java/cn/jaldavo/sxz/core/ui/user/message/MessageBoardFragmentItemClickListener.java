/*
 * Item-click listener for a BaseQuickAdapter list in MessageBoardFragment: each tap forwards the
 * adapter, the clicked view and position i unchanged to _lambda$initDataView$0, along with the
 * fragment captured at construction.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MessageBoardFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MessageBoardFragment f$0;

    public MessageBoardFragmentItemClickListener(MessageBoardFragment messageBoardFragment) {
        this.f$0 = messageBoardFragment;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageBoardFragment._lambda$initDataView$0(this.f$0, baseQuickAdapter, view, i);
    }
}
