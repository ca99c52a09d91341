/*
 * Shows a two-page tab screen: page 0 lists the user's customers and page 1 lists cooperation
 * applications, both held by a FragmentAdapter in a ViewPager that is linked to the TabLayout.
 * init finds the views before building the pages, because initFragment uses vp and tab. A nonzero
 * "photoCount" intent extra switches to the applications page and puts a number badge on the tab
 * strip. The title bar's right icon opens a popup menu whose two items route to other screens; the
 * screen is dimmed while the menu shows and restored when it is dismissed.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ListBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.FragmentAdapter;
import cn.jaldavo.sxz.core.ui.orders.ListItemType;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.SelectPopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * @Desc：我的客户-主界面-切换（是否有协同客户，都要显示我的客户和合作申请。）
 */
@Route(path = "/sto/client/protocol")
public class ProtocolCustomerActivity extends SxzCoreThemeActivity {
    private TabLayout tab;
    private TitleLayout tl;
    /**
     * The order must match the fragment order in initFragment, so index 0 labels the customer list
     * and index 1 labels the application list.
     */
    private static final String[] TITLES = new String[]{"我的客户", "合作申请"};
    private ViewPager vp;

    /**
     * Must run before initFragment and before any listener setup, because both use these fields
     * without null checks.
     */
    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
    }

    private void initFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(MyCustomerListFragment.newInstance("0"));
        list.add(ApplyForListFragment.newInstance());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, TITLES);
        vp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to come after
        // setAdapter.
        tab.setupWithViewPager(vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_customer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        initFragment();
        // A missing extra gives 0, which keeps page 0 and adds no badge; any other value, for
        // example 3, selects page 1 and shows a badge of 3, and a negative value also passes the
        // check.
        photoCount = getIntent().getIntExtra("photoCount", 0);
        if (photoCount != 0) {
            //切换界面
            vp.setCurrentItem(1);
            setBadgeTextView(photoCount);
        }
    }

    int photoCount = 0;

    @Override
    public void setListener() {
        super.setListener();
        tl.setRightIv(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }

    /**
     * Created on the first tap and reused afterwards, so only the item list built on that first
     * tap is ever handed to the constructor.
     */
    private SelectPopupWindow selectPopupWindow = null;//加号显示

    /**
     * Each call with a nonzero count creates a new QBadgeView bound to the whole TabLayout, not to
     * one tab, and places it at the top end with a 10 dp horizontal offset.
     */
    public void setBadgeTextView(int photoCount) {
        if (photoCount != 0) {
            new QBadgeView(getContext()).bindTarget(tab)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false)
                    .setGravityOffset(10, 0, true)
                    .setBadgeNumber(photoCount);//显示数量角标

        }
    }

    /**
     * 加号弹出菜单：添加新客户、我的二维码
     */
    private void showPopupWindow() {
        // The ids 1 and 2 are the values the click listener switches on, so renumbering an item
        // means changing its case too.
        ListBean bean = new ListBean.Builder()
                .setId(1)
                .setItemType(ListItemType.ITEM_TEXT)
                .setLeftText("添加新客户")
                .build();
        ListBean bean1 = new ListBean.Builder()
                .setId(2)
                .setItemType(ListItemType.ITEM_TEXT)
                .setLeftText("我的二维码")
                .build();
        List<ListBean> list = new ArrayList<>();
        list.add(bean);
        list.add(bean1);
        if (selectPopupWindow == null) {
            selectPopupWindow = new SelectPopupWindow(list);
            selectPopupWindow.setOnPupItemClickListener(new SelectPopupWindow.OnPupItemClickListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.4 alpha set just before show, so the screen is undimmed however
                    // the popup closes.
                    CommonUtils.setBackgroundAlpha(getContext(), 1f);

                }

                @Override
                public void onPupItemClick(ListBean bean) {
                    if (bean != null) {
                        // An id other than 1 or 2 matches no case and does nothing.
                        switch (bean.getId()) {
                            case 1://添加新客户
                                Router.getInstance().build("/sto/client/protocol/add").route();
                                break;
                            case 2://我的二维码
                                Router.getInstance().build("/sto/mine/qrcode")
                                        .paramBoolean("codeType", true)
                                        .route();
                                break;
                        }

                    }
                }
            });
        }
        CommonUtils.setBackgroundAlpha(getContext(), 0.4f);
        // Anchored to the title bar's right icon, with 16 dp and 66 dp converted to pixels for the
        // current screen density.
        selectPopupWindow.show(tl.getRightImageView(), Gravity.RIGHT | Gravity.TOP, QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 66));

    }

}
