/*
 * Shows a receipts screen at the route /sto/online_payment, with a tab strip over a pager holding
 * DirectPaymentFragment first and OrderCollectionFragment second. init looks up the views, fills
 * the pager, then builds the tabs and binds them to it. setListener wires the title bar: the right
 * icon goes to the bill route and the back area closes the screen.
 */
package cn.jaldavo.sxz.core.ui.orders.receipt;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.SimplePagerAdapter;
import cn.jaldavo.sxz.core.ui.orders.receipt.fragment.DirectPaymentFragment;
import cn.jaldavo.sxz.core.ui.orders.receipt.fragment.OrderCollectionFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/online_payment")
public class ReceiptsListActivity extends SxzCoreThemeActivity {

    private QMUITabSegment mTabSegment;
    private QMUIViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Tab titles are matched to mFragments by index, so their order must follow initViewPager's.
     */
    private static final String[] TITLES = new String[]{"直接收款", "订单收款"};
    private ImageView titleRightAction;
    public static final String CASH_RECEIPTS = "0"; //现金
    public static final String ALIPAY_RECEIPTS = "1"; // 支付宝
    public static final String CMB_RECEIPTS = "2";//招行
    private RelativeLayout titleRlBackAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipts_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first because the other two steps use the views it looks up.
        initView();
        initViewPager();
        initTab();
    }

    private void initTab() {
        // Clearing the strip first keeps a repeated call from adding the two tabs twice.
        mTabSegment.reset();
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.scan_shape_radius4_solid_fe7621);
        mTabSegment.setIndicatorDrawable(drawable);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setHasIndicator(true);
        // false puts the indicator under the tab text. Width-adjust sizes the indicator to the
        // text rather than to the whole tab.
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        for (String title : TITLES) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(title);
            // The first colour is the unselected text, the second the selected one.
            tab.setTextColor(Color.parseColor("#666666"), Color.parseColor("#FE7621"));
            // dpToPx converts 14 dp into pixels for the current screen density.
            tab.setTextSize(QMUIDisplayHelper.dpToPx(14));
            mTabSegment.addTab(tab);
        }
        // false keeps the titled tabs added above instead of replacing them with adapter page
        // titles.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    private void initView() {
        mTabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        mViewPager = (QMUIViewPager) findViewById(R.id.viewPager);
        titleRightAction = (ImageView) findViewById(R.id.titleRightAction);
        titleRlBackAction = (RelativeLayout) findViewById(R.id.title_rl_back);
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(DirectPaymentFragment.newInstance());
        mFragments.add(OrderCollectionFragment.newInstance());
        SimplePagerAdapter adapter = new SimplePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        titleRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route is built only when isFastClick reports false.
                if (!ViewClickUtils.isFastClick()) {
                    // 跳转账单页
                    Router.getInstance().build("/sto/mine/bill/main").route();
                }
            }
        });

        titleRlBackAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
