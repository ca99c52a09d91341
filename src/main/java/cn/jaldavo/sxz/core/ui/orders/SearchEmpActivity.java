/*
 * Lets the user pick one employee from a local database search and hands the choice back over
 * EventBus. Each text change in the search box runs getEmployeeList, which loads the matching
 * employees, clears every checked flag, resets the remembered index pos and disables the confirm
 * button. Tapping a row moves the single check mark to that row, records its index in pos and
 * enables the button. The button then posts the employee at pos and closes the screen. pos is the
 * state that ties the list, the check marks and the button together, so it has to be reset
 * whenever the list is replaced.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.view.ClearEditText;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/scan/SEARCH_EMP")
public class SearchEmpActivity extends SxzCoreThemeActivity {

    private Button       btn;
    private ClearEditText etSearch;
    private TextView     tvCancel;
    private RecyclerView                    recyclerView;
    private SmartRefreshLayout              refreshLayout;
    private BaseQuickAdapter<Employee, BaseViewHolder> adapter;
    /**
     * Index of the checked row in the adapter, or -1 when no row is checked; a row tap sets it and
     * each list load resets it to -1.
     */
    private int pos = -1;

    private void getEmployeeList(String keyWords) {
        Observable.just(DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).getListByKeyword(keyWords))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResultCallBack<List<Employee>>() {
                    @Override
                    public void onSuccess(List<Employee> list) {
                        // A null result leaves the current list, selection and button state as
                        // they were.
                        if (list == null) return;
                        for (Employee employee : list) {
                            employee.setChecked(false);
                        }
                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.color.color_cccccc);
                        // The new list may have a different order or length, so the old index
                        // could point at an unrelated row; resetting it while disabling the button
                        // keeps the button from posting a stale pick.
                        pos = -1;
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {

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
                helper.setChecked(R.id.checkbox, item.isChecked());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the previously chosen row off first, so at most one row is checked.
                // Tapping row 2 after row 0 clears row 0 and checks row 2; tapping the same row
                // again flips it twice because pos equals position, so it stays checked.
                if (pos != -1) ((Employee) adapter.getItem(pos)).setChecked(!((Employee) adapter.getItem(pos)).isChecked());
                pos = position;
                ((Employee) adapter.getItem(position)).setChecked(!((Employee) adapter.getItem(position)).isChecked());
                // The whole list is redrawn because two rows may have changed.
                adapter.notifyDataSetChanged();
                btn.setEnabled(true);
                btn.setBackgroundResource(R.color.color_FE7621);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_emp;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        btn = (Button) findViewById(R.id.btn);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new query with the trimmed text, so each result
                // replaces the list and resets the selection.
                getEmployeeList(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRecyclerView();
    }

    @Override
    public void setListener() {
        btn.setOnClickListener(view -> {
            // Relies on pos pointing at a row of the current list, which a row tap sets and each
            // list load resets while disabling this button.
            EventBus.getDefault().post(new MessageEvent<Employee>(35, adapter.getItem(pos)));
            finish();
        });
        tvCancel.setOnClickListener(view -> finish());
    }

}
