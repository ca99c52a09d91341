/*
 * Payment management screen with two entries: one opens the payment password screen and the other
 * opens the Alipay binding screen. Each time the activity resumes, it asks the server whether an
 * Alipay account is bound, updates the row text and stores the account. The click handler then
 * chooses bind or unbind mode from that stored result.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespBindPayBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import retrofit2.Call;

//支付管理
@Route(path = "/sto/mine/wallet/paycenter")
public class PayManageActivity extends SxzCoreThemeActivity {

    private HCommonLinearLayout payPWAction;
    private HCommonLinearLayout aliPayBindAction;

    /**
     * Starts false, so a click before the first reply arrives opens the binding screen in
     * "ali_unbind" mode.
     */
    Boolean hasBindPay = false; //是否绑定支付宝
    String aliAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    @Override
    public void setListener() {
        payPWAction.setOnClickListener(v -> {
            Router.getInstance().build("/sto/mine/wallet/paycenter/password").route();
        });
        aliPayBindAction.setOnClickListener(v -> {
            // When no account is bound it sends start_type "ali_unbind"; when one is bound it
            // sends "ali_bind" along with the stored account.
            if (!hasBindPay) {
                Router.getInstance().build("/sto/mine/wallet/paycenter/alipay/update")
                        .paramString("start_type", "ali_unbind")
                        .route();
            } else {
                Router.getInstance().build("/sto/mine/wallet/paycenter/alipay/update")
                        .paramString("start_type", "ali_bind")
                        .paramString("alipay_account",aliAccount)
                        .route();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume refreshes the row after the user returns from the binding screen.
        getBindPayInfo();
    }

    //是否绑定支付宝
    private void getBindPayInfo() {
        User user = LoginUserManager.getInstance().getUser();
        // With no logged-in user no request is sent, and the previous text and hasBindPay stay as
        // they were.
        if (user == null) {
            return;
        }

        // The request shows a loading dialog and is tagged with this activity's request id.
        Call isBindAlipay = ApiFactory.getApiService(PayApi.class).isBindAlipay(user.getId(), "3");
        HttpManager.getInstance().execute(isBindAlipay, getRequestId(), new StoResultCallBack<RespBindPayBean>(new CommonLoadingDialog(PayManageActivity.this)) {
            @Override
            public void success(RespBindPayBean result) {
                // Any non-null reply counts as bound; the email is masked for display but stored
                // unmasked in aliAccount for the next screen.
                if (result != null) {
                    aliAccount = result.getEmail();
                    aliPayBindAction.setContentText(CommonUtils.getEmailFormat(result.getEmail()));
                    hasBindPay = true;
                } else {
                    aliPayBindAction.setContentText("未绑定支付宝");
                    hasBindPay = false;
                }
            }
        });
    }

    private void initView() {
        payPWAction = findViewById(R.id.payPWAction);
        aliPayBindAction = findViewById(R.id.aliPayBindAction);
    }
}
