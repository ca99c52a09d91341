/*
 * Hosts the message board as two tabs over a view pager, each page a MessageBoardFragment: index 0
 * is built with type "0" and index 1 with type "1". init finds the views, fills the pager, then
 * builds the tabs and binds them to it, so the pager already has its adapter when binding happens.
 * The title's right text opens the search screen and editWordsAction opens the compose screen.
 * With the event bus on, any MessageEvent switches to the second tab and reloads its first page.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.SimplePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/leave_message/list")
public class MessageBoardActivity extends SxzCoreThemeActivity {

    private QMUITabSegment mTabSegment;
    private QMUIViewPager mViewPager;
    private ImageView editWordsAction;
    /**
     * Tab titles are in the same order as fragmentList, so title i labels page i.
     */
    private String[] subTitle = new String[]{"我收到的", "我发出的"};

    private List<Fragment> fragmentList;

    private void initTab() {

        // Clears any existing tabs before they are added again below.
        mTabSegment.reset();
        //QMUITabSegment的大部分属性都可以直接在xml文件中设置
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.scan_shape_radius4_solid_fe7621);
        mTabSegment.setIndicatorDrawable(drawable);
        //适配到tab数量不是很多的情况
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);

        // Adds one tab per title, grey when unselected and the accent colour when selected, with
        // 14 dp text converted to pixels.
        for (String aSubTitle : subTitle) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(aSubTitle);
            tab.setTextColor(Color.parseColor("#666666"), Color.parseColor("#FE7621"));
            tab.setTextSize(QMUIDisplayHelper.dpToPx(14));
            mTabSegment.addTab(tab);
        }

        // Passing false keeps the tabs added above instead of taking titles from the adapter, and
        // the pager must already have its adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    private void initView() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        mTabSegment = findViewById(R.id.tabSegment);
        mViewPager = findViewById(R.id.viewPager);
        editWordsAction = findViewById(R.id.editWordsAction);
        titleLayout.getRightTextView().setTextSize(14);
        titleLayout.setRightTv("搜索", view -> Router.getInstance().build("/sto/leave_message/search").route());
    }

    private void initViewPager() {
        // The list is kept in a field so eventMain can reach the second fragment later.
        fragmentList = new ArrayList<>();
        fragmentList.add(MessageBoardFragment.newInstance("0"));
        fragmentList.add(MessageBoardFragment.newInstance("1"));
        SimplePagerAdapter adapter = new SimplePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void eventMain(MessageEvent event) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
        if (fragmentList != null && fragmentList.get(1) != null) {
            ((MessageBoardFragment) fragmentList.get(1)).doRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_board;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initViewPager();
        initTab();
    }

    @Override
    public void setListener() {
        // Relies on editWordsAction having been found in initView.
        editWordsAction.setOnClickListener(view -> Router.getInstance().build("/sto/leave_message/add").route());
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
