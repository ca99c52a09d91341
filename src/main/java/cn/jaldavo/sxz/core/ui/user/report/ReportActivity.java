/*
 * Menu screen for the report sections, opened through the /sto/statistics/main route. Every
 * clickable row sends its click to onClick, which acts by view id. Depending on the row, it routes
 * to a native statistics screen, opens the web-view bridge with a URL read from the cfg_filename
 * preferences, or, for baseFinanceAction, toggles the finance section and its arrow icon.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值报表
 */
@Route(path = "/sto/statistics/main")
public class ReportActivity extends SxzCoreThemeActivity implements View.OnClickListener {
    private ImageView ivBaseArrow;
    private LinearLayout baseFinanceContent;
    private TitleLayout titleLayout;
    private RelativeLayout baseFinanceAction;
    private HCommonLinearLayout recExpressAction, sendExpressAction, faceExpressAction, stationFinanceAction, deliverySubsideAction;
    private TextView baseTranAction, baseSendAction;
    /**
     * Starts false and flips on each tap of baseFinanceAction. True means the last tap hid
     * baseFinanceContent and showed the down arrow.
     */
    private boolean mBaseIsExpand = false;
    List<String> filterProvince = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        filterProvince.add("310000");
        filterProvince.add("110000");
    }


    /**
     * Looks up every row and registers this activity as the single listener for all eight of them,
     * so onClick must handle each of their ids.
     */
    private void initView() {
        ivBaseArrow = (ImageView) findViewById(R.id.iv_base_arrow);
        baseFinanceContent = (LinearLayout) findViewById(R.id.baseFinanceContent);
        titleLayout = (TitleLayout)findViewById(R.id.title_layout) ;
        baseFinanceAction = (RelativeLayout) findViewById(R.id.baseFinanceAction);
        recExpressAction = (HCommonLinearLayout) findViewById(R.id.recExpressAction);
        sendExpressAction = (HCommonLinearLayout) findViewById(R.id.sendExpressAction);
        faceExpressAction = (HCommonLinearLayout) findViewById(R.id.faceExpressAction);
        baseTranAction = (TextView) findViewById(R.id.baseTranAction);
        baseSendAction = (TextView) findViewById(R.id.baseSendAction);
        stationFinanceAction = (HCommonLinearLayout) findViewById(R.id.stationFinanceAction);
        deliverySubsideAction = (HCommonLinearLayout) findViewById(R.id.deliverySubsideAction);
        baseFinanceAction.setOnClickListener(this);
        recExpressAction.setOnClickListener(this);
        sendExpressAction.setOnClickListener(this);
        faceExpressAction.setOnClickListener(this);
        baseTranAction.setOnClickListener(this);
        baseSendAction.setOnClickListener(this);
        stationFinanceAction.setOnClickListener(this);
        deliverySubsideAction.setOnClickListener(this);
    }

    /**
     * Left empty because the listeners are set in initView.
     */
    @Override
    public void setListener() {
    }





    @Override
    public void onClick(View v) {
        // Ids are compared in an if-else chain, and an id with no branch is ignored.
        int id = v.getId();
        if (id == R.id.recExpressAction) {
            Router.getInstance().build("/sto/statistics/collect").route();
        } else if (id == R.id.sendExpressAction) {//派送

            // This is the path that SendReportActivity is registered under.
            Router.getInstance().build("/sto/statistics/delivery").route();
        } else if (id == R.id.faceExpressAction) {//电子面单
            Router.getInstance().build("/sto/statistics/electron_form").route();
        } else if (id == R.id.baseFinanceAction) {
            // Each tap inverts the flag and sets the visibility and arrow to match, so the three
            // stay in step. The first tap hides the content.
            if (mBaseIsExpand) {
                mBaseIsExpand = false;
                baseFinanceContent.setVisibility(View.VISIBLE);
                ivBaseArrow.setImageResource(R.mipmap.skip_track_up);
            } else {
                mBaseIsExpand = true;
                baseFinanceContent.setVisibility(View.GONE);
                ivBaseArrow.setImageResource(R.mipmap.skip_track_down);
            }
        } else if (id == R.id.deliverySubsideAction) {// 派件量补贴
            Router.getInstance().build("/sto/statistics/peiffer_compensate")
                    .route();
        } else if (id == R.id.baseTranAction) {//  中转量补贴
            // The URL is read from the preferences at tap time, so a value stored after this
            // screen opened is still used. It is passed to the bridge under KEY_URL.
            Router.getInstance().build("/user/sys/StoWebViewBridge")
                    .paramString("KEY_URL", SPUtils.getInstance(this,"cfg_filename").getString("transferUrl"))
                    .route();
        } else if (id == R.id.baseSendAction) {//普客补贴
            Router.getInstance().build("/user/sys/StoWebViewBridge")
                    .paramString("KEY_URL", SPUtils.getInstance(this,"cfg_filename").getString("deliveryUrl"))
                    .route();
        } else if (id == R.id.stationFinanceAction) {//部点财务
            // Uses the same pattern as the other web-view rows, with the siteFinUrl key.
            Router.getInstance().build("/user/sys/StoWebViewBridge")
                    .paramString("KEY_URL", SPUtils.getInstance(this, "cfg_filename").getString("siteFinUrl"))
                    .route();
        }
    }

}
