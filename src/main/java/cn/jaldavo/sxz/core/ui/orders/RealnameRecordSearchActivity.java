/*
 * Searches real-name records by a key typed on a custom keyboard and shows the results page by
 * page, grouped under date headers. Confirming on the keyboard stores the trimmed text in
 * mSearchKey, resets to page 1 and calls getRealAuthRecord. Pull-to-refresh and load-more call the
 * same method after resetting or advancing pageNum. Each response goes to refreshData, which
 * replaces the list on page 1 and appends otherwise. setGroupData turns records into header and
 * item sections in mList, the list given to the adapter. pageNum, maxSize and mSearchKey are
 * shared between the listeners and the network callback.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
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
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoardLayout;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;
import cn.jaldavo.sxz.core.view.keyboard.SoftKeyBoardHelper;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 实名记录查询
 */
@Route(path = "/sto/real_name/search")
public class RealnameRecordSearchActivity extends SxzCoreThemeActivity {
    private EditText etSearch;
    private TextView tvCancel;//取消
    private Toolbar toolbar;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * The same list object is passed to the adapter constructor. Later code only clears and
     * appends to it, then calls notifyDataSetChanged.
     */
    private List<MySection> mList = null;

    private RealnameRecordSectionAdapter sectionAdapter = null;

    /**
     * 1-based page index sent with each request. A value of 1 also makes refreshData replace the
     * list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Page count derived from the last successful response's total. It stays 0 until then, so
     * load-more does nothing before the first result arrives.
     */
    private int maxSize = 0;
    /**
     * Used as the request page size and as the threshold that decides whether more data can
     * follow.
     */
    private int pageSize = 20;
    /**
     * Key of the last confirmed search. Refresh and load-more reuse it after the field is cleared.
     */
    private String mSearchKey = "";

