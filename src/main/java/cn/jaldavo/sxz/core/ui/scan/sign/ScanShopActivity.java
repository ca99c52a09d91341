/*
 * Runs a store sign-in scanning screen. The user picks a store, scans waybill numbers or loads
 * earlier unprocessed ones, edits each receiver's mobile number, and uploads the batch, with an
 * optional SMS per item. Scanned items live in mBottomList, which backs the RecyclerView adapter,
 * sets the SMS cost shown by calcSmsPrice, and is turned into upload records by getScanData using
 * the selected store mStore. The store is restored from ScanLocalCache in init and replaced
 * through the store-picker screen; that result and the scan screen's result both come back through
 * onActivityResult.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.StoreSignInDbEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ReqScanTypeBean;
import cn.jaldavo.sxz.core.bean.RespSmsPriceBean;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.scan.BaseScanActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ScanFocusChangeListener;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;
import com.suke.widget.SwitchButton.OnCheckedChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 门店签收
 */
@Route(path = "/sto/scan/shop_sign")
public class ScanShopActivity extends BaseScanActivity {

    /**
     * Request codes passed to Router.route when opening the store picker and the scan screen,
     * matched again in onActivityResult to tell the two results apart.
     */
    public static final int STORE_CHOOSE = 0x2f;
    public static final int SCAN_SHOP = 0x68;

    private Button mBtnUpload;
    private TextView mTvOperate, mTvWeight, mTvCode, mTvNumber, mTvWaybillNo;
    private FrameLayout mScanAction;
    private LinearLayout mLlRcvTop, mLlTips, mLlStoreAddress, mLlStorePhone;

    private EditText mEtWaybillNo;
    private ImageView mIvScanReceiver, mArrowRight1;

    private RecyclerView mScanRcv;
    /**
     * Shared item list behind mBottomAdapter, with the newest items placed at the front; its size
     * drives the row numbers, the SMS cost and hasScanData.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;

    private RelativeLayout mRlCloseTips, mRlChooseShop, mRlArrowRight1;
    private TextView mTvSmsPrice, mTvShop, mTvChooseShop, mTvShopAddress, mTvShopTel;
    private SwitchButton mSwitchButton;

    /**
     * Store the scanned items are signed in to; null until restored from the cache or chosen, and
     * while null beforeInsertDb blocks upload.
     */
    private Store mStore = null;
    /**
     * Stays empty until getSmsPrice succeeds, and while empty calcSmsPrice hides the cost; once
     * set it is parsed with Double.parseDouble, which throws on a non-numeric string.
     */
    private String mMsgUnivalence = "";//短信单价

    /**
     * One listener shared by all clickable views set in setListener, dispatching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.scanAction) {
                //扫一扫
                doScanCode();
            } else if (id == R.id.rlChooseShop) {
                //选择门店
                doChooseShop();
            } else if (id == R.id.btn_upload) {
                //上传数据
                doUploadData();
            } else if (id == R.id.rl_closeTips) {
                //关闭提示
                mLlTips.setVisibility(View.GONE);
            } else if (id == R.id.rl_arrow_right1) {
                //门店信息展开/收起
                isShowingStoreInfo();
            }
        }
    };

    @Override
    protected boolean beforeInsertDb() {
        // Guard run before upload: with no store chosen it warns and returns false, so
        // doUploadData stops.
        if (mStore == null) {
            MyToastUtils.showWarnToast("请选择门店");
            return false;
        }

        return true;
    }

    private void doScanCode() {
        // The scan screen opens only after the permission request succeeds; its title is the
        // engine's operation description plus the scan suffix, and its result comes back under
        // SCAN_SHOP.
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> allPermissions) {
                Router.getInstance()
                        .build("/scan/ui/common")
                        .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", getOpCode())
                        .route(ScanShopActivity.this.getContext(), SCAN_SHOP, null);
            }
        });
    }

    /**
     * 选择门店
     */
    private void doChooseShop() {

        // Switching stores is refused while unsent items exist, because getScanData reads mStore
        // at upload time and would attach those items to the newly picked store.
        if (hasScanData() && mStore != null) {
            MyToastUtils.showWarnToast("已有数据，请先上传");
            return;
        }
        Router.getInstance().build("/scan/shop/select").route(this, STORE_CHOOSE, null);
    }

    /**
     * 上传数据
     */
    private void doUploadData() {

        // With no items and a store chosen this shows "no data"; with no items and no store it
        // falls through to beforeInsertDb, which shows the choose-store warning instead.
        if (!hasScanData() && mStore != null) {
            MyToastUtils.showInfoToast("无上传数据");
            return;
        }

        if (!beforeInsertDb()) {
            return;
        }

        // The SMS request is built from mBottomList synchronously, so it must run before the list
        // is cleared below.
        if (mSwitchButton.isChecked()) {
            sendSmsScanType();
        }

        uploadDatas();
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
        calcSmsPrice();
    }

