package cn.jaldavo.android.base.http.link;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.ILoadingView;
import cn.jaldavo.android.base.http.StoResultCallBack;

/**
 * Callback for the gateway/link.do APIs: their HttpResult tells success with the string "true",
 * and a failure with errorMsg. Failures go to onFailure(String, String) like StoResultCallBack's.
 */
public abstract class StoLinkResultCallBack<T> extends StoResultCallBack<T> {

    public StoLinkResultCallBack() {
    }

    public StoLinkResultCallBack(ILoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void onSuccess(HttpResult<T> result) {
        if (result == null) {
            onFailure(NETWORK_ERROR, PARSE_ERROR_MSG);
        } else if (TextUtils.equals(result.success, "true")) {
            success(result.data);
        } else {
            onFailure(result.respCode, TextUtils.isEmpty(result.errorMsg) ? result.resMessage : result.errorMsg);
        }
    }
}
