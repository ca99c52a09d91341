/*
 * Hooks a screen supplies to StoActivity or StoFragment, which call them while building and
 * tearing down the screen.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.os.Bundle;

public interface IBaseUi {

    int getLayoutId();
    Activity getContext();
    void init(Bundle savedInstanceState);
    void setListener();
    String getRouterUrl();
    Object getRequestId();
    boolean isUseEventBus();
    String getScreenName();


}
