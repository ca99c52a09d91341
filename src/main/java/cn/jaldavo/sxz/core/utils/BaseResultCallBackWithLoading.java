/*
 * HTTP callback base that ties an optional loading view to the lifecycle of a request: onStart
 * shows the view and onFinish hides it. Subclasses still supply the result handling.
 */
package cn.jaldavo.sxz.core.utils;

import cn.jaldavo.android.base.http.ILoadingView;
import cn.jaldavo.android.http.BaseResultCallBack;

public abstract class BaseResultCallBackWithLoading<T> extends BaseResultCallBack<T> {
    private ILoadingView view;
    public BaseResultCallBackWithLoading(ILoadingView mView){
        this.view = mView;
    }

    @Override
    public void onFinish() {
        if(view!=null){
            if (view.isShowing()){
                view.dismiss();
            }
            // Dropping the reference releases the view, and it also means a reused callback will
            // not show the loading view again.
            view = null;
        }
    }

    @Override
    public void onStart() {
        if(view!=null && !view.isShowing()){
                view.show();
        }
    }
}
