/*
 * Hosts FaceExpRecyclingDetailFragment below a title bar and is opened through its router path,
 * the one the report screen's right-side text routes to. The fragment it creates is kept so the
 * back key can be passed to it.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/statistics/electron_form/recovery")
public class FaceExpressRecyclingActivity extends BaseFragmentBridgeActivity {

    /**
     * Set in getFirstFragment. While it is null, onKeyDown falls back to the default handling.
     */
    FaceExpRecyclingDetailFragment fragment;
    TitleLayout titleLayout;

    @Override
    protected BaseFragment getFirstFragment() {
        fragment = FaceExpRecyclingDetailFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getFragmentContentId() {
        // The fragment is placed in contentPanel of the shared title-bar layout.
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
        titleLayout.setTitle("面单回收");
    }

    /**
     * Back is handed to the fragment, which closes the panel or leaves. Other keys, and back
     * without the fragment, take the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && !fragment.isDetached()) {
                fragment.onKeyDown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
