/*
 * Searches the logged-in employee's orders on the server by one of four criteria and shows the
 * results in a list. The criterion is held in searchType. A popup anchored on tvCondition chooses
 * it and also updates the label and the input hint. Pressing the keyboard search action sends the
 * box text, the employee code and searchType to queryOrderList, which fills OrderAdapter with the
 * response. Pull-to-refresh and load-more are disabled, so the keyboard action is the one trigger
 * for a query.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.android.base.http.HttpResult;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.ClearEditText;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.OrderAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/collect/search")
public class SearchOrdersActivity extends SxzCoreThemeActivity {

    private ClearEditText etSearch;
    private LinearLayout  toolbar;
    private TextView      tvCancel, tvCondition;
    private String printCode = "";
    private OrderAdapter adapter;
    private RecyclerView        recyclerView;
    private SmartRefreshLayout  refreshLayout;
    private static final String WAYBILLNO    = "0";
    private static final String PHONE        = "1";
    private static final String TAKECODE     = "2";
    private static final String SENDNAME     = "3";

    /**
     * Starts as phone-number search, which matches the first popup entry; these string codes are
     * what the server receives as searchType.
     */
    private String searchType = PHONE;// 查询类型（0：运单号；1：手机号；2：取件码；3：寄件人）


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 4 dp gap, converted to pixels, between order items.
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));

        adapter = new OrderAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void onEvent(String code) {
    }

    private void queryOrderList(String content) {
        // Each query carries the current user's code, so results are scoped to that employee.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("empCode", user.getCode());
        map.put("content", content);
        // Sends the code picked last in the popup, or the phone default if the popup was never
        // used.
        map.put("searchType", searchType);
        onEvent(searchType);
        Call<HttpResult<List<OrderRes>>> call = ApiFactory.getApiService(HomeApi.class).queryOrderList(map);

        HttpManager.getInstance().execute(call, this, new StoResultCallBack<List<OrderRes>>(new CommonLoadingDialog(this)) {
            @Override
            public void success(List<OrderRes> result) {
                // Both indicators are ended on success and on failure alike, so the layout is not
                // left in a loading state by either path.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Null or empty results still replace the list, so rows from an earlier search are
                // cleared before the no-results warning toast appears.
                adapter.setNewData(result);
                if (result == null || result.size() <= 0) {
                    MyToastUtils.showWarnToast("未查询到结果");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showPopupWindow() {
        // Entries are listed phone first, then waybill number, pickup code and sender, which is
        // not the numeric order of the searchType codes.
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>(Arrays.asList("手机号", "运单号", "取件码", "寄件人")));
        QMUIListPopup mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 100), QMUIDisplayHelper.dp2px(getContext(), 250), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String item = (String) parent.getAdapter().getItem(pos);
                tvCondition.setText(item);
                // Maps the popup position to the server code: position 0 (phone) gives "1" and
                // position 1 (waybill number) gives "0", while positions 2 and 3 keep their own
                // number. The hint changes to match, asking for the last four digits of a phone or
                // waybill number, the full pickup code, or the sender's name.
                if (pos == 0) {
                    searchType = "1";
                    etSearch.setHint("请输入手机号后四位");
                } else if (pos == 1) {
                    searchType = "0";
                    etSearch.setHint("请输入运单号后四位");
                } else if (pos == 2) {
                    searchType = "2";
                    etSearch.setHint("请输入取件码");
                } else if (pos == 3) {
                    searchType = "3";
                    etSearch.setHint("请输入寄件人姓名");
                }
                // Closes the popup after each pick; the new type applies to the next search, not
                // to results already shown.
                mListPopup.dismiss();
            }
        });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        mListPopup.show(tvCondition);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_orders;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvCondition = (TextView) findViewById(R.id.tv_condition);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text is read from the box when the key is pressed; returning true consumes
                    // the action so the keyboard does not handle it further.
                    queryOrderList(CommonUtils.getTextString(etSearch));
                    return true;
                }
                return false;
            }
        });
        initRecyclerView();
    }

    @Override
    public void setListener() {
        super.setListener();
        tvCondition.setOnClickListener(view -> showPopupWindow());
        tvCancel.setOnClickListener(view -> finish());
    }


}
