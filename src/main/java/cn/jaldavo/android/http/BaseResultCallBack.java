package cn.jaldavo.android.http;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Callback of HttpManager.execute, and an Rx Observer of the same results. onStart runs before
 * the request is sent (on subscribe); then either onSuccess with the result or onFailure with an
 * HTTP status (or NETWORK_ERROR when no usable answer came); onFinish runs last in both cases.
 * HttpManager calls them on the main thread and not at all for a cancelled request; as an
 * Observer they run where the stream is observed.
 */
public abstract class BaseResultCallBack<T> implements Observer<T> {

    /**
     * Code passed to onFailure when the request got no answer, or one that could not be read.
     */
    public static final int NETWORK_ERROR = -1;

    protected static final String NETWORK_ERROR_MSG = "网络连接失败，请检查网络";
    protected static final String PARSE_ERROR_MSG = "数据解析异常";

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), "服务器异常(" + ((HttpException) e).code() + ")");
        } else {
            onFailure(NETWORK_ERROR, e instanceof IOException ? NETWORK_ERROR_MSG : PARSE_ERROR_MSG);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
