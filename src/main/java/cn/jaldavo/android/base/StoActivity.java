/*
 * Base activity that builds a screen from the IBaseUi hooks in onCreate. It registers with
 * HttpManager, forces portrait, inflates getLayoutId, binds views with ButterKnife, optionally
 * registers with EventBus and makes the status bar translucent, then calls init and setListener in
 * that order. finish cancels HTTP requests tagged with getRequestId, and onDestroy undoes the
 * binding and the EventBus registration.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.HttpManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StoActivity extends StoPhotoActivity implements IBaseUi {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivty in finish() and onDestroy().
        HttpManager.getInstance().addActivity(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        // Binding comes after setContentView so ButterKnife finds the inflated views, and init and
        // setListener below can already use them.
        unbinder = ButterKnife.bind(this);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isNeedSettingStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        }
        init(savedInstanceState);
        setListener();
    }

    @Override
    public void finish() {
        // getRequestId defaults to this activity, so a subclass that returns null skips
        // cancellation.
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        HttpManager.getInstance().removeActivty(this);
        super.finish();
    }
    @Override
    protected void onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is null only if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        HttpManager.getInstance().removeActivty(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMain(MessageEvent event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventStickyMain(MessageEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBackground(MessageEvent event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void eventStickyBackground(MessageEvent event) {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 请求ID，默认返回this，页面关闭时据此取消请求
     */
    @Override
    public Object getRequestId() {
        return this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public String getRouterUrl() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Subclasses return false to keep the default status bar instead of the translucent one.
     */
    public boolean isNeedSettingStatusBar() {
        return true;
    }
}
