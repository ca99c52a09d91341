package cn.jaldavo.android.http;

/**
 * Callback of HttpManager.execute. onStart runs before the request is sent; then either
 * onSuccess with the parsed body or onFailure with an HTTP status (or NETWORK_ERROR when no answer
 * came); onFinish runs last in both cases. All run on the main thread; none runs for a request
 * that was cancelled.
 */
public abstract class BaseResultCallBack<T> {

    /**
     * Code passed to onFailure when the request got no answer, or one that could not be read.
     */
    public static final int NETWORK_ERROR = -1;

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }
}
