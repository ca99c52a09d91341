/*
 * Base fragment that inflates getLayoutId, binds views and optionally registers with EventBus in
 * onCreateView, then calls init and setListener once the host activity is created. visibleInitData
 * runs whenever the fragment has been both marked visible through setUserVisibleHint and taken
 * past onActivityCreated, whichever of the two happens last. onDestroyView cancels HTTP requests
 * by getRequestId, unbinds, unregisters and clears the created flag.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StoFragment extends LifecycleFragment implements IBaseUi {

    private View contentView;
    private Unbinder unbinder;
    /**
     * Last value passed to setUserVisibleHint; false until the fragment is reported visible.
     */
    private boolean isVisible = false;
    /**
     * True from onActivityCreated until onDestroyView, so visibleInitData never runs before init.
     */
    private  boolean isActivityCreated=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        if (this.isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initView receives the inflated, already bound view before onActivityCreated calls init.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        init(savedInstanceState);
        // Covers a visibility hint that arrived before the activity was created: hint true first,
        // then this call runs visibleInitData.
        if (isVisible) {
            visibleInitData();
        }
        setListener();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled when the view goes away, not when the fragment is destroyed.
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (contentView != null) {
            contentView = null;
        }
        // Cleared so a hint arriving after the view is gone does not trigger visibleInitData; a
        // new view sets it again in onActivityCreated.
        isActivityCreated = false;
        super.onDestroyView();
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
        return getActivity();
    }

    /**
     * 请求ID，默认返回this，视图销毁时据此取消请求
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

    public void initView(View contentView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // If the hint comes after onActivityCreated, visibleInitData runs here, and it runs again
        // each time the hint turns true.
        if (isActivityCreated && isVisible) {
            visibleInitData();
        }
    }
    public void visibleInitData() {

    }
    /**
     * Delegates only when the host is a StoPhotoActivity; with any other host, or none, nothing
     * happens and the listener is never called.
     */
    public void showDefaultPhotoDialog(StoPhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        Activity context=getContext();
        if(context instanceof StoPhotoActivity){
            ((StoPhotoActivity)context).showDefaultPhotoDialog(onPhotoFileListener);
        }

    }





}
