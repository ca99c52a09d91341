/*
 * Collects what is needed to register an e-waybill account and posts it. init binds the views and
 * immediately requests the authorization address into url, which the link opens in an in-app web
 * page and the copy button copies. Choosing a site needs the token typed first. The token is used
 * to fetch the cooperative networks, which are shown in a bottom sheet, and the tapped entry is
 * kept in item and written to tvCooperative. Saving checks the token and the chosen site, stores
 * the token on item, sends item as JSON with the other fields, and finishes with RESULT_OK on
 * success.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CooperativeNetworkRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Adds a Milavan e-waybill account. The user opens the authorization address, pastes the access
 * token, picks a cooperative network, then saves.
 */
@Route(path = "/sto/setting/electron_form_source/milavan_add")
public class CaiBirdESurfaceSingleActivity extends SxzCoreThemeActivity {
    private TextInputLayout tilPhone;
    private EditText etAccessToken;
    private TextView tvAutho;
    private TextView tvCopy;
    private ImageView ivTips;
    private TextView tvCooperative;
    private LinearLayout llChoseSite;
    private Button btnSave;
    /**
     * Holds the authorization address and stays empty until getAccessCodeUrl succeeds with an
     * accessUrl entry, so the link and copy actions use whatever value is current when they are
     * tapped.
     */
    private String url = "";
    private BaseQuickAdapter<CooperativeNetworkRes, BaseViewHolder> adapter;
    /**
     * The network picked in the bottom sheet. In this code it is assigned only in the sheet's item
     * click, in the same step that writes tvCooperative. That is why the save handler can check
     * the label text before using item.
     */
    private CooperativeNetworkRes item;
    /**
     * Sent both when requesting the authorization address and when saving the account.
     */
    public final static String appKey = "YOUR_APP_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cai_bird_esurface_single;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        etAccessToken = (EditText) findViewById(R.id.et_accessToken);
        tilPhone = (TextInputLayout) findViewById(R.id.til_phone);
        tvAutho = (TextView) findViewById(R.id.tv_autho);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        ivTips = (ImageView) findViewById(R.id.iv_tips);
        tvCooperative = (TextView) findViewById(R.id.tv_cooperative);
        llChoseSite = (LinearLayout) findViewById(R.id.ll_chose_site);
        btnSave = (Button) findViewById(R.id.btn_save);
        CommonUtils.setTextViewFlags(tvAutho);
        // Starts the address request as the screen opens, so url is usually filled before the user
        // reaches the link or copy actions.
        getAccessCodeUrl();
    }

    /***
     * 获取授权地址
     */
    private void getAccessCodeUrl() {
        User mUser = LoginUserManager.getInstance().getUser();
        Map<String, Object> strMap = new WeakHashMap<>();
        strMap.put("version", "1.0");
        strMap.put("appKey", CaiBirdESurfaceSingleActivity.appKey);
        strMap.put("userCode", mUser.getCode());
        RequestBody requestBody = ReqBodyWrapper.getReqBody(strMap);
        Call<HttpResult<Map<String, String>>> call = ApiFactory.getApiService(HomeApi.class).getAccessCodeUrl(requestBody);
        // On success, url is replaced only if the response map is non-null and contains accessUrl.
        // Otherwise url keeps its previous value. The loading dialog passed in is shown by the
        // callback while the call runs.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Map<String, String>>(new CommonLoadingDialog(this))
        {
            @Override
            public void success(Map<String, String> data) {
                if (data != null && data.containsKey("accessUrl")) {
                    url = data.get("accessUrl");
                }
            }
        });
    }

    /***
     * 获取合作网点
     */
    private void getCooperativeNetwork(String accessToken) {
        User mUser = LoginUserManager.getInstance().getUser();
        Map<String, Object> strMap = new WeakHashMap<>();
        strMap.put("companyCode", mUser.getCompanyCode());
        strMap.put("accessToken", accessToken);
        strMap.put("userCode", mUser.getCode());
        RequestBody requestBody = ReqBodyWrapper.getReqBody(strMap);
        Call<HttpResult<List<CooperativeNetworkRes>>> call = ApiFactory.getApiService(HomeApi.class).getCooperativeNetwork(requestBody);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<CooperativeNetworkRes>>(new CommonLoadingDialog(this))
        {
            @Override
            public void success(List<CooperativeNetworkRes> data) {
                if (data != null) {
                    initBottomSheetDialog(data);
                }
            }
        });
    }


    /***
     * 底下选择器
     */
    private void initBottomSheetDialog(List<CooperativeNetworkRes> datas) {
        // The dialog is shown before its list is wired up. The adapter and click handler are
        // attached afterwards to the inflated view the dialog already displays.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View bottomView = View.inflate(this, R.layout.dialog_bottom_sheet, null);
        dialog.setContentView(bottomView);
        dialog.show();
        TextView tv_cancle = (TextView) bottomView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView sheet_recyclerView = (RecyclerView) bottomView.findViewById(R.id.recyclerView);
        sheet_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sheet_recyclerView.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<CooperativeNetworkRes, BaseViewHolder>(R.layout.item_bottom_sheet, datas) {
            @Override
            protected void convert(BaseViewHolder holder, CooperativeNetworkRes item) {
                // Each entry shows the company name and company code joined by a hyphen, the same
                // format later written to tvCooperative.
                holder.setText(R.id.tv, CommonUtils.checkIsEmpty(item.getCompanyName()) + "-" + CommonUtils.checkIsEmpty(item.getCompanyCode()));
            }
        };
        sheet_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry is the only place where item is set. The label, the saved JSON
                // and the network all come from this one selection.
                item = (CooperativeNetworkRes) adapter.getItem(position);
                tvCooperative.setText(CommonUtils.checkIsEmpty(item.getCompanyName()) + "-" + CommonUtils.checkIsEmpty(item.getCompanyCode()));
                dialog.dismiss();
            }
        });

    }


    @Override
    public void setListener() {
        super.setListener();
        tvAutho.setOnClickListener(view -> {
            // Opens url through the router as a web page titled "应用授权". Tapping before the address
            // arrives passes the empty initial value.
            Router.getInstance().build("/sto/statistics/site_finance").paramString("title", "应用授权").paramString("loadUrl", url).route();
        });
        tvCopy.setOnClickListener(view -> {
            CommonUtils.copy(url);
        });
        ivTips.setOnClickListener(view -> {
            showTips("点击复制授权地址到web端打开");
        });
        llChoseSite.setOnClickListener(view -> {
            // The network lookup needs the token, so the sheet is not requested until the token
            // field has text, and an empty token only shows a warning.
            String accessToken = CommonUtils.getTextString(etAccessToken);
            if (TextUtils.isEmpty(accessToken)) {
                MyToastUtils.showWarnToast("请输入授权令牌");
                return;
            }
            getCooperativeNetwork(accessToken);
        });
        btnSave.setOnClickListener(view -> {
            // Checks run in order: the token must be present first, then a site must have been
            // chosen, judged by tvCooperative's text.
            String accessToken = CommonUtils.getTextString(etAccessToken);
            if (TextUtils.isEmpty(accessToken)) {
                MyToastUtils.showWarnToast("请输入授权令牌");
                return;
            }
            if (TextUtils.isEmpty(CommonUtils.getTextString(tvCooperative))) {
                MyToastUtils.showWarnToast("请选择合作网点");
                return;
            }
            // The token is written into item before serialization, so cooperativeJson carries the
            // token as well as the separate accessToken field.
            item.setAccessToken(accessToken);
            saveMilaVanElecAccount(accessToken, GsonUtils.toJson(item));
        });
    }

    /**
     * userSiteCode is filled from the user's company code. On success, the screen returns
     * RESULT_OK with an empty intent and closes. The tab host forwards that result to its current
     * page.
     */
    private void saveMilaVanElecAccount(String accessToken, String cooperativeJson) {
        User mUser = LoginUserManager.getInstance().getUser();

        Map<String, Object> strMap = new WeakHashMap<>();
        strMap.put("accessToken", accessToken);
        strMap.put("userCode", mUser.getCode());
        strMap.put("userSiteCode", mUser.getCompanyCode());
        strMap.put("cooperativeJson", cooperativeJson);
        strMap.put("appKey", CaiBirdESurfaceSingleActivity.appKey);
        RequestBody requestBody = ReqBodyWrapper.getReqBody(strMap);
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).saveMilaVanElecAccount(requestBody);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this))
        {
            @Override
            public void success(String data) {
                MyToastUtils.showSuccessToast("保存成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void showTips(String str) {
        // One-button alert titled "点击复制" with the given message and a "我知道了" button with no
        // action.
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "点击复制", str, true, "我知道了", null);
    }


}
