/*
 * Lists next-stop sites from the local database and lets the user pick one, in one of two modes
 * fixed at init by whether TempConstant.selectList is set. With no list, tapping a row sends that
 * site back to the caller as the activity result and closes the screen. With a list, tapping only
 * highlights a row, and the upload button writes an express-send record for each listed waybill
 * not already recorded, then hands off to the background upload service. Loading and keyword
 * search both run queries on an IO thread and refill the shared adapter list on the main thread,
 * resetting the selection. onDestroy clears the static list, so it only lasts for one visit to
 * this screen.
 */
package cn.jaldavo.sxz.core.ui.scan.send;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.engine.ExpressSendDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.data.upload.ScanDataUploadService;
import cn.jaldavo.sxz.base.http.BaseResultCallbackImpl;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.scan.handler.TempConstant;
import cn.jaldavo.sxz.core.utils.LoadingTransformer;
import cn.jaldavo.sxz.core.view.dialog.CommonSearchDialog;
import cn.jaldavo.sxz.db.ScanDataTemp;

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

/**
 * Registered under a router path so other screens can open it by path instead of by class.
 */
@Route(path = "/sto/next_site/choose")
public class ScanSendSelectNextActivity extends SxzCoreThemeActivity {

    private TitleLayout mTitle;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear/addAll so the adapter
     * keeps the same reference.
     */
    private List<NextOrgSite> mNextOrgList = null;
    private BaseQuickAdapter<NextOrgSite, BaseViewHolder> mAdapter = null;
    private Button mBtnUpload;
    /**
     * Extra key under which the chosen NextOrgSite is returned in the result Intent.
     */
    public static final String NEXT_ORG_SITE_KEY = "NextOrgSite";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_send_next;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle = findViewById(R.id.title);
        mRecyclerView = findViewById(R.id.recyclerView);
        mBtnUpload = findViewById(R.id.btn_upload);
        // Mode is decided once here: a non-null but empty list still shows the upload button, but
        // upload() then returns without doing anything.
        isUpload = TempConstant.selectList != null;
        mBtnUpload.setVisibility(isUpload ? View.VISIBLE : View.GONE);

