/*
 * Host activity for the direct-subsidy statistics route. It shows a titled layout and has the base
 * bridge activity place DeliverySubsideFragment in contentPanel as the first fragment. A reference
 * to that fragment is kept so the back key can be forwarded to it.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/statistics/peiffer_compensate")
public class DeliverySubsideActivity extends BaseFragmentBridgeActivity {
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
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("派费直补");
    }

    /**
     * The back key is passed to the fragment while it is attached. Other keys, and back without
     * the fragment, take the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the default handling, such as finishing
            // the activity, does not run.
            if (fragment != null && !fragment.isDetached()) {
                fragment.onKeyDown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assigned only in getFirstFragment; until the base class calls it, the field is null and back
     * presses take the default path.
     */
    DeliverySubsideFragment fragment;

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        // Each call makes a new fragment and replaces the stored reference, so back presses reach
        // the most recent one.
        fragment = DeliverySubsideFragment.newInstance();
        return fragment;
    }
}
