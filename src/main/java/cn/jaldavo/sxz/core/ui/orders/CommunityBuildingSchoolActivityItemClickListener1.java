/*
 * Adapter item-click listener that forwards each row tap to
 * CommunityBuildingSchoolActivity._lambda$initRecyclerView$1, with the bound activity first, then
 * the adapter, clicked view and position.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CommunityBuildingSchoolActivityItemClickListener1 implements BaseQuickAdapter.OnItemClickListener {
    private final CommunityBuildingSchoolActivity activity;

    public CommunityBuildingSchoolActivityItemClickListener1(CommunityBuildingSchoolActivity communityBuildingSchoolActivity) {
        this.activity = communityBuildingSchoolActivity;
    }

    /**
     * The position is passed through as the adapter reports it, with no bounds check here.
     */
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CommunityBuildingSchoolActivity._lambda$initRecyclerView$1(this.activity, baseQuickAdapter, view, i);
    }
}
