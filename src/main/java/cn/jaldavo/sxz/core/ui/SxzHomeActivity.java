/*
 * Routed entry activity for "/sto/entry" that shows SxzHomeFragment as its first fragment, inside
 * the contentPanel container of activity_sxz_home. Its init runs the parent setup first and then
 * asks TimeSyncManager to sync the time.
 */
package cn.jaldavo.sxz.core.ui;

import android.os.Bundle;

import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/entry")
public class SxzHomeActivity extends BaseFragmentBridgeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sxz_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TimeSyncManager.getInstance(getContext()).timeSync();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Returns the same true as the inherited default, so init picks the QMUI light status bar
        // mode.
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return new SxzHomeFragment();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

}
