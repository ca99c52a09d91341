/*
 * Shows the reasons from the cancel_reason string array as a checkable list, lets the user pick
 * one, and hands it back to the calling screen as the "cancelReason" extra with RESULT_OK. init
 * fills list with unchecked entries, builds the adapter in initRecyclerView and only then hands it
 * the data. Item clicks keep one entry checked and record its position in pos, and the button
 * reads the entry at pos before finishing.
 */
package cn.jaldavo.sxz.core.ui.orders.ebay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CancelReasonEntity;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/CancelReason")
public class CancelReasonActivity extends SxzCoreThemeActivity {

    private Button btn;
    private TitleLayout title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<CancelReasonEntity, BaseViewHolder> adapter;
    /**
     * Holds one unchecked entity per array string; the adapter is given this same list object, so
     * toggling an entity's check flag changes what the list shows after a notify.
     */
    private List<CancelReasonEntity> list = new ArrayList<>();

    /**
     * Position of the selected entry, or -1 before any item has been clicked.
     */
    private int pos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        btn = (Button) findViewById(R.id.btn);
        title = (TitleLayout) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Refresh and load-more are both off, so the layout only wraps the static list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        String arrays[] = CommonUtils.getArrays(R.array.cancel_reason);
        for (String s : arrays) {
            CancelReasonEntity entity = new CancelReasonEntity(s, false);
            list.add(entity);
        }

        initRecyclerView();
        // Must come after initRecyclerView, because adapter is created there and is still null
        // before it.
        adapter.setNewData(list);
    }

    @Override
    public void setListener() {
        btn.setOnClickListener(view -> {
            // Takes the entry at pos, the last item clicked, so the returned reason matches the
            // checked row.
            CancelReasonEntity item = adapter.getItem(pos);
            Intent intent = new Intent();
            intent.putExtra("cancelReason", item.getReason());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置recyclerView间隔
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(1f)));
        // The adapter starts with null data; the reasons arrive through setNewData in init.
        adapter = new BaseQuickAdapter<CancelReasonEntity, BaseViewHolder>(R.layout.item_cancel_reason, null) {
            @Override
            protected void convert(BaseViewHolder helper, CancelReasonEntity item) {
                helper.setText(R.id.tv, item.getReason());
                helper.setChecked(R.id.checkbox, item.isCheck());//复选框是否选中
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Unchecks the old choice before checking the new one, so at most one entry is
                // checked. Clicking the same row twice toggles it off and back on, so it stays
                // selected.
                if (pos != -1) {
                    CancelReasonEntity item = (CancelReasonEntity) adapter.getItem(pos);
                    item.setCheck(!item.isCheck());
                }
                pos = i;
                CancelReasonEntity item = (CancelReasonEntity) adapter.getItem(i);
                item.setCheck(!item.isCheck());
                // Redraws every row so both the old and the new checkbox states show.
                adapter.notifyDataSetChanged();
                btn.setEnabled(true);
                btn.setBackgroundResource(R.color.color_FE7621);
            }
        });
    }
}
