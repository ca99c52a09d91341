/*
 * Hosts SendReportYearFragment in contentPanel for the /sto/statistics/delivery route, and hands
 * the back key to that fragment instead of to the default handling.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/statistics/delivery")
public class SendReportActivity extends BaseFragmentBridgeActivity  {
	
	/**
	 * Kept so that onKeyDown can forward back presses to the instance returned by
	 * getFirstFragment.
	 */
	SendReportYearFragment fragment;
	
	@Override
    public int getLayoutId() {
        return R.layout.activity_single_framlayout;
    }

	@Override
	protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

	@Override
	protected BaseFragment getFirstFragment() {
		fragment = SendReportYearFragment.newInstance();
		return fragment;
	}
	
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && !fragment.isDetached()) {
			// Returning true consumes the event, so the activity's default back handling does not
			// run while the fragment is attached.
			fragment.onKeyDown();
			return true;
		}
		// Other keys, and back without the fragment, take the default handling; with the
		// fragment, it decides what back does.
		return super.onKeyDown(keyCode, event);
	}
}
