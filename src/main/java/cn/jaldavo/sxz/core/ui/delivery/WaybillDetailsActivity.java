/*
 * Shows one waybill's details: a header with the waybill number, the masked receiver name, phone,
 * address and any saved remark, the heaviest recorded weight, a panel for a problem scan, and a
 * timeline of trace events. If the intent carries both a delivery and a trace list, these are
 * rendered directly; otherwise a loading dialog is shown, the delivery detail is requested, and
 * only on success is the trace list requested, whose completion hides the dialog. Remarks are kept
 * in a cached query-history list that getHistory reads in init before the header is filled and
 * saveQueryHistory writes back, newest first and capped at 20 entries.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ExpressDetail;
import cn.jaldavo.sxz.core.bean.ExpressQueryEntity;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.EditExpRemarkDialog;
import cn.jaldavo.sxz.core.view.dialog.PhoneDialog;
import cn.jaldavo.sxz.db.Delivery;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 运单详情
 */
@Route(path = "/sto/waybill/track")
public class WaybillDetailsActivity extends SxzCoreThemeActivity implements View.OnClickListener {

    /**
     * View references looked up by id in init; setListener attaches this activity as the click
     * listener for the call icon, receiver row, remark action, express-type text and copy icon.
     */
    private ImageView mIvStoLogo;
    private TextView mTvOrderNumber;
    private TextView mTvWeight;
    private TextView mTvCargoStatus;
    private TextView mTvProtect;
    private TextView mTvGeneration;
    private TextView mTvExpressType;
    private QMUIRoundRelativeLayout mRlHeadTip;
    private TextView mIvRecipients;
    private TextView mTvReceiverName;
    private TextView mTvReceiverMobile;
    private ImageView mIvCall;
    private TextView mTvReceiverAddress;
    private ImageView mIvRight;
    private RelativeLayout mRlReceive;
    private View mIvLine;
    private TextView mTvQuestions;
    private TextView mTvType;
    private TextView mTvTime;
    private TextView mTvMemo;
    private RelativeLayout mRlProblem;
    private TextView mTvSignPic;
    private LinearLayout mLlSignPic;
    private LinearLayout mHeadLogistcs;
    private RecyclerView mRvStep;
    private ImageView ivCopy;
    private LinearLayout mLlWaybillNo;
    private LinearLayout mEditRemarkAction;
    private View mSignLine;

    /**
     * Read from the "waybillNo" extra with an empty default; used to match history entries, as the
     * header text and as the key for both server requests.
     */
    String waybillNo;

    /**
     * In-memory copy of the cached history, filled by getHistory and rewritten to the cache under
     * the same "queryRecord" key by saveQueryHistory.
     */
    private List<ExpressQueryEntity> queryRecord = new ArrayList<>();
    /**
     * Set from the "delivery" extra or from the server response in setHeadData; passed on when the
     * receiver row is tapped.
     */
    Delivery delivery;
    /**
     * Taken from the "traceList" extra, or replaced by a copy of a non-empty server response.
     */
    ArrayList<ExpressDetail.TraceListBean> traceList;
    /**
     * Created lazily by showLoading and reused for later shows.
     */
    private CommonLoadingDialog commonLoadingDialog;
    /**
     * 订单号
     */
    private String orderId = "";
    /**
     * 备注信息
     */
    private String remark;
    /**
     * History entry for this waybill: found in getHistory or, after a successful trace fetch,
     * created with today's date. saveQueryHistory can only add a new entry when this is non-null,
     * so with intent data and no earlier history a remark is not persisted.
     */
    ExpressQueryEntity remarkData;
    private BaseQuickAdapter<ExpressDetail.TraceListBean, BaseViewHolder> adapter;

    /**
     * 重量
     **/
    private List<Double> maxWeightList = new ArrayList<>();

