/*
 * Drives the express dispatch (delivery) scan screen: waybill numbers enter from manual input
 * through next, from a camera scan screen through onActivityResult, or as a list passed in the
 * launching intent under "upload_record_data". Each batch goes through loadOrCheck, which may
 * stamp the header three-segment code on it, puts it at the top of mBottomList and hands it to the
 * inherited COD and freight-collect checks. handlerCOD and handlerFreightCollect take response
 * lists and flag matching rows, which the adapter shows as labels. Upload first validates the
 * header code and the courier, then filters the rows and may ask for confirmation. getScanData
 * then turns every row into a dispatch record carrying the chosen courier and the switch state.
 */
package cn.jaldavo.sxz.core.ui.scan.delivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressDispatchDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.ui.scan.CheckScanResultActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ScanFocusChangeListener;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.SignConfirmDialog;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function:快递派送扫描
 */
@Route(path = "/sto/scan/delivery")
public class ScanDeliveryActivity extends CheckScanResultActivity implements View.OnClickListener {
    /**
     * Request code used when opening the courier picker; onActivityResult matches it to read the
     * chosen Employee.
     */
    public static final int DELIVERY_SELECT_PERSON = 46;
    /**
     * Request code used when opening the camera scan screen; onActivityResult matches it to read
     * the "scan_result_data" list.
     */
    public static final int SCAN_DELIVERY = 109;
    /**
     * Preference key in the "business" store that keeps the switch state, so the choice survives
     * between visits to this screen.
     */
    public static final String ARRIVAL_DELIVERY_KEY = "arrival_delivery_key";
    private FrameLayout mScanAction;
    private TextView mTvNumber;
    private TextView mTvCode;
    private TextView mTvWeight;
    private TextView mTvOperate;
    private LinearLayout mLlDeliveryPerson;
    private ImageView mIvScanReceiver;
    private RecyclerView mScanRcv;
    private EditText mEtWaybillNo;
    private Button mBtnUpload;
    /**
     * Rows shown in the list and the source for upload; new batches go in at index 0, so the
     * newest scans are on top.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;
    /**
     * Read once from LoginUserManager when the activity object is built; init uses it as the
     * default courier.
     */
    private User mUser = LoginUserManager.getInstance().getUser();
    /**
     * Courier the rows are dispatched by; stays null until setEmployee gets a non-null value, and
     * beforeInsertDb blocks upload while it is null.
     */
    private Employee mEmployee = null;
    private TextView mTvWaybillNo;
    private LinearLayout mLlRcvTop;
    private TextView mTvDeliveryPerson;
    private SwitchButton mSwitchButton;
    /**
     * Header three-segment code; loadOrCheck copies it onto new rows only when it passes
     * checkThreeCode, and beforeInsertDb requires it to pass before upload.
     */
    private EditText mEtThreeCode;
    private TextView mTvCustomersType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_delivery;
    }

    private void initView() {
        mSwitchButton = findViewById(R.id.switchButton);
        mEtThreeCode = (EditText) findViewById(R.id.etThreeCode);
        mTvCustomersType = (TextView)findViewById(R.id.tv_customers_type);
        mTvDeliveryPerson = (TextView) findViewById(R.id.tvDeliveryPerson);
        mLlDeliveryPerson = (LinearLayout) findViewById(R.id.ll_deliveryPerson);
        mTvWaybillNo = (TextView) findViewById(R.id.tv_waybillNo);
        mEtWaybillNo = (EditText) findViewById(R.id.etWaybillNo);
        mIvScanReceiver = (ImageView) findViewById(R.id.iv_scan_receiver);
        mScanAction = (FrameLayout) findViewById(R.id.scanAction);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvCode = (TextView) findViewById(R.id.tvCode);
        mTvWeight = (TextView) findViewById(R.id.tvWeight);
        mTvOperate = (TextView) findViewById(R.id.tvOperate);
        mLlRcvTop = findViewById(R.id.ll_rcv_top);
        mScanRcv = (RecyclerView) findViewById(R.id.scan_rcv);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);
    }


    /**
     * A null result, for example from a picker that returned no employee, is ignored, so the
     * current courier and its label stay as they were.
     */
    private void setEmployee(Employee employee) {
        if (employee == null) {
            return;
        }
        mEmployee = employee;
        mTvDeliveryPerson.setText(mEmployee.getEmpName());
    }

    /**
     * The list must be wired by setRV before any batch is loaded, because loadOrCheck notifies
     * mBottomAdapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        mTvWeight.setText("三段码");
        //init SwitchButton check /uncheck status
        boolean checked = SPUtils.getInstance(getApplicationContext(), "business").getBoolean(ARRIVAL_DELIVERY_KEY, false);
        // Restores the switch from the stored preference, defaulting to unchecked; setListener
        // writes it back on each toggle.
        mSwitchButton.setChecked(checked);
        setRV();
        ArrayList<ScanDataTemp> scanDataParcelableArrayList = getIntent().getParcelableArrayListExtra("upload_record_data");
        // With passed-in records, the temp rows for this op code are deleted and replaced by the
        // passed list, which is then loaded with last-status queries. The courier stays unset
        // here, so the picker stays open even while rows exist.
        if (scanDataParcelableArrayList != null && scanDataParcelableArrayList.size() > 0) {
            getTempDbEngine().delete(getOpCode());
            existDb(scanDataParcelableArrayList);
            getTempDbEngine().insertAll(scanDataParcelableArrayList);
            loadOrCheck(scanDataParcelableArrayList);
        } else {
            // Without passed-in records, the logged-in user becomes the default courier, using the
            // user's code and real name.
            Employee employee = new Employee();
            employee.setEmpCode(mUser.getCode());
            employee.setEmpName(mUser.getRealName());
            setEmployee(employee);
            loadNoHandlerData();
        }

    }

    /**
     * An empty or null batch does nothing. When the header code is invalid, for example still
     * empty, rows keep whatever three-segment code they already had.
     */
    private void loadOrCheck(ArrayList<ScanDataTemp> datas, boolean isLoadHandler) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        //根据三段码规则获取三段码
        String threeCode = mEtThreeCode.getText().toString().trim();
        if (WayBillNoRuleUtils.checkThreeCode(threeCode)) {
            for (ScanDataTemp dataTemp : datas) {
                dataTemp.setThreeCode(threeCode);
            }
        }
        // Inserting at 0 keeps newer batches above older ones. For example, adding batch [C] to
        // [A, B] gives [C, A, B].
        mBottomList.addAll(0,datas);
        mBottomAdapter.notifyDataSetChanged();
        checkCOD(datas);
        checkFreightCollect(datas);
        // The last-status query runs once per row and only when isLoadHandler is true. Camera-scan
        // results pass false, so they skip it, while manual entry and passed-in records pass true.
        if (isLoadHandler) {
            for (ScanDataTemp dataTemp : datas) {
                queryLastStatus(getOpCode(), dataTemp, mBottomAdapter);
            }
        }

    }
    /**
     * The inherited single-argument form always asks for last-status queries.
     */
    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> waybillNoDatas) {
        loadOrCheck(waybillNoDatas, true);
    }
    //扫描
    private void goToScanCodeActivity() {
        // The scan screen opens only after goToScanUiAct reports granted permissions. It gets a
        // title built from the engine's description plus "扫描", along with the op code.
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> grantedPermissions) {
                Router.getInstance().build("/sto/scan/delivery_scan")
                        .paramString("scan_title",getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", getOpCode())
                        .route(getContext(), SCAN_DELIVERY, null);
            }
        });
    }
    /**
     * Items are drawn by a BaseQuickAdapter bound directly to mBottomList, so every change to that
     * list needs a notify call to show up.
     */
    private void setRV() {
        // 竖直方向的 Recyclerview 布局管理器
        LinearLayoutManager llmH = new LinearLayoutManager(this);
        mScanRcv.setLayoutManager(llmH);
        mScanRcv.setNestedScrollingEnabled(false);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.item_scan_code_delivery, mBottomList) {

            @Override
            protected void convert(BaseViewHolder holder, ScanDataTemp item) {
                // Numbers count down from the top: with 5 rows, position 0 shows 5 and position 4
                // shows 1, so the oldest row is 1.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size() - holder.getLayoutPosition()));
                holder.setText(R.id.tv_waybillNo, item.getWaybillNo());
                // A null code is shown as an empty field instead of the text "null".
                holder.setText(R.id.et_threeCode, TextUtils.isEmpty(item.getThreeCode()) ? "" : item.getThreeCode());
                TextView tvLatestStatus = holder.getView(R.id.tv_status);
                String waybillNoLatestStatus = TextUtils.isEmpty(item.getWaybillNoLatestStatus()) ? "" : item.getWaybillNoLatestStatus();
                tvLatestStatus.setText("最新状态：" + waybillNoLatestStatus);
                // Error rows get the red status colour and others the grey one. Both branches set
                // it because recycled views keep their previous colour.
                if(item.getIsStatusError()){
                    tvLatestStatus.setTextColor(getResources().getColor(R.color.color_FF6868));
                }else {
                    tvLatestStatus.setTextColor(getResources().getColor(R.color.color_999999));
                }
                if (item.getIsCod()) {
                    holder.getView(R.id.labelCOD).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.labelCOD).setVisibility(View.GONE);
                }

                if (item.getIsFreightCollect()) {
                    holder.getView(R.id.labelFreightCollect).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.labelFreightCollect).setVisibility(View.GONE);
                }

                EditText etText = ((EditText) holder.getView(R.id.et_threeCode));
                // The row's code is overwritten only when the edited text passes checkThreeCode.
                // The row is found by its current layout position, so partial input leaves the
                // stored value unchanged.
                etText.setOnFocusChangeListener(new ScanFocusChangeListener(new ScanFocusChangeListener.TextChangedCallBack() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (WayBillNoRuleUtils.checkThreeCode(s.toString())) {
                            mBottomList.get(holder.getLayoutPosition()).setThreeCode(s.toString());
                        }
                    }
                }));

                // Deleting asks for confirmation; "取消" only dismisses, and "确定" removes the row
                // from both the list and the temp table.
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticUtils.clickStatistic("btn_x_delete");
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "您确定要删除吗？", false, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The row is removed by object, and its temp-table entry is
                                // removed by op code and waybill number, so both stay in step.
                                mBottomList.remove(item);
                                // 同时从临时表删除
                                getTempDbEngine().delete(getOpCode(), item.getWaybillNo());
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        };

        mScanRcv.setAdapter(mBottomAdapter);
    }

    /**
     * Once the base class has stored the data, the rows are cleared so they cannot be uploaded
     * twice.
     */
    @Override
    protected void afterInsertDb() {
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * The checks run in a fixed order, the header code first and then the courier, and each
     * failure shows its own warning toast. Upload goes ahead only if both pass.
     */
    @Override
    protected boolean beforeInsertDb() {

        // This checks the header field, not the per-row codes edited in the list.
        if (!WayBillNoRuleUtils.checkThreeCode(mEtThreeCode.getText().toString())) {
            MyToastUtils.showWarnToast("请输入正确的三段码");
            return false;
        }
        if (mEmployee == null) {
            MyToastUtils.showWarnToast("请选择派件员");
            return false;
        }
        return true;
    }

    /**
     * Builds one dispatch record per row, in list order; an empty list gives an empty result.
     */
    @Override
    protected List getScanData() {
        List datas = new ArrayList();
        if (mBottomList != null && !mBottomList.isEmpty()) {
            for (ScanDataTemp temp : mBottomList) {
                // A missing courier code or name becomes an empty string, as does a missing row
                // code. The switch becomes "1" when checked and "0" when not.
                datas.add(ScanDataInsertHelper.getExpressDispatch(
                        getApplicationContext(),
                        temp.getWaybillNo(),
                        temp.getScanTime(),
                        (mEmployee == null || TextUtils.isEmpty(mEmployee.getEmpCode())) ? "" : mEmployee.getEmpCode(),
                        (mEmployee == null || TextUtils.isEmpty(mEmployee.getEmpName())) ? "" : mEmployee.getEmpName(),
                        TextUtils.isEmpty(temp.getThreeCode()) ? "" : temp.getThreeCode(),
                        mSwitchButton.isChecked() ? "1" : "0",
                        false));
            }
        }
        return datas;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressDispatchDbEngine.class);
    }

    /**
     * Gates upload, the COD and freight handlers, and the courier-change check in onClick.
     */
    @Override
    protected boolean hasScanData() {
        return !(mBottomList == null || mBottomList.isEmpty());
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    /**
     * Returns at once when no rows are loaded, so a late response for a cleared list changes
     * nothing.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void handlerCOD(List<RespCodBean.ResponseItemsBean> bean) {
        if (!hasScanData()) {
            return;
        }

        //运单号可能很多，放到子线程处理
        Observable.fromArray(bean).subscribeOn(Schedulers.io())
                .map(new Function<List<RespCodBean.ResponseItemsBean>, ArrayList<ScanDataTemp>>() {
                    @Override
                    public ArrayList<ScanDataTemp> apply(List<RespCodBean.ResponseItemsBean> beans) throws Exception {

                        // Compares every row with every response item in the io scheduler; rows
                        // with no match keep their flags. A row counts as COD only when the item's
                        // success field is the exact string "true".
                        for (int i = 0; i < mBottomList.size(); i++) {
                            ScanDataTemp scanDataTemp = mBottomList.get(i);
                            for (int j = 0; j < beans.size(); j++) {
                                RespCodBean.ResponseItemsBean responseItemsBean = beans.get(j);
                                if (TextUtils.equals(scanDataTemp.getWaybillNo(),
                                        responseItemsBean.getBillCode()) && TextUtils.equals("true", responseItemsBean.getSuccess())) {
                                    mBottomList.get(i).setIsCod(true);
                                    // An empty COD amount is stored as an empty string.
                                    mBottomList.get(i).setCodAmount(TextUtils.isEmpty(responseItemsBean.getCodAmount()) ? "" : responseItemsBean.getCodAmount());
                                }
                            }
                        }
                        // The shared list itself is returned, so the main-thread consumer sees the
                        // rows that were just updated.
                        return mBottomList;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())//绑定流程，控件destroyed之后记得解绑，防止内存泄漏
                .subscribe(new Consumer<ArrayList<ScanDataTemp>>() {
                    @Override
                    public void accept(ArrayList<ScanDataTemp> scanDataTemps) throws Exception {
                        // Back on the main thread, the adapter is refreshed only when the list
                        // still has rows; the list is also logged as JSON.
                        if (scanDataTemps != null && scanDataTemps.size() > 0) {
                            Logger.i("代收货款cod："+ GsonUtils.toJson(scanDataTemps));
                            mBottomAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Same early return as handlerCOD when no rows are loaded.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void handlerFreightCollect(List<RespFreightCollectBatchBean.DataBean> data) {
        if (!hasScanData()) {
            return;
        }

        // Matching runs in the io scheduler. Unlike COD, any item whose bill code equals the row's
        // waybill number flags it, with no success check.
        Observable.fromArray(data).subscribeOn(Schedulers.io())
                .map(new Function<List<RespFreightCollectBatchBean.DataBean>, List<ScanDataTemp>>() {
                    @Override
                    public List<ScanDataTemp> apply(List<RespFreightCollectBatchBean.DataBean> beans) throws Exception {

                        for (int i = 0; i < mBottomList.size(); i++) {
                            ScanDataTemp scanDataTemp = mBottomList.get(i);
                            for (int j = 0; j < beans.size(); j++) {
                                RespFreightCollectBatchBean.DataBean responseItemsBean = beans.get(j);
                                // An empty amount counts as zero before formatting. A non-numeric
                                // amount makes parseDouble throw inside map, which ends the stream
                                // before the adapter refresh.
                                double mAmount = 0.00;
                                if (!TextUtils.isEmpty(responseItemsBean.getAmount())) {
                                    mAmount = Double.parseDouble(responseItemsBean.getAmount());
                                }
                                if (TextUtils.equals(responseItemsBean.getBillCode(), scanDataTemp.getWaybillNo())) {
                                    mBottomList.get(i).setIsFreightCollect(true);
                                    mBottomList.get(i).setFreightCollectAmount(CommonUtils.getFormatterNum(mAmount));
                                }
                            }
                        }
                        return mBottomList;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())//绑定流程，控件destroyed之后记得解绑，防止内存泄漏
                .subscribe(new Consumer<List<ScanDataTemp>>() {
                    @Override
                    public void accept(List<ScanDataTemp> scanDataTemps) throws Exception {
                        if (scanDataTemps != null && scanDataTemps.size() > 0) {
                            Logger.i("代收货款cod："+ GsonUtils.toJson(scanDataTemps));
                            mBottomAdapter.notifyDataSetChanged();
                        }
                    }
                });


    }

    /**
     * The op code comes from the ExpressDispatchDbEngine, so temp-table reads and deletes here all
     * use the same key.
     */
    @Override
    protected String getOpCode() {
        return getScanDataEngine().getOpCode();
    }

    /**
     * Only successful results are handled; cancelled screens leave the list and the courier
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera results are loaded without last-status queries.
                case SCAN_DELIVERY:
                    loadOrCheck(data.<ScanDataTemp>getParcelableArrayListExtra("scan_result_data"), false);
                    break;
                // The picked courier replaces the current one through setEmployee, which ignores
                // null.
                case DELIVERY_SELECT_PERSON:
                    setEmployee(data.<Employee>getParcelableExtra("Employee"));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Each toggle is both reported to statistics as 1 or 0 and saved under ARRIVAL_DELIVERY_KEY.
     */
    @Override
    public void setListener() {
        super.setListener();
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, String> params = new HashMap<>();
                params.put("switch", String.valueOf(isChecked ? 1 : 0));
                StatisticUtils.clickStatistic("cb_x_arrive_delivery_scan", params);
                SPUtils.getInstance(getApplicationContext(), "business").put(ARRIVAL_DELIVERY_KEY, isChecked);
            }
        });

        mLlDeliveryPerson.setOnClickListener(this);
        mIvScanReceiver.setOnClickListener(this);
        mBtnUpload.setOnClickListener(this);
    }

    /**
     * Handles three views: the courier row, the scan icon and the upload button. Each click is
     * logged to statistics first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_deliveryPerson) {
            StatisticUtils.clickStatistic("btn_x_choose_postman");
            // Changing the courier is blocked while rows exist and a courier is already set, so
            // rows scanned under one courier are not uploaded under another.
            if (hasScanData() && mEmployee != null) {
                MyToastUtils.showErrorToast("已有数据，请先上传");
                return;
            }
            Router.getInstance().build("/sto/postman/choose").paramString("title_key", "选择派件员").route(this, DELIVERY_SELECT_PERSON, null);
        } else if (id == R.id.iv_scan_receiver) {
            StatisticUtils.clickStatistic("btn_x_scan");
            goToScanCodeActivity();
        } else if (id == R.id.btn_upload) {
            StatisticUtils.clickStatistic("btn_x_upload");
            if (!hasScanData()) {
                MyToastUtils.showInfoToast("无上传数据");
                return;
            }
            if (beforeInsertDb()) {
                filterDatas(mBottomList, new OnFilterResultListener() {
                    @Override
                    public void onFilterResult(List<ScanDataTemp> uploadDatas) {
                        // When the filter returns rows, the dialog lists them. Cancelling keeps
                        // every row, and confirming uploads and then clears the list.
                        SignConfirmDialog dialog = new SignConfirmDialog(getContext(), uploadDatas);
                        dialog.show();
                        dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                uploadDatas();
                                mBottomList.clear();
                                mBottomAdapter.notifyDataSetChanged();
                            }
                        });

                    }

                    // This path uploads without a dialog and clears the list the same way.
                    @Override
                    public void onNext() {
                        uploadDatas();
                        mBottomList.clear();
                        mBottomAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * A waybill number already in the temp table for this op code goes to tempRepeat and is not
     * added again.
     */
    @Override
    public void next(String waybillNo, String getScanType) {
        if (getTempDbEngine().contains(getOpCode(), waybillNo)) {
            tempRepeat(waybillNo);
        } else {
            // Before a new number is stored, the fresh check and the special-waybill check are run
            // on it.
            checkFresh(waybillNo);
            //特殊件,比如生鲜
            checkSpecialWaybill(waybillNo);

            //插入临时表
            ScanDataTemp scanDataTemp = new ScanDataTemp();
            scanDataTemp.setWaybillNo(waybillNo);
            scanDataTemp.setOpCode(getOpCode());
            // Scan time comes from TimeSyncManager's server time instead of the device clock.
            scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
            getTempDbEngine().insert(scanDataTemp);
            ArrayList<ScanDataTemp> datas = new ArrayList<>();
            datas.add(scanDataTemp);
            //执行加载查询或者校验
            loadOrCheck(datas);

            // After a successful add the input box is emptied and reset for the next scan; a
            // repeat leaves the text as entered.
            EditText etWaybillNo = getWaybillNoET();
            if (etWaybillNo != null) {
                etWaybillNo.setText("");
                QMUIKeyboardHelper.showKeyboard(etWaybillNo, false);//复位输入框

            }
        }
    }
}
