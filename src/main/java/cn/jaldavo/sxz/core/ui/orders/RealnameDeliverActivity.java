/*
 * Drives a sender real-name registration screen that collects the sender's phone, name and ID type
 * and number, gathers up to ten waybill numbers with a goods type on each, and submits everything
 * in one request. Waybills come from the IME "done" action, from a scan screen's result list, or
 * from nothing else; each passes through the shared mFilter duplicate set before it joins
 * mBottomList, which backs the RecyclerView adapter. Sender data is filled by hand, by a phone
 * lookup when the phone field changes focus, by a chosen customer, by ID OCR, or by an
 * AnYiDi-coded scan. All of these write the unmasked ID into valididcardCode and the type into
 * valididcardType and then call setTypeName. On submit, validate runs first, then the count
 * checks, then individual, which posts the form and clears the waybill state on success.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.bean.ListBean;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.ReqRealnameCustomersBean;
import cn.jaldavo.sxz.core.bean.RespAnYiDiRealNameBean;
import cn.jaldavo.sxz.core.bean.RespFuzzyQueryRealnameBean;
import cn.jaldavo.sxz.core.bean.RespRealnameBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.GoodsTypeEnum;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.KeyboardUtils;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.utils.ValidateIdCardUtils;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.core.view.SelectPopupWindow;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * Registered as an ARouter route, so other screens open it by path rather than by class.
 */
@Route(path = "/sto/real_name/post")
public class RealnameDeliverActivity extends SxzCoreThemeActivity implements TextView.OnEditorActionListener {
    public final static String TITLE_REALNAME_DELIVER = "实名寄递扫描";
    /**
     * Request code for the customer-picker route; onActivityResult reads a
     * RespFuzzyQueryRealnameBean.ListBean extra for this code.
     */
    public final static int REALNAME_DELIVER_CODE = 44;
    /**
     * Request code for the anyidi_scan route; its result string is paired with the first collected
     * waybill to query sender data.
     */
    public final static int AN_YI_DI_CODE = 105;
    /**
     * Request code for the delivery scan screen, which returns a parcelable ArrayList of
     * ScanDataTemp under "scan_result_data".
     */
    public final static int REALNAME_DELIVER = 106;
    private TitleLayout title;
    private ImageView iv_down_up;
    private LinearLayout llRealnameInfo;
    private TextView textSenderphone;
    private EditText etMobile;
    private TextView tvSelectCustomers;
    private LinearLayout llRealnameMobile;
    private TextView textIdtype;
    private TextView tvChooseIdCard;
    private RelativeLayout rlIdcardType;
    private TextView textName;
    EditText etName;
    private ImageView ivCamera;
    private TextView tvCamera1;
    private TextView tvCamera2;
    private LinearLayout ll_camera;
    private LinearLayout llRealnameName;
    private TextView textIdcard;
    EditText etIdCard;
    private LinearLayout ll_container;
    private TextView textWaybillno;
    private EditText etWaybillNo;
    private ImageView ivQrcode;
    private TextView textGoodstype;
    private TextView tvGoodsType;
    private ImageView ivArrowRight;
    private LinearLayout llGoodstype;
    private TextView tvNumber;
    private TextView tvCode;
    private TextView tvWeight;
    private TextView tvOperate;
    private LinearLayout llRcvTop;
    private RecyclerView bottom_rcv;
    private Button btnSubmit;

    /**
     * Per-submission waybill cap, enforced on manual entry and on scan results. The submit handler
     * checks the same limit with a literal 10, so both must change together.
     */
    private static final int MAX = 10;
    private RespAnYiDiRealNameBean mAnYiDiRealNameBean = null;
    /**
     * Last sender record applied by bindUI from each source; they are stored but only the form
     * fields and valididcardCode/valididcardType feed the request.
     */
    private RespRealnameBean mRespRealnameBean = null;
    private RespFuzzyQueryRealnameBean.ListBean mFuzzyQueryRealnameBean = null;
    //证件类型
    private List<String> datasetName = null;
    /**
     * Parallel to datasetName: the same index holds the display name and the code of one
     * RealnameIdCardTypeEnum value, in enum order.
     */
    private List<String> datasetCode = null;

