/*
 * Shows one protocol customer for audit and sends the auditor's decision. A Parcelable customer
 * comes in through the fragment arguments, init loads it into data, and handlerData copies it into
 * the views. Data must therefore be set and the views bound before handlerData runs. The
 * bill-period sheet writes the chosen mode back into data, and the service switch is read when a
 * request is built. Approving posts the id, mode, switch state and audit state to the server and
 * broadcasts event 2001 on success. Rejecting hands the customer and switch state to the reject
 * route instead.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 协议客户审核详情
 */

public class ProtocolCustomerDetailsSHFragment extends BaseFragment {

    /**
     * Key for the customer passed to the reject route; it differs from the
     * "ProtocolCustomerDetails" key used by newInstance and init.
     */
    public static final String PROTOCOL_CUSTOMER_KEY = "protocol_customer_key";

    private HCommonLinearLayout hclName;
    private HCommonLinearLayout hclTell;
    private TextView tvAddress;
    private HCommonLinearLayout hclOrgName;
    private HCommonLinearLayout hclEmpName;
    private HCommonLinearLayout hclType;
    private SwitchButton sbService;
    private TextView tvRefuse;
    private TextView tvHZ;

    /**
     * Null when the fragment has no arguments; the click handlers that read it return early in
     * that case.
     */
    private ProtocolCustomer data;
    /**
     * Stays null until the approve button sets it to "1", and is sent to the server as it stands.
     */
    private String auditState;//审核状态:1:审核通过

    /**
     * Dereferences every view field, so the views from initView must already be bound.
     */
    private void handlerData() {

        hclName.setContentText(data.getLinkMan());
        hclTell.setContentText(data.getMobile());
        tvAddress.setText(data.getAddress());
        hclOrgName.setContentText(data.getSiteName());
        hclEmpName.setContentText(data.getEmployeeName());
        // An empty mode is stored back as "0" (monthly), so later requests send "0" rather than an
        // empty string. A value other than "0" or "6" leaves the type label unchanged.
        if (TextUtils.isEmpty(data.getBalanceMode())) {
            data.setBalanceMode("0");
        }
        if (TextUtils.equals(data.getBalanceMode(), "0")) {
            hclType.setContentText("月结");
        } else if (TextUtils.equals(data.getBalanceMode(), "6")) {
            hclType.setContentText("日结");
        }

        // The switch is on only when blElecCustomer is exactly "1"; null or any other value turns
        // it off.
        sbService.setChecked(TextUtils.equals(data.getBlElecCustomer(), "1"));
    }

    /**
     * The mode comes from data, so a choice made in the bill-period sheet is included. The service
     * flag is read from the switch when the request is sent, not from the customer record.
     */
    private void handlerProtocolCustomer() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.getId());
        map.put("balanceMode", data.getBalanceMode());
        map.put("isApplyElec", sbService.isChecked() ? "1" : "0");
        map.put("auditState", auditState);

        Call<HttpResult> call = ApiFactory.getApiService(CustomerApi.class)
                .handlerProtocolCustomer(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new BaseResultCallBack<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyToastUtils.showErrorToast(errorMsg);
            }

            @Override
            public void onSuccess(HttpResult result) {
                // Only respCode "000" counts as success; any other code or a null result is
                // silently ignored.
                if (result != null && TextUtils.equals(result.respCode, "000")) {
                    EventBus.getDefault().post(new MessageEvent<>(2001));
                }
            }
        });
    }

    /**
     * Stores the customer under "ProtocolCustomerDetails", the key init reads back.
     */
    public static ProtocolCustomerDetailsSHFragment newInstance(ProtocolCustomer protocolCustomer) {
        Bundle args = new Bundle();
        args.putParcelable("ProtocolCustomerDetails", protocolCustomer);
        ProtocolCustomerDetailsSHFragment fragment = new ProtocolCustomerDetailsSHFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_p_c_details_s_h;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Without arguments, init returns here and data stays null.
        data = bundle.getParcelable("ProtocolCustomerDetails");

        handlerData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        hclName = view.findViewById(R.id.hcl_name);
        hclTell = view.findViewById(R.id.hcl_tell);
        tvAddress = view.findViewById(R.id.tv_address);
        hclOrgName = view.findViewById(R.id.hcl_org_name);
        hclEmpName = view.findViewById(R.id.hcl_emp_name);
        hclType = view.findViewById(R.id.hcl_type);
        sbService = view.findViewById(R.id.sb_service);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        tvHZ = view.findViewById(R.id.tv_h_z);
    }

    @Override
    public void setListener() {
        hclTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) return;
                // With no mobile number, no dial prompt is shown.
                if (TextUtils.isEmpty(data.getMobile())) return;
                CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "【 " + data.getMobile() + " 】",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The number is read from data again when the user confirms, not
                                // captured when the dialog opened.
                                CommonUtils.dialPhone(data.getMobile());
                            }
                        });
            }
        });

        hclType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) return;
                showBillPeriodDialog();
            }
        });

        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here sets auditState; the reject screen receives the customer and the
                // switch state as "1" or "0".
                Router.getInstance().build("/customer/protocol/reject")
                        .paramParcelable(PROTOCOL_CUSTOMER_KEY, data)
                        .paramString("isApplyElec", sbService.isChecked() ? "1" : "0")
                        .route();
            }
        });

        tvHZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditState = "1";
                handlerProtocolCustomer();
            }
        });
    }

    //显示账期弹窗
    protected void showBillPeriodDialog() {
        CommonBottomListSheetBuild mCommonBottomListSheetBuild = new CommonBottomListSheetBuild(getContext());
        mCommonBottomListSheetBuild.addItem("月结", "月结");
        mCommonBottomListSheetBuild.addItem("日结", "日结");
        mCommonBottomListSheetBuild.setCancelText("取消");
        mCommonBottomListSheetBuild.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // The tag is written to the label and mapped to a mode: 月结 gives "0" and 日结 gives
                // "6". Cancel leaves both unchanged.
                hclType.setContentText(tag);
                if (TextUtils.equals(tag, "月结")) {
                    data.setBalanceMode("0");
                }
                if (TextUtils.equals(tag, "日结")) {
                    data.setBalanceMode("6");
                }
                dialog.dismiss();
            }
        });
        mCommonBottomListSheetBuild.build().show();
    }
}
