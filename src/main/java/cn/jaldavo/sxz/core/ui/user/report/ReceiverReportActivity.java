/*
 * Hosts the collection report screen: a titled activity, reachable through its ARouter path, whose
 * content area starts with ReceiverReportYearFragment. It forwards the back key to that fragment.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/statistics/collect")
public class ReceiverReportActivity extends BaseFragmentBridgeActivity{

    TitleLayout titleLayout;
    /**
     * Kept from getFirstFragment so onKeyDown can hand the back key to the same instance.
     */
    ReceiverReportYearFragment fragment;
    private void initView() {
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("揽件报表");
    }

    @Override
    protected BaseFragment getFirstFragment() {
        fragment =  ReceiverReportYearFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getFragmentContentId() {
        // The container in the activity layout that hosts the fragments.
        return R.id.contentPanel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The title view is looked up only after super.init has run.
        initView();
    }

    /**
     * Back is only forwarded to the fragment while it is attached. Other keys, and back without
     * the fragment, take the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(fragment!=null&&!fragment.isDetached()){
                fragment.onKeyDown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
