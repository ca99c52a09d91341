/*
 * Shows web content in a ProgressWebView and picks the source from intent extras. A StartAdInfo
 * parcelable wins over everything, then a direct loadUrl, and otherwise a server lookup by id or
 * bid whose result is rendered as inline HTML. getHtmlData wraps HTML for both the ad path and the
 * lookup path. The toolbar shows the "title" extra from onStart, and onReceivedTitle uses the
 * page's own title only when that extra is empty.
 */
package cn.jaldavo.sxz.core.ui.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.HomeBannerRes;
import cn.jaldavo.sxz.core.bean.StartAdInfo;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.ProgressWebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import retrofit2.Call;

@Route(path = "/sto/statistics/site_finance")
public class WebActivity extends SxzCoreThemeActivity implements ProgressWebView.WebViewCallBack {

    /**
     * All four are read with a "" default in init, so code later checks them with
     * TextUtils.isEmpty rather than for null.
     */
    private String loadUrl, title, id, bid;
    private TitleLayout toolbarTitle;
    StartAdInfo startAdInfo;



    /**
     * Wraps an HTML fragment in a full page with a device-width, non-scalable viewport and an img
     * rule that caps images at the view width, so wide pictures shrink instead of causing sideways
     * scrolling.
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

    /**
     * The request is tied to this activity's request id. Only a result with jump type "2" is
     * rendered, and its jumpContent is shown as HTML; any other type leaves the web view as it
     * was.
     */
    private void handler(Call<HttpResult<HomeBannerRes>> call) {

        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<HomeBannerRes>() {

            @Override
            public void success(HomeBannerRes homeBannerRes) {
                if (homeBannerRes != null && TextUtils.equals(homeBannerRes.getJumpType(), "2")) {
                    pw.getmWebView().loadDataWithBaseURL(null, getHtmlData(homeBannerRes.getJumpContent()), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        title = bundleWarp.getString("title", "");
        loadUrl = bundleWarp.getString("loadUrl", "");
        id = bundleWarp.getString("id", "");
        bid = bundleWarp.getString("bid", "");
        // A non-null ad info decides the content on its own, and loadUrl, id and bid are then
        // ignored.
        startAdInfo = (StartAdInfo) bundleWarp.getParcelable("startAdInfo");
        toolbarTitle = findViewById(R.id.toolbarTitle);
        // pw must be assigned here, before any branch below, because every load path goes through
        // pw.getmWebView().
        pw = findViewById(R.id.webView);
        pw.setWebViewCallBack(this);
        if(startAdInfo != null){
            // Retransmission type "1" treats the link as a URL and "2" renders the image
            // description as HTML; any other type leaves the page blank.
            if(TextUtils.equals(startAdInfo.getRetransmissionType(), "1")){
                pw.getmWebView().loadUrl(startAdInfo.getRetransmissionLink());
            }else if(TextUtils.equals(startAdInfo.getRetransmissionType(), "2")){
                pw.getmWebView().loadDataWithBaseURL(null, getHtmlData(startAdInfo.getImageDescription()), "text/html", "utf-8", null);
            }
        }else if(TextUtils.isEmpty(loadUrl)){
            // id is checked before bid, so when both are present only the ad lookup runs; when
            // neither is present nothing loads.
            if (!TextUtils.isEmpty(id)) {
                handler(ApiFactory.getApiService(HomeApi.class).getAdvById(id));
            } else if (!TextUtils.isEmpty(bid)) {
                handler(ApiFactory.getApiService(HomeApi.class).getBannerById(bid));
            }
        }else{
            pw.getmWebView().loadUrl(loadUrl);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The page title replaces the toolbar text only when no title extra was given. The null
        // check covers a callback that arrives before init has found the toolbar.
        if (TextUtils.isEmpty(this.title) && toolbarTitle != null) {
            toolbarTitle.setTitle(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the extra title each time the activity becomes visible, so an empty extra
        // clears the toolbar until the page reports its own title.
        toolbarTitle.setTitle(title);
    }

    private ProgressWebView pw;
}
