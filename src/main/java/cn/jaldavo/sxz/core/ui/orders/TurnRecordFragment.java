/*
 * Shows a paged list of order-transfer records for the logged-in user, filtered by the flag that
 * newInstance stores in the arguments. initView reads that flag, wires pull-to-refresh and
 * load-more, builds the adapter and requests page 1. getTransferList sends the user code, flag,
 * page number and page size, and the callback either replaces the list (page 1) or appends to it.
 * It then decides from the total item count whether more pages exist. The shared pageNum field
 * links the refresh callbacks to the response handler: it is raised before a load-more request and
 * lowered again if that request fails.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.TransferRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class TurnRecordFragment extends BaseFragment {

    /**
     * 筛选参数
     */
    public final static String FILTER_PARAM = "filter_param";

    /**
     * 全部
     */
    public final static String All = "";

    /**
     * 转给他人
     */
    public final static String TURN_OTHER = "1";

    /**
     * 转给自己
     */
    public final static String TURN_ME = "2";

    /**
     * 打回网点
     */
    public final static String BACK = "3";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Sent as pageSize and reused when deciding whether the last page has been reached.
     */
    private static final int PAGESIZE = 20;
    /**
     * One-based page number: refresh sets it to 1, load-more raises it, and a failed load-more
     * lowers it.
     */
    private int pageNum = 1;
    /**
     * Replaced by the argument in handleArguments before the first request, so the initial value
     * only matters until then.
     */
    private String status = All;
    private BaseQuickAdapter<TransferRes.TransferListRes, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_turn_record;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);

        // The flag must be read and the adapter built before getTransferList runs, because the
        // request sends status and the callback writes into adapter.
        handleArguments();
        initRefreshLayout();
        initRecyclerView();

        getTransferList();
    }

    private void handleArguments() {
        // Expects arguments as set by newInstance; getArguments() returns null on a fragment
        // created without them.
        status = getArguments().getString(FILTER_PARAM);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears the no-more-data state so that load-more works again after a refresh,
                // even if the end was reached earlier.
                refreshLayout.setNoMoreData(false);
                getTransferList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure undoes this so a retry asks
                // for the same page.
                pageNum++;
                getTransferList();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<TransferRes.TransferListRes, BaseViewHolder>(R.layout.item_turn_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, TransferRes.TransferListRes item) {

                // For type "1" the label depends on direction: if the login user's code equals the
                // recipient code, it shows who sent the order (creator name plus code), otherwise
                // who received it.
                if (TURN_OTHER.equals(item.getType())) {
                    helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    String loginCode = DbEngineUtils.getCommonDbEngine(UserDbEngine.class).getLoginUser().getCode();
                    loginCode = CommonUtils.checkIsEmpty(loginCode);
                    if (loginCode.equals(item.getToEmployeeCode())) {
                        helper.setText(R.id.tv_name, "谁转给我：" + CommonUtils.checkIsEmpty(item.getCreateUserName()) + CommonUtils.checkIsEmpty(item.getCreateUserCode()));
                    } else {
                        helper.setText(R.id.tv_name, "转单给谁：" + CommonUtils.checkIsEmpty(item.getToEmployeeName()) + CommonUtils.checkIsEmpty(item.getToEmployeeCode()));
                    }

                } else if (TURN_ME.equals(item.getType())) {
                    helper.setText(R.id.tv_type, "打回网点");
                    helper.setText(R.id.tv_name, CommonUtils.checkIsEmpty(item.getToEmployeeName()));
                    helper.getView(R.id.tv_name).setVisibility(View.GONE);
                }

                // These fields are filled for every item whatever its type.
                helper.setText(R.id.tv_type, CommonUtils.checkIsEmpty(item.getOrderNo()));
                helper.setText(R.id.tv_time, TimeUtil.getStringByFormat(item.getCreateOn(), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_reson, "转单原因：" + CommonUtils.checkIsEmpty(item.getReason()));
            }
        };
        recyclerView.setAdapter(adapter);
        // Shown by the adapter whenever its data list is empty, for example after a page-1
        // response with no records.
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.no_view_data_layout, null));
    }

    private void getTransferList() {
        User user = DbEngineUtils.getCommonDbEngine(UserDbEngine.class).getLoginUser();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("empCode", user.getCode());
        params.put("flag", status);
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGESIZE);
        Call call = ApiFactory.getApiService(HomeApi.class).getTransferList(params);

        HttpManager.getInstance().execute(call, this, new StoResultCallBack<TransferRes>() {
            @Override
            public void success(TransferRes result) {

                refreshLayout.finishRefresh();

                // A null result or list leaves the shown data unchanged, but the no-more-data
                // check below still runs on the current size.
                if (result != null && result.getList() != null) {
                    List<TransferRes.TransferListRes> list = result.getList();

                    if (pageNum == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                }

                // More pages are assumed only while the list holds exactly PAGESIZE * pageNum
                // items. For example, two full pages give 40, with 40 % 20 == 0 and 20 * 2 == 40,
                // so load-more stays open. If page 2 returns 15 items, the size is 35 and loading
                // ends; if it returns 0, the size is 20 against 40, which also ends loading.
                if ((adapter.getData().size() % PAGESIZE == 0) && (PAGESIZE * pageNum == adapter.getData().size())) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network error gets no respCode; it is handled like a failed answer.
                onFailure(String.valueOf(code), msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 is never lowered, so a failed refresh leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * params becomes the "flag" request value; the class constants give the values "", "1", "2"
     * and "3".
     */
    public static TurnRecordFragment newInstance(String params) {
        TurnRecordFragment fragment = new TurnRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_PARAM, params);
        fragment.setArguments(bundle);
        return fragment;
    }
}
