/*
 * Shows a full-screen, bottom-anchored dialog that loads the logged-in user's customers with their
 * monthly account numbers and lets the user pick one. onCreate sends the request first and then
 * builds the RecyclerView adapter over the shared mCustomerList. The caller's IRequestDataResult
 * shows and hides loading around the request and receives the tapped customer, after which the
 * dialog closes. Tapping the shade view or the close action also dismisses it.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespMonthCustomerListBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseMonthNumberDialog extends Dialog {


    private Context mContext;
    /**
     * Passed unchanged to HttpManager.execute along with the call.
     */
    private Object requestId;
    private ImageView shadeView;
    private RelativeLayout closeAction;
    private RecyclerView recyclerView;
    /**
     * Nothing happens without a listener: no request is made and item taps are ignored.
     */
    private IRequestDataResult mIRequestDataResult;
    private int maxSize = 0;
    /**
     * pageNum 1 with pageSize 1000 fetches one large page, and no further pages are requested.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    private BaseQuickAdapter<RespMonthCustomerListBean.CustomerListBean, BaseViewHolder> mAdapter = null;
    private List<RespMonthCustomerListBean.CustomerListBean> mCustomerList = new ArrayList<>();

    /**
     * Read once at construction; getMonthCustomers takes the user code and company id from it.
     */
    private final User mUser;

    public ChooseMonthNumberDialog(@NonNull Context context, Object requestId, IRequestDataResult listener) {
        super(context, R.style.ActDialogStyle);
        this.mContext = context;
        this.requestId = requestId;
        this.mIRequestDataResult = listener;
        mUser = LoginUserManager.getInstance().getUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_month_number);
        shadeView = findViewById(R.id.shadeView);
        closeAction = findViewById(R.id.closeAction);
        recyclerView = findViewById(R.id.recyclerView);

        // The request starts before the adapter exists. The adapter wraps mCustomerList by
        // reference, so entries added before it is built still appear in the list.
        getMonthCustomers();
        initRcv();

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismiss();
            }
        });

        // The window is anchored to the bottom and stretched to full width and height.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        shadeView.setOnClickListener(view -> dismiss());
        closeAction.setOnClickListener(view -> dismiss());
    }

    private void getMonthCustomers() {
        // Without a listener, neither loading callbacks nor a selection could be delivered, so the
        // request is skipped.
        if (mIRequestDataResult == null) {
            return;
        }
        mIRequestDataResult.showLoading();
        String userCode = mUser.getCode();
        String companyId = mUser.getCompanyId();
        Call call = ApiFactory.getApiService(BusinessApi.class).getMonthCustomerList(companyId, userCode, pageNum, pageSize);
        HttpManager.getInstance().execute(call, requestId, new StoResultCallBack<RespMonthCustomerListBean>() {
            @Override
            public void success(RespMonthCustomerListBean result) {
                if (result != null) {
                    List<RespMonthCustomerListBean.CustomerListBean> customerList = result.getCustomerList();
                    // A null or empty result keeps the previous contents; the list is replaced
                    // only when new entries arrive.
                    if (customerList != null && customerList.size() > 0) {
                        mCustomerList.clear();
                        mCustomerList.addAll(customerList);
                    }
                }
                // Guards against a response that arrives before initRcv has created the adapter.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with the showLoading call made before the request.
                mIRequestDataResult.hideLoading();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Callbacks the host implements: loading state around the fetch, and the chosen customer.
     */
    public interface IRequestDataResult{
        void onResult(RespMonthCustomerListBean.CustomerListBean customerBean);
        void showLoading();
        void hideLoading();
    }

    private void initRcv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds mCustomerList itself, so clear/addAll in the response followed by
        // notifyDataSetChanged refreshes the rows.
        mAdapter = new BaseQuickAdapter<RespMonthCustomerListBean.CustomerListBean, BaseViewHolder>(R.layout.rcv_dialog_month_customers_item, mCustomerList) {
            @Override
            protected void convert(BaseViewHolder helper, RespMonthCustomerListBean.CustomerListBean item) {
                helper.setText(R.id.tv_month_number, String.format("月结卡号：%s", item.getCustomerCode()));
                helper.setText(R.id.tv_customer_name, String.format("客户名称：%s", item.getCustomerName()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIRequestDataResult != null) {
                            mIRequestDataResult.onResult(item);
                            dismiss();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }
}
