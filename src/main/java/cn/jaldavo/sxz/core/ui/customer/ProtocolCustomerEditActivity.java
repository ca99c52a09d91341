/*
 * Form for creating a new protocol customer, reached through the "/sto/client/protocol/add" route.
 * init binds the views, pre-fills the company and employee names from the logged-in user, and
 * defaults the bill period to monthly ("0"). The bill-period sheet, the e-service switch and the
 * region dialog each keep their choice in a field or label until submission. Tapping "完成" runs
 * validateFrom, and only if it passes does addProtocolCustomer send the form. A successful create
 * shows a toast and closes the activity.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 新增协议客户
 */
@Route(path = "/sto/client/protocol/add")
public class ProtocolCustomerEditActivity extends SxzCoreThemeActivity {

    private TitleLayout tl;
    private EditText etCompanyName;
    private EditText etEmployeeName;
    private TextView tvBillPeriod;
    private SwitchButton switchButton;
    private EditText etCustomerLinkMan;
    private EditText etCustomerMobile;
    private EditText etCustomerName;
    private EditText etCustomerFullName;
    private TextView tvRegions;
    private EditText etAddress;
    private EditText etRemark;

    /**
     * Read once, when the activity object is constructed, and used only to pre-fill the two name
     * fields.
     */
    private User loginUser = LoginUserManager.getInstance().getUser();

    /**
     * Mirrors the switch as "1" or "0" and starts at "0".
     */
    private String isApplyElec = "0";
    /**
     * Empty until init sets "0". The sheet can only replace it with "0" or "6", so the empty check
     * in validateFrom passes once init has run.
     */
    private String balanceMode = "";
    private RegionChooseDialog mRegionChooseDialog = null;
    private List<Region> mRegionList = new ArrayList<>();
    private AddressBookReq addressBookReq = null;

