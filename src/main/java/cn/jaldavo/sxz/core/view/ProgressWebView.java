/*
 * Wraps a WebView and a progress bar inflated from one layout, and configures the WebView once at
 * construction. Page events drive the bar: it is shown when a page starts, its value follows the
 * loading percentage, and it is hidden when the page finishes. Page titles go to an optional
 * callback. The back key walks the WebView's history before the host gets it.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.jaldavo.sxz.core.R;

public class ProgressWebView extends LinearLayout {

    ProgressBar mProgressBar;
    WebView mWebView;
    private WebViewCallBack webViewCallBack;
    private Context mContext;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and WebView setup run once per instance,
     * whichever constructor the inflater or caller uses.
     */
    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(this.mContext);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below find the bar and the WebView among them.
        View view = View.inflate(context, R.layout.webview_loading, this);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mWebView = view.findViewById(R.id.web_view);
        // initWebView dereferences mWebView, so it must run after the lookup above; a layout
        // without web_view would fail here with a NullPointerException.
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(16);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Because onPageStarted shows the bar and this hides it, the bar is visible only
                // between those two events, and each new navigation shows it again.
                mProgressBar.setVisibility(GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            /**
             * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
             * @param view 需要重定向的view
             * @param url 拦截url
             * @return true表示拦截
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在webview不跳转到第三方应用，始终在webview中打开。
                // Returning false lets the WebView load the URL itself, so every link stays in
                // this WebView and server redirects do not add extra history entries.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100; with the ProgressBar default max of 100, a value
                // of 40 fills 40 percent of the bar.
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The callback stays null until setWebViewCallBack is called, and titles received
                // before then are not replayed.
                if (webViewCallBack != null) webViewCallBack.onReceivedTitle(view, title);
            }
        });

        mWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press navigates once rather than on
                // both down and up. With no history the listener returns false, and the key
                // reaches the host as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Gives callers the inner WebView so they can load URLs or change settings; a client set on it
     * replaces the one installed in initWebView.
     */
    public WebView getmWebView() {
        return mWebView;
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    public interface WebViewCallBack {
        void onReceivedTitle(WebView view, String title);
    }
}
