/*
 * Shows the logged-in user's wallet balance and routes its buttons to the pay center, deposit,
 * withdraw and wallet help screens. init colours the status bar, looks up the views and then
 * requests the balance, whose callback writes into tvMoney. The click handlers are static and take
 * only the view, except the back handler, which needs the activity instance. Every handler ignores
 * a click that the fast-click check flags.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.WalletBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.IssueListActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import retrofit2.Call;

/**
 * @describe: 钱包
 */
@Route(path = "/sto/mine/wallet")
public class SxzWalletActivity extends SxzCoreThemeActivity {

    private RelativeLayout backAction;
    private TextView tvMoney;
    private RelativeLayout walletSettingAction;
    private Button depositAction;
    private Button withdrawAction;
    private TextView issueAction;

    /**
     * Skips the request when nobody is logged in. Otherwise it fetches the wallet for that user id
     * as an EMPLOYEE account, with a loading dialog and this activity's request id, and sets the
     * balance text only when data arrives.
     */
    private void getMyWallet() {
        final User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Call myWallet = ApiFactory.getApiService(UserApi.class).getMyWallet(user.getId(), "EMPLOYEE");
        HttpManager.getInstance().execute(myWallet, getRequestId(), new StoResultCallBack<WalletBean>(new CommonLoadingDialog(this)) {
            @Override
            public void success(WalletBean data) {
                if (data != null) {
                    tvMoney.setText(data.getBalance());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sxz_wallet;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check; the colour is set
        // before super.init runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // Status bar color
                window.setStatusBarColor(0xFFFE7621);
            }
        }
        super.init(savedInstanceState);
        // Views are looked up before getMyWallet, since its success callback writes into tvMoney.
        initView();
        getMyWallet();
    }

    /**
     * Asks the base theme to manage the status bar, with light-mode icons turned off.
     */
    @Override
    public boolean isNeedSettingStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    private void initView() {
        tvMoney = (TextView) findViewById(R.id.tv_money);
        backAction = (RelativeLayout) findViewById(R.id.backAction);
        walletSettingAction = (RelativeLayout) findViewById(R.id.walletSettingAction);
        depositAction = (Button) findViewById(R.id.depositAction);
        withdrawAction = (Button) findViewById(R.id.withdrawAction);
        issueAction = (TextView) findViewById(R.id.issueAction);
    }

    /**
     * Uses the fields set in initView, so it must run after initView.
     */
    @Override
    public void setListener() {
        //back
        backAction.setOnClickListener(v -> onBackClick(this, v));
        //pay center
        walletSettingAction.setOnClickListener(SxzWalletActivity::onWalletSettingClick);
        //deposit
        depositAction.setOnClickListener(SxzWalletActivity::onDepositClick);
        //withdraw
        withdrawAction.setOnClickListener(SxzWalletActivity::onWithdrawClick);
        //issue
        issueAction.setOnClickListener(SxzWalletActivity::onIssueClick);
    }

    /**
     * Public and taking the activity as a parameter because a static handler has no instance to
     * call onBackPressed on.
     */
    public static void onBackClick(SxzWalletActivity sxzWalletActivity,View v) {
        sxzWalletActivity.onBackPressed();
    }

    /**
     * The fast-click check drops rapid repeat taps so the route is not opened twice.
     */
    static void onWalletSettingClick(View v) {
        if (!ViewClickUtils.isFastClick()) {
            Router.getInstance()
                    .build("/sto/mine/wallet/paycenter")
                    .route();
        }
    }

    static void onDepositClick(View v) {
        if (!ViewClickUtils.isFastClick()) {
            Router.getInstance().build("/sto/mine/wallet/invest").route();
        }
    }

    static void onWithdrawClick(View v) {
        if (!ViewClickUtils.isFastClick()) {
            Router.getInstance().build("/sto/mine/wallet/withdraw").route();
        }
    }

    /**
     * Opens the help list with IssueListActivity's WALLET item passed under its ISSUE_ITEM key.
     */
    static void onIssueClick(View v) {
        if (!ViewClickUtils.isFastClick()) {
            Router.getInstance()
                    .build("/sto/setting/biz_help")
                    .paramInt(IssueListActivity.ISSUE_ITEM, IssueListActivity.WALLET)
                    .route();
        }
    }

}
