/*
 * Screen for adding a bill account, or editing one when the caller passes an "accounts" extra.
 * init binds the views, builds the bill-type list adapter and prefills the fields in edit mode;
 * when the site field loses focus, a lookup may replace the typed code with the site's full name.
 * setListener wires the type dropdown, the password visibility toggle and the submit button.
 * checkData validates the four inputs, then calls addAccount or updateAccount, each of which
 * finishes with RESULT_OK on success.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/setting/electron_form_source/sto_add")
public class AddAccountActivity extends SxzCoreThemeActivity {
    private EditText etCodeOrName;
    private EditText etCustomerName;
    private EditText etCustomerPwd;
    private ImageView ivSwitch;
    private TextView tvBillType;
    private ImageView iv;
    private LinearLayout llChoseType;
    private View line;
    private Button btnAdd;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * A non-null value puts the screen in edit mode: it sets the title and button text, triggers
     * the prefill, and makes checkData call update instead of add.
     */
    BillListRes accounts;//编辑订单里的数据
    /**
     * Flipped by showPwd(); true means the password is shown as plain text.
     */
    private boolean showPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        btnAdd = (Button) findViewById(R.id.btn_add);
        tvBillType =  findViewById(R.id.tv_bill_type);
        iv =  findViewById(R.id.iv);
        llChoseType =  findViewById(R.id.ll_chose_type);
        etCodeOrName = (EditText) findViewById(R.id.et_code_or_name);
        line = findViewById(R.id.line);
        etCustomerName = (EditText) findViewById(R.id.et_customer_name);
        etCustomerPwd =  findViewById(R.id.et_customer_pwd);
        ivSwitch =  findViewById(R.id.iv_switch);

        // Each row's checkbox is checked only when its text equals the bill type currently shown,
        // so notifyDataSetChanged after a pick re-marks just the matching row.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_count, getDataString()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                boolean equals = TextUtils.equals(item, CommonUtils.getTextString(tvBillType));
                helper.setChecked(R.id.checkbox, equals);
                helper.setText(R.id.tv, item);
            }
        };

        // The list hands the account to change on as "accounts".
        accounts = getIntent().getParcelableExtra("accounts");
        if (accounts != null) {//编辑
            setTitle("修改账号");
            btnAdd.setText("修改");
            fillData();
        }

        // On focus loss the site text is sent to searchOrganizeByCode even when it is empty; a
        // successful reply may overwrite the field with the full site name.
        etCodeOrName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {//失去焦点的时候
                    searchOrganizeByCode(CommonUtils.getTextString(etCodeOrName));
                }
            }
        });
    }

    /**
     * Prefills type, site and customer name only; the password stays blank, so checkData makes the
     * user enter it again before saving.
     */
    private void fillData() {
        BillListRes bill = accounts;
        if (bill == null) return;
        tvBillType.setText(CommonUtils.checkIsEmpty(bill.getBillTypeName()));
        etCodeOrName.setText(CommonUtils.checkIsEmpty(bill.getCooperSiteName()));
        etCustomerName.setText(CommonUtils.checkIsEmpty(bill.getCusName()));
    }

    /**
     * 根据网点编码查询网点名称
     */
    public void searchOrganizeByCode(String code) {
        Call<HttpResult<HashMap<String, String>>> call = ApiFactory.getApiService(HomeApi.class).searchOrganizeByCode(code);
        // The failure callback is empty, so on error the field keeps what the user typed. On
        // success the field changes only when the reply map holds a fullName key.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<HashMap<String, String>>() {
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void success(HashMap<String, String> data) {
                if (data == null) return;
                if (data.containsKey("fullName")) {
                    etCodeOrName.setText(CommonUtils.checkIsEmpty(data.get("fullName")));
                }
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        llChoseType.setOnClickListener((v) -> {
            showPopupWindow();
        });
        ivSwitch.setOnClickListener(v -> {
            showPwd();
        });
        btnAdd.setOnClickListener(v -> {//添加
            checkData();
        });
    }

    /**
     * Checks type, site, customer name and password in that order and stops at the first empty one
     * with a warning toast. The texts are read again when the request is built, and the type name
     * is turned into its code by getBillType.
     */
    private void checkData() {
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvBillType))) {
            MyToastUtils.showWarnToast("请选择面单类型");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etCodeOrName))) {
            MyToastUtils.showWarnToast("请输入网点编号或名称");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etCustomerName))) {
            MyToastUtils.showWarnToast("请输入客户名称");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etCustomerPwd))) {
            MyToastUtils.showWarnToast("请输入客户密码");
            return;
        }
        if (accounts != null) {
            updateAccount(getBillType(), CommonUtils.getTextString(etCustomerPwd), CommonUtils.getTextString(etCustomerName), CommonUtils.getTextString(etCodeOrName));
        } else {
            addAccount(getBillType(), CommonUtils.getTextString(etCustomerPwd), CommonUtils.getTextString(etCustomerName), CommonUtils.getTextString(etCodeOrName));
        }

    }

    /**
     * Turns the displayed type name into the code sent to the server; for example, the name of
     * SurfaceSingleType.Bill588 yields "588", and any unlisted text yields an empty string. The
     * names here must match getDataString so that every selectable row maps to a code.
     */
    private String getBillType() {
        Map<String, String> map = new HashMap<>();
        map.put(SurfaceSingleType.Bill118.billTypeName, "118");
        map.put(SurfaceSingleType.Bill588.billTypeName, "588");
        map.put(SurfaceSingleType.Bill22.billTypeName, "22");
        if (map.containsKey(CommonUtils.getTextString(tvBillType))) {
            return map.get(CommonUtils.getTextString(tvBillType));
        }
        return "";
    }

    /**
     * A new popup is built on each open but the same adapter is reused, so the item click listener
     * is replaced every time and always dismisses the popup that is currently open.
     */
    private void showPopupWindow() {
        View contentView = View.inflate(AddAccountActivity.this, R.layout.popupwindow_addaccount, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //是否能获取焦点
        popupWindow.setFocusable(true);
        //设置触摸外面时消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(llChoseType);

        RecyclerView rv = contentView.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Choosing a type clears site, customer name and password, so values entered under one
        // bill type are not kept under another.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            tvBillType.setText((CharSequence) adapter1.getItem(position));
            adapter1.notifyDataSetChanged();
            popupWindow.dismiss();
            etCodeOrName.setText("");//清空上面的输入网点
            etCustomerName.setText("");
            etCustomerPwd.setText("");

        });


        // The arrow turns from 0 to 180 degrees on open and from 180 to 360 on dismiss, so each
        // open and close pair ends at a full turn.
        startAnimator(true);//箭头动画

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimator(false);
            }
        });
    }

    /**
     * Swapping the transformation method re-renders the existing text:
     * HideReturnsTransformationMethod shows it plainly, and PasswordTransformationMethod masks it.
     */
    private void showPwd() {
        showPwd = !showPwd;
        ivSwitch.setImageResource(showPwd ? R.mipmap.open_eye3x : R.mipmap.close_eye);
        etCustomerPwd.setTransformationMethod(showPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    private void startAnimator(boolean show) {
        if (show) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 180f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 180f, 360f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
    }

    /**
     * This order is the dropdown order; the names must match the keys that getBillType maps.
     */
    private List<String> getDataString() {
        List<String> list = new ArrayList<>();
        list.add(SurfaceSingleType.Bill118.billTypeName);
        list.add(SurfaceSingleType.Bill588.billTypeName);
        list.add(SurfaceSingleType.Bill22.billTypeName);
        return list;
    }

    /**
     * Sends the four fields plus the logged-in user's code as a request body, with a loading
     * dialog passed to the callback. getUser() is dereferenced, so a logged-in user is required.
     * On success the activity shows a toast, sets RESULT_OK with an empty Intent and finishes;
     * failures go to StoResultCallBack's default handling.
     */
    public void addAccount(String accountType, String cuspwd, String cusname, String siteName) {
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("accountType", accountType);
        map.put("cuspwd", cuspwd);
        map.put("cusname", cusname);
        map.put("siteName", siteName);
        map.put("code", user.getCode());
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).addAccount(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String data) {
                MyToastUtils.showSuccessToast("添加成功");
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 修改账号
     */
    public void updateAccount(String accountType, String cuspwd, String cusname, String siteName) {
        // Returns at once outside edit mode. The body matches addAccount's plus the edited
        // account's id, but no loading dialog is passed to the callback.
        if (accounts == null) return;
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("id", accounts.getAccountId());
        map.put("accountType", accountType);
        map.put("cuspwd", cuspwd);
        map.put("cusname", cusname);
        map.put("siteName", siteName);
        map.put("code", user.getCode());
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).updateAccount(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String data) {
                MyToastUtils.showSuccessToast("修改成功");
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
