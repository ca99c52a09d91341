/*
 * Shows the message screen: it sets the activity_message_center layout and places a NoticeFragment
 * in the R.id.fl container, and that fragment does all list loading and read marking.
 */
package cn.jaldavo.sxz.core.ui.system;

import android.os.Bundle;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 消息中心
 */
@Route(path = "/sto/message/main")
public class MessageCenterActivity extends SxzCoreThemeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // replace, not add, so running init again swaps in a fresh fragment instead of stacking a
        // second list in R.id.fl.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, NoticeFragment.newInstance()).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
    }
}
