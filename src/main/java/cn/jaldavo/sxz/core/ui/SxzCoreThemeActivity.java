/*
 * Base activity that forces one app theme, sets the status bar text mode in init, and reports page
 * visibility for tracking. onResume reports the page as appearing and onPause reports it as
 * disappearing to the statistic service, but only when ServiceUtil returns one; with no service,
 * tracking is skipped. The page name sent comes from getPageBuilder, which calls getPath.
 * Subclasses can override getPath to change the tracked name, or isStatusBarLightMode to change
 * the status bar mode.
 */
package cn.jaldavo.sxz.core.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jaldavo.sxz.base.BaseActivity;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.statistic.IStatisticService;
import com.milavan.wireless.sdk.tracker.PageBuilder;
import com.milavan.wireless.sdk.tracker.node.NodePage;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 统一主题、状态栏样式及页面埋点的基类
 */
public abstract class SxzCoreThemeActivity extends BaseActivity implements NodePage.IPageBuilder {

    /**
     * Static, so this one flag is shared by every activity in the process rather than held per
     * page.
     */
    public static boolean isOpenLocationSucess = false;

    @Override
    public void setTheme(int resid) {
        // The requested theme id is ignored, so every subclass gets sxzCoreAppTheme.
        super.setTheme(R.style.sxzCoreAppTheme);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录页面的访问
        IStatisticService statisticService = ServiceUtil.statisticService();
        if(statisticService != null) {
            statisticService.pageAppear(this);
        }
    }


    protected void openScanCode() {

    }

    protected void pauseScanCode() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        IStatisticService statisticService = ServiceUtil.statisticService();
        if (statisticService != null) {
            statisticService.pageDisAppear(this);
        }
    }

    @Override
    public PageBuilder getPageBuilder() {
        return new PageBuilder()
                .setPageName(getPath()).setParams(null);
    }

    /**
     * 默认是true 改变状态栏文字颜色
     */
    public boolean isStatusBarLightMode(){
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (isStatusBarLightMode()){
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else{
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    /**
     * 页面路径，用于埋点
     */
    public String getPath() {
        return StatisticUtils.getPath(this);
    }



}
