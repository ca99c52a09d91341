/*
 * Shows a paged, searchable list of common customers and, on a tap, either returns the customer to
 * the caller or opens it on the add/edit route. The search box, pull-to-refresh, load-more and an
 * event-bus message each change the shared pageNum, name and phone fields, then call getCustomer,
 * which sends them as query parameters. A result for page 1 replaces the adapter data and later
 * pages append to it. When the "choose" extra is true, a tap finishes the activity with the
 * customer as the "data" result.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.ClearEditText;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.InputFilterUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/client/normal")
public class CommonCustomerActivity extends SxzCoreThemeActivity {
    /**
     * Intent extra key read in init; when it is true, the screen acts as a picker.
     */
    public static final String IS_CHOOSE_KEY = "choose";
    /**
     * Background colors for the initial-letter badge; convert picks one at random on every bind.
     */
    public static final String[] res = {"#40a9ff", "#36cfc9", "#ff7a45", "#ffc53d"};
    private TitleLayout tl;
    private ClearEditText cet;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<CommonCustomerRes.CommonCustomer, BaseViewHolder> adapter;
    /**
     * Page to request, counted from 1. Search, refresh and the event reset it to 1, and load-more
     * increments it before requesting.
     */
    private int pageNum = 1;
    /**
     * The current search term is held in exactly one of these two fields, chosen by whether the
     * input is numeric. It is also used to highlight matches in rows.
     */
    private String name = "";
    private String phone = "";
    private boolean choose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_customer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        choose = getIntent().getBooleanExtra(IS_CHOOSE_KEY, false);
        initRecyclerView();
        // Only the first load shows a loading dialog; later loads rely on the refresh layout's own
        // indicators.
        getCustomer(true);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // A COMMON_CUSTOMER event reloads page 1 with the current search terms and no dialog.
        if (null != event && event.requestCode == EventConstant.COMMON_CUSTOMER) {
            pageNum = 1;
            getCustomer(false);
        }
    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        cet = (ClearEditText) findViewById(R.id.cet);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void setListener() {
        super.setListener();
        InputFilterUtils.specialFilter(cet);
        cet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that InputFilterUtils.isNumeric accepts is sent as phone, and anything
                // else as name. For example, "138" sends phone "138" with an empty name. Clearing
                // the box empties both, so the whole list loads. Every change triggers a new
                // page-1 request.
                String data = s.toString().trim();
                name = "";
                phone = "";

                if (!TextUtils.isEmpty(data)) {
                    if (InputFilterUtils.isNumeric(data)) {
                        phone = data;
                    } else {
                        name = data;
                    }
                }
                pageNum = 1;
                getCustomer(false);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getCustomer(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refresh clears the no-more-data flag so that load-more works again after the
                // last page was reached.
                refreshLayout.setNoMoreData(false);
                getCustomer(false);
            }
        });

        // The title's right action opens the add route without passing a customer.
        tl.setRightTv("新增客户", getResources().getColor(R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/sto/client/normal/add").route();
            }
        });
    }

    private void getCustomer(boolean isShowDialog) {
        //常用客户查询
        Map<String, Object> params = new WeakHashMap<>();
        params.put("phone", phone);
        params.put("name", name);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // The page is captured when the request is sent so a failure can tell whether pageNum has
        // changed since then.
        final int requestedPage = pageNum;


        Call request = ApiFactory.getApiService(CustomerApi.class).searchCustomer(params);

        HttpManager.getInstance().execute(request, getRequestId(), new StoResultCallBack<CommonCustomerRes>(isShowDialog ? new CommonLoadingDialog(getContext()) : null) {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // A failed load-more rolls pageNum back so the next load-more retries the same
                // page. For example, if page 3 fails while pageNum is still 3, it goes back to 2.
                // Page 1 is never decremented, and if a search or refresh has moved pageNum in the
                // meantime, it is left alone.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(CommonCustomerRes commonCustomerRes) {
                refreshLayout.finishRefresh();

                if (null != commonCustomerRes) {

                    // Page 1 replaces the list, so a new search or refresh drops the earlier rows;
                    // any later page appends to them.
                    if (pageNum == 1) {
                        adapter.setNewData(commonCustomerRes.getList());
                    } else {
                        adapter.addData(commonCustomerRes.getList());
                    }

                    // When there is no next page, the footer is marked as having no more data,
                    // which stops load-more until a refresh resets the flag.
                    if (commonCustomerRes.isHasNextPage()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A null response also marks no more data and leaves the current rows in
                    // place.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }


            }
        });
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<CommonCustomerRes.CommonCustomer, BaseViewHolder>(R.layout.item_common_customer, null) {
            @Override
            protected void convert(BaseViewHolder helper, CommonCustomerRes.CommonCustomer item) {

                // The badge shows the first character of the name, so "Zhang" gives "Z".
                if (!TextUtils.isEmpty(item.getName()) && item.getName().length() >= 1) {
                    helper.setText(R.id.tv_flag, item.getName().substring(0, 1));
                }
                int index = new Random().nextInt(3);
                int parseColor = Color.parseColor(res[index]);
                helper.setBackgroundColor(R.id.tv_flag, parseColor);

                SpannableString nameSpan = CommonUtils.matcherSearchText(R.color.color_0077FF, item.getName(), name);
                helper.setText(R.id.tv_name, nameSpan);

                SpannableString phoneSpan = CommonUtils.matcherSearchText(R.color.color_0077FF, item.getPhone(), phone);
                helper.setText(R.id.tv_phone, phoneSpan);

                // tv_shi is shown only when the customer has a card number.
                helper.getView(R.id.tv_shi).setVisibility(TextUtils.isEmpty(item.getCardNo()) ? View.GONE : View.VISIBLE);

            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonCustomerRes.CommonCustomer item = (CommonCustomerRes.CommonCustomer) adapter.getItem(position);

                // In picker mode, the tapped customer is returned under "data" with RESULT_OK.
                // Otherwise the add route opens with the item passed as "common_customer_key", the
                // same route the title's right action opens empty.
                if (choose) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    CommonCustomerActivity.this.setResult(Activity.RESULT_OK, intent);
                    CommonCustomerActivity.this.finish();
                } else {
                    Router.getInstance().build("/sto/client/normal/add")
                            .paramParcelable("common_customer_key", item).route();
                }

            }
        });
    }
}
