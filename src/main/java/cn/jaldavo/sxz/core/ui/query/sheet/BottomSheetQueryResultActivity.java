/*
 * Searches sign-off and receipt photos for one waybill number and lists them. The number arrives
 * in one of three ways: as an intent extra, from a scan started with REQUEST_CODE, or from the
 * search key on the text box. Each path writes wayBillNo, puts it in the box and calls initData.
 * initData reads matching local sign-in records and then the server's uploaded receipts on an IO
 * thread, merges both into one list and hands it to the adapter on the main thread. When exactly
 * one match is found, it also opens the detail screen directly.
 */
package cn.jaldavo.sxz.core.ui.query.sheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BottomSheet;
import cn.jaldavo.sxz.core.bean.BottomSheetSearch;
import cn.jaldavo.sxz.core.engine.service.BottomSheetApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 底单查询结果页面
 */
public class BottomSheetQueryResultActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key under which a caller passes the waybill number to search as soon as the
     * screen opens.
     */
    public static final String WAY_BILL_NO = "wayBillNo";
    /**
     * Request code used to start the scan screen; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE = 1051;
    /**
     * Number of the latest search, overwritten by each of the three entry paths before initData
     * runs.
     */
    public String wayBillNo;
    private BaseQuickAdapter<BottomSheetSearch, BaseViewHolder> adapter;
    private EditText etSearch;
    private LinearLayout llScan;
    private LinearLayout llDescription;
    private RecyclerView rvSearchResult;
    private ExpressSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
    private LinearLayout toolbarBack;
    /**
     * Read once when the activity object is created; if it is null, initData returns without
     * searching, so the list keeps showing its empty view.
     */
    private User user = LoginUserManager.getInstance().getUser();

    private void assignViews() {
        toolbarBack = findViewById(R.id.toolbar_back);
        etSearch = findViewById(R.id.etSearch);
        llScan = findViewById(R.id.llScan);
        llDescription = findViewById(R.id.llDescription);
        rvSearchResult = findViewById(R.id.rvSearchResult);
    }

    /**
     * Runs one search and replaces the list. The local query and the blocking HTTP call both run
     * inside map on the IO scheduler, in that order, so local photo-sign rows come first and
     * server rows follow. For example, 2 local records and 1 server record give 3 rows with
     * photoSign true, true, false. An exception from either step reaches the error consumer. A
     * non-successful response, a null body or a respCode other than "000" silently leaves only the
     * local rows.
     */
    @SuppressLint("CheckResult")
    private void initData(final String wayBillNo) {
        if (user == null) {
            return;
        }
        Observable.just(scanDbEngine)
                .subscribeOn(Schedulers.io())
                .map(new Function<ExpressSignInDbEngine, List<BottomSheetSearch>>() {
                    @Override
                    public List<BottomSheetSearch> apply(ExpressSignInDbEngine engine) throws Exception {
                        List<BottomSheetSearch> sheets = new ArrayList<>();
                        //查询签收数据
                        List<ExpressSignIn> expressSignIns = scanDbEngine.searchImageSignByWaybillNo(user.getCode(), wayBillNo);
                        for (ExpressSignIn item : expressSignIns) {
                            BottomSheetSearch sheet = new BottomSheetSearch();
                            sheet.setWaybillNo(item.getWaybillNo());
                            sheet.setImage(item.getSignoffImg());
                            sheet.setTime(item.getUploadTime());
                            sheet.setPhotoSign(true);
                            sheet.setSignName(item.getRecieverSignoff());
                            sheets.add(sheet);
                        }
                        //查询已上传数据
                        HashMap<String, Object> body = new HashMap<>();
                        body.put("waybillNumber", wayBillNo);
                        body.put("siteCode", user.getCompanyCode());
                        body.put("employeeCode", user.getCode());
                        // execute() is Retrofit's synchronous call, workable here only because map
                        // runs on the IO thread; a network failure throws and ends in the error
                        // consumer.
                        Response<HttpResult<List<BottomSheet>>> response = ApiFactory.getApiService(BottomSheetApi.class).searchBottomSheet(body).execute();
                        if (response != null && response.isSuccessful()) {
                            HttpResult<List<BottomSheet>> result = response.body();
                            if (result != null) {
                                if (TextUtils.equals(result.respCode, "000")) {
                                    List<BottomSheet> data = result.data;
                                    if (data != null) {
                                        for (BottomSheet item : data) {
                                            BottomSheetSearch sheet = new BottomSheetSearch();
                                            sheet.setWaybillNo(item.getWaybillNumber());
                                            sheet.setImage(item.getPath());
                                            sheet.setTime(item.getCreateTime());
                                            // Server rows get no signer name, so the row layout
                                            // shows a fixed label for them instead.
                                            sheet.setPhotoSign(false);
                                            sheets.add(sheet);

                                        }
                                    }
                                }
                            }
                        }
                        return sheets;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<BottomSheetSearch>>() {
                    @Override
                    public void accept(List<BottomSheetSearch> data) throws Exception {
                        // A single match opens the detail screen straight away; the list is still
                        // filled so it is there when the user comes back.
                        if (data.size() == 1) {
                            BottomSheetSearch item = data.get(0);
                            Intent intent = new Intent(getContext(), BottomSheetDetailActivity.class);
                            intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO, item.getWaybillNo());
                            intent.putExtra(BottomSheetDetailActivity.SIGNER, item.getSignName());
                            intent.putExtra(BottomSheetDetailActivity.PIC_URL, item.getImage());
                            startActivity(intent);
                        }
                        adapter.setNewData(data);
                    }
                }, new Consumer<Throwable>() {
                    // On error the list is cleared and a message is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        adapter.setNewData(new ArrayList<BottomSheetSearch>());
                        MyToastUtils.showErrorToast("查询失败，请稍后重试");
                    }
                });
    }

    private void initRv() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the upload time as month-day hour:minute, the signer for photo-sign rows
        // and the waybill number. Tapping it opens the detail screen with the same three extras as
        // the single-match shortcut.
        adapter = new BaseQuickAdapter<BottomSheetSearch, BaseViewHolder>(R.layout.item_query_final_sheet_result) {
            @Override
            protected void convert(BaseViewHolder helper, final BottomSheetSearch item) {
                //展示时间处理
                String time = item.getTime();
                helper.setText(R.id.tvUploadTime, TimeUtil.getStringByFormat(time, "MM-dd HH:mm"));

                //是签收上传
                if (item.isPhotoSign()) {
                    helper.setText(R.id.tvSigner, item.getSignName());
                } else {
                    helper.setText(R.id.tvSigner, "普通底单");
                }
                helper.setText(R.id.tvWayBillNo, item.getWaybillNo());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BottomSheetDetailActivity.class);
                        intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO, item.getWaybillNo());
                        intent.putExtra(BottomSheetDetailActivity.SIGNER, item.getSignName());
                        intent.putExtra(BottomSheetDetailActivity.PIC_URL, item.getImage());
                        startActivity(intent);
                    }
                });
            }
        };
        // Shown by the adapter whenever its data is empty, including after a failed search.
        View emptyView = View.inflate(getContext(), R.layout.empty_view_query_final_sheet_result, null);
        adapter.setEmptyView(emptyView);
        rvSearchResult.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_sheet_query_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Views must be found first because initRv and the text box use them, and initRv must run
        // before initData because the search callbacks write to adapter.
        assignViews();
        Intent intent = getIntent();
        wayBillNo = intent.getStringExtra(WAY_BILL_NO);

        initRv();

        if (!TextUtils.isEmpty(wayBillNo)) {
            etSearch.setText(wayBillNo);
            // Moves the cursor after the last character of the prefilled number.
            etSearch.setSelection(wayBillNo.length());
            initData(wayBillNo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan started with REQUEST_CODE is handled; the scanned number is searched as if
        // typed. An empty scan result is ignored.
        if (data != null && REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            String scanResultData = data.getStringExtra("scan_result_data");
            if (TextUtils.isEmpty(scanResultData)) {
                return;
            }
            wayBillNo = scanResultData;
            etSearch.setText(wayBillNo);
            etSearch.setSelection(wayBillNo.length());
            initData(wayBillNo);
        }
    }

    @Override
    public void setListener() {
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scan screen for a result; the scanned number comes back through
                // onActivityResult under REQUEST_CODE.
                Router.getInstance().build("/sto/input/scan").route(getContext(), REQUEST_CODE, null);
            }
        });
        llDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/sto/setting/feedback").route();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true consumes it,
                // while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    wayBillNo = etSearch.getText().toString();
                    if (TextUtils.isEmpty(wayBillNo)) {
                        // An empty box only shows a prompt and leaves the current list as it is.
                        MyToastUtils.showSuccessToast("请输入要搜索的单号");
                    } else {
                        initData(wayBillNo);
                        QMUIKeyboardHelper.hideKeyboard(etSearch);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
