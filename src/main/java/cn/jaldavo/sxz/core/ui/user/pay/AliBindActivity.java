/*
 * Hosts the Alipay bind and unbind flow inside one fragment container activity. It reads a start
 * type and an account from the route extras, and uses the start type to pick both the page title
 * and the first fragment. It also listens on the event bus for a success event, which replaces the
 * back arrow with a finish button. The isSuccess flag set by that event then changes how the back
 * key closes the screen.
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

@Route(path = "/sto/mine/wallet/paycenter/alipay/update")
public class AliBindActivity extends BaseFragmentBridgeActivity {

    /**
     * When the start type is ALI_BIND, the unbind page with the account opens. Any other value,
     * including a missing one read as "", opens password validation in bind mode.
     */
    public static final String START_TYPE = "start_type";
    public static final String ALIPAY_ACCOUNT = "alipay_account";
    public static final String ALI_BIND = "ali_bind";
    public static final String ALI_UNBIND = "ali_unbind";

    private String startType;
    String aliPayAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Extras are read before super.init, so startType and aliPayAccount are already set if the
        // base class asks for the first fragment during init.
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        startType = bundleWarp.getString(START_TYPE,"");
        aliPayAccount = bundleWarp.getString(ALIPAY_ACCOUNT,"");

        super.init(savedInstanceState);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        if(ALI_BIND.equals(startType)) {
            titleLayout.setTitle("解绑支付宝");
        } else {
            titleLayout.setTitle("绑定支付宝");
        }

    }

    //定义一个成功的返回码
    public static final int SUCCESS_CODE = 0;

    private TitleLayout titleLayout;
    boolean isSuccess = false;

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        //对于继承BaseActivity的Activity，可以根据requestCode判断是哪一个方法调用来的
        if (event.requestCode== SUCCESS_CODE){
            //在这里可以使用你当前界面的一些组件，进行一些业务UI方面的处理
            isSuccess = true;
            titleLayout.setRightTv("完成", 0xFF0078FF, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleLayout.getBackImageView().setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseFragment getFirstFragment() {
        if(ALI_BIND.equals(startType)) {
            return AliUnBindFragment.newInstance(aliPayAccount);
        } else {
            return ValidatePasswordFragment.newInstance("bind_alipay");
        }
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }


    /**
     * After success, a back key event finishes directly; before it, the event goes through normal
     * back handling. False is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
            if(isSuccess){
                finish();
            }else{
                onBackPressed();
            }
        }
        return false;
    }

}