    /**
     * Unmasked ID number. The ID field may show a masked form, so this field, not the field text,
     * is what validate checks and individual sends.
     */
    String valididcardCode = "";
    /**
     * Selected ID type code; it must be one of datasetCode's entries, because setTypeName looks it
     * up by indexOf.
     */
    String valididcardType = "";

    //物品类型
    List<LabelType> mGoodsTypeList = null;
    /**
     * Goods type chosen in the header dialog, used as the default for rows that have none.
     * mLabelTypeItem is the last type chosen from a row's own dialog.
     */
    LabelType mLabelType = null;
    LabelType mLabelTypeItem = null;

    private SelectPopupWindow selectPopupWindow = null;
    /**
     * Toggle state for the collapsible info block; true means the next call to
     * isShowingRealnameInfo expands it.
     */
    private boolean isShowing = true;

    /**
     * Waybill numbers already collected, in insertion order, used for duplicate checks. It must
     * stay in step with mBottomList on every add, delete and clear.
     */
    List<String> mFilter = null;
    ArrayList<ScanDataTemp> mBottomList = null;
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_deliver;
    }

    /**
     * Binds views, then builds the lists that the pickers and adapter need. mBottomList and
     * mFilter are created before setRV hands mBottomList to the adapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = (TitleLayout) findViewById(R.id.title);
        iv_down_up = (ImageView) findViewById(R.id.iv_down_up);
        llRealnameInfo = (LinearLayout) findViewById(R.id.ll_realname_info);
        textSenderphone = (TextView) findViewById(R.id.text_senderphone);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        tvSelectCustomers = (TextView) findViewById(R.id.tvSelectCustomers);
        llRealnameMobile = (LinearLayout) findViewById(R.id.ll_realname_mobile);
        textIdtype = (TextView) findViewById(R.id.text_idtype);
        tvChooseIdCard = (TextView) findViewById(R.id.tvChooseIdCard);
        rlIdcardType = (RelativeLayout) findViewById(R.id.rl_idcardType);
        textName = (TextView) findViewById(R.id.text_name);
        etName = (EditText) findViewById(R.id.etName);
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        tvCamera1 = (TextView) findViewById(R.id.tvCamera1);
        tvCamera2 = (TextView) findViewById(R.id.tvCamera2);
        ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
        llRealnameName = (LinearLayout) findViewById(R.id.ll_realname_name);
        textIdcard = (TextView) findViewById(R.id.text_idcard);
        etIdCard = (EditText) findViewById(R.id.etIdCard);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        textWaybillno = (TextView) findViewById(R.id.text_waybillno);
        etWaybillNo = (EditText) findViewById(R.id.etWaybillNo);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        textGoodstype = (TextView) findViewById(R.id.text_goodstype);
        tvGoodsType = (TextView) findViewById(R.id.tvGoodsType);
        ivArrowRight = (ImageView) findViewById(R.id.iv_arrow_right);
        llGoodstype = (LinearLayout) findViewById(R.id.ll_goodstype);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvCode = (TextView) findViewById(R.id.tvCode);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
        tvOperate = (TextView) findViewById(R.id.tvOperate);
        llRcvTop = (LinearLayout) findViewById(R.id.ll_rcv_top);
        bottom_rcv = (RecyclerView) findViewById(R.id.scan_rcv);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        mBottomList = new ArrayList<>();
        mFilter = new ArrayList<>();
        tvWeight.setText("物品类型");
        // Called once with isShowing true, so the info block starts expanded with the "up" arrow,
        // and isShowing becomes false.
        isShowingRealnameInfo();
        // Must run after the views are bound: it ends in setTypeName, which writes into
        // tvChooseIdCard and the camera views.
        initIdCardType();
        setMobile();

        initGoodsTypeData();
        setRV();
        etWaybillNo.setOnEditorActionListener(this);
    }

    /**
     * Builds the two parallel lists from the enum, then defaults the type to IDCARD. Through
     * setTypeName this also enables the OCR camera entry and selects index 0 or whichever index
     * IDCARD has.
     */
    private void initIdCardType() {
        datasetName = new LinkedList<>();
        datasetCode = new LinkedList<>();
        for (RealnameIdCardTypeEnum enumType : RealnameIdCardTypeEnum.values()) {
            datasetName.add(enumType.getName());
            datasetCode.add(enumType.getCode());
        }
        valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
        setTypeName();
    }

    //物品类型
    private void initGoodsTypeData() {
        mGoodsTypeList = new ArrayList<>();
        for (GoodsTypeEnum enumType : GoodsTypeEnum.values()) {
            LabelType labelType = new LabelType(enumType.getName(), enumType.getCode());
            mGoodsTypeList.add(labelType);
        }
    }

    /**
     * Binds mBottomList to a quick adapter. Each row shows a reversed sequence number, the
     * waybill, its goods type, a type picker and a delete button.
     */
    private void setRV() {
        bottom_rcv.setLayoutManager(new LinearLayoutManager(this));
        bottom_rcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.item_scan_code_rcv3, mBottomList) {
            @Override
            protected void convert(BaseViewHolder holder, ScanDataTemp item) {
                // Numbers rows in reverse. With 3 rows, positions 0, 1 and 2 show 3, 2 and 1, so
                // the top row carries the highest number.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size() - holder.getLayoutPosition()));
                holder.setText(R.id.tv_waybillNo, item.getWaybillNo());
                holder.setText(R.id.tvGoodsType, CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
                holder.getView(R.id.tvGoodsType).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the header choice's select flag before opening a row dialog
                        // preselected with mLabelTypeItem, because both dialogs use the same
                        // LabelType objects.
                        if (mLabelType != null) {
                            mLabelType.setSelect(false);
                        }
                        GoodsTypeDialogHelper goodsTypeDialogHelper = new GoodsTypeDialogHelper(RealnameDeliverActivity.this.getContext(), mGoodsTypeList, mLabelTypeItem);
                        goodsTypeDialogHelper.setGridLayoutManager(3, 16);
                        goodsTypeDialogHelper.setOnMyItemClickListener(new GoodsTypeDialogHelper.OnMyItemClickListener() {
                            @Override
                            public void Result(LabelType o) {
                                // Changes only this row's item and its text view. mLabelType and
                                // the other rows are untouched, and no notify is needed because
                                // the holder is updated directly.
                                mLabelTypeItem = o;
                                item.setGoodsTypeName(o.getTypeName());
                                item.setGoodsTypeCode(String.valueOf(o.getTypeCode()));
                                holder.setText(R.id.tvGoodsType, CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
                            }
                        });
                    }
                });
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by current layout position and then drops the waybill from
                        // mFilter, so the same number can be entered again later.
                        mBottomList.remove(holder.getLayoutPosition());
                        if (mFilter.contains(item.getWaybillNo())) {
                            mFilter.remove(item.getWaybillNo());
                        }
                        notifyDataSetChanged();
                    }
                });
                // Hides the divider under the last row only. With 3 rows, positions 0 and 1 show
                // it and position 2 does not.
                if (holder.getLayoutPosition() < mBottomList.size() - 1) {
                    holder.setVisible(R.id.item_line, true);
                } else {
                    holder.setVisible(R.id.item_line, false);
                }
            }
        };
        bottom_rcv.setAdapter(mBottomAdapter);
    }

    /**
     * Closes an ID-type picker that is still open when the screen returns to the foreground, for
     * example after the camera or scan screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        title.getRightImageView().setVisibility(View.VISIBLE);
        title.getRightImageView().setImageResource(R.mipmap.more_three3x);
        title.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup();
            }
        });
        //收回/展开
        llRealnameInfo.setOnClickListener(view -> isShowingRealnameInfo());
        //选择客户
        tvSelectCustomers.setOnClickListener(view -> {
            // Opens the customer picker for a result; the chosen record comes back in
            // onActivityResult under REALNAME_DELIVER_CODE.
            Router.getInstance().build("/sto/client/choose").route(this, REALNAME_DELIVER_CODE, null);
        });
        //证件类型
        rlIdcardType.setOnClickListener(view -> showPcd());
        //物品类型
        llGoodstype.setOnClickListener(view -> setGoodsTypeDialog());

        // Camera permission is requested first; the scan screen opens only from requestSuccess,
        // and its result arrives under REALNAME_DELIVER.
        ivQrcode.setOnClickListener(v -> {
            checkAndReqPermission(new PermissionListener() {
                @Override
                public void requestSuccess(List<String> permissions) {
                    Router.getInstance().build("/sto/scan/delivery_scan")
                            .paramString("scan_title", TITLE_REALNAME_DELIVER)
                            .route(getContext(), REALNAME_DELIVER, null);
                }
            }, "请给与程序相机权限，扫描才能正常使用!", Manifest.permission.CAMERA);
        });

        // The order matters. Sender fields and per-row goods types are checked first; then an
        // empty list is rejected; then more than 10 rows is rejected; only after all three does
        // individual send the request.
        btnSubmit.setOnClickListener(view -> {
            boolean isVerificationFilterData = validate();
            if (!isVerificationFilterData) {
                return;
            }
            if (mBottomList == null || mBottomList.isEmpty()) {
                MyToastUtils.showWarnToast("请扫描或手动输入运单号");
                return;
            }
            if (mBottomList.size() > 10) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "同一证件号码单次最多可录入10条运单号", "确定");
                return;
            }
            individual();
        });
        // OCR fills the name and keeps the unmasked number in valididcardCode while the field
        // shows the masked form. It also forces the type to IDCARD, and setTypeName then syncs the
        // label and camera state.
        ll_camera.setOnClickListener(view -> ToolServiceUtils.goOcrDetectIdCardInfo(true, new IDetectIdCardInfoCallback() {
            @Override
            public void onResult(IdCardInfo idCardInfo) {
                if (idCardInfo == null) {
                    return;
                }
                etName.setText(idCardInfo.name);
                valididcardCode = idCardInfo.idNo;
                etIdCard.setText(ValidateIdCardUtils.encryptionIdCard(valididcardCode));
                valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
                setTypeName();
            }
        }));
    }


    /**
     * Flips between an expanded block with the up icon and a collapsed block with the down icon.
     * isShowing always holds the state the next click will produce.
     */
    private void isShowingRealnameInfo() {
        if (isShowing) {
            iv_down_up.setImageResource(R.mipmap.skip_track_up);
            ll_container.setVisibility(View.VISIBLE);
            isShowing = false;
        } else {
            iv_down_up.setImageResource(R.mipmap.skip_track_down);
            ll_container.setVisibility(View.GONE);
            isShowing = true;
        }
    }

    /**
     * Created lazily on first use and reused afterwards; onResume and setTypeName dismiss it if it
     * is still showing.
     */
    private OptionsPickerView pvOptions;

    /**
     * Builds the picker once, but resets the data and preselected index on every show, so it opens
     * on the type currently in valididcardType.
     */
    private void showPcd() {
        if (pvOptions == null) {
            //条件选择器
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The picker index maps to both parallel lists; for example, index 1 sets the
                    // code from datasetCode[1] and the label from datasetName[1].
                    selectedPosition = options1;
                    valididcardType = datasetCode.get(selectedPosition);
                    tvChooseIdCard.setText(datasetName.get(selectedPosition));
                    setCameraEnabled();
                }
            }).setCancelColor(CommonUtils.getColor(R.color.color_FF6868))
                    .setSelectOptions(selectedPosition, selectedPosition, selectedPosition)
                    .build();
        }
        pvOptions.setPicker(datasetName);
        pvOptions.setSelectOptions(selectedPosition, selectedPosition, selectedPosition);
        pvOptions.show();
    }


    /**
     * Menu with id 1 (scan) and id 3 (record history). The item list is rebuilt on every call, but
     * only the list passed when the popup is first created is used.
     */
    private void setPopup() {
        ListBean anyidiListBean = new ListBean.Builder().setId(1).setItemType(ListItemType.ITEM_TEXT).setLeftText("安易递扫码").build();
        ListBean realnameRecordBean = new ListBean.Builder().setId(3).setItemType(ListItemType.ITEM_TEXT).setLeftText("实名记录").build();
        List<ListBean> timeItems = new ArrayList<>();
        timeItems.add(anyidiListBean);
        timeItems.add(realnameRecordBean);
        if (selectPopupWindow == null) {
            selectPopupWindow = new SelectPopupWindow(timeItems);
            selectPopupWindow.setOnPupItemClickListener(new SelectPopupWindow.OnPupItemClickListener() {
                @Override
                public void onPupItemClick(ListBean bean) {
                    if (bean == null) {
                        return;
                    }
                    switch (bean.getId()) {
                        case 1:
                            // The scan route is blocked until at least one waybill exists, because
                            // onActivityResult pairs the scan result with mFilter's first entry.
                            if (mBottomList == null || mBottomList.isEmpty()) {
                                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "提醒", "安易递扫码实名必需上传运单号信息，请先录入运单号", true, "确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        CommonUtils.setBackgroundAlpha(getContext(), 1.0f);
                                        selectPopupWindow.dismiss();
                                    }
                                });
                                return;
                            }
                            Router.getInstance().build("/sto/scan/anyidi_scan").route(getContext(), AN_YI_DI_CODE, null);
                            break;
                        // No item with id 2 is added to the menu, so this branch does nothing.
                        case 2:
                            break;
                        case 3:
                            Router.getInstance().build("/sto/real_name/history").route();
                            break;
                    }
                }

                @Override
                public void onDismiss() {
                    // Restores full window alpha whenever the popup closes, undoing the 0.4 dim
                    // applied before show.
                    CommonUtils.setBackgroundAlpha(getContext(), 1f);
                }

            });
        }
        CommonUtils.setBackgroundAlpha(getContext(), 0.4f);
        selectPopupWindow.show(title.getRightImageView(), Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(16f), DensityUtil.dp2px(66f));
    }


    /**
     * Clears the row dialog's last select flag, then opens the header dialog preselected with
     * mLabelType.
     */
    private void setGoodsTypeDialog() {
        if (mLabelTypeItem != null) {
            mLabelTypeItem.setSelect(false);
        }
        GoodsTypeDialogHelper goodsTypeDialogHelper = new GoodsTypeDialogHelper(getContext(), mGoodsTypeList, mLabelType);
        goodsTypeDialogHelper.setGridLayoutManager(3, 16);
        goodsTypeDialogHelper.setOnMyItemClickListener(new GoodsTypeDialogHelper.OnMyItemClickListener() {
            @Override
            public void Result(LabelType o) {
                mLabelType = o;
                tvGoodsType.setText(mLabelType.getTypeName());

                if (mBottomList == null || mBottomList.isEmpty()) {
                    return;
                }

                // Applies the new default only to rows missing a name or a code. Rows that already
                // have both keep their own type, so a header change never overwrites a per-row
                // choice.
                for (ScanDataTemp item : mBottomList) {
                    if (!TextUtils.isEmpty(item.getGoodsTypeName()) && !TextUtils.isEmpty(item.getGoodsTypeCode())) {
                        //如果当前项中已经设置物品类型，保留当前设置
                        continue;
                    }

                    item.setGoodsTypeName(mLabelType == null ? "" : CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
                    item.setGoodsTypeCode(mLabelType == null ? "" : CommonUtils.checkIsEmpty(String.valueOf(mLabelType.getTypeCode())));
                }

                mBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks in this order: phone, name, ID type, ID number, ID checksum for the IDCARD type only,
     * and then a goods type on every row. The first failure shows its own toast and returns false.
     */
    private boolean validate() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showWarnToast("请输入寄件电话");
            return false;
        }

        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showWarnToast("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(valididcardType)) {
            MyToastUtils.showWarnToast("请选择证件类型");
            return false;
        }
        String idCard = etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            MyToastUtils.showWarnToast("请输入证件号码");
            return false;
        }
        // Field text with '*' is taken as the masked display of a filled-in number, so the stored
        // valididcardCode is kept. Typed text without '*' replaces it.
        if(!idCard.contains("*")) {
            valididcardCode = idCard;
        }
        if (TextUtils.isEmpty(valididcardCode)) {
            MyToastUtils.showWarnToast("请输入证件号码");
            return false;
        }
        boolean isIdCard = TextUtils.equals(RealnameIdCardTypeEnum.IDCARD.getCode(), valididcardType);
        // The checksum runs on the upper-cased number, so a lowercase final check letter is
        // accepted; the result matters only when the type is IDCARD.
        boolean validateIdCard = ValidateIdCardUtils.isCheckIdCard(valididcardCode.toUpperCase());
        if (isIdCard && !validateIdCard) {
            MyToastUtils.showWarnToast("请输入正确的身份证号码");
            return false;
        }

        if (!isCheckGoodsType()) {
            MyToastUtils.showWarnToast("请选择物品类型");
            return false;
        }
        return true;
    }

    /**
     * Asks for confirmation when rows exist, because the collected waybills live only in memory
     * and are lost when the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (mBottomList != null && mBottomList.size() > 0) {
            CommonAlertDialogUtils.showCommonAlertDialog(this, "提示", "返回后录入成功的数据将丢失，是否确认返回", true, "返回", null, "取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fails if any row lacks a goods code or name. An empty list passes, which leaves the
     * empty-list message to the submit handler.
     */
    private boolean isCheckGoodsType() {
        for (ScanDataTemp item : mBottomList) {
            if(TextUtils.isEmpty(item.getGoodsTypeCode()) || TextUtils.isEmpty(item.getGoodsTypeName())) {
                return  false;
            }
        }
        return true;
    }

    /**
     * Handles only IME_ACTION_DONE, and returns true for every action, so the editor's default
     * handling never runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String waybillNo = etWaybillNo.getText().toString();
            // The waybill must be non-empty and match ScanRuleManager's waybill rule before it
            // reaches handlerNext.
            if (!TextUtils.isEmpty(waybillNo) && ScanRuleManager.getInstance().isWaybillCode(waybillNo)) {
                handlerNext(waybillNo);
            } else {
                MyToastUtils.showErrorToast("非法条码");
            }
        }
        return true;
    }

    /**
     * A duplicate plays the alert sound and shows a warning. A new number is refused once the list
     * already holds MAX rows; otherwise it is added to mFilter and mBottomList with the
     * server-synced scan time and the header default goods type. Sorting and notify run on both
     * the new and the duplicate path.
     */
    private void handlerNext(String barcode) {
        if (mFilter.contains(barcode)) {
            PlaySoundPool.getInstance(this).playCirculation(2, 1);
            MyToastUtils.showWarnToast("单号重复");
        } else {
            if (mBottomList.size() == MAX) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "同一证件号码单次最多可录入" + MAX + "条运单号", "确定");
                return;
            }
            mFilter.add(barcode);
            ScanDataTemp waybill = new ScanDataTemp();
            waybill.setWaybillNo(barcode);
            waybill.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
            waybill.setGoodsTypeName(mLabelType == null ? "" : CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
            waybill.setGoodsTypeCode(mLabelType == null ? "" : CommonUtils.checkIsEmpty(String.valueOf(mLabelType.getTypeCode())));

            mBottomList.add(waybill);
            // Clears the field and reopens the keyboard so the next number can be typed right
            // away.
            etWaybillNo.setText("");
            KeyboardUtils.open(getContext(), etWaybillNo);
        }
        // Re-sorts by ScanDataTemp's own ordering, which also changes the row order in the
        // adapter.
        Collections.sort(mBottomList);
        mBottomAdapter.notifyDataSetChanged();
        Logger.i("手动输入：" + GsonUtils.toJson(mBottomList));
    }

    /**
     * Index of valididcardType in datasetCode; it is shared with the picker so the picker opens on
     * the current type.
     */
    private int selectedPosition;
    /**
     * Syncs every view that depends on valididcardType. It assumes the code is present in
     * datasetCode, since indexOf returning -1 would make datasetName.get fail.
     */
    final void setTypeName() {
        setCameraEnabled();
        selectedPosition = datasetCode.indexOf(valididcardType);
        tvChooseIdCard.setText(datasetName.get(selectedPosition));
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    /**
     * OCR capture is enabled, with blue styling, only for the IDCARD and HMT_CARD types; every
     * other type disables and greys out the entry.
     */
    private void setCameraEnabled() {
        if (RealnameIdCardTypeEnum.IDCARD.getCode().equals(valididcardType)
                || RealnameIdCardTypeEnum.HMT_CARD.getCode().equals(valididcardType)) {
            ll_camera.setEnabled(true);
            ivCamera.setImageResource(R.mipmap.camera_blue);
            tvCamera1.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
            tvCamera2.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
        } else {
            ll_camera.setEnabled(false);
            ivCamera.setImageResource(R.mipmap.camera_gray);
            tvCamera1.setTextColor(CommonUtils.getColor(R.color.color_999999));
            tvCamera2.setTextColor(CommonUtils.getColor(R.color.color_999999));
        }
    }

    private void setMobile() {
        // Runs on both gaining and losing focus. The lookup fires only when the current text
        // passes RegexUtils.isMobileNo, so partial numbers send no request.
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String mobile = etMobile.getText().toString();
                if (!RegexUtils.isMobileNo(mobile)) {
                    return;
                }
                findByMobile(mobile);
            }
        });
    }

    /**
     * 根据手机号实名信息查询
     *
     * @param mobile
     */
    private void findByMobile(String mobile) {
        // Failures are silently ignored; on success the record fills the form through bindUI,
        // which also overwrites the phone field with the server's value.
        Call call = ApiFactory.getApiService(BusinessApi.class).findByMobile(mobile);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespRealnameBean>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void success(RespRealnameBean bean) {
                if (bean != null) {
                    bindUI(bean);
                }
            }
        });
    }

    /**
     * Both codes must be non-empty, otherwise no request is made. The AnYiDi response is routed
     * through bindUI like the other sources.
     */
    private void getRealNameInfoByAYD(String oelToCode, String transportorderCode) {
        if (TextUtils.isEmpty(oelToCode)) {
            return;
        }
        if (TextUtils.isEmpty(transportorderCode)) {
            return;
        }
        Call call = ApiFactory.getApiService(BusinessApi.class).getRealNameInfoByAYD(oelToCode, transportorderCode);
        HttpManager.getInstance().execute(call,
                new StoResultCallBack<RespAnYiDiRealNameBean>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(RespAnYiDiRealNameBean bean) {
                        if (bean != null) {
                            bindUI(bean);
                        }
                    }
                });
    }

    /**
     * Dispatches on the runtime type of the bean. Each of the three known types fills phone, name,
     * the unmasked ID (kept in valididcardCode, with the masked form shown) and the ID type, then
     * calls setTypeName. Any other type is ignored.
     */
    private void bindUI(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof RespFuzzyQueryRealnameBean.ListBean) {
            mFuzzyQueryRealnameBean = (RespFuzzyQueryRealnameBean.ListBean) object;
            etMobile.setText(CommonUtils.checkIsEmpty(mFuzzyQueryRealnameBean.getMobile()));
            etName.setText(CommonUtils.checkIsEmpty(mFuzzyQueryRealnameBean.getName()));
            valididcardCode = CommonUtils.checkIsEmpty(mFuzzyQueryRealnameBean.getValididcardCode());
            etIdCard.setText(ValidateIdCardUtils.encryptionIdCard(valididcardCode));
            // A record without a type falls back to IDCARD, so setTypeName always finds the code
            // in datasetCode.
            valididcardType = mFuzzyQueryRealnameBean.getValididcardType();
            if (TextUtils.isEmpty(valididcardType)) {
                valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
            }
            setTypeName();
        } else if (object instanceof RespRealnameBean) {
            mRespRealnameBean = (RespRealnameBean) object;
            etMobile.setText(CommonUtils.checkIsEmpty(mRespRealnameBean.getMobilephone()));
            etName.setText(CommonUtils.checkIsEmpty(mRespRealnameBean.getName()));
            valididcardCode = CommonUtils.checkIsEmpty(mRespRealnameBean.getValididcardCode());
            etIdCard.setText(ValidateIdCardUtils.encryptionIdCard(valididcardCode));
            valididcardType = mRespRealnameBean.getValididcardType();
            if (TextUtils.isEmpty(valididcardType)) {
                valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
            }
            setTypeName();
        } else if (object instanceof RespAnYiDiRealNameBean) {
            mAnYiDiRealNameBean = (RespAnYiDiRealNameBean) object;
            etMobile.setText(CommonUtils.checkIsEmpty(mAnYiDiRealNameBean.getPhone()));
            etName.setText(CommonUtils.checkIsEmpty(mAnYiDiRealNameBean.getName()));
            valididcardCode = CommonUtils.checkIsEmpty(mAnYiDiRealNameBean.getSid());
            etIdCard.setText(ValidateIdCardUtils.encryptionIdCard(valididcardCode));
            // This source carries no type field, so the type is always set to IDCARD.
            valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
            if (TextUtils.isEmpty(valididcardType)) {
                valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
            }
            setTypeName();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored before the extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case AN_YI_DI_CODE:
                String scanResult = data.getStringExtra("scan_result_data");
                // Uses the first waybill in mFilter's insertion order, not the sorted list's first
                // row; the popup guarantees the list is non-empty when this scan is launched.
                String waybill = mFilter.get(0);
                getRealNameInfoByAYD(scanResult, waybill);
                break;
            case REALNAME_DELIVER:
                ArrayList<ScanDataTemp> list = data.getParcelableArrayListExtra("scan_result_data");
                handlerRealNameDeliver(list);
                break;
            case REALNAME_DELIVER_CODE:
                RespFuzzyQueryRealnameBean.ListBean itemBean = (RespFuzzyQueryRealnameBean.ListBean) data.getSerializableExtra("RespFuzzyQueryRealnameBean");
                bindUI(itemBean);
                break;
        }
    }

    /**
     * Merges a scanned batch into the list. Empty or null batches and a list that is already full
     * are rejected. Duplicates are skipped and trigger a single sound and warning. New items
     * without a goods type get the header default, and the list is re-sorted.
     */
    private void handlerRealNameDeliver(ArrayList<ScanDataTemp> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        if (mBottomList.size() == MAX) {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "同一证件号码单次最多可录入" + MAX + "条运单号", "确定");
            return;
        }
        StringBuilder errorSb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The cap is checked before each item. For example, with 8 rows and 5 new items, 2 are
            // added, then the alert shows and the rest are dropped.
            if (mBottomList.size() == MAX) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "同一证件号码单次最多可录入" + MAX + "条运单号", "确定");
                break;
            }
            ScanDataTemp item = list.get(i);
            String waybillNo = item.getWaybillNo();
            if (!mFilter.contains(waybillNo)) {
                // The default is applied only when both the name and the code are empty, so an
                // item carrying either one keeps what it has.
                if (TextUtils.isEmpty(item.getGoodsTypeName()) && TextUtils.isEmpty(item.getGoodsTypeCode())) {
                    item.setGoodsTypeName(mLabelType == null ? "" : CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
                    item.setGoodsTypeCode(mLabelType == null ? "" : CommonUtils.checkIsEmpty(String.valueOf(mLabelType.getTypeCode())));
                }
                mBottomList.add(item);
                mFilter.add(waybillNo);
            } else {
                // Collects the duplicate numbers; the text is used only to decide whether to warn,
                // not shown to the user.
                errorSb.append(waybillNo);
                if (i < list.size() - 1) {
                    errorSb.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(errorSb.toString())) {
            PlaySoundPool.getInstance(this).playCirculation(2, 1);
            MyToastUtils.showWarnToast("单号重复");
        }
        Collections.sort(mBottomList);
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the request from the trimmed name and phone, the unmasked ID and its type, the
     * current location's address with a fixed fallback when none is known, and one mail entry per
     * row with its waybill and goods type.
     */
    private void individual() {
        ReqRealnameCustomersBean bean = new ReqRealnameCustomersBean();
        bean.setName(etName.getText().toString().trim());
        bean.setMobile(etMobile.getText().toString().trim());
        bean.setValididcardType(valididcardType);
        bean.setValididcardCode(valididcardCode);
        LocationDetail locationDetail = LocationUtil.getInstance().getLocationDetail();
        String addressDetailed = locationDetail == null ? "" : locationDetail.getAddress();
        if (TextUtils.isEmpty(addressDetailed)) {
            addressDetailed = "测试路1号";
        }
        bean.setAddressDetailed(addressDetailed);

        List<ReqRealnameCustomersBean.MailListBean> mailList = new ArrayList<>();
        for (ScanDataTemp item : mBottomList) {
            ReqRealnameCustomersBean.MailListBean mail = new ReqRealnameCustomersBean.MailListBean();
            mail.setWaybillNo(item.getWaybillNo());
            mail.setInternalsType(item.getGoodsTypeCode());
            mail.setInternalsName(item.getGoodsTypeName());
            mailList.add(mail);
        }
        bean.setMailList(mailList);
        Call call = ApiFactory.getApiService(BusinessApi.class).individual(ReqBodyWrapper.getReqBody(bean));
        // On success the waybill field, the rows and mFilter are cleared together, while the
        // sender fields stay filled for the next batch. On failure the server message is shown and
        // all state is kept.
        HttpManager.getInstance().execute(call, new BaseResultCallBackWithLoading<HttpResult<Object>>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(int code, String msg) {
                MyToastUtils.showErrorToast(msg);
            }

            @Override
            public void onSuccess(HttpResult<Object> result) {
                MyToastUtils.showSuccessToast(result.resMessage);
                etWaybillNo.setText("");
                mBottomList.clear();
                mFilter.clear();
                mBottomAdapter.notifyDataSetChanged();
            }
        });
    }
}
