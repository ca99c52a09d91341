package cn.jaldavo.android.base.http;

/**
 * A loading indicator that a result callback shows when its request starts and dismisses when it
 * finishes.
 */
public interface ILoadingView {

    void show();

    void dismiss();

    boolean isShowing();
}
