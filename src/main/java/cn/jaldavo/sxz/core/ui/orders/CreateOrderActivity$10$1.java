/*
 * Handles the delete icon on a history row. It removes that entry from the activity's
 * mHistoryList, saves the whole remaining list as JSON under "monthCodeRecord", then refreshes the
 * list.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.core.utils.ReadLocalCacheUtils;

class CreateOrderActivity$10$1 implements OnClickListener {
    final CreateOrderActivity$10 adapter;
    final int position;

    CreateOrderActivity$10$1(CreateOrderActivity$10 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position was captured when the row was bound; notifyDataSetChanged rebinds every row, so
        // later deletes get current positions.
        adapter.activity.mHistoryList.remove(position);
        ReadLocalCacheUtils.getInstance().putJsonData("monthCodeRecord", GsonUtils.toJson(adapter.activity.mHistoryList));
        adapter.notifyDataSetChanged();
    }
}
