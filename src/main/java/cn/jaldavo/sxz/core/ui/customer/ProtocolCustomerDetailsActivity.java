/*
 * Shows one cooperation customer, loaded by customer code, by application id, or by both when the
 * intent carries both extras. Each successful response goes through handlerData, which fills the
 * header views and puts one of three state fragments into the frame container according to the
 * audit state. The QR icon is made visible only in the cooperating state, and tapping it opens a
 * send-QR screen with the customer code and the displayed name. The activity listens on the event
 * bus and reloads when it receives request code 2001.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import retrofit2.Call;

/**
 * @Desc：客户申请详情
 */
@Route(path = "/sto/client/protocol/examine")
public class ProtocolCustomerDetailsActivity extends SxzCoreThemeActivity {
    /**
     * Intent extra keys: "code" leads to the customer-detail request and "id" to the
     * application-detail request.
     */
    public static final String CUSTOMER_ID_KEY = "id";
    public static final String CUSTOMER_CODE_KEY = "code";
    //客商名称
    public static final String CUSTOMER_NAME = "name";
    String customerCode;
    String customerId;

    private TitleLayout tl;
    private TextView tvLabel;
    private TextView tvCustomer;
    private TextView tvCustomerName;
    private TextView tvCustomerCode;
    private ImageView ivQrCode;
    private FrameLayout fl;

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvCustomerName = (TextView) findViewById(R.id.tv_customer_name);
        tvCustomerCode = (TextView) findViewById(R.id.tv_customer_code);
        ivQrCode = (ImageView) findViewById(R.id.iv_qrCode);
        fl = (FrameLayout) findViewById(R.id.fl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_customer_details;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        customerCode = getIntent().getStringExtra(CUSTOMER_CODE_KEY);
        customerId = getIntent().getStringExtra(CUSTOMER_ID_KEY);
        getData();
    }

    private User user = LoginUserManager.getInstance().getUser();

    /**
     * The two checks are independent: with both extras set, two requests run and the one that
     * finishes last decides what is shown, since each calls handlerData; with neither set, nothing
     * is loaded.
     */
    private void getData() {
        if (!TextUtils.isEmpty(customerCode)) {
            getMyCustomerDetailsByCode();
        }
        if (!TextUtils.isEmpty(customerId)) {
            getMyCustomerApplyDetails();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Takes the short customer name shown in tvCustomer, which is passed on as the
                // "name" parameter despite the variable name.
                String mobile = CommonUtils.getTextString(tvCustomer);

                // When the page was opened with only an id, the code comes from the loaded data.
                String code = TextUtils.isEmpty(customerCode) ? CommonUtils.getTextString(tvCustomerCode) : customerCode;
                Router.getInstance().build("/sto/client/protocol/send_qrcode")
                        .paramString("code", code)
                        .paramString("name", CommonUtils.checkIsEmpty(mobile))
                        .route();
            }
        });
    }

    private void getMyCustomerApplyDetails() {
        Call<HttpResult<ProtocolCustomer>> myCustomerApplyDetails = ApiFactory.getApiService(CustomerApi.class).getMyCustomerApplyDetails(customerId);
        // Each request gets its own loading dialog and is tagged with getRequestId(); only success
        // is overridden here, and it hands the body straight to handlerData.
        HttpManager.getInstance().execute(myCustomerApplyDetails, getRequestId(), new StoResultCallBack<ProtocolCustomer>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(ProtocolCustomer data) {
                handlerData(data);
            }

        });
    }

    private void getMyCustomerDetailsByCode() {
        Call<HttpResult<ProtocolCustomer>> myProtocolCustomerDetail = ApiFactory.getApiService(CustomerApi.class).getMyProtocolCustomerDetail(customerCode);
        // Same flow as the application lookup, but keyed by customer code.
        HttpManager.getInstance().execute(myProtocolCustomerDetail, getRequestId(), new StoResultCallBack<ProtocolCustomer>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(ProtocolCustomer data) {
                handlerData(data);
            }

        });
    }

    private void handlerData(ProtocolCustomer data) {
        if (data == null) {
            return;
        }
        String name = data.getCustomerName();

        if (name != null) {
            // The label shows the first four characters on two lines: "ABCDEF" becomes "AB\nCD", a
            // three-character name like "ABC" is shown whole, and a null name leaves the label
            // unchanged.
            if (name.length() >= 4) {
                String str = data.getCustomerName().substring(0, 4);
                tvLabel.setText(str.substring(0, 2) + "\n" + str.substring(2));
            } else {
                tvLabel.setText(name);
            }
        }
        // Runs even when name is null, in which case TextView shows empty text.
        tvCustomer.setText(name);

        // These views are only ever made visible here and never hidden, so a reload that returns
        // empty values keeps the earlier text visible.
        if (!TextUtils.isEmpty(data.getCustomerFullName())) {
            tvCustomerName.setVisibility(View.VISIBLE);
            tvCustomerName.setText(data.getCustomerFullName());
        }
        if (!TextUtils.isEmpty(data.getCustomerCode())) {
            tvCustomerCode.setVisibility(View.VISIBLE);
            tvCustomerCode.setText(data.getCustomerCode());
        }
        String auditState = data.getAuditState();//审核状态：0-拒绝；2-审核中；其他-合作
        BaseFragment fragment = null;
        // TextUtils.equals compares safely with null, so a null or unknown auditState falls to the
        // cooperating branch and also shows the QR icon.
        if (TextUtils.equals(auditState, "0")) {
            fragment = ProtocolCustomerDetailsRefuseFragment.newInstance(data);
        } else if (TextUtils.equals(auditState, "2")) {
            fragment = ProtocolCustomerDetailsSHFragment.newInstance(data);
        } else {
            fragment = ProtocolCustomerDetailsHZFragment.newInstance(data);
            // The icon is never hidden again, so it stays visible if a reload later returns a
            // refused or under-review state.
            ivQrCode.setVisibility(View.VISIBLE);
        }

        // Uses replace so a refresh swaps out the previous state fragment instead of stacking a
        // new one. The state fragment is rebuilt from a reload, so losing it with saved state is acceptable.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, fragment).commitAllowingStateLoss();
    }


    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * 审核完成，刷新界面
     *
     * @param message
     */
    @Override
    public void eventMain(MessageEvent message) {
        super.eventMain(message);
        // Only request code 2001 triggers a reload, which reruns getData with the code and id
        // captured in init.
        if (message.requestCode == 2001) {
            getData();
        }
    }


}
