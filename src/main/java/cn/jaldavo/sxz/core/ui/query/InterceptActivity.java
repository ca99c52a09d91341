/*
 * Lists locally stored intercept waybills page by page, lets the user check rows one at a time or
 * all at once, and sends the checked waybill numbers to the server. onResume and the load-more
 * callback both call getScanData. It reads one page from InterceptExpressDbEngine and either
 * replaces or appends the adapter data, depending on page. Row clicks, the select-all toggle and
 * the submit callback all share checkList, isAll and the count label, and each of them updates
 * these together. After a successful submit, every checked row is deleted locally and stored as an
 * intercept record stamped with server time. Then page 0 is loaded again.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.SmoothCheckBox;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Route path under which this list screen is registered for navigation.
 */
@Route(path = "/sto/intercept/list")
public class InterceptActivity extends SxzCoreThemeActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Zero-based page for getScanInterceptData. Page 0 replaces the adapter data and later pages
     * append. It is reset to 0 on resume and after a submit, both of which reload the first page.
     */
    private int page = 0;
    private SmoothCheckBox checkbox;
    private TextView tvCheckCount;
    private LinearLayout llAll;
    private Button btn;
    private LinearLayout llBottom;
    private RelativeLayout toolbarBack;
    private ImageView toolbarIcon;
    private TextView toolbarTitle;
    private TextView tvRecoder;
    private RelativeLayout toolbarRight;
    private FrameLayout flMore;

    private BaseQuickAdapter<InterceptExpress, BaseViewHolder> adapter;
    /**
     * Waybills whose check flag is set. It is emptied when page 0 loads and after a successful submit,
     * so the count labels restart at 0.
     */
    private List<InterceptExpress> checkList = new ArrayList<>();
    /**
     * True while every row in the adapter is checked. It drives the header checkbox and chooses
     * between the 反选 and 全选 label prefixes.
     */
    private boolean isAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        checkbox = findViewById(R.id.checkbox);
        tvCheckCount = findViewById(R.id.tv_check_count);
        llAll = findViewById(R.id.ll_all);
        btn = findViewById(R.id.btn);
        llBottom = findViewById(R.id.ll_bottom);
        toolbarIcon = findViewById(R.id.toolbarIcon);
        toolbarBack = findViewById(R.id.toolbar_back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvRecoder = findViewById(R.id.tv_recoder);
        flMore = findViewById(R.id.fl_more);
        toolbarRight = findViewById(R.id.toolbar_right);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(1)));
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // getScanData. convert reads the item's check flag, so changing that flag and calling
        // notifyDataSetChanged is enough to redraw the checkboxes.
        adapter = new BaseQuickAdapter<InterceptExpress, BaseViewHolder>(R.layout.item_intercept, null) {
            @Override
            protected void convert(BaseViewHolder helper, InterceptExpress item) {
                helper.setChecked(R.id.checkbox, item.isCheck());
                helper.setText(R.id.tv_waybillNo, CommonUtils.checkIsEmpty(item.getWaybillNo()));
                helper.setText(R.id.tv_createOrgName, CommonUtils.checkIsEmpty(item.getCreateOrgName()));
                helper.setText(R.id.tv_remark, CommonUtils.checkIsEmpty(item.getRemark()));
            }
        };
        recyclerView.setAdapter(adapter);
        View view = View.inflate(getContext(), R.layout.no_view_data_layout, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InterceptExpress item = (InterceptExpress) adapter.getItem(position);
                // The item's own flag and checkList are kept in step. Checking adds the item to
                // checkList and unchecking removes the same instance.
                item.setCheck(!item.isCheck());
                if (item.isCheck()) {
                    checkList.add(item);
                } else {
                    checkList.remove(item);
                }
                // Example: with 3 rows shown, checking all three makes checkList size 3 equal to
                // getItemCount 3. isAll then becomes true and the label reads 反选(已选3). Unchecking
                // one row gives 全选(已选2).
                if (checkList.size() == adapter.getItemCount()) {
                    isAll = true;
                    checkbox.setChecked(isAll);
                    tvCheckCount.setText("反选(已选" + checkList.size() + ")");
                } else {
                    isAll = false;
                    checkbox.setChecked(isAll);
                    tvCheckCount.setText("全选(已选" + checkList.size() + ")");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off and onRefresh is empty, so only load-more moves to a new page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the query runs. It stays advanced even when that page comes
                // back empty.
                page++;
                getScanData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming, for example after returning from the search or history screen, always restarts
        // at page 0. That load also clears checkList.
        page = 0;
        getScanData();
    }

    @SuppressLint("CheckResult")
    private void getScanData() {
        // Observable.just evaluates getCommonDbEngine right away, on the calling thread. Only the
        // emitted engine is delivered to the main thread by observeOn, so
        // getScanInterceptData(page) runs inside accept on the main thread.
        Observable.just(DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<InterceptExpressDbEngine>() {
                    @Override
                    public void accept(InterceptExpressDbEngine interceptExpressDbEngine) throws Exception {
                        List<InterceptExpress> list = interceptExpressDbEngine.getScanInterceptData(page);
                        // Both refresh indicators are stopped before the null check, so they also
                        // stop when the query returns null.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (list == null) return;
                        for (InterceptExpress express : list) {
                            // Loaded rows always start unchecked.
                            express.setCheck(false);
                        }
                        // Page 0 replaces the list and drops old selections. A later page appends
                        // rows, and an empty later page tells the layout there is no more data to
                        // load.
                        if (page == 0) {
                            checkList.clear();
                            adapter.setNewData(list);
                        } else {
                            if (list.size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            adapter.addData(list);
                        }
                    }
                });
    }


    @Override
    public void setListener() {
        llAll.setOnClickListener(this);
        btn.setOnClickListener(this);
        flMore.setOnClickListener(this);
        tvRecoder.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_all) {
            // Select-all flips isAll. It then rebuilds checkList from scratch: with isAll true,
            // every adapter row is set checked and added; with isAll false, every row is unchecked
            // and the list stays empty.
            isAll = !isAll;
            checkbox.setChecked(isAll);
            List<InterceptExpress> expressList = adapter.getData();
            checkList.clear();
            for (InterceptExpress express : expressList) {
                express.setCheck(isAll);
                if (isAll) {
                    checkList.add(express);
                } else {
                    checkList.remove(express);
                }
            }
            // Example: with 5 rows, turning select-all on shows 反选(已选5), and turning it off shows
            // 全选(已选0).
            tvCheckCount.setText(isAll ? "反选(已选" + expressList.size() + ")" : "全选(已选0)");
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn) {
            // Submitting with nothing checked only shows a warning toast and sends no request.
            if (checkList.size() == 0) {
                MyToastUtils.showWarnToast("请选择拦截件");
                return;
            }
            interceptFeedBack();
        } else if (id == R.id.tv_recoder) {
            //拦截记录
            StatisticUtils.clickStatistic("btn_x_intercept_record");
            // Opens the intercept history screen. InterceptHistoryActivity is registered under
            // this same route.
            Router.getInstance().build("/sto/intercept/history").route();
        } else if (id == R.id.fl_more) {
            //查询
            StatisticUtils.clickStatistic("btn_x_search");
            Router.getInstance().build("/sto/intercept/search").route();
        } else if (id == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * Builds the request from the logged-in user's code and company code, plus the waybill numbers
     * of checkList in selection order. The request body comes from ReqBodyWrapper and runs through
     * HttpManager, with a loading dialog shown while it is pending.
     */
    private void interceptFeedBack() {
        User loginUser = DbEngineUtils.getCommonDbEngine(UserDbEngine.class).getLoginUser();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("empCode", loginUser.getCode());
        params.put("orgCode", loginUser.getCompanyCode());
        List<String> waybillNoList = new ArrayList<>();
        for (InterceptExpress express : checkList) {
            waybillNoList.add(express.getWaybillNo());
        }
        params.put("waybillNo", waybillNoList);
        Log.e("data", GsonUtils.toJson(params));
        Call call = ApiFactory.getApiService(DataHandleApi.class).interceptFeedBack(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String s) {
                // For each submitted waybill, deletes the local intercept row and stores an
                // intercept record with the current server time, the waybill number and the
                // remark.
                for (InterceptExpress express : checkList) {
                    DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).delete(express);
                    //拦截成功后，拦截记录入库
                    ScanDataInsertHelper.getInterceptRecord(TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), express.getWaybillNo(), express.getRemark());
                }

                // checkList is cleared only after the loop, because the loop above iterates over
                // it. The selection state and label are reset and page 0 is reloaded, so the
                // deleted rows leave the list.
                checkList.clear();
                isAll = false;
                checkbox.setChecked(isAll);
                tvCheckCount.setText("全选(已选" + checkList.size() + ")");
                MyToastUtils.showSuccessToast("拦截成功");
                page = 0;
                getScanData();
            }
        });
    }
}