    private InputKeyBoard keyBoardView;
    private SoftKeyBoardHelper keyBoardHelper = null;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The keyboard view must exist before showKeyBoard runs at the end of init, because the
        // helper is built around it.
        keyBoardView = new InputKeyBoardLayout(this).getKeyBoardView();

        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mList = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.color_D8D8D8)));

        sectionAdapter = new RealnameRecordSectionAdapter(R.layout.item_group_realname_record, R.layout.item_group_sms_header_layout, mList);

        mRecyclerView.setAdapter(sectionAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        sectionAdapter.bindToRecyclerView(mRecyclerView);
        sectionAdapter.setEmptyView(R.layout.no_view_data_layout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances only while pageNum <= maxSize. With maxSize 3, pages 2, 3 and
                // 4 can still be requested from pages 1, 2 and 3.
                if (pageNum <= maxSize) {
                    pageNum++;
                    getRealAuthRecord();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshData clear and rebuild the list rather than append.
                pageNum = 1;
                getRealAuthRecord();
            }
        });

        showKeyBoard(true);
    }

    private void getRealAuthRecord() {
        // Reads the stored key, not the field, because a successful search empties the field.
        String searchKey = mSearchKey;

        // With no key, no request is sent. The list is emptied and both indicators are stopped and
        // marked as having no more data, so the spinners do not hang.
        if (TextUtils.isEmpty(searchKey)) {
            MyToastUtils.showWarnToast("请输入运单号后4位");
            mList.clear();
            if (sectionAdapter != null) {
                sectionAdapter.notifyDataSetChanged();
            }

            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        Call realAuthRecord = ApiFactory.getApiService(BusinessApi.class).getRealAuthRecord(pageNum, pageSize, searchKey);
        HttpManager.getInstance().execute(realAuthRecord, new StoResultCallBack<RespRealnameRecordBean>() {
            @Override
            public void success(RespRealnameRecordBean bean) {
                // A missing body or records object goes through refreshData(null). On page 1 this
                // empties the list; on later pages it marks no more data.
                if (bean == null) {
                    refreshData(null);
                    return;
                }

                RespRealnameRecordBean.RecordsBean recordsBean = bean.getRecords();
                if(recordsBean == null){
                    refreshData(null);
                    return;
                }

                int total = recordsBean.getTotal();
                // Ceiling division. A total of 45 gives 44/20+1 = 3 and 40 gives 39/20+1 = 2. A
                // total of 0 gives -1/20, which truncates to 0 in Java, plus 1, so 1.
                maxSize = (total - 1) / pageSize + 1;

                List<RespRealnameRecordBean.RecordsBean.ListBean> list = recordsBean.getList();
                refreshData(list);

                // The key is kept in mSearchKey, so later requests still use it after the field is cleared.
                etSearch.setText("");
                etSearch.clearFocus();
            }
        });
    }


    /**
     * Handles pages after the first by appending to mList without clearing it, then sets the
     * load-more state.
     */
    private void load(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {

        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        setGroupData(list);

        // A short page ends paging. For example, 7 records on page 3 means nothing follows, while
        // a full page of 20 allows another load.
        if (list.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Handles page 1. finishRefresh runs on every path, so the refresh indicator stops even when
     * the result is empty.
     */
    private void refresh(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {

        mList.clear();

        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            setGroupData(list);
        }

        refreshLayout.finishRefresh();
    }


    /**
     * The mode is chosen by pageNum alone. The adapter is notified after either path because both
     * change mList.
     */
    private void refreshData(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }

        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }


    private void setGroupData(List<RespRealnameRecordBean.RecordsBean.ListBean> list) {
        // LinkedHashMap keeps dates in the order they first appear in the page. Records with the
        // same date are gathered under one key even if they are not adjacent.
        LinkedHashMap<String, List<MySection>> map = new LinkedHashMap<>();
        for (RespRealnameRecordBean.RecordsBean.ListBean bean : list) {

            String sysCreateTime = bean.getSysCreatetime();

            // Date and time are both formatted from the same sysCreatetime string. The date
            // becomes the group key and header text.
            String date = DateUtils.getStringByFormat(sysCreateTime, "yyyy-MM-dd");
            String time = DateUtils.getStringByFormat(sysCreateTime, "HH:mm");

            MultipleItemEntity itemEntity = MultipleItemEntity
                    .builder()
                    .setField(MultipleFields.NAME, bean.getName())
                    .setField(MultipleFields.WAYBILLNO, bean.getMailNo())
                    .setField(MultipleFields.STATUS, bean.getStatus())
                    .setField(MultipleFields.TIME, time)
                    .setField(MultipleFields.DATE, date)
                    .build();

            List<MySection> list1 = map.get(date);

            if (list1 == null) {
                list1 = new ArrayList<>();
                MySection mySection = new MySection(itemEntity);
                list1.add(mySection);
                map.put((String) itemEntity.getField(MultipleFields.DATE), list1);
            } else {
                list1.add(new MySection(itemEntity));
            }
        }


        for (Map.Entry<String, List<MySection>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<MySection> values = entry.getValue();

            // Until mList holds more than pageSize entries, every date group gets a header. Beyond
            // that, a header is added only when the last entry's date differs from the key. So,
            // with 21 entries ending on day D, a new page starting on day D continues under the
            // existing header.
            if (mList.size() > pageSize) {
                MySection lastItem = mList.get(mList.size() - 1);
                if (lastItem != null) {
                    String date = (String) lastItem.t.getField(MultipleFields.DATE);
                    if (!TextUtils.equals(date, key)) {
                        mList.add(new MySection(true, key));
                    }
                }
            } else {
                mList.add(new MySection(true, key));
            }
            // Records follow their header, or the previous page's records when the header was
            // skipped.
            mList.addAll(values);
        }
    }


    private void showKeyBoard(boolean showKeyBoard) {
        // A new helper is created on each call, and the confirm listener is registered again on
        // it.
        keyBoardHelper = new SoftKeyBoardHelper(keyBoardView, etSearch);
        keyBoardHelper.hideKeyboard();
        if (showKeyBoard) {
            keyBoardHelper.showKeyboard();
        }

        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String text) {
                keyBoardHelper.hideKeyboard();
                etSearch.clearFocus();
                // The trimmed text becomes the key for this and later refresh and load-more
                // requests. Resetting pageNum makes the result replace the current list.
                mSearchKey = etSearch.getText().toString().trim();
                pageNum = 1;
                getRealAuthRecord();
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        tvCancel.setOnClickListener(v -> finish());
        // Tapping the field makes it focusable and reopens the custom keyboard.
        etSearch.setOnClickListener(v -> {
            etSearch.setFocusable(true);
            showKeyBoard(true);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_record_search;
    }

}
