/*
 * Shows the protocol customer passed in the intent, lets the user type a rejection cause or build
 * one from preset tags, and submits it. init reads the intent extras, fills the header through
 * handlerData and loads the CAUSE tags into ftl. setListener wires three things: the text watcher
 * that drives the counter and the submit button, the submit click, and the tag click that appends
 * to etCause. handlerProtocolCustomer sends id, balanceMode, isApplyElec, auditState "0" and the
 * trimmed cause through CustomerApi, and on a successful response it posts a MessageEvent on the
 * default EventBus.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.FlowTagLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 拒绝协议客户
 */
@Route(path = "/customer/protocol/reject")
public class ProtocolCustomerRejectActivity extends SxzCoreThemeActivity {

    /**
     * Extra key under which the caller must put the ProtocolCustomer Parcelable that init reads
     * into data.
     */
    public static final String PROTOCOL_CUSTOMER_KEY = "protocol_customer_key";

    /**
     * Tag labels given to ftl; tapping one copies its text into etCause rather than submitting it.
     */
    public static final String[] CAUSE = {
            "重复提交", "超出运营范围", "信息出错", "客户订单量少", "客户联系方式错误",
            "客户超出本网点运营范围", "黑名单客户", "客户自己要求取消审核", "放弃使用",
            "客户重复提交", "客户地址错误", "不支持协议客户服务", "和客户没有达成业务合作"
    };

    /**
     * Shown as the denominator of the counter, e.g. "12/25", and also sets the cursor cap of
     * INPUT_MAX + 5 = 30 used after a tag is appended.
     */
    private static final int INPUT_MAX = 25;

    private TitleLayout tl;
    private TextView tvLabel;
    private TextView tvCustomer;
    private TextView tvCustomerName;
    private TextView tvCustomerCode;
    private EditText etCause;
    private TextView tvCount;
    private FlowTagLayout ftl;
    private QMUIRoundButton btnSubmit;

    /**
     * Stays null when the extra is absent; then init stops early and the submit click does
     * nothing.
     */
    private ProtocolCustomer data;
    /**
     * Forwarded unchanged as the "isApplyElec" request field, so it is sent as null if the caller
     * did not supply it.
     */
    private String isApplyElec;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_customer_reject;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        data = getIntent().getParcelableExtra(ProtocolCustomerRejectActivity.PROTOCOL_CUSTOMER_KEY);
        isApplyElec = getIntent().getStringExtra("isApplyElec");
        // Without a customer neither the header nor the tag list is filled.
        if (data == null) {
            return;
        }
        handlerData();
        ftl.setTags(Arrays.asList(CAUSE), 10, 5);
    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvCustomerName = (TextView) findViewById(R.id.tv_customer_name);
        tvCustomerCode = (TextView) findViewById(R.id.tv_customer_code);
        etCause = (EditText) findViewById(R.id.et_cause);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ftl = (FlowTagLayout) findViewById(R.id.ftl);
        btnSubmit = (QMUIRoundButton) findViewById(R.id.btn_submit);
    }

    @Override
    public void setListener() {
        super.setListener();
        etCause.addTextChangedListener(textWatcher);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                handlerProtocolCustomer();
            }
        });

        ftl.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                TextView tv = (TextView) view;
                String text = tv.getText().toString();
                String cause = etCause.getText().toString().trim();
                // An empty box takes the tag text as is; otherwise the tag is joined with two
                // spaces, so "A" plus tag "B" gives "A  B". The cursor goes to the end but never
                // past 30, so a 34-character result leaves it at 30.
                if (TextUtils.isEmpty(cause)) {
                    etCause.setText(text);
                    etCause.setSelection(text.length());
                } else {
                    cause = cause + "  " + text;
                    etCause.setText(cause);
                    etCause.setSelection(cause.length() > INPUT_MAX + 5 ? INPUT_MAX + 5 : cause.length());
                }
            }
        });
    }

    private void handlerData() {
        String customerName = data.getCustomerName();
        // Names of four or more characters show their first four split over two lines, e.g.
        // "ABCDEF" gives "AB" and "CD"; shorter names are shown whole, and a null name leaves the
        // label untouched.
        if (customerName != null) {
            if (customerName.length() >= 4) {
                String substring = data.getCustomerName().substring(0, 4);
                tvLabel.setText(substring.substring(0, 2) + '\n' + substring.substring(2));
            } else {
                tvLabel.setText(customerName);
            }
        }
        tvCustomer.setText(customerName);
        // The full name and code views are made visible only when they have text; otherwise they
        // keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(data.getCustomerFullName())) {
            tvCustomerName.setVisibility(View.VISIBLE);
            tvCustomerName.setText(data.getCustomerFullName());
        }
        if (!TextUtils.isEmpty(data.getCustomerCode())) {
            tvCustomerCode.setVisibility(View.VISIBLE);
            tvCustomerCode.setText(data.getCustomerCode());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed length, so the button state and the count follow every character
            // typed, spaces included.
            if (s.toString().length() > 0) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
            tvCount.setText(s.toString().length() + "/" + INPUT_MAX);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void handlerProtocolCustomer() {

        Map<String, Object> param = new HashMap<>();
        param.put("id", data.getId()); //协议客户编号
        param.put("balanceMode", data.getBalanceMode()); //结算方式
        param.put("isApplyElec", isApplyElec); // 是否申请面单
        // auditState is always "0" on this screen.
        param.put("auditState", "0"); //审核方式
        param.put("refuseReason", etCause.getText().toString().trim());

        Call call = ApiFactory.getApiService(CustomerApi.class)
                .handlerProtocolCustomer(ReqBodyWrapper.getReqBody(param));
        // A failure shows the server message as an error toast.
        HttpManager.getInstance().execute(call, getRequestId(), new BaseResultCallBack<HttpResult>() {
            @Override
            public void onFailure(int errCode, String message) {
                MyToastUtils.showErrorToast(message);
            }

            @Override
            public void onSuccess(HttpResult result) {
                // Only respCode "000" posts MessageEvent(2001); a null result or any other code
                // does nothing.
                if (result != null && TextUtils.equals(result.respCode, "000")) {
                    EventBus.getDefault().post(new MessageEvent(2001));
                }
            }
        });
    }
}
