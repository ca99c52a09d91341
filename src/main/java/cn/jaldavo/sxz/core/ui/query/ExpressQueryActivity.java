/*
 * Looks up express waybills and keeps a short, newest-first history of them. A number can come
 * from the launch intent, a scan result, the custom keyboard's confirm key or a tap on a history
 * row. Each source ends in getTraceListByWaybillNo, which checks the number and fetches its trace
 * list. A non-empty trace list leads to getDeliveryListFromServer, which fetches the delivery and
 * opens the track page. The isSave field, set before each lookup, decides whether that second
 * response also adds a history entry that is persisted under the "queryRecord" cache key and
 * reloaded in onResume.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ExpressDetail;
import cn.jaldavo.sxz.core.bean.ExpressQueryEntity;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoardLayout;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;
import cn.jaldavo.sxz.db.Delivery;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@Route(path = "/sto/waybill/query")
public class ExpressQueryActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key read in init; a non-blank value starts a lookup as soon as the screen
     * opens.
     */
    public static final String WAY_BILL_NO = "wayBillNo";
    private EditText etSearch;
    private ImageView ivScan;
    private TextView tvDelete;
    private LinearLayout llRecode;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    // 历史查件记录最大缓存个数
    private static final int SAVECOUNT = 20;
    /**
     * Request code for the scan screen, matched again in onActivityResult.
     */
    private static final int WAYBILLNO = 100;
    private KeyBoardHelper keyBoardHelper;
    private BaseQuickAdapter<ExpressQueryEntity, BaseViewHolder> adapter;
    /**
     * Written just before a lookup starts and read only when the delivery response arrives, so it
     * holds the choice made by the most recent lookup.
     */
    private boolean isSave = false;
    /**
     * In-memory history, newest first, that mirrors the cached JSON; noSave searches it and
     * saveQueryHistory trims it.
     */
    private List<ExpressQueryEntity> queryRecord = new ArrayList<>();
    private CommonLoadingDialog commonLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_query;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        tvDelete = findViewById(R.id.tv_delete);
        llRecode = findViewById(R.id.ll_recode);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        // The history list is shown whole, so pull-to-refresh and load-more are both turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        initRecyclerView();

        BundleWarp bw = new BundleWarp(getIntent());
        String wayBillNo = bw.getString(WAY_BILL_NO, "");
        if (!TextUtils.isEmpty(wayBillNo)) {
            // An invalid number is rejected here with a toast, and the history is not loaded on
            // this path.
            if (ScanRuleManager.getInstance().isWaybillCode(wayBillNo)) {
                // 加载缓存数据
                getHistory();
                request(wayBillNo.trim());
            } else {
                MyToastUtils.showWarnToast("请输入正确的运单号");
            }
        }

        // Binds the custom input keyboard to the search field; its confirm key starts a lookup
        // with the typed text.
        keyBoardHelper = new KeyBoardHelper(new InputKeyBoardLayout(this).getKeyBoardView(), etSearch);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String content) {
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showWarnToast("运单号不能为空");
                    return;
                }
                // A number already in the history is looked up again but not stored a second time.
                // Unlike request, this path does not trim the text.
                if (noSave(content)) {
                    isSave = false;
                } else {
                    isSave = true;
                }
                getTraceListByWaybillNo(content);
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_scan");
                // Opening the scanner with WAYBILLNO as request code makes the scanned number come
                // back through onActivityResult.
                Router.getInstance().build("/sto/input/scan").route(getContext(), WAYBILLNO, null);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                        "确认清空所有历史记录？", false,
                        "取消", null,
                        "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Clears the persisted cache, the in-memory list and the adapter,
                                // then showRecode hides the header because the list is now empty.
                                CommonUtils.clearCache("queryRecord");
                                queryRecord.clear();
                                adapter.setNewData(null);
                                showRecode();
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled scan does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WAYBILLNO:
                    // A missing or empty scan result returns quietly with no toast.
                    String waybillNo = data.getStringExtra("scan_result_data");
                    if (TextUtils.isEmpty(waybillNo)) {
                        return;
                    }
                    if (ScanRuleManager.getInstance().isWaybillCode(waybillNo)) {
                        request(waybillNo.trim());
                    } else {
                        MyToastUtils.showWarnToast("请输入正确的运单号");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the search field with the number and puts the cursor at its end, then decides with
     * noSave whether a successful lookup should add a history entry.
     */
    private void request(String key) {
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        // 从缓存记录中判断是否要保存记录（防止重复数据）
        if (noSave(key)) {
            isSave = false;
        } else {
            isSave = true;
        }
        getTraceListByWaybillNo(key);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExpressQueryEntity, BaseViewHolder>(R.layout.item_express_query, null) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressQueryEntity item) {
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                helper.setText(R.id.tv_date, item.getQueryDate());
                helper.setText(R.id.tv_state, CommonUtils.checkIsEmpty(item.getScanType()));
                // Both branches set visibility because row views are recycled, and a row without a
                // remark must not keep an earlier row's remark.
                if (!TextUtils.isEmpty(item.getRemark())) {
                    helper.setVisible(R.id.tv_remark, true);
                    helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
                } else {
                    helper.getView(R.id.tv_remark).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpressQueryEntity expressQueryEntity = (ExpressQueryEntity) adapter.getItem(position);
                // A tapped number is already in the history, so re-querying it never saves it
                // again.
                isSave = false;
                getTraceListByWaybillNo(expressQueryEntity.getWaybillNo());
            }
        });
    }

    /**
     * 获取历史查件数据
     */
    private void getHistory() {
        queryRecord.clear();
        String json = CommonUtils.getCacheJson(queryRecord, "queryRecord");
        // An empty cache hides the history header and leaves the adapter as it was.
        if (TextUtils.isEmpty(json)) {
            llRecode.setVisibility(View.GONE);
            return;
        }
        llRecode.setVisibility(View.VISIBLE);
        List<ExpressQueryEntity> list = GsonUtils.fromJson(json, new TypeToken<List<ExpressQueryEntity>>() {
        }.getType());
        queryRecord.addAll(list);
        // The adapter gets the parsed list itself, not queryRecord; after the next
        // saveQueryHistory it is pointed at queryRecord.
        adapter.setNewData(list);
    }


    /**
     * 网络请求
     */
    private void getTraceListByWaybillNo(final String wayBillNo) {
        // Every lookup source passes through this check, even ones that already validated the
        // number.
        if (!ScanRuleManager.getInstance().isWaybillCode(wayBillNo)) {
            MyToastUtils.showWarnToast("请输入正确的运单号");
            return;
        }
        showLoading();
        Call deliveryDetail = ApiFactory.getApiService(HomeApi.class).getTraceListByWaybillNo(wayBillNo);
        HttpManager.getInstance().execute(deliveryDetail, getRequestId(), new StoResultCallBack<List<ExpressDetail.TraceListBean>>(new CommonLoadingDialog(this)) {
            @Override
            public void success(List<ExpressDetail.TraceListBean> dataBeanList) {
                // An empty trace list skips the delivery request and opens the track page with
                // only the number, so no history entry is saved.
                if (dataBeanList == null || dataBeanList.isEmpty()) {
                    hideLoading();
                    Router.getInstance().build("/sto/waybill/track").paramString("waybillNo", wayBillNo).route();
                } else {
                    // The loading dialog stays up here; the second request's onFinish hides it.
                    getDeliveryListFromServer(wayBillNo, dataBeanList);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                MyToastUtils.showWarnToast("暂无数据");
                hideLoading();
            }
        });
    }

    /**
     * 使用运单号去服务器查询 Delivery
     */
    public void getDeliveryListFromServer(final String wayBillNo, final List<ExpressDetail.TraceListBean> traceList) {

        Call deliveryDetail = ApiFactory.getApiService(HomeApi.class).getDeliveryDetail(wayBillNo);
        HttpManager.getInstance().execute(deliveryDetail, getRequestId(), new StoResultCallBack<Delivery>() {

            @Override
            public void success(Delivery delivery) {
                // Only a successful delivery response can add to the history; failed lookups leave
                // the list untouched.
                if (isSave) {
                    ExpressQueryEntity expressQueryEntity = new ExpressQueryEntity(wayBillNo, TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd"));
                    if (traceList != null && traceList.size() > 0) {
                        // The status column shows the first trace entry's scan type with the
                        // prefix "已", which needs a non-empty trace list.
                        expressQueryEntity.setScanType("已" + CommonUtils.checkIsEmpty(traceList.get(0).getScanType()));
                    }
                    saveQueryHistory(expressQueryEntity);
                    // The search field is cleared only when a new entry was saved.
                    etSearch.setText("");
                    showRecode();
                }

                // The cast requires traceList to be an ArrayList at runtime, or it fails with a
                // ClassCastException.
                Router.getInstance().build("/sto/waybill/track").paramString("waybillNo", wayBillNo)
                        .paramParcelable("delivery", delivery)
                        .paramParcelableArrayList("traceList", (ArrayList<? extends Parcelable>) traceList)
                        .route();
            }

            @Override
            public void onFailure(String code, String message) {
                MyToastUtils.showWarnToast("暂无数据");
            }

            @Override
            public void onFinish() {
                // Hides the dialog opened in getTraceListByWaybillNo, so the spinner closes after
                // this request completes.
                hideLoading();
            }
        });
    }

    /**
     * 保存历史查件记录
     */
    private void saveQueryHistory(ExpressQueryEntity expressQueryEntity) {
        // New entries go first. With 20 stored, adding one gives 21, which is more than SAVECOUNT,
        // so the oldest, last, entry is dropped and 20 remain.
        queryRecord.add(0, expressQueryEntity);
        if (queryRecord.size() > SAVECOUNT) {
            queryRecord.remove(queryRecord.size() - 1);
        }
        adapter.setNewData(queryRecord);
        // The whole trimmed list is rewritten to the cache so that getHistory reloads the same
        // order.
        CommonUtils.saveCacheJson(queryRecord, "queryRecord");
    }

    /**
     * 判断已经存在的查件记录中是否有该单号
     */
    private boolean noSave(String key) {
        // A linear, exact, case-sensitive match over at most the stored history; true means the
        // number is already recorded.
        for (ExpressQueryEntity entity : queryRecord) {
            if (key.equals(entity.getWaybillNo())) {
                return true;
            }
        }
        return false;
    }

    private void showLoading() {
        // A single dialog is created lazily and reused. The isShowing check stops repeated lookups
        // from stacking dialogs.
        if (commonLoadingDialog == null) {
            commonLoadingDialog = new CommonLoadingDialog(this);
        }
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (commonLoadingDialog != null && commonLoadingDialog.isShowing()) {
            commonLoadingDialog.dismiss();
        }
    }

    private void showRecode() {
        // The header is shown only when there is at least one record.
        if (queryRecord.size() > 0) {
            llRecode.setVisibility(View.VISIBLE);
        } else {
            llRecode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the track page, and replaces the
        // in-memory list with the persisted one.
        getHistory();
    }
}
