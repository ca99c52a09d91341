/*
 * Holds two screens: a store list read from the local database, and a nested customer search over
 * a list the caller passes in. The store list runs StoreDbEngine.queryAll on an IO thread. It then
 * refills its backing list on the main thread and shows the count in the title. Tapping a row
 * returns that Store under STORE_KEY with RESULT_OK. The search screen filters its in-memory
 * customers by substring on each text change or on the Done key, and returns the chosen one under
 * "customer_key".
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.StoreDbEngine;
import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CustomerBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/scan/shop/select")
public class ScanShopSelectActivity extends SxzCoreThemeActivity {

    private TitleLayout mTitleLayout;
    private RecyclerView mRcvShop;
    private BaseQuickAdapter<Store, BaseViewHolder> mAdapter = null;
    /**
     * This is the backing list shared with mAdapter; getShopData changes it in place and then
     * notifies the adapter.
     */
    private List<Store> mData = null;

    /**
     * The extra key for the returned Store; ScanShopDetailsActivity reads the same key and also
     * writes under it.
     */
    public static final String STORE_KEY = "Store";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_shop_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitleLayout = (TitleLayout) findViewById(R.id.titleLayout);
        mRcvShop = (RecyclerView) findViewById(R.id.rcv_shop);
        mData = new ArrayList<>();
        mRcvShop.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mData itself, so refilling that list and notifying is enough to
        // update the rows.
        mAdapter = new BaseQuickAdapter<Store, BaseViewHolder>(R.layout.item_select_scan_shop, mData) {

            @Override
            protected void convert(BaseViewHolder holder, Store item) {

                holder.setText(R.id.ivNextCode, item.getStoreCode());
                holder.setText(R.id.ivNextName, item.getStoreName());
                // Each bind sets a new listener, so a recycled row returns the Store it now shows,
                // not the one it first showed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The Store travels as a Parcelable, which matches getParcelableExtra on
                        // the reading side.
                        intent.putExtra(STORE_KEY, item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        mRcvShop.setAdapter(mAdapter);
        // The load starts only after the adapter is attached, so the notify in the subscriber
        // reaches a bound list.
        getShopData();
    }

    @SuppressLint("CheckResult")
    private void getShopData() {
        // Observable.just evaluates getCommonDbEngine right away on the calling thread; only the
        // map step with queryAll runs on the IO scheduler.
        Observable.just(DbEngineUtils.getCommonDbEngine(StoreDbEngine.class))
                .subscribeOn(Schedulers.io())
                .map(new Function<StoreDbEngine, List<Store>>() {
                    @Override
                    public List<Store> apply(StoreDbEngine storeDbEngine) throws Exception {
                        return storeDbEngine.queryAll();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Store>>() {
                    @Override
                    public void accept(List<Store> storeList) throws Exception {
                        // Clearing before addAll means a second load replaces the rows instead of
                        // adding to them. For example, 3 stores give the title text "3家".
                        mData.clear();
                        mData.addAll(storeList);
                        mAdapter.notifyDataSetChanged();
                        String shopNum = String.format("%d家", mData.size());
                        mTitleLayout.setRightTv(shopNum, Color.parseColor("#ff0077ff"), null);
                    }
                }, new Consumer<Throwable>() {
                    // If the query fails, the list and the title stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * A separate search screen with its own route. Being a static nested class, it shares no state
     * with the store list above.
     */
    @Route(path = "/sto/client/type/search")
    public static class ScanReceiverSelectCustomerSearchActivity extends SxzCoreThemeActivity implements TextView.OnEditorActionListener {
        /**
         * The intent key under which the caller passes an ArrayList of CustomerBean parcels.
         */
        public static final String EC_CUSTOMERS_KEY = "ec_customers_key";
        private EditText etSearch;
        private TextView tvCancel;
        private RecyclerView recyclerView;
        private BaseQuickAdapter<CustomerBean, BaseViewHolder> mAdapter = null;
        /**
         * This stays null when the caller supplies no list; every search then returns early.
         */
        private List<CustomerBean> mLocalList;

        @Override
        public int getLayoutId() {
            return R.layout.activity_scan_receiver_select_customer_search;
        }

        @Override
        public void init(Bundle savedInstanceState) {
            super.init(savedInstanceState);
            assignViews();
            Intent extras = getIntent();
            mLocalList = extras.getParcelableArrayListExtra(EC_CUSTOMERS_KEY);
            // setRV must run before any text event, because queryEcCustomers writes to mAdapter.
            setRV();
        }

        @Override
        public void setListener() {
            super.setListener();
            etSearch.setOnEditorActionListener(this);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Filtering runs on every keystroke without trimming; the Done key path below repeats
            // it with trimmed text.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    queryEcCustomers(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etSearch.setOnEditorActionListener(this);
        }

        private void assignViews() {
            etSearch = (EditText) findViewById(R.id.et_search);
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        }

        /**
         * Matching is a case-sensitive substring test on the code or the name, and null fields are
         * skipped. For example, "12" matches code "A123" or name "x12". Empty input clears the
         * shown results.
         */
        private void queryEcCustomers(String code) {
            if (TextUtils.isEmpty(code)) {
                mAdapter.setNewData(null);
                return;
            }
            // With no source list, the results already shown stay in place.
            if (mLocalList == null || mLocalList.isEmpty()) {
                return;
            }
            List<CustomerBean> ecCustomers = new ArrayList<>();
            for (CustomerBean mEcCustomer : mLocalList) {
                if ((mEcCustomer.getCustomerCode() != null && mEcCustomer.getCustomerCode().contains(code))
                        || (mEcCustomer.getCustomerName() != null && mEcCustomer.getCustomerName().contains(code))) {
                    ecCustomers.add(mEcCustomer);
                }
            }
            mAdapter.setNewData(ecCustomers);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action filters; other actions are ignored.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String s = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    queryEcCustomers(s);
                } else {
                    MyToastUtils.showWarnToast("请输入客户编号或客户姓名搜索");
                }

            }
            // It returns true for every action, so the keyboard's own handling never runs.
            return true;
        }

        private void setRV() {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerSpace(2, CommonUtils.getColor(R.color.color_D8D8D8)));
            // The adapter starts with no data until the first search.
            mAdapter = new BaseQuickAdapter<CustomerBean, BaseViewHolder>(R.layout.item_receiver_net_customers,
                    null) {
                @Override
                protected void convert(BaseViewHolder helper, final CustomerBean item) {
                    helper.setText(R.id.item_netCode, item.getCustomerCode());
                    helper.setText(R.id.item_netName, item.getCustomerName());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent data = new Intent();
                            // This is a literal key rather than a constant, so the caller must
                            // read it with the same string.
                            data.putExtra("customer_key", item);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    });

                }
            };
            recyclerView.setAdapter(mAdapter);
            // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must
            // come first.
            mAdapter.bindToRecyclerView(recyclerView);
            mAdapter.setEmptyView(R.layout.no_view_data_layout);
        }

    }
}
