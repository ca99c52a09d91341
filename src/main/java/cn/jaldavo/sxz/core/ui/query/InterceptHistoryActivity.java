/*
 * Shows the logged-in user's intercept records in the order queryAllByUserCode returns them. A
 * date header appears on the first row and on each row that falls on a later day than the row
 * before it. The list is queried once in init, so records added while this screen is open show up
 * only when it is created again.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.db.table.InterceptExpressRecord;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 拦截历史
 */
@Route(path = "/sto/intercept/history")
public class InterceptHistoryActivity extends SxzCoreThemeActivity {
    private RecyclerView rvHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        rvHistory = findViewById(R.id.rvHistory);
        User user = LoginUserManager.getInstance().getUser();
        //查询当前用户的拦截历史
        final List<InterceptExpressRecord> interceptExpressList = DbEngineUtils
                .getCommonDbEngine(InterceptExpressRecordDbEngine.class)
                .queryAllByUserCode(user.getCode());

        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the same list instance that convert reads the previous record
        // from.
        BaseQuickAdapter<InterceptExpressRecord, BaseViewHolder> adapter = new BaseQuickAdapter<InterceptExpressRecord, BaseViewHolder>(R.layout.item_pda_intercept_history, interceptExpressList) {
            @Override
            protected void convert(BaseViewHolder helper, InterceptExpressRecord item) {
                final long currentTime = item.getTime();
                int currPosition = helper.getLayoutPosition();
                TextView tvDate = (TextView) helper.getView(R.id.tvDate);
                tvDate.setText(TimeUtil.getStringByFormat(currentTime, "yyyy-MM-dd"));
                // The header is hidden on every bind, because recycled views may still show it
                // from an earlier row. It is made visible again only for the cases below.
                tvDate.setVisibility(View.GONE);

                helper.setText(R.id.tvWayBillNo, item.getWaybillNo());
                helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(currentTime, "HH:mm"));
                helper.setText(R.id.tvRemark, "备注:" + (TextUtils.isEmpty(item.getRemark()) ? "无" : item.getRemark()));
                helper.setText(R.id.tvInterceptStatus, "拦截成功");
                /*当前条是跨越天数*/
                if (currPosition > 0) {
                    //前一条数据
                    if ((currPosition - 1) < interceptExpressList.size()) {
                        int preTime = TimeUtil.getOffectDay(interceptExpressList.get(currPosition - 1).getTime(), currentTime);
                        if (preTime >= 1) {
                            tvDate.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Position 0 has no previous record, so it always shows its date.
                    tvDate.setVisibility(View.VISIBLE);
                }
            }
        };
        View noDataView = View.inflate(getContext(), R.layout.no_view_data_layout, null);
        adapter.setEmptyView(noDataView);
        rvHistory.setAdapter(adapter);
    }
}
