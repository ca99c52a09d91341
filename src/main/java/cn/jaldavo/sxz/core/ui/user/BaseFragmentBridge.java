/*
 * Base fragment that keeps a typed reference to a hosting BaseFragmentBridgeActivity and forwards
 * fragment navigation to it: replace, add-and-show, and add. Subclasses get their arguments
 * through handleArguments, which init calls. The reference is cleared in onDestroy, so every
 * forwarding helper does nothing when there is no suitable host.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.content.Context;
import android.os.Bundle;

import cn.jaldavo.sxz.base.BaseFragment;

public abstract class BaseFragmentBridge extends BaseFragment {

    public BaseFragmentBridgeActivity mContext;

    @Override
    public void init(Bundle savedInstanceState) {
        // handleArguments runs only when arguments were set, so subclass fields filled there stay
        // at their defaults otherwise.
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A host of any other type leaves mContext null, which turns the navigation helpers into
        // no-ops.
        if (activity instanceof BaseFragmentBridgeActivity) {
            mContext = (BaseFragmentBridgeActivity) activity;
        }
    }


    protected BaseFragmentBridgeActivity getHoldActivity() {
        return mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            mContext = null;
        }
    }

    protected void handleArguments(Bundle bundle) {

    }

    /**
     * Unlike the two helpers below, this one forwards without checking the fragment for null.
     */
    protected void replFragment(BaseFragment fragment) {
        if (getHoldActivity() != null) {
            getHoldActivity().replFragment(fragment);
        }
    }

    protected void showFragment(BaseFragment fragment) {
        if (fragment != null && getHoldActivity() != null) {
            getHoldActivity().addShowFragment(fragment);
        }
    }

    protected void addFragment(BaseFragment fragment) {
        if (fragment != null && getHoldActivity() != null) {
            getHoldActivity().addFragment(fragment);
        }
    }
}
