/*
 * Searches locally stored intercept records by waybill number and sends an intercept feedback for
 * one chosen record. Every text change in the search box, and every waybill returned by the scan
 * screen, runs getScanData, which queries InterceptExpressDbEngine and replaces the list. The
 * field pos links the list to the intercept button. A row tap sets it, each new search resets it
 * to -1, and the button refuses to send while it is -1. After the server accepts a feedback, the
 * record is deleted locally and the same search is rerun, so the row disappears.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.ClearEditText;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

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
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 拦截件搜索
 */
@Route(path = "/sto/intercept/search")
public class InterceptSearchActivity extends SxzCoreThemeActivity implements View.OnClickListener {
    private ClearEditText etSearch;
    private ImageView ivScan;
    private TextView tvCancel;
    private TextView tvSearchResult;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Button btn;
    private InputKeyBoard keyboardView;
    private FrameLayout flBottom;
    private BaseQuickAdapter<InterceptExpress, BaseViewHolder> adapter;
    /**
     * Request code for the scan screen opened from iv_scan; onActivityResult handles only results
     * carrying this code.
     */
    private static final int WAYBILLNO = 100;
    /**
     * Adapter index of the selected row, or -1 when none is selected. It is reset whenever the
     * list data is replaced, because an old index would point at a different record or past the
     * end of the new list.
     */
    private int pos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        btn = findViewById(R.id.btn);
        keyboardView = findViewById(R.id.keyboard_view);
        flBottom = findViewById(R.id.fl_bottom);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSearchResult = findViewById(R.id.tv_search_result);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The list is filled only by searches, so pull-to-refresh and load-more are both switched
        // off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        initRecyclerView();
        // Tapping the search box hides the intercept button, and the keyboard's confirm or cancel
        // key shows it again; confirm also hides the keyboard.
        KeyBoardHelper keyBoardHelper = new KeyBoardHelper(keyboardView, etSearch);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String erpNumber) {
                btn.setVisibility(View.VISIBLE);
                keyBoardHelper.hideKeyboard();
            }

            @Override
            protected void onCancelClick(String erpNumber) {
                super.onCancelClick(erpNumber);
                btn.setVisibility(View.VISIBLE);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn.setVisibility(View.GONE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs a fresh local search with the trimmed text on every change, including
                // changes made through setText.
                getScanData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setListener() {
        btn.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the current search and selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case WAYBILLNO: //运单号
                // The scanned waybill is put into the search box and then searched; setText also
                // fires the text watcher above.
                String waybillNo = data.getStringExtra("scan_result_data");
                etSearch.setText(waybillNo);
                getScanData(waybillNo);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void getScanData(String waybillNo) {
        // Observable.just takes the engine as an already created value, so getCommonDbEngine runs
        // on the calling thread. observeOn(mainThread) then delivers it to accept, so the database
        // search and the view updates below both run on the main thread.
        Observable.just(DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .subscribe(new Consumer<InterceptExpressDbEngine>() {
                    @Override
                    public void accept(InterceptExpressDbEngine interceptExpressDbEngine) throws Exception {
                        List<InterceptExpress> interceptExpresses = interceptExpressDbEngine.search(waybillNo);
                        // A non-empty result clears every record's check flag and resets pos, so
                        // the new list starts with nothing selected and the button's -1 guard
                        // applies again.
                        if (interceptExpresses != null && interceptExpresses.size() > 0) {
                            for (InterceptExpress interceptExpress : interceptExpresses) {
                                interceptExpress.setCheck(false);
                            }
                            tvSearchResult.setVisibility(View.VISIBLE);
                            pos = -1;
                            adapter.setNewData(interceptExpresses);
                        } else {
                            tvSearchResult.setVisibility(View.GONE);
                            pos = -1;
                            if (adapter != null) {
                                adapter.setNewData(null);
                            }
                        }
                    }
                });

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(1)));
        // The checkbox mirrors the check flag stored on the InterceptExpress object itself. The
        // click handler below therefore toggles the flag and redraws, instead of touching the
        // checkbox view.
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
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection is kept by toggling the previously selected row before the
                // tapped one. With pos 2 and a tap on row 5, row 2 goes from checked to unchecked
                // and row 5 to checked. Tapping the selected row again toggles it twice, so it
                // stays checked.
                if (pos != -1) {
                    ((InterceptExpress) adapter.getItem(pos)).setCheck(!((InterceptExpress) adapter.getItem(pos)).isCheck());
                }
                pos = position;
                ((InterceptExpress) adapter.getItem(position)).setCheck(!((InterceptExpress) adapter.getItem(position)).isCheck());
                // A full redraw is used because two rows, the old selection and the new one, can
                // change at once.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn) { //拦截
            // Without a selected row the intercept is not sent, and a warning toast is shown
            // instead.
            if (pos == -1) {
                MyToastUtils.showWarnToast("请选择拦截件");
                return;
            }
            interceptFeedBack();
        } else if (id == R.id.iv_scan) {
            // The scanned waybill comes back through onActivityResult under WAYBILLNO.
            Router.getInstance()
                    .build("/sto/input/scan")
                    .route(getContext(), WAYBILLNO, null);
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    private void interceptFeedBack() {
        List<String> waybillNos = new ArrayList<>();
        // Only the selected record is sent, still wrapped in a list under the waybillNo key,
        // together with the logged-in user's code and company code.
        waybillNos.add(adapter.getItem(pos).getWaybillNo());
        User user = LoginUserManager.getInstance().getUser();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("empCode", user.getCode());
        params.put("orgCode", user.getCompanyCode());
        params.put("waybillNo", waybillNos);
        Call<HttpResult<String>> call = ApiFactory.getApiService(DataHandleApi.class).interceptFeedBack(ReqBodyWrapper.getReqBody(params));
        // Only success is overridden, so a failed request leaves the local record, the list and
        // pos as they were.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String data) {
                // The record is removed from the local table by waybill number. The current search
                // text is then searched again, so the list is rebuilt without the intercepted
                // record.
                DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).deleteByWaybillNo(waybillNos.get(0));
                waybillNos.clear();
                pos = -1;
                MyToastUtils.showSuccessToast("拦截成功");
                getScanData(CommonUtils.getTextString(etSearch));
            }
        });
    }
}
