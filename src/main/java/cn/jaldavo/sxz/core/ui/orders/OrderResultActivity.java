/*
 * Shows the outcome of creating one or more orders, using the success and fail counts, the notJump
 * flag and a response bean whose result list has one entry per order. init reads the extras, binds
 * the views and calls setOrderResultStatus, which compares the counts with the list size to choose
 * the success, full-failure or partial-success display, and lists the receiver and message of each
 * entry whose status is not "Y". When notJump is set, both back and view-order return RESULT_OK to
 * the caller and finish instead of routing onward. Otherwise view-order routes to the task list or
 * to a single order's detail.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespSendOrdersBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import java.util.List;

@Route(path = "/business/order/OrderResult")
public class OrderResultActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    private ImageView ivOrderResult;
    private TextView tvOrderResult;
    private TextView tvOrderResultTip;
    private ImageView iv1;
    private RelativeLayout rlContinueToOrder;
    private ImageView iv2;
    private RelativeLayout rlViewOrder;
    private Button btnFailConfirm;
    private LinearLayout llBottomOrder;
    private List<RespSendOrdersBean.ResultListBean> resultList = null;
    /**
     * Counts of failed and successful orders, from extras that default to 0.
     */
    public int fail;
    public int success;
    /**
     * When true, the screen hands control back to its caller with RESULT_OK instead of opening
     * other screens.
     */
    public boolean notJump;
    public RespSendOrdersBean respSendOrdersBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        super.init(savedInstanceState);

        BundleWarp warp = new BundleWarp(getIntent());
        fail = warp.getInt("fail", 0);
        success = warp.getInt("success", 0);
        notJump = warp.getBoolean("notJump", false);
        // This extra must be present, because getResultList is called on it below without a null
        // check.
        respSendOrdersBean = warp.getParcelable("respSendOrdersBean");
        title = findViewById(R.id.title);
        ivOrderResult = findViewById(R.id.iv_order_result);
        tvOrderResult = findViewById(R.id.tv_order_result);
        tvOrderResultTip = findViewById(R.id.tv_order_result_tip);
        iv1 = findViewById(R.id.iv1);
        rlContinueToOrder = findViewById(R.id.rl_continue_to_order);
        iv2 = findViewById(R.id.iv2);
        rlViewOrder = findViewById(R.id.rl_view_order);
        llBottomOrder = findViewById(R.id.ll_bottom_order);
        btnFailConfirm = findViewById(R.id.btn_fail_confirm);

        resultList = respSendOrdersBean.getResultList();
        setOrderResultStatus();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK so that the caller is told even when the user leaves with back.
        if (notJump) {
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Opens order creation with the same notJump flag and closes this screen.
        rlContinueToOrder.setOnClickListener(v -> {
            Router.getInstance().build("/sto/order/create")
                    .paramBoolean("notJump", notJump)
                    .route();
            finish();
            //继续下单
        });
        rlViewOrder.setOnClickListener(v -> {
            //查看订单
            doJumpActivity();
        });
        btnFailConfirm.setOnClickListener(v -> finish());
    }

    /**
     * A result list with more than one entry opens the task list, and exactly one entry opens that
     * order's detail. A null or empty list does nothing and the screen stays open.
     */
    void doJumpActivity() {
        if (notJump) {
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }
        if (resultList != null && resultList.size() > 1) {
            Router.getInstance().build("/sto/collect_task").route();
            finish();
            return;
        }
        if (resultList != null && resultList.size() == 1) { //只有一条时，直接进入详情
            String orderId = resultList.get(0).getOrderId();
            Router.getInstance().build("/sto/collect/detail").paramString("orderId", orderId).route();
            finish();
        }
    }

    private void setOrderResultStatus() {
        // With no results the layout keeps its defaults from the XML.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        // Success only when every entry succeeded. For example, success=3, fail=0 with 3 entries
        // gives the success view, fail=3, success=0 gives the failure title, and success=2, fail=1
        // gives the partial-success title.
        if (success == resultList.size() && fail == 0) {
            btnFailConfirm.setVisibility(View.GONE);
            llBottomOrder.setVisibility(View.VISIBLE);
            ivOrderResult.setImageResource(R.mipmap.order_success);
            tvOrderResult.setText(getResources().getString(R.string.string_create_success));
            tvOrderResultTip.setText(getResources().getString(R.string.string_create_success_tip));
        } else {
            btnFailConfirm.setVisibility(View.VISIBLE);
            llBottomOrder.setVisibility(View.GONE);
            ivOrderResult.setImageResource(R.mipmap.order_fail);
            if (fail == resultList.size() && success == 0) {
                tvOrderResult.setText(getResources().getString(R.string.string_create_fail));
            } else {
                tvOrderResult.setText(getResources().getString(R.string.string_create_part_success));
            }
            // Builds one line per entry whose status is not "Y", in the form
            // receiver/name:message, with newlines only between lines.
            StringBuffer sb = new StringBuffer();
            for (RespSendOrdersBean.ResultListBean res : resultList) {
                if (TextUtils.equals("Y", res.getStatus())) {
                    continue;
                }
                String receiverName = res.getReceiverName();
                String message = res.getMessage();
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("\n");
                }
                sb.append(String.format("收件人/%s：%s", receiverName, message));
            }
            tvOrderResultTip.setText(sb.toString());
        }
    }
}
