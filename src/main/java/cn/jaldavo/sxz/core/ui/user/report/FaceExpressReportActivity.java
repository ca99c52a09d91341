/*
 * Hosts FaceYearExpFragment under a title bar and adds a right-side text that opens the recycling
 * screen. The fragment made in getFirstFragment is kept so the back key can be handed to it.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

@Route(path = "/sto/statistics/electron_form")
public class FaceExpressReportActivity extends BaseFragmentBridgeActivity {


    FaceYearExpFragment fragment;
    TitleLayout titleLayout;

    @Override
    protected BaseFragment getFirstFragment() {
        fragment = FaceYearExpFragment.newInstance();
        return fragment;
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
    public void init(Bundle bundle) {
        super.init(bundle);
        initView();
    }

    private void initView() {
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("电子面单对账");
        // The right text's size is set here, before setRightTv gives it its label, colour and
        // click action.
        titleLayout.getRightTextView().setTextSize(14);
        titleLayout.setRightTv("面单回收", 0xFF0077FF, (View v) -> {
            // This path matches the route declared on FaceExpressRecyclingActivity, so a tap opens
            // that screen.
            Router.getInstance().build("/sto/statistics/electron_form/recovery").route();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the fragment while one is held and not detached, and is then consumed.
        // Other keys, and back with no fragment, take the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && !fragment.isDetached()) {
                fragment.onKeyDown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
