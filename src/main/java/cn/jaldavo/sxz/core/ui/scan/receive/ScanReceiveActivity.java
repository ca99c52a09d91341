/*
 * Runs the parcel-collection scan screen. The user picks a collection mode, goods type, customer
 * or collector and a fresh flag, then enters waybill numbers by hand, by device scanner or from a
 * separate continuous-scan screen, and each accepted number is added to mBottomList, the list the
 * RecyclerView shows. Ordinary numbers pass through next() and handlerNext(), which insert them
 * into the temp database under the current opCode. Numbers flagged isEbay go through
 * handlerEbay(), which uploads them at once and locks their rows against editing and deletion.
 * Selected options are saved to SharedPreferences and ScanLocalCache and read back in init(), and
 * the mode, customer, goods type and fresh switches are refused while mBottomList holds rows. On
 * upload, getScanData() turns the non-EB rows into records carrying the current settings and
 * location.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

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
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.data.EBayRemoteRequest;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CustomerBean;
import cn.jaldavo.sxz.core.bean.FreshBean;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.engine.service.FreshLinkApi;
import cn.jaldavo.sxz.core.manager.AccountManager;
import cn.jaldavo.sxz.core.ui.scan.BaseBlueWeightActivity;
import cn.jaldavo.sxz.core.ui.scan.BaseWaybillNoHandleActivity;
import cn.jaldavo.sxz.core.utils.HandlerEbayOrder;
import cn.jaldavo.sxz.core.utils.WeightUtil;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/scan/collect")
public class ScanReceiveActivity extends BaseBlueWeightActivity implements View.OnClickListener {
    private ImageView scbCourier;
    private TextView tvCourier;
    private ImageView scbScanPerson;
    private TextView tvScanPerson;
    private ImageView scbMuster;
    private TextView tvMuster;
    private ImageView scbNoMuster;
    private TextView tvNoMuster;
    private ImageView ivFresh;
    private LinearLayout llFresh;
    private LinearLayout llSelectCustomers;
    private TextView tvCustomer;
    private LinearLayout llReceiverPerson;
    private TextView tvReceiverPerson;
    private EditText etWeight;
    private EditText mEtWaybillNo;
    private FrameLayout mScanAction;
    private Button btnUpload;
    private RecyclerView mScanRcv;
    private TitleLayout tl;

    /**
     * ScanLocalCache keys for the selected customer and collector (CUSTOMER_KEY, EMPLOYEE_KEY),
     * and keys for goods type and collection opCode in the "business" SPUtils file.
     */
    public static final String CUSTOMER_KEY = "CustomerBean";
    public static final String EMPLOYEE_KEY = "employee_key";
    public static final String GOODS_TYPE_KEY = "goods_type_key";
    public static final String RECEIVE_OP_CODE_KEY = "receive_op_code_key";
    /**
     * Sent as the effective-type field of each record by getScanData() when isFresh is set; an
     * empty string is sent otherwise.
     */
    public static final String FRESH_EFFECTIVE_TYPE = "8";
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;
    /**
     * Rows shown on screen. The adapter, hasScanData(), getScanData() and both upload paths read
     * or change this same list, so it is cleared after uploading and re-sorted whenever rows are
     * added.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();

    /**
     * Request codes passed to Router.route() and dispatched in onActivityResult(); SCAN_RECEIVER
     * is the continuous-scan screen.
     */
    public static final int SELECT_CUSTOMERS = 41;
    public static final int SELECT_EMPLOYEE = 42;
    public static final int RECEIVE_REAL_NAME = 43;
    public static final int SCAN_RECEIVER = 100;

    /**
     * Current options. mCustomerBean is required in the business opCode mode and mEmployee in the
     * org-site mode; opCode also keys temp-database lookups and deletes.
     */
    private CustomerBean mCustomerBean;
    private String goodsType = "";
    private SPUtils spUtils;
    private String opCode = "";
    private Employee mEmployee = null;
    private boolean isFresh = false;

    /**
     * Captured once when the activity is constructed; handlerEbay() reads the user again when it
     * builds records.
     */
    private User user = LoginUserManager.getInstance().getUser();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_receive;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        spUtils = SPUtils.getInstance(getApplication(), "business");

        // 设置收件员
        Employee tempEmployee = ScanLocalCache.getInstance().jsonToObject(EMPLOYEE_KEY, Employee.class);
        // Falls back to the logged-in user's code and name when no collector was cached.
        if (tempEmployee == null) {
            tempEmployee = new Employee();
            tempEmployee.setEmpCode(user.getCode());
            tempEmployee.setEmpName(user.getRealName());
        }
        // Because mEmployee is still null here, this first call does not write the collector back
        // to the cache. Next, the goods type, the opCode (default: the business opCode) and the
        // cached customer are restored, then the list is set up and loadNoHandlerData() is called.
        setEmployee(tempEmployee);

        //设置支件类型
        setGoodsType(spUtils.getString(GOODS_TYPE_KEY, "0001"));

        //揽件类型
        setReceiverType(spUtils.getString(RECEIVE_OP_CODE_KEY, DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode()));

        //客户类型
        setCustomerType(ScanLocalCache.getInstance().jsonToObject(ScanReceiveActivity.CUSTOMER_KEY, CustomerBean.class));

        //设置rv
        setRV();
        //加载未处理数据
        loadNoHandlerData();
    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        scbCourier = (ImageView) findViewById(R.id.scb_courier);
        tvCourier = (TextView) findViewById(R.id.tv_courier);
        scbScanPerson = (ImageView) findViewById(R.id.scb_scan_person);
        tvScanPerson = (TextView) findViewById(R.id.tv_scan_person);
        scbMuster = (ImageView) findViewById(R.id.scb_muster);
        tvMuster = (TextView) findViewById(R.id.tv_muster);
        scbNoMuster = (ImageView) findViewById(R.id.scb_no_muster);
        tvNoMuster = (TextView) findViewById(R.id.tv_no_muster);
        llFresh = (LinearLayout) findViewById(R.id.ll_fresh);
        ivFresh = (ImageView) findViewById(R.id.iv_fresh);
        llSelectCustomers = (LinearLayout) findViewById(R.id.ll_select_customers);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        llReceiverPerson = (LinearLayout) findViewById(R.id.ll_receiver_person);
        tvReceiverPerson = (TextView) findViewById(R.id.tv_receiver_person);
        etWeight = (EditText) findViewById(R.id.etWeight);
        btnUpload = (Button) findViewById(R.id.btn_upload);
        mEtWaybillNo = findViewById(R.id.etWaybillNo);
        mScanAction = findViewById(R.id.scanAction);
        mScanRcv = findViewById(R.id.scan_rcv);
    }

    /**
     * The adapter holds the same mBottomList instance, so every change to the list must be
     * followed by notifyDataSetChanged().
     */
    private void setRV() {
        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setNestedScrollingEnabled(false);
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_common_layout, mBottomList) {
            @Override
            protected void convert(BaseViewHolder helper, final ScanDataTemp item) {
                // Rows are numbered downward: with 3 rows, position 0 shows 3 and position 2 shows
                // 1.
                helper.setText(R.id.tv_number, String.valueOf(mBottomList.size() - helper.getLayoutPosition()));
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                helper.setVisible(R.id.et_weight, true);
                helper.setText(R.id.et_weight, item.getInputWeight());
                EditText view = helper.getView(R.id.et_weight);
                // EB rows were already uploaded in handlerEbay(), so their weight is read-only.
                if (item.getIsEbay()) {
                    view.setEnabled(false);
                } else {
                    view.setEnabled(true);
                }
                WeightUtil.checkWeight(mBottomList, helper.getLayoutPosition(), view);
                helper.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uploaded EB rows only get an info dialog. After confirmation, other rows
                        // are removed from both the list and the temp database, keyed by the
                        // current opCode and the waybill number.
                        if (item.getIsEbay()) {
                            CommonAlertDialogUtils.showOneActionCommonAlertDialog(ScanReceiveActivity.this.getContext(), "eBay件已经上传，不能删除", "我知道了");
                        } else {
                            CommonAlertDialogUtils.showCommonAlertDialog(ScanReceiveActivity.this.getContext(), "您确定要删除吗？", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    mBottomList.remove(item);
                                    getTempDbEngine().delete(getOpCode(), item.getWaybillNo());
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

                // The divider is hidden only on the last row.
                if (helper.getLayoutPosition() < (mBottomList.size() - 1)) {
                    helper.setVisible(R.id.item_line, true);
                } else {
                    helper.setVisible(R.id.item_line, false);
                }

            }
        };
        mScanRcv.setAdapter(mBottomAdapter);

    }

    /**
     * Saves the choice and toggles the two radio icons: "0001" selects the muster option and any
     * other value selects the no-muster option.
     */
    private void setGoodsType(String goodsType) {
        if (this.goodsType != null) {
            spUtils.put(GOODS_TYPE_KEY, goodsType);
        }
        this.goodsType = goodsType;
        if (TextUtils.equals("0001", goodsType)) {
            scbMuster.setBackgroundResource(R.mipmap.list_radio_sel);
            scbNoMuster.setBackgroundResource(R.mipmap.list_radio_nor);
        } else {
            scbMuster.setBackgroundResource(R.mipmap.list_radio_nor);
            scbNoMuster.setBackgroundResource(R.mipmap.list_radio_sel);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        WeightUtil.check(etWeight);
        // Every option widget shares onClick(), which dispatches on the view id.
        mScanAction.setOnClickListener(this);
        llSelectCustomers.setOnClickListener(this);
        llReceiverPerson.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        scbCourier.setOnClickListener(this);
        tvCourier.setOnClickListener(this);
        scbScanPerson.setOnClickListener(this);
        tvScanPerson.setOnClickListener(this);
        scbMuster.setOnClickListener(this);
        tvMuster.setOnClickListener(this);
        scbNoMuster.setOnClickListener(this);
        tvNoMuster.setOnClickListener(this);
        llFresh.setOnClickListener(this);
        setRightListener();
    }

    /**
     * The label follows isConnect() and the colour follows isOpenBlueWeight(). Both labels open
     * BlueWeightSettingActivity when isOpen() is true and otherwise show the Bluetooth-open
     * dialog. This runs from setListener(), so the label reflects the state at that moment.
     */
    private void setRightListener() {
        int color = getResources().getColor(isOpenBlueWeight() ? R.color.color_0077FF : R.color.color_999999);
        if (isConnect()) {
            tl.setRightTv("已配对", color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOpen()){
                        Intent intent = new Intent(getContext(), BlueWeightSettingActivity.class);
                        startActivity(intent);
                    }else {
                        showBlueOpenDialog();
                    }
                }
            });
        } else {
            tl.setRightTv("蓝牙称重", color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOpen()){
                        Intent intent = new Intent(getContext(), BlueWeightSettingActivity.class);
                        startActivity(intent);
                    }else {
                        showBlueOpenDialog();
                    }
                }
            });
        }
    }

    /**
     * Null is ignored, so an empty cache or a picker that returned nothing keeps the current
     * customer. Otherwise the customer is cached and shown, and checkLocation() may ask for
     * location permission for the CN customer.
     */
    private void setCustomerType(CustomerBean customerBean) {
        if (customerBean == null) {
            return;
        }
        ScanLocalCache.getInstance().beanToJsonString(CUSTOMER_KEY, GsonUtils.toJson(customerBean));
        mCustomerBean = customerBean;
        tvCustomer.setText(customerBean.getCustomerName());
        checkLocation();
    }


    /**
     * Null is ignored. The cache is written only when a collector was already set, so init's
     * fallback is not saved. A code of exactly six characters is accepted at once; any other code,
     * including an empty one, goes to AccountManager.checkAccount, and mEmployee stays unchanged
     * until checkOk() fires.
     */
    private void setEmployee(final Employee employee) {
        if (employee == null) {
            return;
        }
        if (mEmployee != null) {
            ScanLocalCache.getInstance().beanToJsonString(EMPLOYEE_KEY, GsonUtils.toJson(employee));
        }
        //工号不是6位时需先验证账号
        if (!TextUtils.isEmpty(employee.getEmpCode()) && employee.getEmpCode().length() == 6) {
            mEmployee = employee;
            tvReceiverPerson.setText(mEmployee.getEmpName());
        } else {
            AccountManager.getInstance().checkAccount(getContext(), employee.getEmpCode(), new AccountManager.CheckAccountCallBack() {
                @Override
                public void checkOk() {
                    mEmployee = employee;
                    tvReceiverPerson.setText(mEmployee.getEmpName());
                }
            });
        }

    }

    /**
     * The business opCode selects the courier mode and shows the customer picker; any other opCode
     * selects the scan-person mode and shows the collector picker. The value is saved and becomes
     * getOpCode(), which is used for temp-database keys and the scan screen.
     */
    private void setReceiverType(String receiverType) {
        if (opCode != null) {
            spUtils.put(RECEIVE_OP_CODE_KEY, receiverType);
        }
        opCode = receiverType;
        if (TextUtils.equals(receiverType, DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode())) {
            scbCourier.setBackgroundResource(R.mipmap.list_radio_sel);
            scbScanPerson.setBackgroundResource(R.mipmap.list_radio_nor);
            llSelectCustomers.setVisibility(View.VISIBLE);
            llReceiverPerson.setVisibility(View.GONE);
        } else {
            scbCourier.setBackgroundResource(R.mipmap.list_radio_nor);
            scbScanPerson.setBackgroundResource(R.mipmap.list_radio_sel);
            llSelectCustomers.setVisibility(View.GONE);
            llReceiverPerson.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads EB rows straight to the server instead of the temp database. Each waybill number is
     * cut to its first 15 characters, so every input must be at least 15 long or substring throws.
     * Numbers already in the EB database are counted and skipped.
     */
    @SuppressLint("CheckResult")
    private void handlerEbay(ScanDataTemp... scanDataTempList) {
        if (scanDataTempList == null || scanDataTempList.length == 0) {
            return;
        }
        EbayExpressReceiveDbEngine ebayExpressReceiveDbEngine = DbEngineUtils.getScanDbEngine(EbayExpressReceiveDbEngine.class);
        List<EBayEntity> ebayEntityList = new ArrayList<>();
        int count = 0;
        for (ScanDataTemp scanDataTemp : scanDataTempList) {
            String waybillNo = scanDataTemp.getWaybillNo().substring(0, 15);
            //判断 库里是否存在，如果存在就不需要上传了
            if (ebayExpressReceiveDbEngine.contains(ebayExpressReceiveDbEngine.getOpCode(), waybillNo, 0L)) {
                count++;
                continue;
            }
            // Each entity is built from the common template for "110" and filled with the
            // truncated, upper-cased number, the current goods type and the row's input weight.
            EBayEntity ebayEntity = HandlerEbayOrder.getCommonEayEntity("110");
            ebayEntity.setWaybillNo(waybillNo.toUpperCase());
            ebayEntity.setGoodsType(goodsType);
            ebayEntity.setWeight(scanDataTemp.getInputWeight());

            ebayEntityList.add(ebayEntity);
        }

        // One toast sums up the skipped numbers; for example, 2 of 3 already stored gives a count
        // of 2.
        if (count > 0) {
            MyToastUtils.showErrorToast("你有" + count + "个是重复单号,不允许录入");
        }


        // Whatever remains in ebayEntityList is sent, with a new 32-character request id from
        // get32UUID.
        EBayRemoteRequest.upLoadScanRecord("STO_OPRECORD_GOT", ebayEntityList, ScanDataInsertHelper.get32UUID(), "Android", new BaseResultCallBack<EBayResultBean>() {
            @Override
            public void onSuccess(EBayResultBean bizResult) {
                if (!bizResult.isRespStatus()) {
                    return;
                }
                List<EBayResultBean.RespBody> respBody = bizResult.getRespBody();
                if (respBody == null || respBody.isEmpty()) {
                    return;
                }
                ArrayList<ScanDataTemp> ebayScanDataTempList = new ArrayList<>();
                // Response entries are matched to ebayEntityList by index, so the server must
                // return one entry per sent entity, in request order; with 2 entities,
                // respBody.get(1) is taken as the result for the second.
                for (int i = 0; i < respBody.size(); i++) {
                    EBayResultBean.RespBody resultBody = respBody.get(i);
                    if (resultBody.isSuccess()) {
                        EBayEntity ebayEntity = ebayEntityList.get(i);
                        User user = LoginUserManager.getInstance().getUser();
                        // Each accepted number is stored through getEbayExpressReceive, with the
                        // input weight passed for both weight arguments. It is then mirrored as an
                        // isEbay row so the list shows it as locked.
                        ScanDataInsertHelper.getEbayExpressReceive(getApplicationContext(), ebayEntity.getWaybillNo(), goodsType,
                                TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), ebayEntity.getWeight(),
                                ebayEntity.getWeight(), user.getCode(), user.getRealName());
                        ScanDataTemp temp = new ScanDataTemp();
                        temp.setIsEbay(true);
                        temp.setWaybillNo(ebayEntity.getWaybillNo());
                        temp.setInputWeight(ebayEntity.getWeight());
                        ebayScanDataTempList.add(temp);
                    } else {
                        MyToastUtils.showErrorToast(resultBody.getReason());
                    }
                    // Runs once per response entry, whether that entry succeeded or not.
                    mEtWaybillNo.setText("");
                }
                // Called even when no entry succeeded; an empty list only re-sorts and refreshes
                // the view.
                notifyData(ebayScanDataTempList);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), msg, "我知道了");
            }
        });
    }

    /**
     * Dispatches on the id of the clicked view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Scanning needs a customer in the business mode and a collector in the org-site mode;
        // scanDeviceInput() and handInput() apply the same two checks.
        if (id == R.id.scanAction) {
            if (mCustomerBean == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode().equals(opCode)) {
                MyToastUtils.showWarnToast("请选择客户类型");
                return;
            }
            if (mEmployee == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getOrgSiteOpCode().equals(opCode)) {
                MyToastUtils.showWarnToast("请选择收件员");
                return;
            }
            //开启连续扫码
            goToScanUiAct(new PermissionListener() {
                @Override
                public void requestSuccess(List<String> grantedList) {
                    // The continuous-scan screen receives the title, the opCode, the current
                    // normalised weight and the EB and CN flags. Its result comes back in
                    // onActivityResult() under SCAN_RECEIVER.
                    Router.getInstance().build("/sto/scan/collect_scan")
                            .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                            .paramString("opCode", getOpCode())
                            .paramString("weight", getWeight())
                            .paramBoolean("must_ebay", isMustEB())
                            .paramBoolean("must_cn", isMustCN())
                            .route(getContext(), SCAN_RECEIVER, null);
                }
            });

        } else if (id == R.id.ll_select_customers) {  //客户类型
            // The customer cannot change once rows exist, because getScanData() stamps the current
            // customer on every row at upload.
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已经有扫描数据，不可以选择客户类型");
                return;
            }
            Router.getInstance()
                    .build("/sto/client/type/choose")
                    .route(getContext(), ScanReceiveActivity.SELECT_CUSTOMERS, null);
        } else if (id == R.id.ll_receiver_person) {  //收件员
            // Unlike the other options, the collector picker opens even when rows exist.
            Router.getInstance()
                    .build("/sto/postman/choose")
                    .paramString("title_key", "选择收件员")
                    .route(getContext(), ScanReceiveActivity.SELECT_EMPLOYEE, null);
        } else if (id == R.id.btn_upload) {
            if (!hasScanData()) {
                MyToastUtils.showInfoToast("无上传数据");
                return;
            }
            // The list is cleared as soon as uploadDatas() returns, and afterInsertDb() clears it
            // again.
            uploadDatas();
            mBottomList.clear();
            mBottomAdapter.notifyDataSetChanged();
        } else if (id == R.id.scb_courier || id == R.id.tv_courier) {
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已有数据，请先上传");
                return;
            }
            // Changing the collection mode is blocked while rows exist, because the opCode keys
            // the rows already in the temp database.
            setReceiverType(DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode());
        } else if (id == R.id.scb_scan_person || id == R.id.tv_scan_person) {
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已有数据，请先上传");
                return;
            }
            setReceiverType(DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getOrgSiteOpCode());
        } else if (id == R.id.scb_muster || id == R.id.tv_muster) {
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已有数据，请先上传");
                return;
            }
            setGoodsType("0001");
        } else if (id == R.id.scb_no_muster || id == R.id.tv_no_muster) {
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已有数据，请先上传");
                return;
            }
            // No-muster also turns fresh off, since setFresh(true) forces goods type "0001".
            setGoodsType("0002");
            setFresh(false);
        } else if (id == R.id.ll_fresh) { //生鲜
            // Repeated fast taps are dropped. Turning fresh off is done locally, while turning it
            // on waits for the server check.
            if(ViewClickUtils.isFastClick())return;
            if (hasScanData()) {
                MyToastUtils.showWarnToast("已有数据，请先上传，【快件类别】不允许更改");
                return;
            }
            if (isFresh) {
                setFresh(false);
            } else {
                checkCanScanFresh();
            }
        }
    }

    /**
     * Sends {"userCode": code} as JSON. Any non-null FreshBean in the success callback counts as
     * permission and turns fresh on; a null result leaves it off and shows a warning.
     */
    private void checkCanScanFresh() {
        FreshLinkApi freshLinkApi = LinkApiFactory.getApiService(FreshLinkApi.class);
        Map<String, Object> param = new HashMap<>();
        param.put("userCode", user.getCode());
        Call call = freshLinkApi.isCanScanFresh(new Gson().toJson(param));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<FreshBean>() {
            @Override
            public void success(FreshBean o) {
                if (o != null) {
                    setFresh(true);
                    MyToastUtils.showSuccessToast("扫描为生鲜件");
                } else {
                    MyToastUtils.showWarnToast("暂无标记生鲜件的权限，揽收77626运单无需勾选本项。");
                }
            }
        });
    }

    /**
     * Updates the flag and its icon. Turning fresh on while the goods type is "0002" switches the
     * goods type to "0001", so this method never leaves fresh combined with "0002".
     */
    public void setFresh(boolean fresh) {
        isFresh = fresh;
        ivFresh.setBackgroundResource(isFresh ? R.mipmap.list_rb : R.mipmap.list_rb_gray);
        if(isFresh && TextUtils.equals(goodsType,"0002")){
            setGoodsType("0001");
        }
    }

    /**
     * Only RESULT_OK results are handled, and data is assumed non-null for them; super is called
     * afterwards for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_RECEIVER) {
                ArrayList<ScanDataTemp> scanResultData = data.getParcelableArrayListExtra("scan_result_data");
                if (scanResultData == null || scanResultData.isEmpty()) {
                    return;
                }
                List<ScanDataTemp> ebayScanDataTempList = new ArrayList<>();
                // Iterator.remove lets EB rows be split out during iteration without a
                // ConcurrentModificationException; for example, 5 results with 2 EB rows send 2 to
                // handlerEbay() and add 3 to the list.
                Iterator<ScanDataTemp> iterator = scanResultData.iterator();
                while (iterator.hasNext()) {
                    ScanDataTemp next = iterator.next();
                    if (next.getIsEbay()) {
                        ebayScanDataTempList.add(next);
                        iterator.remove();
                    }
                }
                handlerEbay(ebayScanDataTempList.toArray(new ScanDataTemp[0]));
                // These rows are only added to the list; this method does not insert them into the
                // temp database.
                notifyData(scanResultData);
            } else if (requestCode == ScanReceiveActivity.SELECT_CUSTOMERS) {  //客户类型
                CustomerBean customerBean = data.getParcelableExtra(ScanReceiverSelectCustomerActivity.CUSTOMER_KEY);
                setCustomerType(customerBean);
            } else if (requestCode == ScanReceiveActivity.SELECT_EMPLOYEE) {    //选择收件员
                Employee employee = data.getParcelableExtra("Employee");
                setEmployee(employee);
            } else if (requestCode == ScanReceiveActivity.RECEIVE_REAL_NAME) {
                // A waybill number returned by the RECEIVE_REAL_NAME screen is saved through
                // handlerNext() without repeating next()'s checks.
                String waybillNo = data.getStringExtra("waybillNo");
                if (TextUtils.isEmpty(waybillNo)) {
                    return;
                }
                handlerNext(waybillNo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Base-class callback; the rows it passes in are merged into the visible list.
     */
    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> scanDataList) {
        notifyData(scanDataList);
    }

    /**
     * Appends the rows, then sorts the whole list by ScanDataTemp's natural order, so new rows do
     * not necessarily appear at the end. The adapter's row numbering is recalculated on refresh.
     */
    private void notifyData(ArrayList<ScanDataTemp> scanDataList) {
        mBottomList.addAll(scanDataList);
        Collections.sort(mBottomList);
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the visible list once the base class has stored the rows.
     */
    @Override
    protected void afterInsertDb() {
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * The CN and EB modes are chosen by an exact match on the customer name, not on the code; any
     * other name, or no customer, returns false.
     */
    private boolean isMustCN() {
        if (mCustomerBean != null && TextUtils.equals(mCustomerBean.getCustomerName(), "菜鸟出口客户")) {
            return true;
        }
        return false;
    }

    private boolean isMustEB() {
        if (mCustomerBean != null && TextUtils.equals(mCustomerBean.getCustomerName(), "eBay客户")) {
            return true;
        }
        return false;
    }

    /**
     * Handles a non-EB waybill number. With the EB customer every such number is refused.
     * Otherwise, a number already in the temp database under the current opCode is reported
     * through tempRepeat() and stops here.
     */
    @Override
    public void next(String input, String weight) {
        if (isMustEB()) {
            showPauseDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
        } else {
            if (getTempDbEngine().contains(opCode, input)) {
                tempRepeat(input);
                return;
            }
            if (isMustCN()) {
                // For the CN customer a latitude must exist and the number must be international.
                // Acceptance then waits on checkCN's callback, so handlerNext() may run after this
                // method has returned.
                if (TextUtils.isEmpty(LocationUtil.getInstance().getLocationDetail().getLatitude())) {
                    showPauseDialog("请先打开GPS定位");
                    return;
                }
                // Milavan numbers need a weight only when opCode is "120".
                if (TextUtils.isEmpty(weight) && TextUtils.equals(getOpCode(), "120")) {
                    MyToastUtils.showWarnToast("请先填写重量");
                    playFailureSound();
                    return;
                }
                if (WayBillNoRuleUtils.isInternationBill(input)) {
                    checkCN(input, new BaseWaybillNoHandleActivity.CNCallBack() {
                        @Override
                        public void isCN(boolean isTure) {
                            if (isTure) {
                                handlerNext(input);
                            } else {
                                showPauseDialog("无订单，不允许揽件");
                            }
                        }
                    });
                } else {
                    showPauseDialog("非菜鸟国际件，不允许揽收");
                }
            } else {
                handlerNext(input);
            }
            // Reached on every path that does not return above, including the CN pause dialogs and
            // a pending checkCN, so the success sound plays in those cases too. The weight field
            // is cleared only while Bluetooth weighing is on, so a typed weight carries over
            // between scans.
            if (isOpenBlueWeight()) {
                etWeight.setText("");
            }
            playSuccessSound();
        }
    }

    /**
     * Handles a number recognised as EB. It needs a network (getNetStatus not 0) and the EB
     * customer. The row is uploaded through handlerEbay() at once rather than stored in the temp
     * database, and the weight field is cleared afterwards.
     */
    @Override
    public void ebay(String input, String weight) {
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            MyToastUtils.showWarnToast("请连接网络");
            return;
        }
        //判断 数据库是否存在，如果存在，就提示已经存在，不需要进行第二次保存了
        if (isMustEB()) {
            playSuccessSound();

            ScanDataTemp scanDataTemp = new ScanDataTemp();
            scanDataTemp.setWaybillNo(input);
            scanDataTemp.setIsEbay(true);
            scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
            scanDataTemp.setInputWeight(getWeight());
            handlerEbay(scanDataTemp);
            etWeight.setText("");
        } else {
            showPauseDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
        }
    }


    /**
     * 保存单号到临时库并刷新列表，未填重量时从订单查询重量
     */
    private void handlerNext(String input) {
        // The row takes the current opCode, the server time and the normalised weight. It is
        // written to the temp database before it is shown, so next()'s duplicate check sees it
        // straight away.
        ScanDataTemp scanDataTemp = new ScanDataTemp();
        scanDataTemp.setWaybillNo(input);
        scanDataTemp.setOpCode(opCode);
        scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        String weight = getWeight();
        scanDataTemp.setInputWeight(weight);
        getTempDbEngine().insert(scanDataTemp);
        ArrayList<ScanDataTemp> dataTempList = new ArrayList<>();
        dataTempList.add(scanDataTemp);
        notifyData(dataTempList);
        mEtWaybillNo.setText("");
        QMUIKeyboardHelper.showKeyboard(mEtWaybillNo, false);
        if (TextUtils.isEmpty(weight)) {
            // When there is no weight, queryWeightFromOrder receives the row and the adapter, so
            // it can fill in the weight later.
            queryWeightFromOrder(scanDataTemp, mBottomAdapter);
        }
    }

    /**
     * Applies the same checks as the scan button, and also clears the scanned text so a refused
     * scan does not stay in the field.
     */
    @Override
    protected void scanDeviceInput(TextView tvScan, String result) {
        if (mCustomerBean == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode().equals(opCode)) {
            MyToastUtils.showWarnToast("请选择客户类型");
            tvScan.setText("");
            return;
        }
        if (mEmployee == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getOrgSiteOpCode().equals(opCode)) {
            MyToastUtils.showWarnToast("请选择收件员");
            tvScan.setText("");
            return;
        }
        super.scanDeviceInput(tvScan, result);
    }

    /**
     * Normalises the weight field: "2" becomes "2.0" and "0.50" becomes "0.5". Text that does not
     * parse, a negative value such as "-1", or an empty field all give "", which callers treat as
     * no weight.
     */
    private String getWeight() {
        String weight = etWeight.getText().toString();
        if (!TextUtils.isEmpty(weight)) {
            double doubleWeight;
            try {
                doubleWeight = Double.parseDouble(weight);
            } catch (Exception e) {
                return "";
            }
            if (doubleWeight >= 0) {
                weight = String.valueOf(doubleWeight);
            } else {
                weight = "";
            }
        } else {
            weight = "";
        }
        return weight;
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    /**
     * Location permission is requested only for the Milavan customer. The grant result is not used
     * here; next() checks for a latitude separately.
     */
    private void checkLocation() {
        if (isMustCN()) {
            checkAndReqPermission(new PermissionListener() {
                @Override
                public void requestSuccess(List<String> grantedList) {

                }
            }, "扫描菜鸟国际件需要定位信息", "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    /**
     * Always lets the base class go ahead with insertion.
     */
    @Override
    protected boolean beforeInsertDb() {
        return true;
    }

    /**
     * Always returns the regular receive engine, whatever opCode is selected; the mode is carried
     * by getOpCode().
     */
    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
    }

    @Override
    protected EditText getEtWeight() {
        return etWeight;
    }

    @Override
    protected String getOpCode() {
        return opCode;
    }

    /**
     * EB rows count too, so they also block option changes and allow the upload button to proceed.
     */
    @Override
    protected boolean hasScanData() {
        return !(mBottomList == null || mBottomList.isEmpty());
    }

    /**
     * Hand-typed input gets the same customer and collector checks as the scan button before the
     * base class handles it.
     */
    @Override
    protected void handInput(String input) {
        if (mCustomerBean == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getBusinessOpCode().equals(opCode)) {
            MyToastUtils.showWarnToast("请选择客户类型");
            return;
        }
        if (mEmployee == null && DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getOrgSiteOpCode().equals(opCode)) {
            MyToastUtils.showWarnToast("请选择收件员");
            return;
        }
        super.handInput(input);
    }

    /**
     * Builds upload records from the list, skipping EB rows that handlerEbay() already sent. A
     * scan time of 0 is replaced by the current server time, the input weight fills both weight
     * arguments, and a missing customer or collector becomes "".
     */
    @Override
    protected List getScanData() {
        List list = new ArrayList();
        if (mBottomList == null || mBottomList.isEmpty()) {
            return list;
        }
        for (ScanDataTemp scanDataTemp : mBottomList) {
            if(scanDataTemp.getIsEbay()){
                continue;
            }
            // Location is read for each row at upload time, not at scan time, and is sent as
            // "longitude,latitude" only when a longitude exists, for example "121.4,31.2".
            LocationDetail locationDetail = LocationUtil.getInstance().getLocationDetail();
            list.add(ScanDataInsertHelper.getExpressReceive(getContext(), getOpCode(), scanDataTemp.getWaybillNo(),
                    TextUtils.isEmpty(goodsType) ? "" : goodsType,
                    scanDataTemp.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : scanDataTemp.getScanTime(),
                    scanDataTemp.getInputWeight(),
                    scanDataTemp.getInputWeight(),
                    mCustomerBean == null ? "" : mCustomerBean.getCustomerCode(),
                    mEmployee == null ? "" : mEmployee.getEmpCode(),
                    mEmployee == null ? "" : mEmployee.getEmpName(),
                    "1", isFresh ? ScanReceiveActivity.FRESH_EFFECTIVE_TYPE : "",
                    TextUtils.isEmpty(locationDetail.getLongitude()) ? "" : locationDetail.getLongitude() + "," + locationDetail.getLatitude(),false));
        }
        return list;
    }

}
