/*
 * Opens a web page inside the app through a signed gateway URL and lets the page call back over a
 * JavaScript bridge. init reads the target from the intent, wraps it with getFullUrl and
 * configures the WebView. It then installs clients that drive the progress bar and the error page,
 * loads the URL and registers the submitFromWeb and finishBridge handlers. The retry button
 * rebuilds the signed URL, and onDestroy tears the WebView down.
 */
package cn.jaldavo.sxz.core.ui.system;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.MD5Utils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.config.StoHttpConstant;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 框架内web
 */
@Route(path = "/user/sys/StoWebViewBridge")
public class StoWebViewBridge extends SxzCoreThemeActivity {

    private BridgeWebView webView;
    private ProgressBar progressBar;
    private RelativeLayout errPage;
    private Button retry;
    private TitleLayout toolbarTitle;
    /**
     * Holds the full gateway URL, not the raw target, once init or retry has run.
     */
    private String url;
    /**
     * Intent extra that carries the target page address before getFullUrl wraps it.
     */
    public static final String KEY_URL = "KEY_URL";


    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webView);
        errPage = findViewById(R.id.errPage);
        retry = findViewById(R.id.retry);
        toolbarTitle = findViewById(R.id.toolbarTitle);
    }

    private void registerHandler(BridgeWebView webView) {
        // Replies with a JSON object whose "employee" value is itself a JSON string of the
        // logged-in user, so the page has to parse twice; the incoming data is ignored.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {


            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, Object> map = new HashMap();
                map.put("employee", GsonUtils.toJson(LoginUserManager.getInstance().getUser()));
                function.onCallBack(GsonUtils.toJson(map));
            }
        });

        // Lets the page close this screen; the data and the callback are not used.
        webView.registerHandler("finishBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    /**
     * Shows the title bar together with the error page; retry hides both again.
     */
    private void showErrPage() {
        if (errPage != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
            errPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sto_web_bridge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundle = new BundleWarp(getIntent());
        // A missing extra becomes an empty string, which is still encoded and sent to the gateway
        // as url=.
        url = bundle.getString(KEY_URL, "");
        // getFullUrl reads the logged-in user's token, so a user must be logged in before this
        // screen opens.
        url = getFullUrl(url);
        initView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network, so each signed URL is requested
        // fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setDomStorageEnabled(true);
        enableCookies();
        //web视图自适应分辨率
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int mDensity = mDisplayMetrics.densityDpi;
        // Maps densityDpi to a default zoom: 240, 320 and 213 give FAR, 120 gives CLOSE, and 160
        // or any other value gives MEDIUM.
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        //webChromeClient
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            // These openFileChooser overloads are not overrides; the one-argument and
            // three-argument forms forward to the two-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String accureptType) {

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            // Returning true tells WebView that the app has taken over the chooser request.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        //WebViewClient
        webView.setWebViewClient(new BridgeWebViewClient(webView) {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback does not say which resource failed, so any reported error
                // shows the error page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document shows the error page; failed images or scripts leave
                // the page visible.
                if (request.isForMainFrame()) {
                    showErrPage();
                }
            }
        });
        webView.loadUrl(url);
        registerHandler(webView);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the screen only when there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        retry.setOnClickListener(v -> {
            // Rebuilding from the intent extra, instead of reusing url, gives the new request a
            // fresh server timestamp, nonce and signature.
            url = getFullUrl(getIntent().getStringExtra(KEY_URL));
            webView.loadUrl(url);
            toolbarTitle.setVisibility(View.GONE);
            errPage.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The try block keeps any teardown exception from escaping
        // onDestroy, and setting webView to null makes the check skip it afterwards.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.removeJavascriptInterface("DsJsBridge");
                webView.removeJavascriptInterface("DsJsBridge_login");
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds host + gateway?url=…&appId=…&tokenId=…&timestamp=…&nonce=…&signature=… from the debug
     * or release settings, chosen by SxzCoreSDK.isDebug().
     */
    private String getFullUrl(String url) {
        try {
            // Encodes the target once so its own ? and & stay inside the url parameter; for
            // example, p?x=1&y=2 becomes p%3Fx%3D1%26y%3D2. If encoding fails, the raw value is
            // used.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
            ignore.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        // The host is joined to "gateway" with no separator, so the configured host must end with
        // a slash.
        builder.append(SxzCoreSDK.getInstance().isDebug() ? StoHttpConstant.DEBUG_EXPRESS.getHost() : StoHttpConstant.EXPRESS.getHost());
        builder.append("gateway");
        builder.append("?");
        builder.append("url").append("=").append(url);
        builder.append("&").append("appId").append("=").append(SxzCoreSDK.getInstance().isDebug() ? StoHttpConstant.DEBUG_EXPRESS.getAppId() : StoHttpConstant.EXPRESS.getAppId());
        String token = LoginUserManager.getInstance().getUser().getToken();
        builder.append("&").append("tokenId").append("=").append(token);
        // Uses the synced server time rather than the device clock.
        long timestamp = TimeSyncManager.getInstance(getApplicationContext()).getServerTime();
        builder.append("&").append("timestamp").append("=").append(timestamp);
        String nonce = UUID.randomUUID().toString();
        builder.append("&").append("nonce").append("=").append(nonce);
        String secret = SxzCoreSDK.getInstance().isDebug() ? StoHttpConstant.DEBUG_EXPRESS.getSecretKey() : StoHttpConstant.EXPRESS.getSecretKey();
        // The signature is the MD5 of token, timestamp, nonce and secret, joined as text in that
        // order; the secret itself is never put in the URL.
        String signature = MD5Utils.encoder(token + timestamp + nonce + secret);
        builder.append("&").append("signature").append("=").append(signature);
        return builder.toString();
    }

    private void enableCookies() {
        try {
            // setAcceptThirdPartyCookies exists from API 21 (LOLLIPOP). Older versions only get
            // setAcceptCookie, and any exception is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.setAcceptCookie(true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
