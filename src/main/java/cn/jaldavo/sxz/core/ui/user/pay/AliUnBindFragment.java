/*
 * Shows the bound Alipay account and, when the unbind button is tapped, opens password validation
 * in unbind mode. The account arrives through newInstance's arguments, is stored by
 * handleArguments, and is shown in init once initView has found the views.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.account.ValidatePasswordFragment;

/**
 * 解绑支付宝页面
 */
public class AliUnBindFragment extends BaseFragmentBridge {

    TextView tvAliPayAccount; // 账号
    Button unBindAction;

    User user;
    String aliPayAccount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alipay_unbind;
    }

    /**
     * The account is stored under "aliAccount", the same key handleArguments reads back.
     */
    public static AliUnBindFragment newInstance(String aliPayAccount) {
        Bundle args = new Bundle();
        args.putString("aliAccount", aliPayAccount);
        AliUnBindFragment fragment = new AliUnBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        aliPayAccount = arguments.getString("aliAccount");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        // Uses the text view found in initView, so init depends on initView having run before it.
        tvAliPayAccount.setText(aliPayAccount);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tvAliPayAccount = (TextView) rootView.findViewById(R.id.tv_aliPayAccount);
        unBindAction = (Button) rootView.findViewById(R.id.unBindAction);
    }

    @Override
    public void setListener() {
        unBindAction.setOnClickListener(this::onUnBindActionClick);

    }

    public void onUnBindActionClick(View view) {
        // Repeated taps within the fast-click window are dropped, so a burst of taps opens one
        // validation fragment.
        if (!ViewClickUtils.isFastClick()) {
            showFragment(ValidatePasswordFragment.newInstance("unbind_alipay"));
        }
    }
}
