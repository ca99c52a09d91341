/*
 * Shows a paged list of real-name records under date headers, with the day's totals above it.
 * getRealAuthRecord fetches page pageNum with pageSize rows. refreshData then sends page 1 to
 * refresh, which rebuilds mList, and later pages to load, which appends to it. setGroupData turns
 * each page's rows into header and item sections in mList, the list the adapter shows.
 * Pull-to-refresh resets pageNum to 1, load-more advances it, and a failed request moves it back.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MultipleItemEntity;
import cn.jaldavo.sxz.core.bean.MySection;
import cn.jaldavo.sxz.core.bean.RespRealnameRecordBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.RealnameRecordSectionAdapter;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/real_name/history")
public class RealnameRecordActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTotal;
    private LinearLayout llBottom;

    /**
     * Passed to the adapter at construction and only ever cleared and filled in place, never
     * replaced.
     */
    private List<MySection> mList = null;
    private RealnameRecordSectionAdapter sectionAdapter = null;
    /**
     * maxSize is the page count from the last answer; it starts at 0, so load-more sends nothing
     * until a first page has arrived.
     */
    private int pageNum = 1, maxSize = 0;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        mRecyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvTotal = findViewById(R.id.tvTotal);
        llBottom = findViewById(R.id.ll_bottom);

        mList = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerSpace(
                1
                , getResources().getColor(R.color.color_D8D8D8)));

        sectionAdapter = new RealnameRecordSectionAdapter(R.layout.item_group_realname_record
                , R.layout.item_group_sms_header_layout, mList);
        mRecyclerView.setAdapter(sectionAdapter);

        sectionAdapter.bindToRecyclerView(mRecyclerView);
        sectionAdapter.setEmptyView(R.layout.no_view_data_layout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is sent only while pageNum has not passed maxSize; otherwise the
                // gesture sends none.
                if (pageNum <= maxSize) {
                    pageNum++;
                    getRealAuthRecord("");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getRealAuthRecord("");
            }
        });

        // First page on open; every call here passes an empty user code.
        getRealAuthRecord("");
    }

    @Override
    public void setListener() {
        super.setListener();
        title.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/sto/real_name/search").navigation();
            }
        });
    }

    /**
     * 分页获取实名记录
     */
    private void getRealAuthRecord(String userCode) {
        Call call = ApiFactory.getApiService(BusinessApi.class).getRealAuthRecord(pageNum, pageSize, userCode);
        HttpManager.getInstance().execute(call, new StoResultCallBack<RespRealnameRecordBean>() {

            @Override
            public void success(RespRealnameRecordBean bean) {

                if (bean == null) {
                    refreshData(null);
                    return;
                }
                // The day's counts are shown even when the records part of the answer is missing.
                int today = bean.getTotal();
                int errorTimes = bean.getFail();
                tvTotal.setText(String.format("今日实名：%d条（失败%d条）", today, errorTimes));
                RespRealnameRecordBean.RecordsBean recordsBean = bean.getRecords();
                if (recordsBean == null) {
                    refreshData(null);
                    return;
                }
                int total = recordsBean.getTotal();
                // Ceiling of total / pageSize: 45 rows give 44 / 20 + 1 = 3 pages, 20 rows give 1,
                // and 0 rows give -1 / 20 + 1 = 1, since Java integer division truncates toward
                // zero.
                maxSize = (total - 1) / pageSize + 1;
                List<RespRealnameRecordBean.RecordsBean.ListBean> list = recordsBean.getList();
                refreshData(list);

            }

            @Override
            public void onFailure(int code, String msg) {
                // A network error gets no respCode; it is handled like a failed answer.
                onFailure(String.valueOf(code), msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed later page is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both indicators are stopped because the failed call may have been either a
                // refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void refreshData(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        // pageNum tells which request this answer belongs to: 1 replaces the list, anything higher
        // appends.
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }

    }

    private void load(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        if (list != null && !list.isEmpty()) {
            setGroupData(list);
            // A short page is taken as the last one: 20 rows leave load-more open, 19 close it.
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void refresh(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        // Cleared first so a refresh never keeps rows from earlier pages, even when the new answer
        // is empty.
        mList.clear();
        if (list != null && !list.isEmpty()) {
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            setGroupData(list);
        } else {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }

    private void setGroupData(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        // LinkedHashMap keeps dates in the order their first row appears, so the server's row
        // order decides the header order.
        LinkedHashMap<String, List<MySection>> groupData = new LinkedHashMap<String, List<MySection>>();
        MultipleItemEntity item = null;
        for (RespRealnameRecordBean.RecordsBean.ListBean bean : list) {

            // Date and time come from the same creation time; the date string is both the grouping
            // key and the header title.
            String date = DateUtils.getStringByFormat(bean.getSysCreatetime(), "yyyy-MM-dd");
            String time = DateUtils.getStringByFormat(bean.getSysCreatetime(), "HH:mm");
            item = MultipleItemEntity.builder()
                    .setField(MultipleFields.NAME, bean.getName())
                    .setField(MultipleFields.WAYBILLNO, bean.getMailNo())
                    .setField(MultipleFields.STATUS, bean.getStatus())
                    .setField(MultipleFields.TIME, time)
                    .setField(MultipleFields.DATE, date).build();
            List<MySection> groupDataList = groupData.get(date);
            if (groupDataList == null) {
                groupDataList = new ArrayList();
                groupDataList.add(new MySection(item));
                groupData.put(item.getField(MultipleFields.DATE), groupDataList);
            } else {
                groupDataList.add(new MySection(item));
            }
        }
        for (Map.Entry<String, List<MySection>> groupDataList : groupData.entrySet()) {
            String title = groupDataList.getKey();
            List<MySection> mSectionList = groupDataList.getValue();
            // After a refresh mList is empty, so every date gets a header; once mList holds more
            // than pageSize entries (rows plus headers), the last entry's date is compared first.
            // Example: page 1 adds 2 headers and 20 rows (22 entries), so a page 2 that starts on
            // page 1's last date adds its rows with no new header.
            if (mList.size() > pageSize) {
                // 与上一页末尾同一天的记录不再重复添加日期头
                MySection section = mList.get(mList.size() - 1);
                if (section != null) {
                    MultipleItemEntity entity = section.t;
                    if (!TextUtils.equals(entity.getField(MultipleFields.DATE), title)) {
                        mList.add(new MySection(true, title));
                    }
                }
            } else {
                mList.add(new MySection(true, title));
            }
            // A date's rows follow its own header or, when the header was skipped, the previous
            // page's rows of that date.
            mList.addAll(mSectionList);

        }
    }

}
