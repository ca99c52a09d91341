/*
 * Hybrid web screen that wraps the path from the KEY_URL intent extra into a signed gateway URL
 * and loads it in a JS-bridge WebView. A progress bar follows page loading, and a tappable error
 * page reloads with a freshly signed URL. Two bridge handlers let the page fetch the logged-in
 * user as JSON or close the screen. onDestroy tears the WebView down and clears the field.
 */
package cn.jaldavo.sxz.core.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.MD5Utils;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.config.StoHttpConstant;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.WebProgressView;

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
 * Hybird模式
 */
public class StoWebViewAct extends SxzCoreThemeActivity {


    /**
     * Assigned by findViewById in init; webView is set to null in onDestroy.
     */
    BridgeWebView webView;
    Toolbar webToolbar;
    private String url;
    /**
     * Intent extra read both in init and in reTry, so a retry always starts from the originally
     * passed path.
     */
    public static final String KEY_URL = "KEY_URL";

    WebProgressView webProgress;
    RelativeLayout errPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sto_web;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        webView = findViewById(R.id.webView);
        webToolbar = findViewById(R.id.webToolbar);
        webProgress = findViewById(R.id.webProgress);
        errPage = findViewById(R.id.errPage);
        // Tapping anywhere on the error page calls reTry.
        findViewById(R.id.errPage).setOnClickListener(v -> reTry());

        // Pads the toolbar by the status bar height and sets its height to that plus 0 dp. For
        // example, a 24 px status bar gives a 24 px toolbar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int statusHeight = CommonUtils.getStatusBarHeight();
            webToolbar.setPadding(0, statusHeight, 0, 0);
            webToolbar.getLayoutParams().height = statusHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        }

        url= getIntent().getStringExtra(KEY_URL);
        url = getFullUrl(url);

        webProgress.setColor(Color.parseColor("#FE7621"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load, including retries, go to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        // 设置编码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // DefaultHandler receives JS bridge messages sent without a handler name.
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setDomStorageEnabled(true);

        // Runs after webView is assigned, because third-party cookie acceptance is set per
        // WebView.
        enableCookies();


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        // High, xhigh and
        // tv use FAR, low uses CLOSE, and everything else uses MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (webProgress != null) {
                        // A progress of 100 hides the bar; any other value shows it and moves it
                        // to that value.
                        if (newProgress == 100) {
                            webProgress.setVisibility(View.GONE);//加载完网页进度条消失
                        } else {
                            webProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                            webProgress.setProgress(newProgress);//设置进度值
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser methods are not overrides. The one- and three-argument forms
            // both delegate to the two-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            }

            public void openFileChooser(
                    ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                this.openFileChooser(uploadMsg, acceptType);
            }

            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                return true;
            }
        };

        webView.setWebChromeClient(webChromeClient);

        // The client is constructed with webView so the bridge library can handle its own URLs.
        // Each override calls super first to keep that handling.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            // Legacy callback for older API levels. The request-based overload below also fires
            // for failed subresources, but shows the error page only for the main frame.
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                super.onReceivedError(webView, errorCode, description, url);
                showErrPage();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    showErrPage();
                }
            }

        });
        webView.loadUrl(url);

        // 动态注册 native方法，设置JS可调用的方法
        registHandler(webView);


    }



    /**
     * 注册方法
     */
    private void registHandler(BridgeWebView webView) {

        // Ignores incoming data. The reply is a JSON object whose "employee" value is itself a
        // JSON string of the logged-in user, so the page must parse it twice.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // 发送本地数据
                Map<String, String> map = new HashMap<>();
                map.put("employee", GsonUtils.toJson(LoginUserManager.getInstance().getUser()));
                function.onCallBack(GsonUtils.toJson(map));
            }

        });

        // Closes the activity without replying to the page.
        webView.registerHandler("finishBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    private void showErrPage(){
        if(errPage != null){
            errPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and only leaves the screen when there is no page to
        // return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order is: remove JS interfaces, stop loading, detach children, destroy. Any
        // exception here is swallowed so onDestroy completes.
        try {
            if (null != webView) {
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
     * 设置 Cookies
     */
    private void enableCookies() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                // From Lollipop on, third-party cookies must be enabled per WebView in addition to
                // the global accept flag.
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.setAcceptCookie(true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void reTry(){
        // The URL is rebuilt rather than reused, so each retry carries a new timestamp, nonce and
        // signature.
        url= getIntent().getStringExtra(KEY_URL);
        url = getFullUrl(url);
        webView.loadUrl(url);
        errPage.setVisibility(View.GONE);
    }


    /**
     * 拼接loadUrl
     */
    private String getFullUrl(String cateId) {
        // Builds host + "gateway?url=<encoded
        // path>&appId=…&tokenId=…&timestamp=…&nonce=…&signature=…". Encoding keeps the path's own
        // query from merging with the gateway's, e.g. "a/b?c=1" becomes "a%2Fb%3Fc%3D1".
        try {
            cateId = URLEncoder.encode(cateId, "UTF-8"); //需要编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();

        sb.append(StoHttpConstant.EXPRESS.getHost());
        sb.append("gateway");
        sb.append("?url=" + cateId);

        sb.append("&appId=" + StoHttpConstant.EXPRESS.getAppId());
        // Needs a logged-in user; the token goes into both the URL and the signature.
        String tokenId = LoginUserManager.getInstance().getUser().getToken();
        sb.append("&tokenId=" + tokenId);
        // Server time is used so the timestamp follows the server clock rather than the device
        // clock.
        long timestamp = TimeSyncManager.getInstance(AppBaseWrapper.getApplication()).getServerTime();
        sb.append("&timestamp=" + String.valueOf(timestamp));
        // A new random UUID on every call, so two builds never share a nonce.
        String nonce = UUID.randomUUID().toString();
        sb.append("&nonce=" + nonce);
        String secretKey = StoHttpConstant.EXPRESS.getSecretKey();
        // MD5 over token, timestamp, nonce and secret key joined with no separators in exactly
        // this order; the receiver must concatenate the same way to match.
        String signature = MD5Utils.encoder(tokenId + timestamp + nonce + secretKey);
        sb.append("&signature=" + signature);

        return sb.toString();

    }
}
