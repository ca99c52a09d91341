/*
 * Screen that searches the logged-in user's bill records by a typed number and lists the matches.
 * init caches the user and builds the list over mData. Pressing the keyboard's search action sends
 * the user id, a fixed user type and the field text to the search API. On success, the rows in
 * mData are replaced in place and the adapter is notified. Tapping a row routes to the bill detail
 * page with that row's bean; the clear button empties the field and the cancel button closes the
 * screen.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.android.base.http.HttpResult;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/mine/bill/search")
public class BillSearchActivity extends SxzCoreThemeActivity{

    private EditText etSearch;
    private RelativeLayout clearAction;
    private TextView cancelAction;
    private RecyclerView billList;

    /**
     * Backing list shared with the adapter, which is built over this same list object, so each
     * search clears and refills it in place instead of assigning a new list; the row click handler
     * also indexes into it.
     */
    private List<BillRecordInfo.BillInfoBean.ListBean> mData;


    private BaseQuickAdapter<BillRecordInfo.BillInfoBean.ListBean, BaseViewHolder> mAdapter;

    /**
     * Rebuilt for every search and only read inside doSearchBillRecord.
     */
    WeakHashMap<String, Object> params;

    /**
     * Read once in init; a search needs it to be non-null, since getId() is called on it directly.
     */
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: mData must exist before initBillList hands it to the adapter, and
        // initView must find billList before initBillList configures it.
        super.init(savedInstanceState);

        mData = new ArrayList<>();

        user = LoginUserManager.getInstance().getUser();

        initView();

        initBillList();
    }

    @Override
    public void setListener() {
        // Setting empty text fires onTextChanged below, which hides this clear button again.
        clearAction.setOnClickListener(v -> {
            etSearch.setText("");
        });

        cancelAction.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        clearAction = findViewById(R.id.clearAction);
        cancelAction = findViewById(R.id.cancel_action);
        billList = findViewById(R.id.billList);

        // Only the keyboard's search action starts a query; other actions are ignored. Returning
        // false leaves the event to the default editor handling as well.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                doSearchBillRecord();
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text; after clearing, the
                // field is empty and the button becomes GONE.
                clearAction.setVisibility(TextUtils.isEmpty(etSearch.getText().toString())?View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initBillList() {

        billList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<BillRecordInfo.BillInfoBean.ListBean, BaseViewHolder>(R.layout.item_bill_list_layout, mData) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, BillRecordInfo.BillInfoBean.ListBean item) {
                // The row icon is picked from the bill title through ConstUtils.getBillFilter.
                holder.setImageResource(R.id.iv_type, ConstUtils.getBillFilter(item.getTitle()));

                holder.setText(R.id.tv_payType, item.getTitle());

                // only the date part of the creation time is shown
                holder.setText(R.id.tv_dealDate,
                        item.getCreateTime().length() > 0 ? item.getCreateTime().substring(0, 10) : "");

                // Hidden first on every bind because holders are recycled; it is shown again only
                // when the row has an order or mail number.
                holder.getView(R.id.tv_dealNum).setVisibility(View.GONE);

                // For example, an empty order number with mail number "M1" shows "M1"; when both
                // are non-empty, the order number is shown.
                if (!"".equals(item.getOrderNo()) || !"".equals(item.getMailNo())){

                    // order number takes precedence over mail number
                    holder.setText(R.id.tv_dealNum,
                            item.getOrderNo().length() == 0
                                    ? (item.getMailNo().length() == 0 ? "" : item.getMailNo())
                                    : item.getOrderNo());
                    holder.getView(R.id.tv_dealNum).setVisibility(View.VISIBLE);
                }

                // Type "0" is shown as income with a plus sign in red. Every other type, including
                // a null type, is shown with a minus sign in dark grey.
                if ("0".equals(item.getType())) {
                    holder.setText(R.id.tv_money, "+" + item.getTotalAmount());
                    holder.setTextColor(R.id.tv_money, Color.parseColor("#FFFF6868"));
                }else {
                    holder.setText(R.id.tv_money, "-" + item.getTotalAmount());
                    holder.setTextColor(R.id.tv_money, Color.parseColor("#FF333333"));
                }

                // The last row, judged against the current size of mData, hides its divider; the
                // else branch restores the divider on recycled holders.
                if (holder.getAdapterPosition() == mData.size() - 1) {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                }else {
                    holder.setVisible(R.id.divider, true);
                }
            }

        };
        billList.setAdapter(mAdapter);
        // The position indexes mData directly, and that bean is passed as a Parcelable under
        // "detail_bean" to the detail route.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Router.getInstance().build("/sto/mine/bill/detail")
                    .paramParcelable("detail_bean", mData.get(position))
                    .route();
        });
        mAdapter.bindToRecyclerView(billList);
        // The empty layout appears while mData has no rows, both before the first search and after
        // a search that finds nothing.
        mAdapter.setEmptyView(R.layout.no_view_data_layout, billList);

    }

    private void doSearchBillRecord() {
        // Keys sent are userId, the fixed userType "EMPLOYEE" and billNumber, which is the raw
        // field text, untrimmed and possibly empty.
        params = new WeakHashMap<>();
        params.put("userId", user.getId());
        params.put("userType", "EMPLOYEE");
        params.put("billNumber", etSearch.getText().toString());


        Call<HttpResult<BillRecordInfo>> call = ApiFactory.getApiService(UserApi.class).searchBillRecord(ReqBodyWrapper.getReqBody(params));

        HttpManager.getInstance().execute(call, getRequestId(),
                new StoResultCallBack<BillRecordInfo>(new CommonLoadingDialog(this)) {

                    @Override
                    public void success(BillRecordInfo billRecordInfo) {
                        // An empty result clears the rows of the previous search, so the empty view shows.
                        mData.clear();
                        // A null result leaves the list cleared. For a non-null result,
                        // getBillInfo() and its getList() are dereferenced without checks, so both
                        // must be present.
                        if (billRecordInfo != null && !billRecordInfo.getBillInfo().getList().isEmpty()) {
                            mData.addAll(billRecordInfo.getBillInfo().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }
}
