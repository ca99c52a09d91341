/*
 * Lets the user pick a reason for a problem order from two expandable groups and submit a
 * transfer. init reads the order id from the "data" parcelable and builds the list with two empty
 * groups. It then loads the two reason lists in sequence, getZdReason and then getDhReason,
 * rebuilding the adapter once the second arrives. Tapping a reason checks it. Reasons in the
 * second group enable the button, while first-group reasons open another screen with the order id
 * and reason. The button calls transferAdd with the checked title. On success, a dialog offers a
 * link to transfer history, and its action posts close and refresh events and finishes, as the
 * CLOSE_RECEIVE_ABNORMAL_REASON event also does.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ContentItemEntity;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.ReasonBean;
import cn.jaldavo.sxz.core.bean.TitleItemEntity;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.ReceiveAbnormalReasonAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/sto/collect/transfer_issue")
public class ReceiveAbnormalReasonActivity extends SxzCoreThemeActivity {
    private RecyclerView recyclerView;
    private Button btn;
    private ReceiveAbnormalReasonAdapter expandableAdapter;
    /**
     * Stays empty when the intent carries no recognised parcelable, and is then sent as orderNo
     * and shown in the dialog as is.
     */
    private String orderId = "";
    /**
     * Fixed value sent as "type" in the transfer request body.
     */
    private int type = 2;
    /**
     * Both lists start empty and are replaced by server results. zdReasonBeans fills group 1 and
     * dhReasonBeans fills group 2.
     */
    private List<ReasonBean> dhReasonBeans = new ArrayList<>();
    private List<ReasonBean> zdReasonBeans = new ArrayList<>();
    /**
     * Adapter position of the last tapped reason, -1 until a tap. The button reads the item at
     * this position.
     */
    private int pos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_abnormal_reason;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Posts the same close and refresh events as the success dialog's action, so either path
        // leaves the detail screen closed and the list refreshed.
        if (event == null) return;
        switch (event.requestCode) {
            case EventConstant.CLOSE_RECEIVE_ABNORMAL_REASON:
                EventBus.getDefault().post(new MessageEvent(EventConstant.CLOSE_RECEIVE_ORDERS_DETAILS_ACTIVITY));
                EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_RECEIVE_ORDERS_FRAGMENT));
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        btn = findViewById(R.id.btn);

        Parcelable data = new BundleWarp(getIntent()).getParcelable("data");
        // Accepts either order type. Any other Parcelable leaves orderId as "".
        if (data != null) {
            if (data instanceof OrderDetailRes) {
                orderId = ((OrderDetailRes) data).getOrderId();
            } else if (data instanceof OrderRes) {
                orderId = ((OrderRes) data).getOrderId();
            }
        }
        // The adapter is created before the reasons load, so the first render shows only the two
        // group titles.
        initRecyclerView();
        getZdReason();
    }

    @Override
    public void setListener() {
        btn.setOnClickListener(view -> {
            // The title of the item at pos is sent as the reason and is expected to be a reason
            // entry, not a group title.
            transferAdd(((ContentItemEntity) expandableAdapter.getItem(pos)).getTitle());
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final List<MultiItemEntity> res = getExpandListData();
        expandableAdapter = new ReceiveAbnormalReasonAdapter(res);
        recyclerView.setAdapter(expandableAdapter);
        expandableAdapter.expandAll(0, true);
        expandableAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every reason before checking the tapped one, so at most one is checked.
                clearChecked(adapter.getData());
                // Children of the second group have indexes "2.1", "2.2" and so on. "2.3" enables
                // the button, while "1.2" disables it and routes to the transfer screen with
                // orderId and that reason's title.
                if (((ContentItemEntity) adapter.getItem(position)).getIndex().startsWith("2")) {
                    btn.setEnabled(true);
                    btn.setBackgroundResource(R.color.color_FE7621);
                } else {
                    btn.setEnabled(false);
                    btn.setBackgroundResource(R.color.color_cccccc);
                    ARouter.getInstance().build("/scan/TURN_TO_OTHERS")
                            .withString("orderId", orderId)
                            .withString("reason", ((ContentItemEntity) expandableAdapter.getItem(position)).getTitle())
                            .navigation();
                }
                ((ContentItemEntity) adapter.getItem(position)).setChecked(true);
                // The tapped position is stored in both branches, and the full list is redrawn to
                // show the new checked state.
                pos = position;
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void clearChecked(List datas) {
        for (int i = 0; i < datas.size(); i++) {
            // Group titles share the data list, so only reason entries are unchecked.
            if (datas.get(i) instanceof ContentItemEntity) {
                ((ContentItemEntity) datas.get(i)).setChecked(false);
            }
        }
    }

    /**
     * Builds two group titles indexed "1." and "2.", each with children indexed "group.child" from
     * 1. With three zd reasons, group 1 gets "1.1", "1.2" and "1.3", titled with each ReasonBean
     * key.
     */
    private List<MultiItemEntity> getExpandListData() {
        String[] titles = new String[]{"转单给他人", "打回到网点"};
        List<MultiItemEntity> datas = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TitleItemEntity title = new TitleItemEntity();
            title.setIndex((i + 1) + ".");
            title.setTitle(titles[i]);
            if (i == 0) {
                for (int j = 0; j < zdReasonBeans.size(); j++) {
                    ContentItemEntity contentItemEntity = new ContentItemEntity();
                    contentItemEntity.setIndex((i + 1) + "." + (j + 1));
                    contentItemEntity.setTitle(zdReasonBeans.get(j).getKey());
                    title.addSubItem(contentItemEntity);
                }
            } else {
                for (int j = 0; j < dhReasonBeans.size(); j++) {
                    ContentItemEntity contentItemEntity = new ContentItemEntity();
                    contentItemEntity.setIndex((i + 1) + "." + (j + 1));
                    contentItemEntity.setTitle(dhReasonBeans.get(j).getKey());
                    title.addSubItem(contentItemEntity);
                }
            }
            datas.add(title);
        }
        return datas;
    }


    private void getZdReason() {
        // First of two chained requests. Its failure handler does nothing, so the second request
        // never runs and both groups stay empty.
        Call call = ApiFactory.getApiService(CommonApi.class).queryOptReason("8", "3");
        HttpManager.getInstance().execute(call,
                new StoResultCallBack<List<ReasonBean>>() {
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void success(List<ReasonBean> obj) {
                        // The second request starts only after the first succeeds, so both lists
                        // are set when the adapter is rebuilt.
                        zdReasonBeans = obj;
                        getDhReason();
                    }
                });
    }

    private void getDhReason() {
        Call call = ApiFactory.getApiService(CommonApi.class).queryOptReason("10", "2");
        HttpManager.getInstance().execute(call,
                new StoResultCallBack<List<ReasonBean>>() {
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void success(List<ReasonBean> obj) {
                        dhReasonBeans = obj;
                        // Rebuilds the groups from both loaded lists and replaces the adapter
                        // data.
                        expandableAdapter.setNewData(getExpandListData());
                        expandableAdapter.expandAll(0, true);
                    }
                });
    }

    private void showTurnToOthersDialog() {
        SpannableString ss = new SpannableString("转单记录");
        // Tapping the link opens transfer history with pos 1 and closes this screen without
        // posting the close or refresh events.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Router.getInstance().build("/sto/collect/transfer_history")
                        .paramInt("pos", 1).route();
                finish();
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the whole link text so it reads as a link.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0077ff")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getContext());
        messageDialogBuilder.setTitle("提交成功")
                .setMessage("订单编号：" + orderId + " 转单提交成\n功，稍后请至").setActionDivider(1, R.color.line_default, 0, 0)
                .addAction("我知道了", new ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        EventBus.getDefault().post(new MessageEvent(EventConstant.CLOSE_RECEIVE_ORDERS_DETAILS_ACTIVITY));
                        EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_RECEIVE_ORDERS_FRAGMENT));
                        finish();
                    }
                }).create().show();
        //在消息后追加可点击的转单记录链接
        messageDialogBuilder.getTextView().append(ss);
        // The message is written to break before this appended text, so the link and "查看" finish
        // the sentence.
        messageDialogBuilder.getTextView().append("查看");
        // A ClickableSpan reacts to taps only when the TextView has a link movement method.
        messageDialogBuilder.getTextView().setMovementMethodCompat(LinkMovementMethod.getInstance());
    }

    private void transferAdd(String reason) {
        // The user's code and company code identify who creates the transfer and from which site.
        User user = LoginUserManager.getInstance().getUser();
        Map<String, Object> body = new WeakHashMap<>();
        body.put("orderNo", orderId);
        body.put("type", type);
        body.put("createUserCode", user.getCode());
        body.put("reason", reason);
        body.put("createSiteCode", user.getCompanyCode());
        Call call = ApiFactory.getApiService(HomeApi.class).transferAdd(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(call, this,
                new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(String obj) {
                        showTurnToOthersDialog();
                    }
                });
    }

}
