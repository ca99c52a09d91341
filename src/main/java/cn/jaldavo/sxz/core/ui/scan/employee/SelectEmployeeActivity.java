/*
 * Loads the employee rows returned by queryAll into a list and returns the tapped one to the
 * caller as a RESULT_OK Intent extra under EMPLOYEE_KEY. init sets the title from TITLE_KEY,
 * builds the adapter over mData and only then loads data. The title's search icon opens the search
 * screen for a result. onActivityResult passes that screen's Intent straight through as this
 * activity's own result, so callers receive the same extra whichever screen the user picked from.
 */
package cn.jaldavo.sxz.core.ui.scan.employee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.sxz.base.http.BaseResultCallbackImpl;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.LoadingTransformer;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/postman/choose")
public class SelectEmployeeActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key for the chosen Employee; the search screen writes its result under this
     * same key, so a forwarded result reads the same way as a direct pick.
     */
    public final static String EMPLOYEE_KEY = "Employee";
    /**
     * 标题栏
     */
    public final static String TITLE_KEY = "title_key";
    /**
     * Request code for the search screen; onActivityResult only forwards results that carry it.
     */
    private final static int REQUEST_CODE_SEARCH = 0x63;
    private TitleLayout mTitle;
    private RecyclerView mRecyclerView;

    /**
     * Backing list shared with mAdapter by reference, so getEmployeeData refreshes the screen by
     * mutating this list in place and then notifying the adapter.
     */
    private List<Employee> mData = new ArrayList<>();
    private BaseQuickAdapter<Employee, BaseViewHolder> mAdapter = null;


    @SuppressLint("CheckResult")
    public void getEmployeeData() {
        // Observable.just evaluates its argument immediately, so the engine lookup runs on the
        // calling thread; only the queryAll inside map moves to the io scheduler. Results are
        // delivered on the main thread, where the adapter may be touched.
        Observable.just(DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class))
                .subscribeOn(Schedulers.io())
                .map(new Function<EmployeeDbEngine, List<Employee>>() {
                    @Override
                    public List<Employee> apply(EmployeeDbEngine engine) throws Exception {
                        List<Employee> employees = engine.queryAll();
                        return employees;
                    }
                })
                .compose(LoadingTransformer.loading(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResultCallbackImpl<List<Employee>>() {
                    @Override
                    public void onSuccess(List<Employee> employeeList) {
                        // mAdapter must already exist here, which is why init creates it before
                        // calling getEmployeeData.
                        mData.clear();
                        mData.addAll(employeeList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_select_employee;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle = findViewById(R.id.title);

        String title = getIntent().getStringExtra(TITLE_KEY);
        mTitle  .setTitle(title);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_next_org_site_rcv, mData) {
            @Override
            protected void convert(BaseViewHolder helper, final Employee item) {
                helper.setText(R.id.ivNextCode, item.getEmpCode());
                helper.setText(R.id.ivNextName, item.getEmpName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // This putExtra overload needs Employee to be Parcelable or Serializable;
                        // the caller reads it back under EMPLOYEE_KEY.
                        intent.putExtra(EMPLOYEE_KEY, item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        getEmployeeData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search arrives with a non-OK resultCode, so this screen stays open and the
        // user can still pick from the full list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        mTitle.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_search");
                // Opens the search screen and expects its answer back under REQUEST_CODE_SEARCH.
                Router.getInstance().build("/sto/postman/search")
                        .route(getContext(), REQUEST_CODE_SEARCH, null);
            }
        });
    }
}
