package cn.jaldavo.sxz.base.http;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;

/**
 * A result callback that shows a failure as a warning toast; subclasses take the result.
 */
public abstract class BaseResultCallbackImpl<T> extends BaseResultCallBack<T> {

    @Override
    public void onFailure(int code, String msg) {
        MyToastUtils.showWarnToast(msg);
    }
}
