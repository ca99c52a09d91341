/*
 * Switches between a list fragment and a map fragment in the container fl, using the title's
 * right-hand text as the toggle. init builds both fragments once and calls switchFragment, which
 * flips flag from false to true so the list shows first. Each tap flips flag again, replaces the
 * fragment and relabels the button.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/cabinet/query")
public class DeliveryLockersActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    /**
     * True while the list fragment is shown.
     */
    private boolean flag = false;

    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_lockers;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        title = (TitleLayout) findViewById(R.id.title);

        title.setRightTv("地图模式", Color.parseColor("#0077FF"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment();
                // After the switch, flag true (list shown) labels the button "地图模式" and false
                // labels it "列表模式"; this::onClick reuses the same handler.
                title.setRightTv(flag?"地图模式":"列表模式", Color.parseColor("#0077FF"), this::onClick);
            }
        });

        fragments = new ArrayList<>();
        fragments.add(DeliveryLockersListFragment.newInstance());
        fragments.add(DeliveryLockersMapFragment.newInstance());
        switchFragment();

    }

    private void switchFragment() {
        flag = !flag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The same two instances are reused on every switch rather than new ones being created.
        transaction.replace(R.id.fl, flag? fragments.get(0): fragments.get(1))
                .commit();
    }
}
