/*
 * Binds delivery rows in a RecyclerView list and wires each row to its actions: selection,
 * signing, problem registration, messaging, calls and a call-record dialog. convert fills a row
 * from a Delivery and lets a DeliveryType chosen from the status add its own bindings. It then
 * attaches click handlers that open the popups and dialogs below and start network requests.
 * Results come back through StoResultCallBack, either from HttpManager running Retrofit calls or
 * from an RxJava subscription delivered on the main thread. Several handlers reuse the adapter
 * fields type, oneList and tempRecoderList across clicks.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.QueryRecordRes;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryActivity;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryType;
import cn.jaldavo.sxz.core.ui.delivery.ToPayAndCollectUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.QueryPhoneByWayBillUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.media.MediaPlayerWithSeekBar;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Adapter over Delivery items; mContext and getData() come from BaseQuickAdapter and are used by
 * every handler below.
 */
public class DeliveryInnerQuickAdapter extends BaseQuickAdapter<Delivery, BaseViewHolder> {
    /**
     * Request code passed to the router for problem registration, so the result returns to
     * DeliveryActivity under this code.
     */
    private static final int REFRESH = 100;
    /**
     * Chosen once in the constructor from status; convert skips it when it is null.
     */
    DeliveryType deliveryType = null;
    /**
     * Value sent as "type" by sendAction; it starts as "1" and showCallRecordsDialog sets it to
     * "4" just before calling sendAction, so that assignment must stay ahead of the call.
     */
    private String type = "1";
    private String status;
    private boolean group;
    private OnCheckedListener onCheckedListener;
    //同城通话记录
    private List<QueryRecordRes.Content> tempRecoderList = new ArrayList<>();
    /**
     * One-element list reused for single-item actions (signing and problem registration); it is
     * cleared and refilled on each click, so the list handed out is this same field.
     */
    private List<Delivery> oneList = new ArrayList<>();


    /**
     * status is stored and also used to pick the DeliveryType that adds status-specific bindings;
     * group is only stored here.
     */
    public DeliveryInnerQuickAdapter(int layoutResId, @Nullable List<Delivery> data, boolean group, String status) {
        super(layoutResId, data);
        this.status = status;
        this.group = group;
        deliveryType = DeliveryType.createDeliveryType(status);
    }