    @Override
    protected void afterInsertDb() {
        // Resets the list and hides the SMS cost after the base class reports the insert, the same
        // reset doUploadData performs.
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
        calcSmsPrice();
    }

    @Override
    protected String getOpCode() {
        // getOpCode and getScanDataEngine both resolve the same store sign-in engine through
        // DbEngineUtils.
        return DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class).getOpCode();
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class);
    }

    /**
     * Cost is the item count times the unit price, e.g. 3 items at a price string of "0.1" show
     * the result of BigDecimalUtils.multiply(3, 0.1); the label is hidden when the switch is off,
     * the price is unknown or the list is empty.
     */
    final void calcSmsPrice() {
        if (mSwitchButton.isChecked() && !TextUtils.isEmpty(mMsgUnivalence) && mBottomList.size() > 0) {
            double univalence = Double.parseDouble(mMsgUnivalence);
            Double price = BigDecimalUtils.multiply(mBottomList.size(), univalence);
            mTvSmsPrice.setVisibility(View.VISIBLE);
            mTvSmsPrice.setText(String.format("扣款：￥%s", price));
        } else {
            mTvSmsPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasScanData() {
        // Returns false for a null or empty list.
        return mBottomList != null && !mBottomList.isEmpty();
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_shop;
    }

    /**
     * Toggled by isShowingStoreInfo; starts false, so the first call collapses the store details
     * and sets it to true.
     */
    private boolean isShowing = false;

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: views are bound first, and setRV creates mBottomAdapter before
        // loadNoHandlerData, because loadOrCheck notifies that adapter.
        super.init(savedInstanceState);

        initViews();

        // Reuses the weight column header to label the per-item receiver mobile column.
        mTvWeight.setVisibility(View.VISIBLE);
        mTvWeight.setText("手机号");
        //发送短信开关
        mSwitchButton.setChecked(true);

        setRV();

        getSmsPrice();

        // When there is no cached store and no unprocessed data was loaded, the store picker opens
        // at once; if data was loaded, the user must pick a store before uploading.
        boolean isLoad = loadNoHandlerData();
        mStore = ScanLocalCache.getInstance().jsonToObject("Store", Store.class);
        if (mStore != null) {
            showStoreInfo();
        } else {
            if (!isLoad)
                Router.getInstance().build("/scan/shop/select").route(this, STORE_CHOOSE, null);
        }

    }

    private void initViews() {
        mRlCloseTips = (RelativeLayout) findViewById(R.id.rl_closeTips);
        mLlTips = (LinearLayout) findViewById(R.id.ll_tips);
        mTvSmsPrice = (TextView) findViewById(R.id.tvSmsPrice);
        mSwitchButton = (SwitchButton) findViewById(R.id.switchButton);
        mTvShop = (TextView) findViewById(R.id.tv_shop);
        mTvChooseShop = (TextView) findViewById(R.id.tvChooseShop);
        mArrowRight1 = (ImageView) findViewById(R.id.arrow_right1);
        mRlArrowRight1 = (RelativeLayout) findViewById(R.id.rl_arrow_right1);
        mRlChooseShop = (RelativeLayout) findViewById(R.id.rlChooseShop);
        mTvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        mLlStoreAddress = (LinearLayout) findViewById(R.id.ll_storeAddress);
        mTvShopTel = (TextView) findViewById(R.id.tvShopTel);
        mLlStorePhone = (LinearLayout) findViewById(R.id.ll_storePhone);

        mTvWaybillNo = (TextView) findViewById(R.id.tv_waybillNo);
        mEtWaybillNo = (EditText) findViewById(R.id.etWaybillNo);
        mIvScanReceiver = (ImageView) findViewById(R.id.iv_scan_receiver);
        mScanAction = (FrameLayout) findViewById(R.id.scanAction);

        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvCode = (TextView) findViewById(R.id.tvCode);
        mTvWeight = (TextView) findViewById(R.id.tvWeight);
        mTvOperate = (TextView) findViewById(R.id.tvOperate);

        mLlRcvTop = (LinearLayout) findViewById(R.id.ll_rcv_top);
        mScanRcv = (RecyclerView) findViewById(R.id.scan_rcv);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);
    }

    private void isShowingStoreInfo() {
        // With no store the details are always collapsed. Otherwise the state flips on each call:
        // when isShowing is true the address and phone rows are shown with the up arrow and
        // isShowing becomes false; when it is false they are hidden with the down arrow and it
        // becomes true.
        if (mStore == null) {
            mArrowRight1.setImageResource(R.mipmap.arrow_right);
            mLlStoreAddress.setVisibility(View.GONE);
            mLlStorePhone.setVisibility(View.GONE);
        } else {
            if (isShowing) {
                mArrowRight1.setImageResource(R.mipmap.skip_track_up);
                mLlStoreAddress.setVisibility(View.VISIBLE);
                mLlStorePhone.setVisibility(View.VISIBLE);
                isShowing = false;
            } else {
                mArrowRight1.setImageResource(R.mipmap.skip_track_down);
                mLlStoreAddress.setVisibility(View.GONE);
                mLlStorePhone.setVisibility(View.GONE);
                isShowing = true;
            }
        }
    }

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> list) {
        // Overridden entry point from the base class; it always asks for receiver phones to be
        // looked up from the order.
        loadOrCheck(list, true);
    }

    private void loadOrCheck(ArrayList<ScanDataTemp> list, boolean needDb) {
        // Null or empty input is ignored, leaving the list, adapter and price untouched.
        if (list == null || list.isEmpty())
            return;

        // New items are inserted at index 0, so the latest batch appears on top.
        mBottomList.addAll(0, list);
        mBottomAdapter.notifyDataSetChanged();

        // needDb is false for results from the scan screen, which skips the per-item phone lookup
        // done through queryPhoneFromOrder.
        if (needDb) {
            for (ScanDataTemp item : list) {
                queryPhoneFromOrder(item, mBottomAdapter);
            }
        }
        calcSmsPrice();
    }


    private void getSmsPrice() {
        Call call = ApiFactory.getApiService(BusinessApi.class).getSmsPrice();
        // Fetches the SMS unit price once in init behind a loading dialog; a null response leaves
        // mMsgUnivalence unchanged.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespSmsPriceBean>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(RespSmsPriceBean respSmsPriceBean) {
                if (respSmsPriceBean != null) {
                    mMsgUnivalence = respSmsPriceBean.getMsgUnivalence();
                }
            }
        });
    }

    private void sendSmsScanType() {
        // Builds one detail per list item: a missing mobile is sent as an empty string, the
        // sequence is the item's list index as text, and template values are added only when
        // non-empty.
        ReqScanTypeBean reqScanTypeBean = new ReqScanTypeBean();
        reqScanTypeBean.setScanType(getOpCode());
        List<ReqScanTypeBean.DetailBean> detailBeans = new ArrayList<>();
        for (int i = 0; i < mBottomList.size(); i++) {
            ScanDataTemp bean = mBottomList.get(i);
            ReqScanTypeBean.DetailBean detail = new ReqScanTypeBean.DetailBean();
            detail.setMobile(TextUtils.isEmpty(bean.getReceiverMobile()) ? "" : bean.getReceiverMobile());
            detail.setNumber(bean.getWaybillNo());
            detail.setSequence(String.valueOf(i));

            Map<String, String> templateParameter = new HashMap<>();
            if (!TextUtils.isEmpty(bean.getWaybillNo())) {
                templateParameter.put("billCode", bean.getWaybillNo());
            }
            if (mStore != null && !TextUtils.isEmpty(mStore.getStoreName())) {
                templateParameter.put("userName", mStore.getStoreName());
            }
            if (mStore != null && !TextUtils.isEmpty(mStore.getPhone())) {
                templateParameter.put("userMobile", mStore.getPhone());
            }
            detail.setTemplateParameter(templateParameter);

            detailBeans.add(detail);
        }
        reqScanTypeBean.setDetail(detailBeans);

        Call call = ApiFactory.getApiService(BusinessApi.class).byScanType(ReqBodyWrapper.getReqBody(reqScanTypeBean));
        // The int-code failure is passed to the default handling; the string-code failure reacts
        // only to "1002", offering a recharge dialog that can open the wallet screen, and other
        // codes get no handling here.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {
            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (TextUtils.equals(errorCode, "1002")) {
                    CommonAlertDialogUtils.showCommonAlertDialog(ScanShopActivity.this.getContext(),
                            "提示",
                            "余额不足，是否立即充值",
                            false,
                            "取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            },
                            "充值", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    Router.getInstance()
                                            .build("/sto/mine/wallet")
                                            .route();

                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }

            @Override
            public void success(Object o) {
                MyToastUtils.showSuccessToast("发送成功");
            }
        });
    }


    private void setRV() {
        // The adapter binds directly to mBottomList, so every change to the list must be followed
        // by a notify call.
        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_common_layout, mBottomList) {
            @Override
            protected void convert(BaseViewHolder helper, final ScanDataTemp item) {
                final int layoutPosition = helper.getLayoutPosition();

                // Row numbers count down from the list size, e.g. with 3 items the top row shows 3
                // and the bottom row 1.
                helper.setText(R.id.tv_number, String.valueOf(mBottomList.size() - helper.getLayoutPosition()));
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());

                EditText etWeight = helper.getView(R.id.et_weight);
                etWeight.setVisibility(View.VISIBLE);
                etWeight.setHint("收件人手机号");
                // Input is limited to 11 numeric characters, matching the length check in the
                // callback below.
                etWeight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etWeight.setText(TextUtils.isEmpty(item.getReceiverMobile()) ? "" : item.getReceiverMobile());
                etWeight.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Empty text clears the stored mobile, and text shorter than 11 characters is
                // ignored; at 11 characters a number passing RegexUtils.isMobileNo is stored,
                // otherwise a warning is shown. The item is looked up by the position captured
                // when the row was bound.
                ScanFocusChangeListener listener = new ScanFocusChangeListener(new ScanFocusChangeListener.TextChangedCallBack() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String str = s.toString();
                        if (TextUtils.isEmpty(str)) {
                            mBottomList.get(layoutPosition).setReceiverMobile("");
                            return;
                        }
                        if (str.length() < 11)
                            return;
                        if (RegexUtils.isMobileNo(str)) {
                            mBottomList.get(layoutPosition).setReceiverMobile(str);
                        } else {
                            MyToastUtils.showWarnToast("请输入正确的手机号");
                        }
                    }
                });
                etWeight.setOnFocusChangeListener(listener);

                helper.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialogUtils.showCommonAlertDialog(ScanShopActivity.this.getContext(),
                                "提示",
                                "您确定要删除吗？",
                                false,
                                "取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                },
                                "确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // After confirmation the record is removed from the
                                        // temporary table by operation code and waybill number,
                                        // then from the list, and the price is recalculated for
                                        // the smaller count.
                                        getTempDbEngine().delete(getOpCode(), item.getWaybillNo());

                                        mBottomList.remove(item);
                                        notifyDataSetChanged();
                                        dialog.dismiss();

                                        calcSmsPrice();
                                    }
                                }
                        );
                    }
                });
            }
        };

        mScanRcv.setAdapter(mBottomAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();

        mScanAction.setOnClickListener(onClickListener);

        mRlCloseTips.setOnClickListener(onClickListener);

        mRlChooseShop.setOnClickListener(onClickListener);

        mRlArrowRight1.setOnClickListener(onClickListener);

        mBtnUpload.setOnClickListener(onClickListener);

        // Turning SMS on or off shows or hides the cost at once.
        mSwitchButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                calcSmsPrice();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case STORE_CHOOSE:
                    // A store returned under the "Store" key is shown and cached as JSON, so init
                    // restores it the next time the screen opens.
                    mStore = data.getParcelableExtra("Store");
                    if (mStore != null) {
                        showStoreInfo();
                      ScanLocalCache.getInstance().beanToJsonString("Store",GsonUtils.toJson(mStore));
                    }
                    break;

                case SCAN_SHOP:
                    ArrayList<ScanDataTemp> list = data.getParcelableArrayListExtra("scan_result_data");
                    // Scanned items are added without the order phone lookup.
                    loadOrCheck(list, false);
                    break;

                default:
                    break;
            }
        }
    }

    private void showStoreInfo() {
        // The phone field takes precedence over tel, and tel is shown only when phone is empty;
        // the final call applies the collapse/expand toggle to the detail rows.
        mTvChooseShop.setText(CommonUtils.checkIsEmpty(mStore.getStoreName()));
        mTvShopAddress.setText(CommonUtils.checkIsEmpty(mStore.getAddress()));
        String tel = mStore.getTel();
        String phone = mStore.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mTvShopTel.setText(phone);
        } else {
            mTvShopTel.setText(CommonUtils.checkIsEmpty(tel));
        }
        isShowingStoreInfo();
    }

    @Override
    protected List getScanData() {
        // Produces one store sign-in record per item, combining the item's waybill number, scan
        // time and mobile with the current store's code, name, address and phone; without a store
        // those fields become empty strings, and an empty list yields an empty result.
        List list = new ArrayList<>();
        if (mBottomList == null || mBottomList.isEmpty())
            return list;
        for (ScanDataTemp item : mBottomList) {
            list.add(ScanDataInsertHelper.getStoreSignIn(getContext(),
                    CommonUtils.checkIsEmpty(item.getWaybillNo()),
                    item.getScanTime(),
                    mStore == null ? "" : CommonUtils.checkIsEmpty(mStore.getStoreCode()),
                    mStore == null ? "" : CommonUtils.checkIsEmpty(mStore.getStoreName()),
                    mStore == null ? "" : CommonUtils.checkIsEmpty(mStore.getAddress()),
                    mStore == null ? "" : CommonUtils.checkIsEmpty(mStore.getPhone()),
                    CommonUtils.checkIsEmpty(item.getReceiverMobile()),
                    false));
        }
        return list;
    }
}
