/*
 * Displays the cooperating-state details of a ProtocolCustomer that it reads from its arguments
 * under the key "ProtocolCustomerDetails": contact, phone, address, remark, site, employee,
 * settlement mode and service status. newInstance writes that key and init reads it, after
 * initView has found the views. Tapping the phone row asks for confirmation and then dials the
 * number.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * @Desc：合作成功
 */

public class ProtocolCustomerDetailsHZFragment extends BaseFragment {
    private HCommonLinearLayout hclName;
    private HCommonLinearLayout hclTell;
    private TextView tvAddress;
    private TextView tvMark;
    private HCommonLinearLayout hclOrgName;
    private HCommonLinearLayout hclEmpName;
    private HCommonLinearLayout hclType;
    private HCommonLinearLayout hclService;
    /**
     * Null until init reads the arguments; handlerData uses it without a check, so the arguments
     * must hold a non-null object.
     */
    private ProtocolCustomer data;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_p_c_details_h_z;
    }

    /**
     * handlerData writes into these views, so they must be found before init runs.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        hclName = (HCommonLinearLayout) view.findViewById(R.id.hcl_name);
        hclTell = (HCommonLinearLayout) view.findViewById(R.id.hcl_tell);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvMark = (TextView) view.findViewById(R.id.tv_mark);
        hclOrgName = (HCommonLinearLayout) view.findViewById(R.id.hcl_org_name);
        hclEmpName = (HCommonLinearLayout) view.findViewById(R.id.hcl_emp_name);
        hclType = (HCommonLinearLayout) view.findViewById(R.id.hcl_type);
        hclService = (HCommonLinearLayout) view.findViewById(R.id.hcl_service);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The key must match the one written in newInstance.
        data = bundle.getParcelable("ProtocolCustomerDetails");

        handlerData();
    }

    private void handlerData() {
        hclName.setContentText(data.getLinkMan());
        hclTell.setContentText(data.getMobile());
        tvAddress.setText(data.getAddress());
        tvMark.setText(data.getDescription());
        hclOrgName.setContentText(data.getSiteName());
        hclEmpName.setContentText(data.getEmployeeName());
        // Settlement mode "0" shows monthly and "6" shows daily; any other value, including null,
        // leaves the row as laid out.
        if (TextUtils.equals(data.getBalanceMode(), "0")) {
            hclType.setContentText("月结");
        } else if (TextUtils.equals(data.getBalanceMode(), "6")) {
            hclType.setContentText("日结");
        }
        // Only "1" shows opened; every other value, null included, shows not opened.
        hclService.setContentText(TextUtils.equals(data.getBlElecCustomer(), "1") ? "已开通" : "未开通");
    }


    @Override
    public void setListener() {
        hclTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data stays null when the fragment has no arguments, and an empty phone number
                // also shows no dialog.
                if (data == null) {
                    return;
                }
                String mobile = data.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                CommonAlertDialogUtils.showCommonAlertDialog(getContext(),
                        "手机号",
                        "【 " + data.getMobile() + " 】",
                        "取消", null, "拨打", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                CommonUtils.dialPhone(data.getMobile());

                            }
                        });
            }
        });
    }


    /**
     * The only shown way to build this fragment with the argument key that init expects.
     */
    public static ProtocolCustomerDetailsHZFragment newInstance(ProtocolCustomer data) {
        ProtocolCustomerDetailsHZFragment fragment = new ProtocolCustomerDetailsHZFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProtocolCustomerDetails", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
