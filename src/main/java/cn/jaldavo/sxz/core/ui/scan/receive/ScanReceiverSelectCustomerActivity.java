/*
 * Lets the user pick a customer type and returns it to the caller as a CustomerBean extra under
 * CUSTOMER_KEY. Three fixed options build beans that carry only a name. Electronic customers are
 * fetched from BusinessApi using the logged-in user's company code and listed in a collapsible
 * RecyclerView. A search screen receives that same list, and when it returns RESULT_OK its Intent
 * is forwarded unchanged as this screen's result. Each path ends with setResult and finish.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CustomerBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * MESSAGE:客户类型选择/电子客户查询
 **/
@Route(path = "/sto/client/type/choose")
public class ScanReceiverSelectCustomerActivity extends SxzCoreThemeActivity {
    /**
     * Request code for the search screen; a RESULT_OK answer with it ends this screen.
     */
    public static final int REQUEST_EC_QUERY_CODE = 156;
    /**
     * Intent extra key under which the chosen CustomerBean is returned.
     */
    public static final String CUSTOMER_KEY = "customer_key";

    private TitleLayout tl;
    private TextView tvPerson;
    private TextView tvEbay;
    private TextView tvCN;
    private RelativeLayout rlEcCustomers;
    private ImageView iconDown;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<CustomerBean, BaseViewHolder> mAdapter = null;
    /**
     * Backing list shared by the adapter and the search screen; filled only by getCustomers.
     */
    private ArrayList<CustomerBean> customerList = new ArrayList<CustomerBean>();
    /**
     * True after an odd number of header taps, which is when the list is hidden and the up icon
     * shows.
     */
    private boolean isOpen = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_receiver_select_customer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        // The adapter must exist before getCustomers, whose callback calls notifyDataSetChanged on
        // it.
        setRV();
        getCustomers();
    }

    private void getCustomers() {
        String companyCode = LoginUserManager.getInstance().getUser().getCompanyCode();

        // Without a company code no request is made and the electronic-customer list stays empty.
        if (TextUtils.isEmpty(companyCode)) {
            return;
        }

        Call call = ApiFactory.getApiService(BusinessApi.class).getCustomer(companyCode);
        // The request is tied to this screen's request id from getRequestId.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<CustomerBean>>() {
            @Override
            public void success(List<CustomerBean> data) {
                // A null response leaves the list unchanged; results are appended, and
                // getCustomers is called only once, from init.
                if (data != null) {
                    customerList.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvEbay = (TextView) findViewById(R.id.tv_ebay);

        tvCN = (TextView) findViewById(R.id.tv_c_n);
        rlEcCustomers = (RelativeLayout) findViewById(R.id.rl_ec_customers);
        iconDown = (ImageView) findViewById(R.id.icon_down);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's Intent is passed straight back to this screen's caller, so both
        // paths return the same shape of result.
        if (Activity.RESULT_OK == resultCode && REQUEST_EC_QUERY_CODE == requestCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void setRV() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new RecyclerSpace(2, CommonUtils.getColor(R.color.color_D8D8D8)));
        // Rows show customer code and name; tapping a row returns that exact bean.
        mAdapter = new BaseQuickAdapter<CustomerBean, BaseViewHolder>(R.layout.item_receiver_net_customers, customerList) {
            @Override
            protected void convert(final BaseViewHolder holder, final CustomerBean data) {
                holder.setText(R.id.item_netCode, data.getCustomerCode());
                holder.setText(R.id.item_netName, data.getCustomerName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSkip(data);
                    }
                });
            }

        };
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    public void setListener() {
        super.setListener();
        tl.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole fetched list is handed to the search screen under "ec_customers_key".
                Router.getInstance().build("/sto/client/type/search").
                        paramParcelableArrayList("ec_customers_key", customerList)
                        .route(getContext(), REQUEST_EC_QUERY_CODE, null);
            }
        });

        tvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed options have no customer code; only the name is set before returning.
                CustomerBean tmpBean = new CustomerBean();
                tmpBean.setCustomerName("个人客户");
                setSkip(tmpBean);
            }
        });

        tvEbay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerBean tmpBean = new CustomerBean();
                tmpBean.setCustomerName("eBay客户");
                setSkip(tmpBean);

            }
        });

        tvCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerBean tmpBean = new CustomerBean();
                tmpBean.setCustomerName("菜鸟出口客户");
                setSkip(tmpBean);

            }
        });
        rlEcCustomers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the list: the first tap hides it and shows the up icon, the next shows
                // it again with the down icon.
                if (isOpen) {
                    iconDown.setBackgroundResource(R.mipmap.icon_down);
                    recyclerView.setVisibility(View.VISIBLE);
                    isOpen = false;
                } else {
                    iconDown.setBackgroundResource(R.mipmap.icon_up);
                    recyclerView.setVisibility(View.GONE);
                    isOpen = true;
                }
            }
        });
    }

    private void setSkip(CustomerBean data) {
        // Puts the bean under CUSTOMER_KEY, reports RESULT_OK and closes, so the caller gets
        // exactly one selection.
        Intent mIntent = new Intent();
        mIntent.putExtra(CUSTOMER_KEY, data);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }
}
