/*
 * Adapter item-click listener that forwards each row tap to
 * MapLocalActivity._lambda$initPoiSearch$5, with the bound activity followed by the adapter,
 * clicked view and position.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MapLocalActivityItemClickListener5 implements BaseQuickAdapter.OnItemClickListener {
    private final MapLocalActivity activity;

    public MapLocalActivityItemClickListener5(MapLocalActivity mapLocalActivity) {
        this.activity = mapLocalActivity;
    }

    /**
     * The position is not checked here against the adapter's data size.
     */
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MapLocalActivity._lambda$initPoiSearch$5(this.activity, baseQuickAdapter, view, i);
    }
}