        mNextOrgList = new ArrayList<>();
        mTitle.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonSearchDialog(getContext()).builder()
                        .setHint("请输入网点编号或网点名称")
                        .setSearchListener(new CommonSearchDialog.SearchListener() {
                            @Override
                            public void search(String key) {
                                searchNextOrgSite(key);
                            }
                        }).show();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps mNextOrgList itself, so every refresh only needs notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<NextOrgSite, BaseViewHolder>(R.layout.item_next_org_site_rcv, mNextOrgList) {
            @Override
            protected void convert(final BaseViewHolder holder, final NextOrgSite site) {
                holder.setText(R.id.ivNextCode, site.getNextStopOrgCode());
                holder.setText(R.id.ivNextName, site.getNextStopOrgName());
                // A row is grey when its position equals index; with index 2 the third row is
                // highlighted, and with -1 none are.
                boolean isChecked = index == holder.getLayoutPosition();
                holder.itemView.setBackgroundColor(getResources().getColor(isChecked ? R.color.bg_gray_color : R.color.bg_color));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isUpload) {
                            // Selection just moves the highlight; a full rebind repaints both the
                            // old and the new row.
                            index = holder.getLayoutPosition();
                            notifyDataSetChanged();
                        } else {
                            Intent intent = new Intent();
                            // putExtra accepting this object means NextOrgSite is Parcelable or
                            // Serializable; the caller reads it back with NEXT_ORG_SITE_KEY.
                            intent.putExtra(NEXT_ORG_SITE_KEY, site);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        getNextOrgSite();
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared static list before teardown means the next opening of this screen
        // starts in picker mode unless a caller sets it again.
        TempConstant.selectList = null;
        super.onDestroy();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    /**
     * 获取所有
     */
    @SuppressLint("CheckResult")
    private void getNextOrgSite() {
        // The engine lookup inside just() runs on the calling (main) thread; only queryAll in map
        // runs on the IO thread.
        Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                .subscribeOn(Schedulers.io())
                .map(new Function<NextOrgSiteDbEngine, List<NextOrgSite>>() {
                    @Override
                    public List<NextOrgSite> apply(NextOrgSiteDbEngine nextOrgSiteDbEngine) throws Exception {
                        return nextOrgSiteDbEngine.queryAll();
                    }
                })
                .compose(LoadingTransformer.loading(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<NextOrgSite>>bindToLifecycle())
                .subscribe(new BaseResultCallbackImpl<List<NextOrgSite>>() {
                    @Override
                    public void onSuccess(List<NextOrgSite> entity) {
                        mNextOrgList.clear();
                        mNextOrgList.addAll(entity);
                        // Positions change after a reload, so a kept index could point at a
                        // different site or past the end of the list.
                        index = -1;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 根据关键字查询
     *
     * @param key
     */
    @SuppressLint("CheckResult")
    private void searchNextOrgSite(String key) {
        // An empty or null key falls back to loading every site.
        if (TextUtils.isEmpty(key)) {
            getNextOrgSite();
            return;
        }

        Observable.just(key)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<NextOrgSite>>() {

                    @Override
                    public List<NextOrgSite> apply(String key) throws Exception {
                        // Unlike getNextOrgSite, the engine lookup here is inside map and so also
                        // runs on the IO thread.
                        return DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class).getListByKeyword(key);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<NextOrgSite>>bindToLifecycle())
                .subscribe(new Consumer<List<NextOrgSite>>() {
                    @Override
                    public void accept(List<NextOrgSite> nextOrgSites) throws Exception {
                        mNextOrgList.clear();
                        mNextOrgList.addAll(nextOrgSites);
                        index = -1;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    int index = -1;//当前选中位置
    boolean isUpload = false;

    /**
     * 批量上传
     */
    @SuppressLint("CheckResult")
    private void upload() {
        // A row must be chosen first; index stays -1 after every load or search until the user
        // taps a row.
        if (index == -1) {
            MyToastUtils.showWarnToast("请选择下一站");
            return;
        }
        if (TempConstant.selectList == null || TempConstant.selectList.isEmpty()) {
            return;
        }

        // The chosen site is taken on the main thread now, so later list changes do not affect
        // this upload.
        Observable.just(mAdapter.getData().get(index))
                .subscribeOn(Schedulers.io())
                .map(new Function<NextOrgSite, Integer>() {
                    @Override
                    public Integer apply(NextOrgSite site) throws Exception {
                        int repeatNum = 0;
                        ExpressSendDbEngine dbEngine = DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class);
                        TimeSyncManager timeSyncManager = TimeSyncManager.getInstance(getApplicationContext());
                        // A waybill counts as a duplicate if the send engine already holds it
                        // under its own op code at or after this time from getBefore24Time.
                        long beginTime = timeSyncManager.getBefore24Time();
                        // Walks the static list on the IO thread; onDestroy nulls the field but
                        // does not change the list object being iterated here.
                        for (ScanDataTemp temp : TempConstant.selectList) {
                            boolean isRepeat = dbEngine.contains(dbEngine.getOpCode(), temp.getWaybillNo(), beginTime);
                            if (isRepeat) {
                                repeatNum++;
                            } else {
                                // Only waybills that are not duplicates get a send record, stamped
                                // with the synced server time and the chosen site's code and name.
                                ScanDataInsertHelper.getExpressSend(getApplicationContext(), temp.getWaybillNo(),
                                        timeSyncManager.getServerTime(), temp.getInputWeight(), temp.getInputWeight(),
                                        site.getNextStopOrgCode(), site.getNextStopOrgName(), "", "");
                            }
                        }
                        // Number of skipped entries; with 5 waybills of which 2 are already
                        // recorded, 3 records are inserted and 2 is returned.
                        return repeatNum;
                    }
                })
                .compose(LoadingTransformer.<Integer>loading(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer repeatNum) throws Exception {
                        // The upload service is enqueued whatever repeatNum is, even when every
                        // entry was a duplicate.
                        ScanDataUploadService.enqueueWork(getApplicationContext(), new Intent());
                        if (repeatNum == 0) {
                            MyToastUtils.showSuccessToast("数据后台自动上传中");
                        } else {
                            // The warning reports how many entries were skipped, while the rest
                            // upload in the background.
                            MyToastUtils.showWarnToast("数据后台自动上传中，有" + repeatNum + "条数据重复");
                        }
                        // Finishing runs onDestroy, which clears TempConstant.selectList.
                        finish();
                    }
                });

    }
}
