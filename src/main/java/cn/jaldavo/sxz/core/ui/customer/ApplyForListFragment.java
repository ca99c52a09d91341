/*
 * Lists cooperation applications fetched from the customer API and reports to the host activity
 * how many of them have audit state "2". Every resume refetches the list. applyList resets the
 * counter, then either fills the adapter and counts matching rows, or shows a shared empty view on
 * failure or an empty result. Both paths end in setBadgeTextView, which casts the host activity to
 * ProtocolCustomerActivity, so the fragment must be attached to that activity. Tapping a row opens
 * the examine route with the item's id.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import retrofit2.Call;

/**
 * Description:合作申请
 */
public class ApplyForListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<ProtocolCustomer, BaseViewHolder> mAdapter;
    /**
     * Number of fetched applications whose audit state is "2". It is reset to 0 at the start of
     * every fetch so that a reload does not add to the previous total.
     */
    private int count = 0;

    /**
     * Selectors for setEmptyView: TYPE_NO_SIGNAL is used for request failures, TYPE_NO_DATA for a
     * null or empty result.
     */
    private static final int TYPE_NO_SIGNAL = 0;
    private static final int TYPE_NO_DATA = 1;

    /**
     * Empty-view widgets are inflated once, on first use, and reused for later empty or failed
     * loads.
     */
    private View mInflateView = null;
    private ImageView mNoSignal = null;
    private TextView mEmptyDesc = null;


    public static ApplyForListFragment newInstance() {
        return new ApplyForListFragment();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_for_list;
    }

    @Override
    public void init(Bundle arguments) {
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here reloads the list and the badge every time the fragment resumes, including
        // on return from the examine screen that a row tap opens.
        applyList();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data; rows appear only after setNewData in applyList.
        mAdapter = new BaseQuickAdapter<ProtocolCustomer, BaseViewHolder>(R.layout.rcv_apply_for_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, final ProtocolCustomer item) {
                int position = holder.getLayoutPosition();
                View item_line = holder.getView(R.id.item_line);
                // The divider shows under every row except the last. For example, with 3 items,
                // positions 0 and 1 show it and position 2 hides it.
                if (position < mAdapter.getData().size() - 1) {
                    item_line.setVisibility(View.VISIBLE);
                } else {
                    item_line.setVisibility(View.GONE);
                }
                TextView tv_status_accept = (TextView) holder.getView(R.id.tv_status_accept);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);

                // Both status views are hidden first because holders are recycled. An audit state
                // other than "0", "1" or "2" leaves both hidden.
                tv_status_accept.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
                if (TextUtils.equals(item.getAuditState(), "2")) {
                    tv_status_accept.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(item.getAuditState(), "1")) {//已合作
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已合作");
                } else if (TextUtils.equals(item.getAuditState(), "0")) {//已拒绝
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已拒绝");
                }

                TextView tv_label = (TextView) holder.getView(R.id.tv_label);
                String customerName = item.getCustomerName();
                if (TextUtils.isEmpty(customerName)) {
                    tv_label.setText("");
                } else if (customerName.length() >= 4) {
                    customerName = item.getCustomerName().substring(0, 4);
                    String first = customerName.substring(0, 2);
                    String second = customerName.substring(2);
                    StringBuilder builder = new StringBuilder();
                    builder.append(first).append("\n").append(second);
                    tv_label.setText(builder.toString());

                } else {
                    tv_label.setText(customerName);
                }

                holder.setText(R.id.tv_customer_jian, TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName());
                holder.setText(R.id.tv_customer_name, TextUtils.isEmpty(item.getLinkMan()) ? "" : item.getLinkMan());
                holder.setText(R.id.tv_customer_mobile, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());

                // The address and full-name rows collapse when their text is empty, so blank lines
                // take no space.
                if (TextUtils.isEmpty(item.getAddress())) {
                    holder.getView(R.id.tv_company_address).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_company_address).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_company_address, item.getAddress());

                if (TextUtils.isEmpty(item.getCustomerFullName())) {
                    holder.getView(R.id.tv_company_name).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_company_name).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_company_name, TextUtils.isEmpty(item.getCustomerFullName()) ? "" : item.getCustomerFullName());


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入审核页面
                        Router.getInstance().build("/sto/client/protocol/examine")
                                .paramString("id", item.getId())
                                .route();
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);

    }


    private void applyList() {
        count = 0;
        Call applyList = ApiFactory.getApiService(CustomerApi.class).applyList();
        // Shows a loading dialog while the request runs.
        HttpManager.getInstance().execute(applyList, getRequestId(), new StoResultCallBack<List<ProtocolCustomer>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                setEmptyView(TYPE_NO_SIGNAL, errorMsg);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                setEmptyView(TYPE_NO_SIGNAL, errorMsg);
            }

            @Override
            public void success(List<ProtocolCustomer> protocolCustomers) {

                // A null or empty result sets the empty view and leaves the adapter data as it
                // was. count stays 0, and setEmptyView pushes that 0 to the badge.
                if (protocolCustomers == null || protocolCustomers.isEmpty()) {
                    setEmptyView(TYPE_NO_DATA, "");
                } else {
                    mAdapter.setNewData(protocolCustomers);
                    // Counting happens after the new data is set, and the total then goes to the
                    // host badge.
                    for (ProtocolCustomer customer : protocolCustomers) {
                        if (TextUtils.equals(customer.getAuditState(), "2")) {
                            count++;
                        }
                    }
                    setBadgeTextView();
                }

            }
        });

    }

    private void setEmptyView(int type, String errorMsg) {
        if (null == mInflateView) {
            // The empty view is inflated lazily, on the first empty or failed load, and kept in
            // the field for reuse.
            mInflateView = View.inflate(getContext(), R.layout.protocol_customer_empty_view, null);
            mNoSignal = (ImageView) mInflateView.findViewById(R.id.iv_no_signal);
            mEmptyDesc = (TextView) mInflateView.findViewById(R.id.tv_empty_desc);
        }

        if (null != mNoSignal) {
            if (type == TYPE_NO_SIGNAL) {
                mNoSignal.setImageResource(R.mipmap.icon_no_signal);
            } else if (type == TYPE_NO_DATA) {
                mNoSignal.setImageResource(R.mipmap.icon_empty_message);
            }
        }

        if (null != mEmptyDesc) {
            if (type == TYPE_NO_SIGNAL) {
                // Failure text is a fixed prefix followed by the message passed to onFailure.
                mEmptyDesc.setText("出错了," + errorMsg);
            } else if (type == TYPE_NO_DATA) {
                mEmptyDesc.setText("暂无合作申请");
            }
        }

        if (null != mInflateView) {
            mAdapter.setEmptyView(mInflateView);
        }
        // Failure and empty paths also update the badge, so the host shows the count that was
        // reset at the start of the fetch.
        setBadgeTextView();
    }

    private void setBadgeTextView() {
        // Skips the update if the fragment is detached by the time the callback arrives. The cast
        // throws if the host is any activity other than ProtocolCustomerActivity.
        if (getActivity() != null) {
            ((ProtocolCustomerActivity) getActivity()).setBadgeTextView(count);
        }
    }

}
