/*
 * Hosts the SMS phone-check step of real-name verification inside a titled fragment container.
 * init reads the IDCardRequest from the launching intent before calling super.init.
 * getFirstFragment hands whatever idCardRequest holds at that moment to RealNameValSMSFragment.
 * The activity also listens on the event bus: an event with requestCode 0 puts the title bar into
 * a finished state, with a right-side "完成" action that closes the screen.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.view.View;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.IDCardRequest;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

/**
 * 实名认证，短信验证手机
 */
@Route(path = "/user/info/RealNameValSMS")
public class RealNameValSMSActivity extends BaseFragmentBridgeActivity {


    /**
     * Keeps the fragment instance that getFirstFragment created.
     */
    RealNameValSMSFragment fragment;

    /**
     * Extra key under which callers must put the parcelable IDCardRequest. init reads it with this
     * exact key.
     */
    public static final String IDCARD_REQUEST="idCard_request";
    TitleLayout titleLayout;
    IDCardRequest idCardRequest;
    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        fragment= RealNameValSMSFragment.newInstance(idCardRequest);
        return fragment;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * The only requestCode eventMain acts on. Events with any other code are ignored.
     */
    private static final int SUCCESS_CODE=0;
    @Override
    public void eventMain(MessageEvent event) {
        switch (event.requestCode){
            case SUCCESS_CODE:
                titleLayout.setRightTv("完成", 0xFF0077FF, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // With the back arrow hidden, the title-bar exit is the "完成" action set just
                // above.
                titleLayout.getBackImageView().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before super.init so the request is already populated if the base class builds the
        // first fragment during init.
        idCardRequest= (IDCardRequest) new BundleWarp(getIntent()).getParcelable(IDCARD_REQUEST);
        super.init(savedInstanceState);
        initView();
    }
    private void initView(){
        // The layout must contain R.id.title_layout. Otherwise titleLayout is null, and both the
        // title call and eventMain fail.
        titleLayout= (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("实名认证");
    }


}
