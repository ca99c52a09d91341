/*
 * Lets the user pick an employee to hand an order to, then sends the transfer request. orderId and
 * reason come from the launching intent; employees are read page by page from a local database and
 * shown with a single-choice checkbox. Choosing an item stores its position in pos and enables the
 * submit button. The button, or a MessageEvent with request code 35 carrying an Employee, calls
 * transferAdd with the login user's codes. On success a dialog offers a link to the transfer
 * history, and both of its exits post a close event and finish the activity.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registered under this route path with the ARouter annotation.
 */
@Route(path = "/scan/TURN_TO_OTHERS")
public class TurnToOthersActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Button btn;
    private BaseQuickAdapter<Employee, BaseViewHolder> adapter;

    /**
     * Zero-based here: when pageNum is 0, the loaded page replaces the adapter data, and any other
     * value appends to it.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    private String orderId;
    private String reason;
    /**
     * Fixed at 1 and sent as the "type" field of every transfer request.
     */
    private int type = 1;
    /**
     * Adapter position of the selected employee, or -1 if none is selected. The button is enabled
     * only after an item click sets it, which is what lets the button handler call getItem(pos).
     */
    private int pos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_to_others;
    }

    @Override
    public boolean isUseEventBus() {
        // Turning this on is what routes events to eventMain, including the request-code-35
        // employee event.
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        title = findViewById(R.id.title);
        btn = findViewById(R.id.btn);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        BundleWarp bundleWarp = new BundleWarp(getIntent());
        // Both values fall back to "" when the intent lacks them, and are sent unchanged in the
        // transfer request.
        orderId = bundleWarp.getString("orderId", "");
        reason = bundleWarp.getString("reason", "");
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Loading happens in onResume, so the list is fetched on first show and again each time the
     * screen returns, starting again from page 0 with no selection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 0 and the selection is cleared, so the button is disabled
        // until a new item is picked.
        pageNum = 0;
        pos = -1;
        btn.setEnabled(false);
        btn.setBackgroundResource(R.color.color_cccccc);
        getEmployeeList();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh applies the same reset as onResume.
                pageNum = 0;
                pos = -1;
                btn.setEnabled(false);
                btn.setBackgroundResource(R.color.color_cccccc);
                getEmployeeList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pos is kept because appended items do not shift the positions of items already
                // shown.
                pageNum++;
                getEmployeeList();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_turn_to_others, null) {
            @Override
            protected void convert(BaseViewHolder helper, Employee item) {
                helper.setText(R.id.tv_name, item.getEmpName());
                helper.setText(R.id.tv_empcode, item.getEmpCode());
                // The checked flag is cleared for every item when it loads and is toggled by the
                // click listener.
                helper.setChecked(R.id.checkbox, item.isChecked());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection works by toggling twice: the previous choice is flipped off,
                // then the clicked one is flipped. Clicking the already selected item at pos 3
                // unchecks it and then checks it again, so it stays selected.
                if (pos != -1) {
                    ((Employee) adapter.getItem(pos)).setChecked(!((Employee) adapter.getItem(pos)).isChecked());
                }
                pos = position;
                ((Employee) adapter.getItem(position)).setChecked(!((Employee) adapter.getItem(position)).isChecked());
                // A full refresh redraws both the old row and the new row.
                adapter.notifyDataSetChanged();

                btn.setEnabled(true);
                btn.setBackgroundResource(R.color.color_FE7621);
            }
        });
    }

    @Override
    public void setListener() {
        title.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/scan/SEARCH_EMP").route();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is valid here because the button is enabled only by an item click, and
                // onResume or refresh disable it again while resetting pos.
                Employee employee = adapter.getItem(pos);
                transferAdd(employee.getEmpCode(), employee.getId());
            }
        });
    }

    @Override
    public void eventMain(MessageEvent message) {
        if (message == null) return;

        // Request code 35 carries an Employee in data, which is transferred directly without
        // touching the list selection.
        if (message.requestCode == 35) {
            Employee employee = (Employee) message.data;
            if (employee == null) return;
            transferAdd(employee.getEmpCode(), employee.getId());
        }
    }

    private void getEmployeeList() {
        // Results are delivered on the main thread so the views can be updated, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        Observable.just(DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).queryByPage(pageNum, pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseResultCallBack<List<Employee>>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(List<Employee> employees) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Both refresh indicators are stopped before the null check, so a null
                        // list still ends the loading animation.
                        if (employees == null) return;

                        for (Employee employee : employees) {
                            // Checked flags are reset so that newly loaded rows appear unselected.
                            employee.setChecked(false);
                        }
                        if (pageNum == 0) {
                            adapter.setNewData(employees);
                        } else {
                            adapter.addData(employees);
                        }
                    }
                });
    }

    private void showTurnToOthersDialog() {
        // Clickable text: a tap opens the transfer history screen with pos 1, then posts the close
        // event and finishes, just like the dialog's button.
        SpannableString spannableString = new SpannableString("转单记录");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.getInstance()
                        .build("/sto/collect/transfer_history")
                        .paramInt("pos", 1)
                        .route();

                EventBus.getDefault().post(new MessageEvent(EventConstant.CLOSE_RECEIVE_ABNORMAL_REASON));
                finish();
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range that the ClickableSpan covers.
        spannableString.setSpan(new ForegroundColorSpan(0xFF0077FF), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle("提交成功").setMessage("订单编号：" + orderId + " 转单提交成\n功，稍后请至")
                .setActionDivider(1, R.color.line_default, 0, 0).addAction("我知道了", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                EventBus.getDefault().post(new MessageEvent(EventConstant.CLOSE_RECEIVE_ABNORMAL_REASON));
                finish();
            }
        }).create().show();
        // The message text view then reads: the order-number prefix, the clickable link, and "查看";
        // LinkMovementMethod makes the span respond to taps.
        builder.getTextView().append(spannableString);
        builder.getTextView().append("查看");
        builder.getTextView().setMovementMethodCompat(LinkMovementMethod.getInstance());
    }

    private void transferAdd(String empCode, String toEmployeeId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("type", "转给他人");

        User user = LoginUserManager.getInstance().getUser();
        Map<String, Object> params = new WeakHashMap<>();
        // The request carries the order, the chosen employee's id and code, the login user's code
        // and company code (as both the target and creating site), and the reason from the intent.
        params.put("orderNo", orderId);
        params.put("type", type);
        params.put("toEmployeeId", toEmployeeId);
        params.put("createUserCode", user.getCode());
        params.put("toEmployeeCode", empCode);
        params.put("toSiteCode", user.getCompanyCode());
        params.put("createSiteCode", user.getCompanyCode());
        params.put("reason", reason);

        Call call = ApiFactory.getApiService(HomeApi.class).transferAdd(ReqBodyWrapper.getReqBody(params));

        HttpManager.getInstance().execute(call, toEmployeeId, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                // The success dialog is only shown once the server accepts the transfer.
                showTurnToOthersDialog();
            }
        });
    }

}