    /**
     * Called for each bound row; because rows are recycled, every view that can change is set in
     * both branches (for example the address block) so no value from a previous item leaks in.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Delivery item) {
        helper.setChecked(R.id.checkbox, item.isChecked());

        helper.setText(R.id.tv_waybillNo, CommonUtils.checkIsEmpty(item.getWaybillNo()));
        // Time is set only when scanTime is non-empty, so an empty scanTime leaves tv_time as it
        // was.
        if (!TextUtils.isEmpty(item.getScanTime())) {
            helper.setText(R.id.tv_time, TimeUtil.getStringByFormat(item.getScanTime(), "MM-dd HH:mm"));
        }
        helper.setText(R.id.tv_name, CommonUtils.checkIsEmpty(item.getReceiverName()));
        helper.setText(R.id.tv_phone, CommonUtils.checkIsEmpty(item.getReceiverMobile()));

        // The address block shows only when the concatenated address is non-empty; otherwise a
        // placeholder label is shown and the name/phone line is hidden.
        if (!TextUtils.isEmpty(getDetailReceiverAddress(item))) {
            helper.getView(R.id.ll_name_phone).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address0, "收件地址：");
            helper.setText(R.id.tv_address, getDetailReceiverAddress(item));
        } else {
            helper.setText(R.id.tv_address0, "暂无订单信息");
            helper.setText(R.id.tv_address, "");
            helper.getView(R.id.ll_name_phone).setVisibility(View.GONE);
        }
        // tv_dao shows only when payMode is exactly "3", and tv_dai only when isPayForGoods is
        // exactly "1"; any other value, including null, hides them.
        helper.setVisible(R.id.tv_dao, "3".equals(item.getPayMode()));
        helper.setVisible(R.id.tv_dai, "1".equals(item.getIsPayForGoods()));

        if (deliveryType != null) {
            // Status-specific bindings run after the common ones, so they can override anything
            // set above.
            deliveryType.process(helper, item);
        }
        // The promise-time view is shown only when latestDeliveryTime is non-empty; its text is
        // not set here.
        helper.getView(R.id.tv_promise_to).setVisibility(TextUtils.isEmpty(item.getLatestDeliveryTime()) ? View
                .GONE : View.VISIBLE);

        longClickCopy(helper);
        // A tap on the whole row logs a statistic and routes to the waybill detail page with the
        // Delivery as a Parcelable.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //运单点击
                StatisticUtils.clickStatistic("item_x_waybill");
                Router.getInstance().build("/sto/waybill/detail").paramParcelable("data", item).route();
            }
        });

        helper.setOnClickListener(R.id.ll_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_more");
                showMorePopupWindow(v, item);
            }
        });

        helper.setOnClickListener(R.id.ll_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_notify");
                showNoticePopupWindow(v, item);
            }
        });


        // Selection is toggled through fl_check, not the checkbox itself. Unchecking is always
        // allowed, but checking is refused with a warning toast when DeliveryHelper.isAllChecked
        // reports the list already full. The listener is told before notifyDataSetChanged rebinds
        // every row, so the checkboxes then show the new state.
        helper.setOnClickListener(R.id.fl_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = item.isChecked();
                if (DeliveryHelper.isAllChecked(getData()) && !checked) {
                    MyToastUtils.showWarnToast("最多选择200条");
                    return;
                }
                item.setChecked(!item.isChecked());
                if (onCheckedListener != null) {
                    onCheckedListener.onChecked();
                }
                notifyDataSetChanged();
            }
        });

        // Signing passes oneList holding just this item to ToPayAndCollectUtils, which takes a
        // list.
        helper.setOnClickListener(R.id.ll_sign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签收
                StatisticUtils.clickStatistic("btn_x_sign");
                oneList.clear();
                oneList.add(item);
                ToPayAndCollectUtils.newInstance(mContext).checkToPayAndCollect(oneList);
            }
        });

        // The waybill number goes through checkIsEmpty before the query, so a null number is not
        // passed directly.
        helper.setOnClickListener(R.id.tv_call_records, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同城
                recordQuery(CommonUtils.checkIsEmpty(item.getWaybillNo()));
            }
        });

        // The checkbox only displays item.isChecked(); disabling it keeps direct taps from
        // changing it out of step with the model.
        helper.getView(R.id.checkbox).setEnabled(false);
    }

    /**
     * Joins province, city, area, town and street address in that order with no separators, each
     * passed through checkIsEmpty; convert calls it twice per row, once to test and once to
     * display.
     */
    private String getDetailReceiverAddress(Delivery item) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(CommonUtils.checkIsEmpty(item.getReceiverProv()));
        buffer.append(CommonUtils.checkIsEmpty(item.getReceiverCity()));
        buffer.append(CommonUtils.checkIsEmpty(item.getReceiverArea()));
        buffer.append(CommonUtils.checkIsEmpty(item.getReceiverTown()));
        buffer.append(CommonUtils.checkIsEmpty(item.getReceiverAddress()));
        return buffer.toString();
    }


    /**
     * 用圆角矩形背景
     */
    private void initRecodes(RecyclerView rcv, List<QueryRecordRes.Content> list) {
        // A new layout manager, decoration and adapter are attached on every call, so it is meant
        // for a freshly inflated RecyclerView, as in showCallRecordsDialog.
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4f)));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<QueryRecordRes.Content, BaseViewHolder>(R.layout
                .item_callrecords, list) {
            // Only records with non-empty body are styled; fromName "robot" gets the white box
            // with dark text and "person" the orange box with white text, while any other sender
            // keeps the layout defaults.
            @Override
            protected void convert(BaseViewHolder helper, QueryRecordRes.Content item) {
                if (!TextUtils.isEmpty(item.getBody())) {
                    helper.setText(R.id.tv_content, item.getBody());

                    if (TextUtils.equals("robot", item.getFromName())) {
                        helper.setBackgroundRes(R.id.ll_root, R.drawable.white_dialog_box);
                        helper.setTextColor(R.id.tv_content, CommonUtils.getColor(R.color.color_333333));
                    } else if (TextUtils.equals("person", item.getFromName())) {
                        helper.setBackgroundRes(R.id.ll_root, R.drawable.orange_dialog_box);
                        helper.setTextColor(R.id.tv_content, CommonUtils.getColor(R.color.color_ffffff));
                    }
                }

            }
        };

        rcv.setAdapter(baseQuickAdapter);
        // The empty view shows when the filtered list has no records.
        View emptyView = View.inflate(mContext, R.layout.no_view_data_layout, null);
        baseQuickAdapter.setEmptyView(emptyView);
    }

    /**
     * Makes the waybill number, name, phone and address views copyable on long press; it runs on
     * every bind, so each recycled view gets the handler again.
     */
    private void longClickCopy(BaseViewHolder helper) {
        CommonUtils.longClickCopy((TextView) helper.getView(R.id.tv_waybillNo));
        CommonUtils.longClickCopy((TextView) helper.getView(R.id.tv_name));
        CommonUtils.longClickCopy((TextView) helper.getView(R.id.tv_phone));
        CommonUtils.longClickCopy((TextView) helper.getView(R.id.tv_address));
    }

    /**
     * 查询同城通话记录
     *
     * @param waybillno
     */
    private void recordQuery(final String waybillno) {
        // The loading dialog passed to the callback covers the request; the records dialog opens
        // only for a non-null result.
        Call orderCall = ApiFactory.getApiService(HomeApi.class).recordQuery(waybillno);
        HttpManager.getInstance().execute(orderCall, mContext, new StoResultCallBack<QueryRecordRes>(new
                CommonLoadingDialog(mContext)) {
            @Override
            public void success(QueryRecordRes result) {
                if (result != null) {
                    showCallRecordsDialog(result, waybillno);
                }
            }
        });
    }

    /**
     * Reports the given waybill numbers with the current type value; both callbacks are empty, so
     * the outcome does not affect the UI.
     */
    private void sendAction(List<String> mailNoList) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("type", type);
        map.put("mailNoList", mailNoList);
        Call call = ApiFactory.getApiService(HomeApi.class).sendAction(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, mContext, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {

            }

            @Override
            public void onFailure(String stoCode, String failReason) {

            }
        });
    }


    /**
     * 显示同城通话记录的Dialog
     *
     * @param result
     * @param waybillno
     */
    private void showCallRecordsDialog(QueryRecordRes result, String waybillno) {
        // The dialog is shown before its content is filled, so the list and player are set up on a
        // visible dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_call_records, null);
        ImageView dialogCloseView = view.findViewById(R.id.iv_close);
        RecyclerView dialogRecyclerView = view.findViewById(R.id.recyclerView);
        MediaPlayerWithSeekBar mediaPlayView = view.findViewById(R.id.media_player);
        dialog.setView(view);
        dialog.show();
        if (result != null) {
            String audioUrl = result.getAudioUrl();
            // Playback and the sendAction report happen only when an audio URL is present; a
            // result with text records but no audio shows only the list.
            if (!TextUtils.isEmpty(audioUrl)) {
                mediaPlayView.play(audioUrl);
                type = "4";
                List<String> list = new ArrayList<>();
                list.add(waybillno);
                sendAction(list);
            }
            // Records with an empty body are collected into tempRecoderList and then removed from
            // content, so only records with text reach the list; for example, three records with
            // bodies "a", "" and "b" leave "a" and "b".
            List<QueryRecordRes.Content> content = result.getContent();
            for (QueryRecordRes.Content record : content) {
                if (TextUtils.isEmpty(record.getBody())) {
                    tempRecoderList.add(record);
                }
            }
            content.removeAll(tempRecoderList);

            initRecodes(dialogRecyclerView, content);
        }

        // Both closing paths stop playback: the close icon stops it and dismisses, and a cancel by
        // back press or outside touch stops it through the cancel listener.
        dialogCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayView.stopMusic();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mediaPlayView.stopMusic();
            }
        });

    }


    /**
     * Shows three actions for one item: problem registration, leaving a message, and fetching the
     * receiver's number; the list position picks the branch.
     */
    private void showMorePopupWindow(View view, final Delivery item) {
        ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("问题件登记", "发起留言", "收件人号码")));
        final QMUIListPopup mListPopup = new QMUIListPopup(mContext, 2, adapter);
        mListPopup.create(QMUIDisplayHelper.dp2px(mContext, 120), QMUIDisplayHelper.dp2px(mContext, 250), new
                AdapterView
                        .OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            //问题件
                            StatisticUtils.clickStatistic("btn_x_issue_register");
                            oneList.clear();
                            oneList.add(item);
                            // route with REFRESH needs mContext to be a DeliveryActivity, since
                            // the cast throws for any other context.
                            Router.getInstance()
                                    .build("/sto/scan/issue")
                                    .paramParcelableArrayList("problemPartList", (ArrayList<? extends Parcelable>)
                                            oneList)
                                    .route((DeliveryActivity) mContext, REFRESH, null);
                        } else if (position == 1) {

                            // Returning here skips the dismiss at the end, so the popup stays open
                            // when item is null.
                            if (item == null) {
                                return;
                            }
                            //发起留言
                            Router.getInstance()
                                    .build("/sto/leave_message/add")
                                    .paramString("waybill_no",
                                            item.getWaybillNo())
                                    .route();

                        } else if (position == 2) {
                            //收件人号码
                            StatisticUtils.clickStatistic("btn_x_consumer_mobile");
                            // The number is requested by waybill; the reply is decrypted by
                            // DeliveryHelper and parsed as a string map, and only a non-empty
                            // "consigneePhone" opens the dialog.
                            Call call = ApiFactory.getApiService(HomeApi.class).getFullNetWorkConsigneeInfo(item
                                    .getWaybillNo());
                            HttpManager.getInstance().execute(call, mContext, new StoResultCallBack<String>(new
                                    CommonLoadingDialog(mContext)) {
                                @Override
                                public void success(String result) {
                                    if (!TextUtils.isEmpty(result)) {
                                        final Map<String, String> map = GsonUtils.fromJson(DeliveryHelper.decrypt
                                                (result), new TypeToken<Map<String, String>>() {
                                        }.getType());

                                        // Every failure path (empty reply, missing or empty key,
                                        // request failure) shows the same error toast.
                                        if (map != null && map.containsKey("consigneePhone") && !TextUtils.isEmpty(map.get
                                                ("consigneePhone"))) {
                                            CommonAlertDialogUtils.showCommonAlertDialog(mContext, "收件人号码", map.get
                                                    ("consigneePhone"), true, "复制", new QMUIDialogAction
                                                    .ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    // "Copy" puts the number on the application
                                                    // clipboard and "Call" dials it from mContext; both
                                                    // close the dialog.
                                                    ClipboardManager clipboard = (ClipboardManager) AppBaseWrapper
                                                            .getApplication().getSystemService(Context
                                                            .CLIPBOARD_SERVICE);
                                                    clipboard.setText(map.get("consigneePhone"));
                                                    MyToastUtils.showSuccessToast("已复制");
                                                    dialog.dismiss();
                                                }
                                            }, "呼叫", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    CommonUtils.dialPhone(mContext, map.get("consigneePhone"));
                                                    dialog.dismiss();
                                                }
                                            });
                                        } else {
                                            MyToastUtils.showErrorToast("收件人号码获取失败");
                                        }
                                    } else {
                                        MyToastUtils.showErrorToast("收件人号码获取失败");
                                    }
                                }

                                @Override
                                public void onFailure(String stoCode, String failReason) {
                                    MyToastUtils.showErrorToast("收件人号码获取失败");
                                }
                            });
                        }
                        // The popup closes right after the request starts; the result arrives
                        // later through the callback.
                        mListPopup.dismiss();
                    }
                });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        mListPopup.show(view);
    }

    /**
     * Shows three contact actions for one item: SMS, a call through a number fetched from the
     * server, and a direct call; the list position picks the branch.
     */
    private void showNoticePopupWindow(View view, final Delivery item) {
        ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("发送短信", "安全呼叫", "直接呼叫")));
        final QMUIListPopup mListPopup = new QMUIListPopup(mContext, 2, adapter);
        mListPopup.create(QMUIDisplayHelper.dp2px(mContext, 100), QMUIDisplayHelper.dp2px(mContext, 250), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    //发送短信
                    StatisticUtils.clickStatistic("btn_x_send_sms");
                    // The SMS helper takes a list of ScanDataTemp, so a one-element list is built
                    // with this item's mobile number and waybill number.
                    List<ScanDataTemp> listParms = new ArrayList<>();
                    ScanDataTemp prams = new ScanDataTemp();
                    prams.setReceiverMobile(item.getReceiverMobile());
                    prams.setWaybillNo(item.getWaybillNo());
                    listParms.add(prams);
                    QueryPhoneByWayBillUtils.getPhoneByMailNos(mContext, listParms);
                } else if (position == 1) {
                    //安全呼叫
                    StatisticUtils.clickStatistic("btn_x_security_call");
                    // The server is asked for a number for this waybill with type "0"; an empty
                    // reply or a failure shows the same error toast, and otherwise the returned
                    // number is dialed.
                    WeakHashMap<String, Object> stringObjectWeakHashMap = new WeakHashMap<>();
                    stringObjectWeakHashMap.put("mailNo", item.getWaybillNo());
                    stringObjectWeakHashMap.put("type", "0");
                    Call call = ApiFactory.getApiService(HomeApi.class).getSafeNo(ReqBodyWrapper.getReqBody
                            (stringObjectWeakHashMap));
                    HttpManager.getInstance().execute(call, mContext, new StoResultCallBack<String>() {
                        @Override
                        public void success(String result) {
                            if (TextUtils.isEmpty(result)) {
                                MyToastUtils.showErrorToast("安全号码获取失败");
                                return;
                            }
                            CommonUtils.dialPhone(mContext, result);
                        }

                        @Override
                        public void onFailure(String stoCode, String failReason) {
                            MyToastUtils.showErrorToast("安全号码获取失败");
                        }
                    });
                } else if (position == 2) {
                    //直接呼叫
                    StatisticUtils.clickStatistic("btn_x_direct_call");
                    // When the stored mobile fails RegexUtils.isMobileNo, the number is fetched by
                    // waybill instead of dialing the stored value.
                    if (!RegexUtils.isMobileNo(item.getReceiverMobile())) {
                        queryPhoneFromOrder(item.getWaybillNo());
                    } else {
                        CommonUtils.dialPhone(CommonUtils.checkIsEmpty(item.getReceiverMobile()));
                    }
                }
                mListPopup.dismiss();
            }
        });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        mListPopup.show(view);
    }

    /**
     * Fetches the receiver's number through BusinessApi as an Observable: the request runs on the
     * io scheduler and the callback on the main thread. Unlike the "receiver number" menu path, it
     * dials right away with no dialog and no loading indicator, and a null parsed map or an empty
     * number ends it without a toast.
     */
    protected void queryPhoneFromOrder(final String billNo) {
        Observable<HttpResult<String>> stringObservable = ApiFactory.getApiService(BusinessApi.class).getFullNetWorkConsigneeInfo
                (billNo);
        stringObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        Map<String, String> map = GsonUtils.fromJson(DeliveryHelper.decrypt(result), new
                                TypeToken<Map<String, String>>() {
                                }.getType());
                        if (map == null) {
                            return;
                        }
                        String phone = map.get("consigneePhone");
                        if (!TextUtils.isEmpty(phone)) {
                            CommonUtils.dialPhone(phone);
                        }
                    }

                    @Override
                    public void onFailure(String stoCode, String failReason) {
                        // On failure the dialer is called with null.
                        CommonUtils.dialPhone(null);
                    }
                });
    }

    /**
     * The listener is called after each selection toggle made through fl_check, before the list is
     * redrawn.
     */
    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }
}
