/*
 * Shows the result of a payment or withdrawal, with title, amount, status and description taken
 * straight from the route extras. Leaving by the toolbar action or the back key routes to the
 * wallet page and finishes. When a trade number is passed, a record list appears, filled from a
 * withdrawal detail request for the logged-in user. That response is turned into a two-step
 * timeline of DealDetail rows. A failed request or null response hides the record section again.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.PayDetailBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/user/sys/paySuccess")
public class AliPaySuccessActivity extends SxzCoreThemeActivity {

    /**
     * Extra keys; each value defaults to "" when missing. Only PAY_TRADENO decides whether the
     * record section appears.
     */
    public static final String ALIPAY_TITLE = "aliPay_title";
    public static final String PAY_MONEY = "pay_money";
    public static final String PAY_STATUS = "pay_status";
    public static final String PAY_DESCRIPTION = "pay_description";
    public static final String PAY_TRADENO = "pay_tradeNo";
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RelativeLayout toolbarRightAction;
    private ImageView ivStatus;
    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvDescription;
    private LinearLayout recordlayout;
    private RecyclerView recordList;
    String title;
    String money = "";
    String status = "";
    String description = "";
    String tradeNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        title = bundleWarp.getString(ALIPAY_TITLE,"");
        money = bundleWarp.getString(PAY_MONEY,"");
        status = bundleWarp.getString(PAY_STATUS,"");
        description = bundleWarp.getString(PAY_DESCRIPTION,"");
        tradeNo = bundleWarp.getString(PAY_TRADENO,"");
        initView();
        initRecordRecycler();
    }

    private BaseQuickAdapter<DealDetail, BaseViewHolder> mAdapter;
    private List<DealDetail> mData;
    private void initRecordRecycler(){
        // mData is created before the branch so it exists in both cases. The adapter keeps this
        // same list, so later updates must change it in place rather than replace it.
        mData = new ArrayList<>();
        if(!TextUtils.isEmpty(tradeNo)){
            recordlayout.setVisibility(View.VISIBLE);
            recordList.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new BaseQuickAdapter<DealDetail, BaseViewHolder>(R.layout.item_alipay_result_record_layout,mData) {
                @Override
                protected void convert(BaseViewHolder helper, DealDetail item) {
                    // The current step draws a blue check and connector, any other step a gray
                    // one; the colors are opaque ARGB hex strings.
                    if(item.isCurrent()){
                        helper.setImageResource(R.id.iv_step,R.mipmap.check_blue);
                        helper.setBackgroundColor(R.id.step_line,Color.parseColor("#FF0077FF"));
                    }else{
                        helper.setImageResource(R.id.iv_step,R.mipmap.check_gray);
                        helper.setBackgroundColor(R.id.step_line,Color.parseColor("#FF999999"));
                    }
                    helper.setText(R.id.tv_stepName,item.getLeftText());
                    helper.setText(R.id.tv_recordTime,item.getRightText());
                    // The connector line is hidden on the last row, so with two steps only the
                    // first row shows a line linking it to the second.
                    if(helper.getAdapterPosition()==mData.size()-1){
                        helper.setVisible(R.id.step_line,false);
                    }else{
                        helper.setVisible(R.id.step_line,true);
                    }
                }
            };

            recordList.setAdapter(mAdapter);

            getWithDrawDetail();
        }else{
            recordlayout.setVisibility(View.GONE);
        }
    }

    private void getWithDrawDetail(){
        // Without a logged-in user, no request is made and the list stays empty.
        User user = LoginUserManager.getInstance().getUser();
        if(user==null)return;
        String account = user.getId();
        // The detail is queried with the user's id, the fixed organisation code "EMPLOYEE" and the
        // trade number.
        String orgCode = "EMPLOYEE";
        Call<HttpResult<PayDetailBean>> call = ApiFactory.getApiService(PayApi.class).getWithDrawDetail(account,orgCode,tradeNo);
        HttpManager.getInstance().execute(call,new StoResultCallBack<PayDetailBean>(){
            // Both failure overloads, with a numeric or a string code, hide the record section the
            // same way.
            @Override
            public void onFailure(int code, String error) {
                recordlayout.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(String code, String error) {
                recordlayout.setVisibility(View.GONE);
            }
            @Override
            public void success(PayDetailBean data) {
                if(data!=null){
                    List<DealDetail> dealDetails = new ArrayList<>();
                    // Status "1" marks only the first step as current, leaving the arrival step
                    // gray; any other status, including null, marks both. For example, status "1"
                    // gives a blue trading row above a gray arrival row.
                    if("1".equals(data.getStatus())){
                        dealDetails.add(new DealDetail("交易中",data.getHandleTime(),true));
                        dealDetails.add(new DealDetail("到账成功",data.getFinishTime()));
                    }else{
                        dealDetails.add(new DealDetail("交易中",data.getHandleTime(),true));
                        dealDetails.add(new DealDetail("到账成功",data.getFinishTime(),true));
                    }
                    // Clearing and refilling the adapter's own list, then notifying, redraws the
                    // rows without swapping the list out.
                    mData.clear();
                    mData.addAll(dealDetails);
                    mAdapter.notifyDataSetChanged();

                }else{
                    recordlayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 交易明细步骤
     *
     */
    private class DealDetail{
        /**
         * One timeline row: leftText is the step name, rightText its time, and isCurrent picks the
         * blue style. The two-argument constructor leaves isCurrent false.
         */
        private String leftText;
        private String rightText;
        private boolean isCurrent = false;//是否是当前状态

        public DealDetail(String leftText, String rightText) {
            this.leftText = leftText;
            this.rightText = rightText;
        }

        public DealDetail(String leftText, String rightText, boolean isCurrent) {
            this.leftText = leftText;
            this.rightText = rightText;
            this.isCurrent = isCurrent;
        }

        public String getLeftText() {
            return leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarRightAction = (RelativeLayout) findViewById(R.id.toolbarRightAction);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvDescription = (TextView) findViewById(R.id.tv_description);

        recordlayout = findViewById(R.id.recordlayout);
        recordList = findViewById(R.id.recordList);

        // The views show the extras unchanged, so an empty extra shows as empty text.
        toolbarTitle.setText(title);
        tvMoney.setText(money);
        tvStatus.setText(status);
        tvDescription.setText(description);

    }

    @Override
    public void setListener() {
        // The right toolbar action and the back key share the same exit: open the wallet route,
        // then finish.
        toolbarRightAction.setOnClickListener(this::onToolbarRightActionClick);
    }

    public void onToolbarRightActionClick(View view) {
        Router.getInstance().build("/sto/mine/wallet").route();
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event leaves for the wallet instead of returning to the previous screen;
        // false is returned for all keys.
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
            Router.getInstance().build("/sto/mine/wallet").route();
            finish();
        }
        return false;
    }


}
