package cn.jaldavo.android.base.http;

import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;

/**
 * Callback for the plain APIs, whose answer is an HttpResult. A respCode equal to the ok code
 * ("000") calls success with the data; any other code, the token-expired code ("1000") included,
 * calls onFailure(String, String) with the code and resMessage. onFailure(int, String) reports
 * a request that got no usable HTTP answer. By default both failures show the message as a toast.
 * An optional loading view is shown on start and dismissed on finish.
 */
public abstract class StoResultCallBack<T> extends BaseResultCallBack<HttpResult<T>> {

    static final String TOKEN_EXPIRED_MSG = "登录已过期，请重新登录";

    private ILoadingView loadingView;

    public StoResultCallBack() {
    }

    public StoResultCallBack(ILoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public abstract void success(T data);

    @Override
    public void onStart() {
        if (loadingView != null && !loadingView.isShowing()) {
            loadingView.show();
        }
    }

    @Override
    public void onSuccess(HttpResult<T> result) {
        if (result == null) {
            onFailure(NETWORK_ERROR, PARSE_ERROR_MSG);
        } else if (TextUtils.equals(result.respCode, okCode())) {
            success(result.data);
        } else {
            onFailure(result.respCode, result.resMessage);
        }
    }

    /**
     * 业务失败：code 为后台返回的 respCode
     */
    public void onFailure(String code, String msg) {
        if (isTokenExpired(code)) {
            MyToastUtils.showErrorToast(TOKEN_EXPIRED_MSG);
        } else {
            MyToastUtils.showErrorToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        MyToastUtils.showErrorToast(msg);
    }

    @Override
    public void onFinish() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    static String okCode() {
        IHttpConfig config = AppBaseWrapper.getIHttpConfig();
        return config == null ? "000" : config.getHttpOkCode();
    }

    static boolean isTokenExpired(String code) {
        IHttpConfig config = AppBaseWrapper.getIHttpConfig();
        return TextUtils.equals(code, config == null ? "1000" : config.getTokenExpireCode());
    }
}
