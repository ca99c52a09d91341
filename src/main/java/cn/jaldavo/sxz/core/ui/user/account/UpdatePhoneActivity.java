/*
 * Hosts the phone-change fragment in contentPanel under a titled bar and subscribes to EventBus
 * events. When the fragment posts a SUCCESS_CODE event after a successful change, the back arrow
 * is hidden and a "完成" title action is added that finishes the screen.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.view.View;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @desc 修改手机页面
 */
@Route(path = "/sto/mine/update_mobile")
public class UpdatePhoneActivity extends BaseFragmentBridgeActivity {
    UpdatePhoneFragment fragment;
    /**
     * Request code the fragment posts after a successful change; eventMain matches on it.
     */
    public static final int SUCCESS_CODE = 0;
    TitleLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }


    private void initView() {
        this.titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("更换手机号");
    }

    @Override
    protected BaseFragment getFirstFragment() {
        fragment = UpdatePhoneFragment.newInstance();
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

    @Override
    public void eventMain(MessageEvent event) {
        // Events with any other request code are ignored.
        if (event.requestCode == SUCCESS_CODE) {
            titleLayout.setRightTv("完成", 0xff0077ff, v -> {
                finish();
            });
            titleLayout.getBackImageView().setVisibility(View.GONE);
        }
    }
}