    /**
     * Turns the switch state into the string flag the request expects; the view argument is not
     * used.
     */
    void handleApplyElecChecked(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            isApplyElec = "1";
        } else {
            isApplyElec = "0";
        }
    }

    private void addProtocolCustomer() {
        Map<String, String> map = new HashMap<>();
        map.put("companyName", etCompanyName.getText().toString().trim());
        map.put("employeeName", etEmployeeName.getText().toString().trim());
        map.put("balanceMode", balanceMode);
        map.put("isApplyElec", isApplyElec);
        map.put("customerLinkMan", etCustomerLinkMan.getText().toString().trim());
        map.put("customerMobile", etCustomerMobile.getText().toString().trim());
        map.put("customerName", etCustomerName.getText().toString().trim());
        map.put("customerFullName", etCustomerFullName.getText().toString().trim());
        // Spaces are stripped from the region label before the trimmed detail address is appended.
        // For example, a label "P C A" with detail "No. 5" gives "PCANo. 5".
        String reg = tvRegions.getText().toString().replace(" ", "");
        map.put("address", reg + "" + etAddress.getText().toString().trim());
        map.put("remark", etRemark.getText().toString().trim());

        Call<HttpResult<Object>> call = ApiFactory.getApiService(CustomerApi.class).createProtocolCustomer(ReqBodyWrapper.getReqBody(map));
        // The loading dialog is handed to the callback; on success the user sees a toast and the
        // form closes.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(Object o) {
                MyToastUtils.showSuccessToast("新增成功");
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_customer_edit;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();

        String companyName = loginUser.getCompanyName();
        String employeeName = loginUser.getRealName();
        // Null or empty user values become empty text.
        etCompanyName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        etEmployeeName.setText(TextUtils.isEmpty(employeeName) ? "" : employeeName);

        // Label and mode are set together so the default shown matches what is sent.
        tvBillPeriod.setText("月结");
        balanceMode = "0";
    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        etCompanyName = (EditText) findViewById(R.id.et_companyName);
        etEmployeeName = (EditText) findViewById(R.id.et_employeeName);
        tvBillPeriod = (TextView) findViewById(R.id.tv_billPeriod);
        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        etCustomerLinkMan = (EditText) findViewById(R.id.et_customerLinkMan);
        etCustomerMobile = (EditText) findViewById(R.id.et_customerMobile);
        etCustomerName = (EditText) findViewById(R.id.et_customerName);
        etCustomerFullName = (EditText) findViewById(R.id.et_customerFullName);
        tvRegions = (TextView) findViewById(R.id.tv_regions);
        etAddress = (EditText) findViewById(R.id.et_address);
        etRemark = (EditText) findViewById(R.id.et_remark);
    }

    @Override
    public void setListener() {
        super.setListener();
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                handleApplyElecChecked(view, isChecked);
            }
        });

        // Submission happens only after validateFrom returns true.
        tl.setRightTv("完成", Color.parseColor("#0077ff"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFrom()) {
                    addProtocolCustomer();
                }
            }
        });

        tvRegions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionChooseDialog();
            }
        });

        tvBillPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillPeriodDialog();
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
                tvBillPeriod.setText(tag);
                if (TextUtils.equals(tag, "月结")) {
                    balanceMode = "0";
                }
                if (TextUtils.equals(tag, "日结")) {
                    balanceMode = "6";
                }
                dialog.dismiss();
            }
        });
        mCommonBottomListSheetBuild.build().show();
    }

    //设置省市区
    private void setRegions(List<Region> list) {
        // A null or empty result keeps the previous selection and label.
        if (list == null || list.isEmpty()) return;
        // The stored list is handed back to the dialog the next time it opens.
        mRegionList.clear();
        mRegionList.addAll(list);

        addressBookReq = new AddressBookReq();
        // Levels are filled from the front. One item sets only the province, two add the city, and
        // three add the area, with missing levels set to empty strings. A list of any other size
        // leaves the request fields unset.
        if (list.size() == 1) {
            addressBookReq.setProv(list.get(0).getName());
            addressBookReq.setProvCode(list.get(0).getCode());
            addressBookReq.setCity("");
            addressBookReq.setCityCode("");
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (list.size() == 2) {
            addressBookReq.setProv(list.get(0).getName());
            addressBookReq.setProvCode(list.get(0).getCode());
            addressBookReq.setCity(list.get(1).getName());
            addressBookReq.setCityCode(list.get(1).getCode());
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (list.size() == 3) {
            addressBookReq.setProv(list.get(0).getName());
            addressBookReq.setProvCode(list.get(0).getCode());
            addressBookReq.setCity(list.get(1).getName());
            addressBookReq.setCityCode(list.get(1).getCode());
            addressBookReq.setArea(list.get(2).getName());
            addressBookReq.setAreaCode(list.get(2).getCode());
        }
        // This label is what validateFrom checks and what addProtocolCustomer puts at the front of
        // the address.
        tvRegions.setText(CommonUtils.packagePca(addressBookReq));
    }

    //显示省市区选择弹窗
    private void showRegionChooseDialog() {
        // A new dialog is built on each tap, seeded with the last selection.
        mRegionChooseDialog = new RegionChooseDialog(this, mRegionList, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> regions) {
                setRegions(regions);
            }

            @Override
            public void onDismiss() {
            }
        });
        mRegionChooseDialog.show();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. Company name, employee
     * name, full name and remark are not checked. The checks read the untrimmed text.
     */
    private boolean validateFrom() {
        if (TextUtils.isEmpty(balanceMode)) {
            MyToastUtils.showInfoToast("请选择结算类型");
            return false;
        }

        if (TextUtils.isEmpty(etCustomerLinkMan.getText().toString())) {
            MyToastUtils.showInfoToast("请输入真实姓名");
            return false;
        }

        if (TextUtils.isEmpty(etCustomerMobile.getText().toString())) {
            MyToastUtils.showInfoToast("请输入手机号");
            return false;
        }

        if (TextUtils.isEmpty(etCustomerName.getText().toString())) {
            MyToastUtils.showInfoToast("请输入公司、部门或店铺名称");
            return false;
        }

        // The region is counted as chosen only through the label text set by setRegions.
        if (TextUtils.isEmpty(tvRegions.getText().toString())) {
            MyToastUtils.showInfoToast("请选择省-市-区");
            return false;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            MyToastUtils.showInfoToast("请输入详细地址");
            return false;
        }

        return true;
    }
}