    /**
     * Concatenates province, city, area, town and street address with no separator, each part
     * passed through CommonUtils.checkIsEmpty; for parts "A", "B", "C", "D", "E" the result is
     * "ABCDE".
     */
    private String getDetailReceiverAddress(Delivery deliveryList) {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.checkIsEmpty(deliveryList.getReceiverProv()));
        sb.append(CommonUtils.checkIsEmpty(deliveryList.getReceiverCity()));
        sb.append(CommonUtils.checkIsEmpty(deliveryList.getReceiverArea()));
        sb.append(CommonUtils.checkIsEmpty(deliveryList.getReceiverTown()));
        sb.append(CommonUtils.checkIsEmpty(deliveryList.getReceiverAddress()));
        return sb.toString();
    }

    private void getHistory() {
        // Parses the cached JSON as a list of history entries and appends them to queryRecord; a
        // null parse result adds nothing.
        List<ExpressQueryEntity> history = GsonUtils.fromJson(CommonUtils.getCacheJson(queryRecord, "queryRecord"), new TypeToken<List<ExpressQueryEntity>>() {
        }.getType());
        if (history != null) {
            queryRecord.addAll(history);
        }
        if (queryRecord != null) {
            // The first entry whose waybill number equals the current one supplies both the remark
            // shown in the header and the entry later updated on save.
            for (ExpressQueryEntity item : queryRecord) {
                if (TextUtils.equals(waybillNo, item.getWaybillNo())) {
                    remark = item.getRemark();
                    remarkData = item;
                    break;
                }
            }
        }
    }

    /**
     * Requests the trace events for the waybill. A null or empty response leaves every view
     * untouched and shows no message; a failure shows a "no data" toast.
     */
    private void getTraceListByWaybillNo(String waybillNo) {
        Call<HttpResult<List<ExpressDetail.TraceListBean>>> call = ApiFactory.getApiService(HomeApi.class).getTraceListByWaybillNo(waybillNo);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<ExpressDetail.TraceListBean>>() {
            @Override
            public void success(List<ExpressDetail.TraceListBean> response) {
                // Gives saveQueryHistory an entry to insert, stamped with today's date in
                // "yyyy-MM-dd", when the history had none for this waybill.
                if (remarkData == null) {
                    remarkData = new ExpressQueryEntity(waybillNo, TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd"));
                }
                if (response != null && response.size() > 0) {
                    traceList = new ArrayList<>();
                    traceList.addAll(response);
                    // The first event is treated as the latest, the same one the timeline
                    // highlights; its scan type gets the prefix "已", so "签收" becomes "已签收".
                    remarkData.setScanType("已" + CommonUtils.checkIsEmpty(response.get(0).getScanType()));
                    setProblemView(response);
                    setWeight(response);
                    setLogList(response);
                }
            }

            @Override
            public void onFailure(String type, String error) {
                MyToastUtils.showWarnToast("暂无数据");
            }

            // Runs after success or failure, so the loading dialog shown in init is hidden at the
            // end of the two-step server path.
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Skips dismissing once the activity is finishing or destroyed, since the callback can arrive
     * after the screen has closed.
     */
    private void hideLoading() {
        if (!isFinishing() && !isDestroyed()) {
            if (commonLoadingDialog != null && commonLoadingDialog.isShowing()) {
                commonLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so a later call replaces the rows
     * shown before.
     */
    private void initRV(final List<ExpressDetail.TraceListBean> traceList) {
        mRvStep.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExpressDetail.TraceListBean, BaseViewHolder>(R.layout.item_logistic_step, traceList) {

            @Override
            @SuppressLint("SetTextI18n")
            protected void convert(BaseViewHolder holder, ExpressDetail.TraceListBean item) {
                // Position 0 is the newest event and is styled in orange; all other rows are grey.
                int position = holder.getLayoutPosition();
                String scanTime = item.getScanDate();
                if (TextUtils.isEmpty(scanTime)) {
                    // Runs of spaces stand in for an empty date and time.
                    holder.setText(R.id.tv_month_day, "          ");
                    holder.setText(R.id.tv_hour_minutes, "          ");
                } else {
                    // The scan date is parsed as "yyyy-MM-dd HH:mm:ss", reformatted to "MM-dd
                    // HH:mm", and split on the space into a day part and a time part for the two
                    // columns.
                    Date time = TimeUtil.getDateByFormat(scanTime, "yyyy-MM-dd HH:mm:ss");
                    String date = TimeUtil.getStringByFormat(time, "MM-dd HH:mm");
                    String[] split = date.split(" ");
                    holder.setText(R.id.tv_month_day, split[0]);
                    holder.setText(R.id.tv_hour_minutes, split[1]);
                }

                holder.setTextColor(R.id.tv_month_day, getResources().getColor(position == 0 ? R.color.color_fe7621 : R.color.color_999999));
                holder.setTextColor(R.id.tv_hour_minutes, getResources().getColor(position == 0 ? R.color.color_fe7621 : R.color.color_999999));
                holder.setTextColor(R.id.tv_logistics_content, getResources().getColor(position == 0 ? R.color.color_fe7621 : R.color.color_999999));

                // The top connector is hidden on the first row and the bottom one on the last, so
                // the line starts and ends at the outer icons.
                holder.getView(R.id.line_top).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.getView(R.id.line_bottom).setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);


                // Only the segment between rows 0 and 1 is orange: row 0's bottom line and row 1's
                // top line; all other segments are grey.
                holder.getView(R.id.line_bottom).setBackgroundResource(position == 0 ? R.color.color_fe7621 : R.color.color_D8D8D8);

                holder.getView(R.id.line_top).setBackgroundResource(position == 1 ? R.color.color_fe7621 : R.color.color_D8D8D8);
                CommonUtils.longClickCopy((TextView) holder.getView(R.id.tv_billNo));

                if (position == 0) {
                    // The newest event gets a signed icon when its scan type is "签收" and a checked
                    // icon otherwise; older events get the unchecked icon.
                    holder.setImageResource(R.id.iv_icon, TextUtils.equals(item.getScanType(), "签收") ? R.mipmap.list_sign : R.mipmap.list_check);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.mipmap.list_un_check);
                }

                // The memo text goes into a QMUILinkTextView, which detects links; phone links
                // open the dial dialog, while mail and web links do nothing.
                SpannableString result = new SpannableString(item.getMemo());
                QMUILinkTextView mTvMemo = (QMUILinkTextView) holder.getView(R.id.tv_logistics_content);
                // The weight line is left out when the weight is empty, missing or exactly the string "0". For
                // example, "1.5" appends "\n重量：1.5kg".
                mTvMemo.setText(result + ((TextUtils.isEmpty(item.getWeight()) || "0".equals(item.getWeight())) ? "" : ("\n重量：" + item.getWeight() + "kg")));
                mTvMemo.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
                    @Override
                    public void onTelLinkClick(String phoneNumber) {
                        showDialDialog(phoneNumber);
                    }

                    @Override
                    public void onMailLinkClick(String mailAddress) {

                    }

                    @Override
                    public void onWebUrlLinkClick(String url) {

                    }
                });
            }

        };

        mRvStep.setAdapter(adapter);

        View emptyView = View.inflate(getContext(), R.layout.express_details_empty_view, null);

        adapter.setEmptyView(emptyView);

    }

    /**
     * True only for the scan types "收件", "发件" and "到件"; setWeight counts weights from these events
     * alone.
     */
    private boolean isScanType(ExpressDetail.TraceListBean trace) {
        if (TextUtils.equals(trace.getScanType(), "收件") || TextUtils.equals(trace
                .getScanType(), "发件") || TextUtils.equals(trace
                .getScanType(), "到件")) {
            return true;
        }
        return false;
    }


    /**
     * 重量不为空且大于0
     */
    private boolean isWeight(ExpressDetail.TraceListBean trace) {
        // Text that cannot be parsed as a number makes Double.parseDouble throw a
        // NumberFormatException here, before the comparison with zero.
        if (!TextUtils.isEmpty(trace.getWeight()) && Double.parseDouble(trace.getWeight()) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 保存查件历史记录
     */
    private void saveQueryHistory(String remark) {

        // An existing entry for this waybill has its remark updated in place and keeps its
        // position in the list.
        boolean isExists = false;
        for (ExpressQueryEntity item : queryRecord) {
            if (waybillNo.equals(item.getWaybillNo())) {
                isExists = true;
                item.setRemark(remark);
                break;
            }
        }
        // A new entry goes to the head of the list; when this makes 21 entries, the last and
        // oldest one is dropped, keeping at most 20.
        if (!isExists && remarkData != null) {
            remarkData.setRemark(remark);
            queryRecord.add(0, remarkData);
            if (queryRecord.size() > 20) {
                queryRecord.remove(queryRecord.size() - 1);
            }
        }

        // The whole list is written back even when nothing was added, such as when remarkData is
        // null.
        CommonUtils.saveCacheJson(queryRecord, "queryRecord");
    }

    /**
     * 问题件处理
     */
    private void setProblemView(List<ExpressDetail.TraceListBean> traceList) {
        // An empty list leaves the problem panel as it was.
        if (traceList.isEmpty()) {
            return;
        }

        ExpressDetail.TraceListBean problem = null;
        // Only the first event with the scan type "问题件" is shown; without one, the panel's
        // visibility is not changed.
        for (ExpressDetail.TraceListBean trace : traceList) {
            if (TextUtils.equals(trace.getScanType(), "问题件")) {
                problem = trace;
                break;
            }
        }

        if (problem != null) {
            mRlProblem.setVisibility(View.VISIBLE);
            // Since the match requires the type "问题件", this text is always "类型：问题件"; the date and
            // memo fall back to empty text when missing.
            String scanType = TextUtils.isEmpty(problem.getScanType()) ? "" : "类型：" + problem.getScanType();
            mTvType.setText(scanType);

            String date = TextUtils.isEmpty(problem.getScanDate()) ? "" : problem.getScanDate();
            mTvTime.setText(date);

            String mem = TextUtils.isEmpty(problem.getMemo()) ? "" : "说明：" + problem.getMemo();
            mTvMemo.setText(mem);
        }


    }

    /**
     * 显示收件、发件、到件记录中的最大重量
     */
    private void setWeight(List<ExpressDetail.TraceListBean> traceList) {
        // An empty list leaves the weight text as it was; otherwise the text is hidden first and
        // shown only for a positive maximum.
        if (traceList.isEmpty()) {
            return;
        }
        // maxWeightList is never cleared, so values from every call on this activity are kept and
        // compared together.
        for (ExpressDetail.TraceListBean trace : traceList) {
            if (isWeight(trace) && isScanType(trace)) {
                maxWeightList.add(Double.parseDouble(trace.getWeight()));
            }
        }
        // Sorting ascending puts the largest value last: weights 1.2, 0.8 and 3.0 give [0.8, 1.2,
        // 3.0] and the text "重量：3.0 kg".
        Collections.sort(maxWeightList);
        mTvWeight.setVisibility(View.GONE);
        if (maxWeightList != null && maxWeightList.size() > 0) {
            double maxWeight = maxWeightList.get(maxWeightList.size() - 1);
            if (maxWeight > 0) {
                mTvWeight.setVisibility(View.VISIBLE);
                mTvWeight.setText(String.format("重量：%s kg", maxWeight));
            }
        }
    }

    /**
     * The title reads "新增备注" when there is no remark yet and "编辑备注" otherwise. Cancelling does
     * nothing, and confirming with empty content returns early, so an existing remark cannot be
     * cleared through this dialog.
     */
    private void showEditRemarkDialog() {
        EditExpRemarkDialog.Builder builder = new EditExpRemarkDialog.Builder(this);
        builder.setTitle(TextUtils.isEmpty(remark) ? "新增备注" : "编辑备注")
                .setRemark(remark)
                .setNegativeOption(new EditExpRemarkDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(String content) {

                    }
                })
                .setPositiveOption(new EditExpRemarkDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(String content) {
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        remark = content;
                        // Updates the header right away, then stores the remark in the cached
                        // history.
                        mTvCargoStatus.setText("备注：" + remark);
                        saveQueryHistory(remark);
                    }
                })
                .create()
                .show();
    }

    /**
     * Creates the dialog once and shows it only if it is not already showing, so repeated calls do
     * not stack dialogs.
     */
    private void showLoading() {
        if (commonLoadingDialog == null) {
            commonLoadingDialog = new CommonLoadingDialog(this);
        }
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
    }

    /**
     * Chains the two requests: the header is filled from the delivery detail, then the trace list
     * is fetched. On failure the trace request is never made, so this callback must hide the
     * loading dialog itself.
     */
    public void getDeliveryListFromServer(final String waybillNo) {
        Call<HttpResult<Delivery>> call = ApiFactory.getApiService(HomeApi.class).getDeliveryDetail(waybillNo);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Delivery>() {
            @Override
            public void success(Delivery response) {
                setHeadData(response);
                getTraceListByWaybillNo(waybillNo);
            }

            @Override
            public void onFailure(String type, String error) {
                MyToastUtils.showWarnToast("暂无数据");
                hideLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybill_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras "waybillNo", "delivery" and "traceList" decide whether the screen renders
        // local data or goes to the server.
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(this.getIntent());
        waybillNo = bundleWarp.getString("waybillNo", "");
        delivery = bundleWarp.getParcelable("delivery");
        traceList = bundleWarp.getParcelableArrayList("traceList");
        mIvStoLogo = (ImageView) findViewById(R.id.iv_sto_logo);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mLlWaybillNo = (LinearLayout) findViewById(R.id.ll_waybillNo);
        mTvWeight = (TextView) findViewById(R.id.tv_weight);
        mTvCargoStatus = (TextView) findViewById(R.id.tvCargoStatus);
        mEditRemarkAction = (LinearLayout) findViewById(R.id.editRemarkAction);
        mTvProtect = (TextView) findViewById(R.id.tvProtect);
        mTvGeneration = (TextView) findViewById(R.id.tvGeneration);
        mTvExpressType = (TextView) findViewById(R.id.tv_ExpressType);
        mRlHeadTip = (QMUIRoundRelativeLayout) findViewById(R.id.rl_headTip);
        mIvRecipients = (TextView) findViewById(R.id.iv_recipients);
        mTvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        mTvReceiverMobile = (TextView) findViewById(R.id.tv_receiver_mobile);
        mIvCall = (ImageView) findViewById(R.id.iv_call);
        mTvReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mRlReceive = (RelativeLayout) findViewById(R.id.rl_receive);
        mIvLine = findViewById(R.id.iv_line);
        mTvQuestions = (TextView) findViewById(R.id.tv_questions);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvMemo = (TextView) findViewById(R.id.tv_memo);
        mRlProblem = (RelativeLayout) findViewById(R.id.rl_problem);
        mSignLine = findViewById(R.id.sign_line);
        mTvSignPic = (TextView) findViewById(R.id.tv_sign_pic);
        mLlSignPic = (LinearLayout) findViewById(R.id.ll_sign_pic);
        mHeadLogistcs = (LinearLayout) findViewById(R.id.head_logistcs);
        mRvStep = (RecyclerView) findViewById(R.id.rv_step);
        ivCopy = (ImageView) findViewById(R.id.iv_copy);
        // Must run before setHeadData, which reads remark to fill the remark text.
        getHistory();
        // Both extras are needed to skip the network; with only one of them, the data is fetched
        // again and the header shows only the extra that is later replaced.
        if (delivery != null && traceList != null) {
            setHeadData(delivery);
            setLogList(traceList);
            setWeight(traceList);
            setProblemView(traceList);
        } else {
            showLoading();
            getDeliveryListFromServer(waybillNo);
        }

        // Long-press copy is enabled on the waybill number, receiver phone and address.
        CommonUtils.longClickCopy(mTvOrderNumber);
        CommonUtils.longClickCopy(mTvReceiverMobile);
        CommonUtils.longClickCopy(mTvReceiverAddress);
    }

    @Override
    public void onClick(View v) {
        // The call icon asks for confirmation through PhoneDialog when the text matches the
        // mobile-number pattern, and otherwise passes the text straight to CommonUtils.dialPhone.
        int id = v.getId();
        if (id == R.id.iv_call) {
            String phone = mTvReceiverMobile.getText().toString();
            if (RegexUtils.isMobileNo(phone)) {
                showDialDialog(phone);
            } else {
                CommonUtils.dialPhone(phone);
            }
        } else if (id == R.id.rl_receive) {
            // orderId is set only when setHeadData receives a non-null delivery, so the receiver
            // row does nothing until a delivery with an order id is loaded.
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            Router.getInstance().build("/sto/waybill/detail")
                    .paramParcelable("data", delivery)
                    .route();

        } else if (id == R.id.editRemarkAction || id == R.id.tv_ExpressType) {
            // The remark editor opens from either the remark action or the express-type text, with
            // a click statistic recorded first.
            StatisticUtils.clickStatistic("btn_x_add_remark");
            showEditRemarkDialog();
        } else if (id == R.id.iv_copy) {
            CommonUtils.copy(mTvOrderNumber);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setHeadData(Delivery delivery) {
        // The remark line is filled whether or not a delivery exists, with the prefix "备注：" only
        // when a remark is present.
        mTvCargoStatus.setText((!TextUtils.isEmpty(remark) ? ("备注：" + remark) : ""));
        mTvOrderNumber.setText(waybillNo);
        if (delivery != null) {
            this.delivery = delivery;
            // The receiver name is masked through CommonUtils.toConceal before display; the
            // address comes from getDetailReceiverAddress.
            mTvReceiverName.setText((!TextUtils.isEmpty(delivery.getReceiverName()) ? CommonUtils.toConceal(delivery.getReceiverName()) : ""));
            mTvReceiverAddress.setText(getDetailReceiverAddress(delivery));
            mTvReceiverMobile.setText(CommonUtils.checkIsEmpty(delivery.getReceiverMobile()));
            orderId = delivery.getOrderId();
        } else {
            // Without a delivery, the tip box gets 16dp margins on all sides, and the receiver row
            // and its divider are hidden.
            int margin = DensityUtil.dp2px(16);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHeadTip.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            mRlReceive.setVisibility(View.GONE);
            mIvLine.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    public void setLogList(List<ExpressDetail.TraceListBean> traceList) {
        // An empty list creates no adapter, so the timeline keeps whatever it showed before.
        if (traceList.isEmpty()) {
            return;
        }
        initRV(traceList);
    }

    @Override
    public void setListener() {
        // Clicks on the five views are all routed to onClick, which tells them apart by view id.
        super.setListener();
        mIvCall.setOnClickListener(this);
        mRlReceive.setOnClickListener(this);
        mEditRemarkAction.setOnClickListener(this);
        mTvExpressType.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
    }

    /**
     * Used by both the call icon and phone links in the trace memos, so every confirmed call goes
     * through PhoneDialog.
     */
    public void showDialDialog(String phone) {
        new PhoneDialog(this, phone).builder().show();
    }
}
