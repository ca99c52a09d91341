/*
 * Shows the stored waybill-number issue records as a list. init binds the RecyclerView and sets up
 * an adapter that shows each record's start number, end number, count and creation time. It then
 * reads every record from the local database on a background thread and hands the result to the
 * adapter on the main thread. If no records come back, an empty-state layout is shown.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.db.engine.WaybillRecordDbEngine;
import cn.jaldavo.db.table.basedata.WaybillRecord;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 运单号发放 记录
 */

@Route(path = "/sto/setting/base_data/electron_form_provide_history")
public class BillReleaseActivity extends SxzCoreThemeActivity {

    RecyclerView rvRecord;
    BaseQuickAdapter<WaybillRecord, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_relese;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
    }

    private void initView() {
        rvRecord =  findViewById(R.id.rvRecord);
    }

    private void initRecycler() {
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a one-unit gap between record rows.
        rvRecord.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<WaybillRecord, BaseViewHolder>(R.layout.item_bill_release_record) {
            @Override
            protected void convert(BaseViewHolder helper, WaybillRecord item) {
                helper.setText(R.id.tvStartBill, item.getStartNo());
                helper.setText(R.id.tvEndBill, item.getEndNo());
                helper.setText(R.id.tvBillNum, item.getNumber());
                helper.setText(R.id.tvReleaseTime, item.getCreateOn());

            }
        };
        rvRecord.setAdapter(adapter);
        // The adapter is bound to the RecyclerView before setEmptyView, which inflates the empty
        // layout inside rvRecord and shows it while the list holds no rows.
        adapter.bindToRecyclerView(rvRecord);
        adapter.setEmptyView(R.layout.no_view_data_layout, rvRecord);

        getBillRecord();

    }

    @SuppressLint("CheckResult")
    private void getBillRecord() {
        // queryAll runs on an io thread so the database read stays off the main thread.
        // bindToLifecycle ties the subscription to this activity, so setNewData is not called once
        // the screen has ended. setNewData replaces the whole list with the result.
        Observable.fromCallable(() -> DbEngineUtils.getCommonDbEngine(WaybillRecordDbEngine.class).queryAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(waybillRecords -> adapter.setNewData(waybillRecords));
    }
}
