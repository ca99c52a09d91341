/*
 * Displays a refused application, showing the refusal reason, contact name, phone and address of a
 * ProtocolCustomer read from its arguments under "ProtocolCustomerDetails", the same key the
 * cooperating fragment uses.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;

/**
 * @Desc：拒绝
 */

public class ProtocolCustomerDetailsRefuseFragment extends BaseFragment {
    private TextView tvRefuseCause;
    private HCommonLinearLayout hclName;
    private HCommonLinearLayout hclTell;
    private TextView tvAddress;

    /**
     * Set in init from the arguments; handlerData uses it without a null check, so the arguments
     * must hold a non-null object.
     */
    private ProtocolCustomer data;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_p_c_details_refuese;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvRefuseCause = (TextView) view.findViewById(R.id.tv_refuse_cause);
        hclName = (HCommonLinearLayout) view.findViewById(R.id.hcl_name);
        hclTell = (HCommonLinearLayout) view.findViewById(R.id.hcl_tell);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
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
        tvRefuseCause.setText(data.getRefuseReason());
        hclName.setContentText(data.getLinkMan());
        hclTell.setContentText(data.getMobile());
        tvAddress.setText(data.getAddress());
    }


    /**
     * Registers no listeners, so unlike the cooperating state the phone row cannot be tapped to
     * dial.
     */
    @Override
    public void setListener() {

    }

    /**
     * Stores the whole object in the arguments under the key that init reads back.
     */
    public static ProtocolCustomerDetailsRefuseFragment newInstance(ProtocolCustomer data) {
        ProtocolCustomerDetailsRefuseFragment fragment = new ProtocolCustomerDetailsRefuseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProtocolCustomerDetails", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
