/*
 * Hosts the pay-password fragments for the set, update and reset flows, chosen by the start_type
 * extra. The title and the first fragment follow that type. After SetPayPwFragment posts event
 * code 0, the activity enters a done state in which the right title button or the back key finish
 * it with result 8001.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;
import cn.jaldavo.sxz.core.ui.user.account.ValidatePasswordFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

@Route(path = "/sto/mine/wallet/paycenter/password/update")
public class UpdatePayPWActivity extends BaseFragmentBridgeActivity {

    private String startType;
    public static final String START_TYPE = "start_type";
    public static final int SUCCESS_CODE = 0;
    /**
     * Sets the same result 8001 as the back key does after success, then closes.
     */
    public static void onDoneClick(UpdatePayPWActivity activity, View v){
            activity.setResult(8001);
            activity.finish();
    }

    boolean isSuccess = false;
    private TitleLayout titleLayout;

    @Override
    public void eventMain(MessageEvent messageEvent) {
        // Only SUCCESS_CODE events switch to the done state; the back arrow is hidden, so leaving
        // goes through the done button or the back key.
        if (messageEvent.requestCode == SUCCESS_CODE) {
            isSuccess = true;
            titleLayout.setRightTv("完成", 0xFF0077FF, v -> onDoneClick(this, v));
            titleLayout.getBackImageView().setVisibility(View.GONE);
        }
    }

    /**
     * Update starts by entering the current pay password; other types start with password validation.
     */
    @Override
    protected BaseFragment getFirstFragment() {
        if (SetPayPwFragment.UPDATE_PAY_PW.equals(startType)) {
            return SetPayPwFragment.newInstance("输入当前支付密码，完成身份验证", "", SetPayPwFragment.UPDATE_PAY_PW);
        }
        // Any type other than update, including reset and an empty type, starts with
        // ValidatePasswordFragment, which is always given SET_PAY_PW.
        return ValidatePasswordFragment.newInstance(SetPayPwFragment.SET_PAY_PW);
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before super.init so that getFirstFragment and the title branch see the type; a
        // missing extra gives an empty string, which falls to the reset title.
        startType = new BundleWarp(getIntent()).getString(START_TYPE, "");
        super.init(savedInstanceState);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        if (SetPayPwFragment.SET_PAY_PW.equals(startType)) {
            titleLayout.setTitle("设置支付密码");
        } else if (SetPayPwFragment.UPDATE_PAY_PW.equals(startType)) {
            titleLayout.setTitle("修改支付密码");
        } else {
            titleLayout.setTitle("重置支付密码");
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back after success reports 8001 and finishes instead of calling onBackPressed; the
            // method returns false for every key.
            if (isSuccess) {
                setResult(8001);
                finish();
            } else {
                onBackPressed();
            }

        }
        return false;
    }
}
