/*
 * Searches messages by waybill number and lists the results with the board's row layout, without
 * paging. init reads an optional waybill number from the intent; initView then either fills the
 * field or raises the keyboard, and initDataView wires up the adapter and preloads any list passed
 * under "msg_list". A search can start from the keyboard's search action, the search button, or a
 * scan result returned to onActivityResult. Each one goes through getWordSeach, which replaces
 * mData in place. Pull-to-refresh and load-more are disabled, and refreshLayout is only told to
 * finish when a request ends.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MsgInfoBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/sto/leave_message/search")
public class MessageSearchActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key for a waybill number to prefill. SCAN_WAYBILL_NO is the request code that
     * ties the scanner's result back to onActivityResult.
     */
    public static final String WAYBILL_NO = "waybill_no";
    public static final int SCAN_WAYBILL_NO = 1100;
    private BaseQuickAdapter<MsgInfoBean, BaseViewHolder> mAdapter;

    EditText etSearch;
    LinearLayout topSearchLayout;

    RecyclerView dataView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout clearAction;
    TextView tvSearchAction;
    RelativeLayout scanAction;

    /**
     * Shared with the adapter, so results are applied by mutating this list and then notifying the
     * adapter.
     */
    private List<MsgInfoBean> mData;

    /**
     * Holds the prefilled or scanned number, and is empty when none was passed.
     */
    String waybillNo;

    private void getWordSeach() {
        // Input shorter than 12 characters is rejected before any request is made; an 11-character
        // entry only shows an error toast.
        if (TextUtils.isEmpty(etSearch.getText()) || etSearch.getText().toString().length() < 12) {
            MyToastUtils.showErrorToast("请输入正确运单号");
            return;
        }
        // The query is the field's text exactly as typed, sent after a fixed first argument.
        Call viewCall = ApiFactory.getApiService(UserApi.class).getMsgInfoByCode("shenxingzheApp", etSearch.getText().toString());

        HttpManager.getInstance().execute(viewCall, getRequestId(), new StoResultCallBack<List<MsgInfoBean>>() {
            @Override
            public void onFailure(int errCode, String e) {
                // Both failure paths only stop the refresh layout, so the current rows stay on
                // screen.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String errMsg, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void success(List<MsgInfoBean> data) {
                refreshLayout.finishRefresh();
                // A non-null result replaces the list in place, even when it is empty. A null
                // result clears the previous rows and sets the empty-view text.
                if (data != null) {
                    // For an empty non-null result, the empty view keeps whatever text it already
                    // had, because only the null branch rewrites it.
                    mData.clear();
                    mData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    View emptyView = mAdapter.getEmptyView();
                    if (emptyView != null) {
                        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                        // The text is built from the field's content at the moment the response
                        // arrives.
                        tv_empty.setText("找不到关于" + etSearch.getText().toString() + "的相关信息");
                    }
                }
            }
        });
    }

    private void initDataView() {
        mData = new ArrayList<>();

        dataView.setLayoutManager(new LinearLayoutManager(this));
        // Only the search action starts a search, and returning false leaves the event unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getWordSeach();
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text. Clearing the field hides
                // it again through this same callback.
                clearAction.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both gestures are switched off, so the layout never starts a refresh by itself.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mAdapter = new BaseQuickAdapter<MsgInfoBean, BaseViewHolder>(R.layout.item_message_layout, mData) {
            @Override
            protected void convert(BaseViewHolder helper, MsgInfoBean item) {
                helper.setImageResource(R.id.iv_typeImg, ConstUtils.getMessageType(item.getMessageType()));
                helper.setText(R.id.tv_typeAndNo, item.getMessageType() + "（" + item.getBillCode() + "）");
                // Rows here carry no status tag, unlike the board list.
                helper.setText(R.id.tv_status, "");
                helper.setText(R.id.tv_wordsTime, DateUtils.formatDisplayTime2(item.getModifiedOn(), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_wordsAlert, item.getDescribe());
            }
        };
        dataView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mData directly because mData is the adapter's list.
            Router.getInstance().build("/sto/leave_message/detail").paramString(MessageDetailActivity.MESSAGE_ID, mData.get(position).getID()).route();

        });
        // The adapter is bound before setEmptyView so the empty layout is inflated into this
        // RecyclerView.
        mAdapter.bindToRecyclerView(dataView);
        mAdapter.setEmptyView(R.layout.message_empty_view, dataView);

        // A list passed by the caller is shown as the initial results. Without one, the list
        // starts empty and the empty view appears.
        ArrayList arrayList = getIntent().getParcelableArrayListExtra("msg_list");

        if (arrayList != null) {
            mData.addAll(arrayList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        topSearchLayout = findViewById(R.id.top_search_layout);
        dataView = findViewById(R.id.dataView);
        refreshLayout = findViewById(R.id.refreshLayout);
        clearAction = findViewById(R.id.clearAction);
        tvSearchAction = findViewById(R.id.tvSearchAction);
        scanAction = findViewById(R.id.scanAction);
        // A passed number is put into the field but not searched. Otherwise the keyboard is
        // requested after 500 ms on a Handler bound to the current thread's looper.
        if (!TextUtils.isEmpty(waybillNo)) {
            etSearch.setText(waybillNo);
        } else {
            new Handler().postDelayed(() -> {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    inputManager.showSoftInput(etSearch, 0);
                }
            }, 500);

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before initView, which uses it to choose between prefilling the field and raising
        // the keyboard.
        waybillNo = new BundleWarp(getIntent()).getString(WAYBILL_NO, "");
        initView();
        initDataView();
    }

    @Override
    public void setListener() {
        clearAction.setOnClickListener(v -> etSearch.setText(""));
        tvSearchAction.setOnClickListener(v -> getWordSeach());
        scanAction.setOnClickListener(v -> {
            // isFastClick filters out repeated taps, so one tap opens one scanner and logs one
            // statistic. The route carries SCAN_WAYBILL_NO so the result comes back to
            // onActivityResult.
            if (!ViewClickUtils.isFastClick()) {
                StatisticUtils.clickStatistic("btn_x_scan");
                Router.getInstance().build("/sto/input/scan").route(getContext(), SCAN_WAYBILL_NO, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with this request code is handled. The scanned text replaces
        // the field, which also shows the clear button, and a search runs straight away, still
        // subject to the 12-character check.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_WAYBILL_NO) {
                waybillNo = data.getStringExtra("scan_result_data");
                etSearch.setText(waybillNo);
                getWordSeach();
            }
        }
    }
}
