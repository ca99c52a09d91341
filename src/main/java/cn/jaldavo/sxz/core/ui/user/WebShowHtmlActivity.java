/*
 * Shows a titled page in a plain WebView, taking its content from intent extras in a fixed order.
 * Inline HTML content comes first, then a URL, then a banner fetched by bid whose content is
 * rendered as HTML. The title defaults to "详情" when no HTML_TITLE extra is given. initView must
 * run before any load because it finds the web view, turns zoom off and sets a 14-pixel default
 * font.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.HomeBannerRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import retrofit2.Call;

@Route(path = UserTextRouter.SHOW_HTML)
public class WebShowHtmlActivity extends SxzCoreThemeActivity {

    private TitleLayout toolbarTitle;

    /**
     * Extra keys for this screen; IssueListActivity passes title and content.
     */
    public static final String HTML_TITLE = "html_title";
    public static final String HTML_CONTENT = "html_content";
    public static final String HTML_BID = "html_bid";
    public static final String HTML_LOADURL = "html_loadurl";

    private WebView webView;
    String title;
    String content;
    String bid;
    String loadUrl;

    /**
     * Wraps a fragment in a full page with a device-width viewport and an img rule that keeps
     * pictures within the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>");
        builder.append("<body>");
        builder.append(bodyHTML);
        builder.append("</body></html>");
        return builder.toString();
    }

    private void handler(Call<HttpResult<HomeBannerRes>> call) {

        // This handler checks the response code itself: a failure shows the message as an error
        // toast, and a success counts only when respCode is "000". Any other code is ignored
        // without a message.
        HttpManager.getInstance().execute(call, getRequestId(), new BaseResultCallBack<HttpResult<HomeBannerRes>>() {

            @Override
            public void onFailure(int code, String msg) {
                MyToastUtils.showErrorToast(msg);
            }

            @Override
            public void onSuccess(HttpResult<HomeBannerRes> result) {
                if ("000".equals(result.respCode)) {
                    HomeBannerRes homeBannerRes = result.data;
                    // Only jump type "2" carries HTML to render; other types leave the page blank.
                    if (homeBannerRes != null && TextUtils.equals(homeBannerRes.getJumpType(), "2")) {
                        webView.loadDataWithBaseURL(null, getHtmlData(homeBannerRes.getJumpContent()), "text/html", "utf-8", null);
                    }
                }
            }

        });
    }

    private void initView() {
        toolbarTitle = (TitleLayout) findViewById(R.id.toolbarTitle);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultFontSize(14);
        // Links tapped inside the page are loaded into this same view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_show_html;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Every extra defaults to "", except the title, which defaults to "详情".
        title = new BundleWarp(getIntent()).getString(HTML_TITLE, "详情");
        content = new BundleWarp(getIntent()).getString(HTML_CONTENT, "");
        bid = new BundleWarp(getIntent()).getString(HTML_BID, "");
        loadUrl = new BundleWarp(getIntent()).getString(HTML_LOADURL, "");

        initView();

        toolbarTitle.setTitle(title);
        // Content takes priority and returns early. For example, with both content and bid set,
        // the content is rendered and no banner request is made.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null);
            return;
        }
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
            return;
        }
        // With no content, URL or bid, the screen shows only the title over an empty web view.
        if (!TextUtils.isEmpty(bid)) {
            handler(ApiFactory.getApiService(HomeApi.class).getBannerById(bid));
        }
    }
}
