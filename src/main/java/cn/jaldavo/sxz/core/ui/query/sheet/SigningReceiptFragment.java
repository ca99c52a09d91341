/*
 * Lists the logged-in user's signed-for waybills from the local scan database over a selectable
 * time range, defaulting to a window ending at the server time. reset and the drop-down picker
 * both feed a start/end pair into initData, which queries on an IO thread and hands the list to
 * the adapter on the main thread. The adapter shows a day header only where an item's day differs
 * from the item above. Tapping a row opens BottomSheetDetailActivity with that waybill's number,
 * signer and image.
 */
package cn.jaldavo.sxz.core.ui.query.sheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.view.SigningReceiptTimeView;
import cn.jaldavo.sxz.core.view.pop.UploadRecordsSelectTimePop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SigningReceiptFragment extends BaseFragment {

    private UploadRecordsSelectTimePop pop;
    private long startTime;
    private long endTime;
    private ExpressSignInDbEngine scanDbEngine;
    /**
     * Read once when the fragment is constructed; if no user is logged in at that point, initData
     * returns without ever querying.
     */
    private User user = LoginUserManager.getInstance().getUser();
    private TextView tvSelectTime;
    private LinearLayout llHasData;
    private RecyclerView rvSignData;
    private LinearLayout llNoData;

    public SigningReceiptFragment() {
        scanDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
    }

    private BaseQuickAdapter<ExpressSignIn, BaseViewHolder> adapter;

    /**
     * Builds the list adapter; must run before the first initData call, because the query callback
     * calls adapter.setNewData.
     */
    private void initRv() {
        rvSignData.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ExpressSignIn, BaseViewHolder>(R.layout.item_signing_receipt_fragment) {

            @Override
            protected void convert(BaseViewHolder holder, ExpressSignIn item) {
                int position = holder.getLayoutPosition();
                TextView tvDay = holder.getView(R.id.tvDay);
                HCommonLinearLayout HCLBillNoAndTime = holder.getView(R.id.HCLBillNoAndTime);
                // Rows are recycled, so the header is hidden first and only re-shown below when
                // this row starts a new day; otherwise a recycled header would leak onto a mid-day
                // row.
                tvDay.setVisibility(View.GONE);
                String uploadTime = item.getUploadTime();
                Date dateByFormat = TimeUtil.getDateByFormat(uploadTime, "yyyy-MM-dd HH:mm:ss");
                long time = dateByFormat.getTime();
                long timeStep = TimeUtil.getTimeStep();
                // The absolute day offset picks the header text: 0 gives the same-day label, 1
                // gives the previous-day label, and anything else, such as 5, gives the upload
                // date as yyyy-MM-dd.
                int offectDay = Math.abs(TimeUtil.getOffectDay(time, timeStep));
                if (offectDay == 0) {
                    tvDay.setText("今天");
                } else if (offectDay == 1) {
                    tvDay.setText("昨天");
                } else {
                    tvDay.setText(TimeUtil.getStringByFormat(uploadTime, "yyyy-MM-dd"));
                }
                // The first row always shows its header; a later row shows one only if its day
                // offset from the previous row is at least 1, so consecutive same-day rows share
                // the header shown above them.
                if (position == 0) {
                    tvDay.setVisibility(View.VISIBLE);
                } else {
                    if (position > 0) {
                        ExpressSignIn expressSignIn = getData().get(position - 1);
                        Date aboveDateByFormat = TimeUtil.getDateByFormat(expressSignIn.getUploadTime(), "yyyy-MM-dd HH:mm:ss");
                        if (Math.abs(TimeUtil.getOffectDay(time, aboveDateByFormat.getTime())) >= 1) {
                            tvDay.setVisibility(View.VISIBLE);
                        }
                    }
                }
                HCLBillNoAndTime.setDesText(item.getWaybillNo());
                HCLBillNoAndTime.setContentText(TimeUtil.getStringByFormat(uploadTime, "HH:mm"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BottomSheetDetailActivity.class);
                        intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO, item.getWaybillNo());
                        intent.putExtra(BottomSheetDetailActivity.SIGNER, item.getRecieverSignoff());
                        intent.putExtra(BottomSheetDetailActivity.PIC_URL, item.getSignoffImg());
                        startActivity(intent);
                    }
                });
            }

        };
        rvSignData.setAdapter(adapter);
    }

    public static SigningReceiptFragment newInstance() {
        return new SigningReceiptFragment();
    }

    /**
     * Restores the default range and label and reloads; used at start-up and by the picker's reset
     * action. It reads tvSelectTime, so initView must already have run.
     */
    private void reset() {
        endTime = TimeSyncManager.getInstance(getContext()).getServerTime();
        // The start is derived from the server-based end time through TimeUtil.getDateByOffset
        // with the given arguments, so the default window ends at the server clock, not the device
        // clock.
        startTime = TimeUtil.getDateByOffset(new Date(endTime), 5, -30).getTime();
        tvSelectTime.setText("今天");
        initData(startTime, endTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signing_receipt;
    }

    @Override
    public void init(Bundle extra) {
        // Adapter first, then the data load, because reset triggers the query whose callback uses
        // the adapter.
        initRv();
        reset();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tvSelectTime = rootView.findViewById(R.id.tvSelectTime);
        llHasData = rootView.findViewById(R.id.llHasData);
        rvSignData = rootView.findViewById(R.id.rvSignData);
        llNoData = rootView.findViewById(R.id.llNoData);
    }


    @Override
    public void setListener() {
        super.setListener();
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created on first tap and reused, so its listener, and the
                // selection it holds, persist across openings.
                if (pop == null) {
                    pop = new UploadRecordsSelectTimePop(getContext(), new SigningReceiptTimeView.OnCheckedListener() {
                        @Override
                        public void onCheck(String title, long[] selectTime) {
                            // selectTime carries the chosen range as [start, end]; both fields are
                            // updated before reloading so a later reset or reload sees the same
                            // range.
                            startTime = selectTime[0];
                            endTime = selectTime[1];
                            initData(startTime, endTime);
                            tvSelectTime.setText(title);
                        }

                        @Override
                        public void reset() {
                            SigningReceiptFragment.this.reset();
                        }
                    });

                }
                pop.showAsDropDown(tvSelectTime);
            }
        });
    }


    @SuppressLint("CheckResult")
    private void initData(long startTime, long endTime) {
        if (user == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<ExpressSignIn>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExpressSignIn>> emitter) throws Exception {
                emitter.onNext(scanDbEngine.queryImageSignByTime(user.getCode(), startTime, endTime));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<ExpressSignIn>>() {
                    @Override
                    public void accept(List<ExpressSignIn> list) throws Exception {
                        adapter.setNewData(list);

                        // A null or empty list shows the empty-state layout; anything else shows
                        // the list.
                        if (list != null && !list.isEmpty()) {
                            llHasData.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            llHasData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a query error only the stack trace is printed; the list and the
                        // visibility of both layouts are left as they were.
                        throwable.printStackTrace();
                    }
                });

    }
}
