/*
 * Searches the local employee table by keyword as the user types and returns the tapped employee
 * with RESULT_OK under SelectEmployeeActivity.EMPLOYEE_KEY. Every text change and every IME done
 * action goes through searchDispatch. searchDispatch runs the query on the io scheduler and
 * applies the results on the main thread. A sequence counter lets only the newest search's results
 * reach the adapter, so a slow earlier query cannot overwrite a later one. Cancel finishes without
 * setting a result.
 */
package cn.jaldavo.sxz.core.ui.scan.employee;

import android.content.Intent;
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
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.http.BaseResultCallbackImpl;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/postman/search")
public class SelectEmployeeSearchActivity extends SxzCoreThemeActivity implements TextView.OnEditorActionListener {

    private EditText mEtSearch;
    private TextView mBtnCancel;
    private RecyclerView mRecyclerView;
    private List<Employee> mData = new ArrayList<>();
    private BaseQuickAdapter<Employee, BaseViewHolder> mAdapter = null;
    /**
     * Id of the latest search; every searchDispatch call bumps it, including calls with an empty
     * key, and it is only read and written on the main thread.
     */
    private int mSearchSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_employee_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mEtSearch = findViewById(R.id.etSearch);
        mBtnCancel = findViewById(R.id.btnCancel);
        mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace((int) DensityUtil.px2dp(2),
                CommonUtils.getColor(R.color.color_D8D8D8)));
        mAdapter = new BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_receiver_net_customers, mData) {
            @Override
            protected void convert(BaseViewHolder helper, final Employee item) {
                helper.setText(R.id.item_netCode, item.getEmpCode());
                helper.setText(R.id.item_netName, item.getEmpName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSkip(item);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // setEmptyView with a layout id inflates against the bound RecyclerView, so the binding
        // has to come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.no_view_data_layout);
    }

    private void searchDispatch(final String key) {
        // Incrementing before the empty check means clearing the box also invalidates any query
        // still running. Example: typing "a" starts seq 1 and typing "ab" starts seq 2; if seq 1
        // finishes last, its seq no longer equals mSearchSeq and its list is dropped.
        final int seq = ++mSearchSeq;
        if (TextUtils.isEmpty(key)) {
            // Empty input shows an empty list without touching the database.
            mData.clear();
            mAdapter.setNewData(mData);
            return;
        }

        Observable.just(key)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Employee>>() {
                    @Override
                    public List<Employee> apply(String s) throws Exception {
                        // Uses the captured key rather than the mapped value s; both hold the same
                        // string.
                        List<Employee> list = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).getListByKeyword(key);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResultCallbackImpl<List<Employee>>() {
                    @Override
                    public void onSuccess(List<Employee> employees) {
                        // The result belongs to a superseded search and is ignored, so the list
                        // keeps matching the current text.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mAdapter.setNewData(employees);
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action triggers a search, but true is returned for every action, so the
        // event is always consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //search
            String code = mEtSearch.getText().toString().trim();
            // This path trims first, unlike the text watcher, which passes the raw text; input
            // made only of spaces therefore gets the warning here instead of a query.
            if (!TextUtils.isEmpty(code)) {
                searchDispatch(code);
            } else {
                MyToastUtils.showWarnToast("请输入员工编号或员工姓名搜索");
            }
        }
        return true;
    }

    @Override
    public void setListener() {
        super.setListener();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so each character typed starts a new query that
                // supersedes the previous one.
                searchDispatch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtSearch.setOnEditorActionListener(this);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult yields RESULT_CANCELED, which SelectEmployeeActivity
                // ignores.
                finish();
            }
        });
    }

    private void setSkip(Employee employee) {
        // A null row neither sets a result nor closes the screen.
        if (null == employee) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SelectEmployeeActivity.EMPLOYEE_KEY, employee);
        setResult(RESULT_OK, intent);
        finish();
    }
}
