/*
 * Collects a sender's name and identity-document number, which can be filled from an OCR scan of
 * an ID card, checks them, and submits one real-name authentication request for a single order or
 * a list of orders. init reads the orders, mobile, address and single order id from the Intent
 * extras, binds the views, and fixes the document type to the ID-card entry, which also decides
 * whether the camera row can be tapped. A submit tap runs validate, which settles the number held
 * in valididcardCode, and then batchRealAuth builds the request from that field and the form. On
 * success the screen returns RESULT_OK with the document number and finishes.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.ReqRealnameAuthBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.utils.ValidateIdCardUtils;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/sto/real_name/sender")
public class OrderRealNameAuthActivity extends SxzCoreThemeActivity {
    public String address = "";
    private TextView tvChooseIdCard;
    private TextView textName;
    private EditText etName;
    private LinearLayout llCamera;
    private ImageView ivCamera;
    private TextView tvCamera1;
    private TextView tvCamera2;
    private EditText etIdCard;
    private Button btnSubmit;

    /**
     * Parallel lists built from RealnameIdCardTypeEnum in its declaration order, so index i of
     * datasetName is the label for the code at index i of datasetCode.
     */
    private List<String> datasetName = null;
    private List<String> datasetCode = null;
    /**
     * The document number that is submitted. The OCR callback sets it, and validate replaces it
     * with the typed text unless that text contains '*'.
     */
    private String valididcardCode = "";
    /**
     * Code of the chosen document type. initIdCardType sets it to the ID-card code.
     */
    private String valididcardType = "";
    /**
     * Index of valididcardType in datasetCode. An index of 0 enables the camera row.
     */
    private int selectedPosition = 0;

    /**
     * Used as the request mobile only when the orders list is null or empty.
     */
    public String mobile = "";
    public ArrayList<OrderRes> orders;
    public String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_real_name_auth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Any string extra that is missing falls back to "".
        BundleWarp warp = new BundleWarp(getIntent());
        orders = warp.getParcelableArrayList("orders");
        mobile = warp.getString("mobile", "");
        address = warp.getString("address", "");
        orderId = warp.getString("orderId", "");

        // Must run before initIdCardType, because setTypeName writes to tvChooseIdCard and the
        // camera views.
        initView();

        initIdCardType();
    }

    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(v -> {
            if (validate()) {
                batchRealAuth();
            }
        });
        // A null OCR result leaves the form unchanged. The name and number are written back
        // through runOnUiThread so the views are only touched on the main thread.
        llCamera.setOnClickListener(v -> ToolServiceUtils.goOcrDetectIdCardInfo(true, info -> {
            if (info != null) {
                // Stored before the views are updated so that validate can still fall back to the
                // scanned number if the field later shows a masked value.
                valididcardCode = info.idNo;
                runOnUiThread(() -> {
                    if (etName != null) {
                        etName.setText(TextUtils.isEmpty(info.name) ? "" : info.name);
                    }
                    if (etIdCard != null) {
                        etIdCard.setText(TextUtils.isEmpty(info.idNo) ? "" : info.idNo);
                    }
                });
            }
        }));
    }

    private void initIdCardType() {
        tvChooseIdCard.setCompoundDrawables(null, null, null, null);
        datasetName = new LinkedList<>();
        datasetCode = new LinkedList<>();
        for (RealnameIdCardTypeEnum ricte : RealnameIdCardTypeEnum.values()) {
            datasetName.add(ricte.getName());
            datasetCode.add(ricte.getCode());
        }
        // The default and only type set here, so the ID-card checksum check in validate applies.
        valididcardType = RealnameIdCardTypeEnum.IDCARD.getCode();
        setTypeName();
    }

    private void initView() {
        tvChooseIdCard = findViewById(R.id.tvChooseIdCard);
        textName = findViewById(R.id.text_name);
        etName = findViewById(R.id.etName);
        llCamera = findViewById(R.id.ll_camera);
        ivCamera = findViewById(R.id.ivCamera);
        tvCamera1 = findViewById(R.id.tvCamera1);
        tvCamera2 = findViewById(R.id.tvCamera2);
        etIdCard = findViewById(R.id.etIdCard);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    private void setTypeName() {
        // valididcardType must be one of the codes in datasetCode, because indexOf returns -1
        // otherwise and the get below would throw.
        selectedPosition = datasetCode.indexOf(valididcardType);
        setCameraEnabled();
        tvChooseIdCard.setText(datasetName.get(selectedPosition));
    }

    private void setCameraEnabled() {
        // OCR capture is only enabled when the selected type is the first constant of
        // RealnameIdCardTypeEnum.
        if (selectedPosition == 0) {
            llCamera.setEnabled(true);
            ivCamera.setImageResource(R.mipmap.camera_blue);
            tvCamera1.setTextColor(Color.parseColor("#0077FF"));
            tvCamera2.setTextColor(Color.parseColor("#0077FF"));
        } else {
            llCamera.setEnabled(false);
            ivCamera.setImageResource(R.mipmap.camera_gray);
            tvCamera1.setTextColor(Color.parseColor("#0077FF"));
            tvCamera2.setTextColor(Color.parseColor("#0077FF"));
        }
    }

    /**
     * Checks the name, the type, the number and then the ID-card checksum, stops at the first
     * failure with a warning toast, and returns true only if every check passes.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            MyToastUtils.showWarnToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(valididcardType)) {
            MyToastUtils.showWarnToast("请选择证件类型");
            return false;
        }
        String idCardNo = etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCardNo)) {
            MyToastUtils.showWarnToast("请输入证件号码");
            return false;
        }
        // If the field text contains '*', the number from OCR is kept. For example, "12**34" keeps
        // the scanned number, while "123456" replaces it with the typed text.
        valididcardCode = idCardNo.contains("*") ? valididcardCode : idCardNo;
        if (TextUtils.isEmpty(valididcardCode)) {
            MyToastUtils.showWarnToast("请输入证件号码");
            return false;
        }
        boolean isIdCard = TextUtils.equals(RealnameIdCardTypeEnum.IDCARD.getCode(), valididcardType);
        // The number is upper-cased before the check so that a lowercase letter is compared as
        // uppercase. The result only blocks submission when the type is ID card, so any other type
        // passes with any non-empty number.
        boolean isCheckIdCard = ValidateIdCardUtils.isCheckIdCard(valididcardCode.toUpperCase());

        if (isIdCard && !isCheckIdCard) {
            MyToastUtils.showWarnToast("请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    private void batchRealAuth() {
        ReqRealnameAuthBean reqRealnameBean = new ReqRealnameAuthBean();
        reqRealnameBean.setOrderNo(TextUtils.isEmpty(orderId) ? "" : orderId);
        // The first order's sender mobile is used when there are orders, otherwise the mobile
        // extra. An empty value becomes "".
        if (orders != null && orders.size() > 0) {
            reqRealnameBean.setMobile(TextUtils.isEmpty(orders.get(0).getSenderMobile()) ? "" : orders.get(0).getSenderMobile());
        } else {
            reqRealnameBean.setMobile(TextUtils.isEmpty(mobile) ? "" : mobile);
        }
        reqRealnameBean.setName(etName.getText().toString());
        reqRealnameBean.setValididcardCode(valididcardCode);
        reqRealnameBean.setValididcardType(valididcardType);
        // The sex code is derived from the document number by the utility, whatever the selected
        // type.
        reqRealnameBean.setSex(ValidateIdCardUtils.getIdCard2SexCode(valididcardCode));
        // The address comes from the current location, not from the address extra. An empty
        // address is sent as "".
        reqRealnameBean.setAddressDetailed(TextUtils.isEmpty(LocationUtil.getInstance().getLocationDetail().getAddress()) ? "" : LocationUtil.getInstance().getLocationDetail().getAddress());
        // Appends to the list the bean returns, so that getter must return a non-null, mutable
        // list. The setter afterwards writes the same list back.
        List<String> strings = reqRealnameBean.getOrderNoList();
        // Sends every order id when there are orders, otherwise only orderId, which may be "".
        if (orders != null && orders.size() > 0) {
            for (OrderRes order : orders) {
                strings.add(order.getOrderId());
            }
        } else {
            strings.add(orderId);
        }
        reqRealnameBean.setOrderNoList(strings);

        Call call = ApiFactory.getApiService(BusinessApi.class).batchRealAuth(ReqBodyWrapper.getReqBody(reqRealnameBean));
        // The loading dialog is handed to the callback, and only success is handled here.
        HttpManager.getInstance().execute(call, new StoResultCallBack<Object>(new CommonLoadingDialog(this)) {

            @Override
            public void success(Object result) {
                Intent intent = new Intent();
                intent.putExtra("realAuth", true);
                intent.putExtra("valididcardCode", valididcardCode);
                // With a batch of orders, the toast says the result can be checked later in the
                // order list, and a MessageEvent with code 33 is posted. With a single order, a
                // success toast is shown.
                if (orders != null && orders.size() > 0) {
                    MyToastUtils.showSuccessToast("实名信息已提交，请稍后至订单列表查看实名结果");
                    EventBus.getDefault().post(new MessageEvent<>(33));
                } else {
                    MyToastUtils.showSuccessToast("实名认证成功");
                }
                // The caller receives realAuth=true and the submitted document number.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
