/*
 * Builds the order-entry screen for one sender and up to 200 receivers, prices the shipments
 * through a freight-estimate request, and submits them as one order request. Receivers reach
 * receiverList along several paths: address-book screens through onActivityResult, EventBus
 * messages in eventMain, a lookup that copies an earlier order by orderId, and a spreadsheet file.
 * The server parses that file, each row is address-parsed on a thread pool, and the rows come back
 * through handler. With exactly one receiver the footer form (goods type, weight, pay mode, COD,
 * freight) drives the request; with several, each receiver's own fields are used and that form is
 * hidden. After each change handlerOrderInfo re-requests freight, redraws the list and recolours
 * the buttons from validate(false), and submission runs validate(true) before routing to a result,
 * detail or task screen.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.android.base.http.HttpResult;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.ReceiverBean;
import cn.jaldavo.sxz.core.bean.ReqFreightListBean;
import cn.jaldavo.sxz.core.bean.ReqSendOrdersBean;
import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;
import cn.jaldavo.sxz.core.bean.RespFreightListBean;
import cn.jaldavo.sxz.core.bean.RespOrderDetailBean;
import cn.jaldavo.sxz.core.bean.RespRealnameBean;
import cn.jaldavo.sxz.core.bean.RespSendOrdersBean;
import cn.jaldavo.sxz.core.config.StoHttpConstant;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.OrdersAdapter;
import cn.jaldavo.sxz.core.ui.orders.handler.GoodsTypeEnum;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextWatchUtils;
import cn.jaldavo.sxz.core.utils.FilePathUtils;
import cn.jaldavo.sxz.core.utils.ReadLocalCacheUtils;
import cn.jaldavo.sxz.core.utils.SpannableBuilder;
import cn.jaldavo.sxz.core.view.MaxHeightRecyclerView;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;
import cn.jaldavo.sxz.core.view.keyboard.SoftKeyBoardHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 下单页面
 */
@Route(path = "/sto/order/create")
public class CreateOrderActivity extends SxzCoreThemeActivity {
    /**
     * List adapter over receiverList. It is built around the same list object, so any add or
     * remove on receiverList shows on screen only after notifyAdapter runs.
     */
    private OrdersAdapter mAdapter = null;
    /**
     * The single sender; null until one is chosen, and validate and getReqData both refuse to go
     * on while it is null. setSenderBook replaces the object, while doSwitchAddress edits it in
     * place.
     */
    private AddressBookReq mSenderBook = null;
    /**
     * All receivers in display order. Its size switches the screen: one entry uses the footer form
     * fields, and more than one hides that form and relies on each entry's own goods type, weight,
     * pay mode and freight.
     */
    private List<AddressBookReq> receiverList = null;
    /**
     * Id of an earlier order to copy, set in handlerAgainOrder; when both orderRes and
     * orderDetailRes are present, the id from orderDetailRes wins.
     */
    private String orderId = "";
    /**
     * Request codes given to router calls that use route(context, code, ...) and matched in
     * onActivityResult; REQUEST_CODE_JUMP and REQUEST_CODE_PHOTO below are codes of the same kind.
     */
    public static final int CREATE_ORDER_CODE = 49;
    public static final int CREATE_ORDER_SELECT_CUSTOMER = 50;
    public static final int CREATE_ORDER_SELECT_CUSTOMER_RECEIVER = 54;
    public static final int CREATE_ORDER_EDIT_CUSTOMER_SENDER = 56;
    public static final int CREATE_ORDER_EDIT_CUSTOMER_RECEIVER = 57;
    /**
     * Pay mode codes held in mPayMode and in each AddressBookReq. Mode 2 needs a month card number
     * from et_month_number, mode 3 also sends the estimate as toPayment, and mode 1 is the only
     * one that leaves the COD field enabled. A receiver arriving with mode 4 is shown as mode 1 by
     * refreshStatus.
     */
    public static final String PAYMODE_1 = "1";
    public static final String PAYMODE_2 = "2";
    public static final String PAYMODE_3 = "3";
    public static final String PAYMODE_4 = "4";
    /**
     * Weight stepper states for setWeightStatus: 1 disables the plus button, 2 disables the minus
     * button, and 3 enables both.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    //request_code
    private static final int REQUEST_CODE_JUMP = 66;
    /**
     * Last submission result. It is kept so that checkPlaceOrderFail can, on every later onResume,
     * drop the receivers whose order succeeded.
     */
    private RespSendOrdersBean mRespSendOrdersBean = null;
    /**
     * Logged-in user read in init; addReqSenderInfo copies its company and employee fields into
     * every order request.
     */
    private User loginUser = null;
    /**
     * Value last shown as the official price by setWebsitePrice. init first sets it from the
     * intent extra, then addFooterView resets it to 0.00 through setWebsitePrice.
     */
    public String mFreight = "0.00";

    private TitleLayout title;
    private RecyclerView recyclerView;
    private LinearLayout llPlaceOrder;
    private TextView textButton;
    private TextView textButtonSubmit;
    private LinearLayout llBottom;
    /**
     * Shared dialog behind showLoading and hideLoading, used by the freight requests and the
     * spreadsheet import; other requests pass their own CommonLoadingDialog to their callback.
     */
    private CommonLoadingDialog commonLoadingDialog;
    /**
     * Message types for handler: SHOW opens the loading dialog, and LOADING carries one converted
     * receiver from the import path.
     */
    private static final int MSG_WHAT_SHOW = 0;
    private static final int MSG_WHAT_LOADING = 1;
    public static final int REQUEST_CODE_PHOTO = 59;

    /**
     * On-screen keyboard view shared by the weight, COD, month-number and freight inputs; each
     * helper created around it binds it to one EditText at a time.
     */
    InputKeyBoard keyboardView;
    public OrderRes orderRes;
    public OrderDetailRes orderDetailRes;
    /**
     * Path of a spreadsheet to import. The launching extra sets it, handleIntent may replace it
     * for an ACTION_VIEW intent, and loadWeChatExcelData reads it once at the end of init.
     */
    @Autowired
    String excelPath;

    /**
     * When true, submitJump opens the result screen for a result, and this screen finishes only
     * after REQUEST_CODE_JUMP comes back with RESULT_OK.
     */
    public boolean notJump = false;
    /**
     * Month card numbers, most recent first and capped at HISTORY_MAX, stored under the cache key
     * monthCodeRecord and drawn by mMonthAdapter from this same list object.
     */
    List<String> mHistoryList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mMonthAdapter;

    /**
     * Handler created with the activity, so it runs on the main thread. The import path uses it to
     * move converted receivers from worker threads and network callbacks onto the thread that owns
     * receiverList and the views.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SHOW:
                    showLoading();
                    break;

                // Each parsed spreadsheet row arrives here once, with arg1 set to the number of
                // rows. The loading dialog closes and handlerOrderInfo runs once the list holds at
                // least that many entries, so with 3 rows and an empty list the third message
                // triggers the refresh. A null obj adds nothing and does not advance the count.
                case MSG_WHAT_LOADING:
                    AddressBookReq receiver = (AddressBookReq) msg.obj;
                    if (receiver != null) {
                        receiverList.add(receiver);
                        int size = msg.arg1;
                        if (receiverList.size() >= size) {
                            hideLoading();
                            handlerOrderInfo();
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Order matters here. Extras are read first, then views and the adapter are built, and the
     * header and footer are attached; the footer sets defaults such as weight 1.00 and pay mode 1.
     * Only then do the copied-order lookup and the spreadsheet import start, since both write into
     * the form and into receiverList.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // All launch extras come through BundleWarp with defaults: freight 0.00, notJump false and
        // an empty excelPath, while the two parcelables may be null.
        BundleWarp warp = new BundleWarp(getIntent());
        mFreight = warp.getString("mFreight", "0.00");
        notJump = warp.getBoolean("notJump", false);
        orderRes = (OrderRes) warp.getParcelable("orderRes");
        orderDetailRes = (OrderDetailRes) warp.getParcelable("orderDetailRes");
        excelPath = warp.getString("excelPath", "");

        commonLoadingDialog = new CommonLoadingDialog(this);
        keyboardView = findViewById(R.id.keyboard_view);
        title = (TitleLayout) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_receiver);
        textButtonSubmit = findViewById(R.id.textButtonSubmit);
        textButton = (TextView) findViewById(R.id.textButton);
        llPlaceOrder = (LinearLayout) findViewById(R.id.ll_place_order);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        loginUser = LoginUserManager.getInstance().getUser();
        receiverList = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new OrdersAdapter(R.layout.item_addreceiver, receiverList, new OrdersAdapter.IOnClickListener() {

            // The position is reduced by one before indexing receiverList, matching the single
            // header view that addHeaderView puts in front of the receiver rows. The freight total
            // is then rebuilt from the remaining receivers, and the official price label is set
            // from that total before the form, buttons and list are refreshed.
            @Override
            public void onDel(int position) {
                receiverList.remove(position - 1);
                settingRealityFreight();
                if (et_freight != null && !TextUtils.isEmpty(et_freight.getText().toString())) {
                    setWebsitePrice(et_freight.getText().toString());
                }

                refreshStatus();
                refreshButtonStatus();
                notifyAdapter();
            }

            // The entry gets a fresh myId before it is opened for editing;
            // addOrUpdateAddressBookReq matches later updates by myId, so this id is the key for
            // overwriting the entry. A null item skips the id step and is still routed, together
            // with the trimmed freight text and the sender.
            @Override
            public void onUpdate(AddressBookReq item) {
                if (item != null) {
                    item.setMyId(getUUID());
                }
                String freight = et_freight.getText().toString().trim();
                Router.getInstance().build("/business/order/GoodsTypeForecastWeight")
                        .paramString("mFreight", freight)
                        .paramParcelable("receiverBook", item)
                        .paramParcelable("senderBook", mSenderBook)
                        .route();
            }
        });
        recyclerView.setAdapter(mAdapter);
        addHeaderView();
        addFooterView();
        // handlerAgainOrder may start a request that fills the sender and a receiver, and
        // handleIntent may replace excelPath before loadWeChatExcelData reads it, so these three
        // calls keep this order.
        handlerAgainOrder();
        handleIntent(getIntent());
        loadWeChatExcelData();
    }

    /**
     * Only ACTION_VIEW intents are handled. The data URI string is resolved to a local file path,
     * and an empty result leaves any excelPath taken from the extras unchanged.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            //从外部程序打开
            String filePath = intent.getDataString();
            String fileFromUri = FilePathUtils.getFileFromUri(getContext(), filePath);
            if (TextUtils.isEmpty(fileFromUri)) {
                return;
            }
            this.excelPath = fileFromUri;
        }
    }

    /**
     * No import happens when excelPath is empty.
     */
    private void loadWeChatExcelData() {
        if (TextUtils.isEmpty(excelPath)) {
            return;
        }
        //解析excel
        parseOrderInfoFile(new File(excelPath));
    }

    /**
     * Uploads the file as the multipart field "file" under its own name, to a host chosen by the
     * SDK debug flag, and passes the returned row list to convertReceiverList. A null file returns
     * without a request.
     */
    private void parseOrderInfoFile(File file) {
        if (file == null) {
            return;
        }
        String url;
        if (SxzCoreSDK.getInstance().isDebug()) {
            url = StoHttpConstant.DEBUG_EXPRESS.getHost() + "face-order/sxz/order/parseOrderInfoFile";
        } else {
            url = StoHttpConstant.EXPRESS.getHost() + "face-order/sxz/order/parseOrderInfoFile";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<HttpResult<List<RespExcelOrderBean>>> call = ApiFactory.getApiService(BusinessApi.class).parseOrderInfoFile(url, part);
        HttpManager.getInstance().execute(call, getRequestId(),
                new StoResultCallBack<List<RespExcelOrderBean>>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(List<RespExcelOrderBean> data) {
                        convertReceiverList(data);
                    }
                });
    }

    /**
     * A null or empty row list ends the import quietly. Otherwise the show-dialog message is
     * queued first and the parsing work is posted behind it on the same handler, so the dialog is
     * up before any row is reported.
     */
    private void convertReceiverList(List<RespExcelOrderBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        handler.sendEmptyMessage(MSG_WHAT_SHOW);
        handler.post(() -> handlerSmartParse(data));
    }

    /**
     * Each row is handed to smartParseReceiver on a fixed pool of MAX_POOL threads, bound to the
     * activity lifecycle. Nothing is returned here; every row reports back to handler as a
     * MSG_WHAT_LOADING message.
     */
    @SuppressLint("CheckResult")
    private void handlerSmartParse(List<RespExcelOrderBean> list) {
        Observable.fromIterable(list)
                .subscribeOn(Schedulers.from(Executors.newFixedThreadPool(MAX_POOL)))
                .compose(this.<RespExcelOrderBean>bindToLifecycle())
                .subscribe(bean -> smartParseReceiver(list, bean), throwable -> {
                });
    }

    /**
     * Each path below sends one MSG_WHAT_LOADING message per row, which the count check in handler
     * depends on. A row with any of province, city or area is converted at once. A row with none
     * of the three but a free-text address goes to the address parser first, and a row with
     * neither goes to handlerEmptyAddress.
     */
    private void smartParseReceiver(List<RespExcelOrderBean> list, RespExcelOrderBean bean) {
        String receiverProv = bean.getReceiverProv();
        String receiverCity = bean.getReceiverCity();
        String receiverArea = bean.getReceiverArea();
        // Parsing happens only when all three region parts are empty; one non-empty part is enough
        // to skip it.
        if (TextUtils.isEmpty(receiverProv) && TextUtils.isEmpty(receiverCity) && TextUtils.isEmpty(receiverArea)) {
            String receiverAddress = bean.getReceiverAddress();
            if (!TextUtils.isEmpty(receiverAddress)) {
                //地址智能解析
                Map<String, String> map = new HashMap<>();
                map.put("content", receiverAddress);
                Call call = ApiFactory.getApiService(CommonApi.class).smartParse(ReqBodyWrapper.getReqBody(map));
                // The parsed region names and codes are written back onto the row through
                // checkIsEmpty before conversion, so the receiver carries the server's split of
                // the free-text address.
                HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<AddressBookReq>() {
                    @Override
                    public void success(AddressBookReq data) {
                        // An empty parser answer is treated like a failure: the row is still
                        // reported, with blank regions.
                        if (data == null) {
                            handlerEmptyAddress(bean, list);
                            return;
                        }
                        bean.setReceiverProv(CommonUtils.checkIsEmpty(data.getProv()));
                        bean.setReceiverCity(CommonUtils.checkIsEmpty(data.getCity()));
                        bean.setReceiverArea(CommonUtils.checkIsEmpty(data.getArea()));
                        bean.setReceiverProvCode(CommonUtils.checkIsEmpty(data.getProvCode()));
                        bean.setReceiverCityCode(CommonUtils.checkIsEmpty(data.getCityCode()));
                        bean.setReceiverAreaCode(CommonUtils.checkIsEmpty(data.getAreaCode()));
                        AddressBookReq receiver = CommonUtils.convert2Receiver(bean);
                        Message message = new Message();
                        message.what = MSG_WHAT_LOADING;
                        message.obj = receiver;
                        message.arg1 = list.size();
                        handler.sendMessage(message);
                    }

                    // A failed parse still reports the row with blank region fields, so the count
                    // in handler can still be reached and the loading dialog still closes.
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        handlerEmptyAddress(bean, list);
                    }
                });
                return;
            }
            handlerEmptyAddress(bean, list);
            return;
        }
        // The row already has region data, so it is converted and reported without a network call.
        AddressBookReq receiver = CommonUtils.convert2Receiver(bean);
        Message message = new Message();
        message.what = MSG_WHAT_LOADING;
        message.obj = receiver;
        message.arg1 = list.size();
        handler.sendMessage(message);
    }

    /**
     * Blanks all six region name and code fields on the row and reports it as a receiver anyway.
     * Such receivers later fail isExistEmpty, and validate then asks the user to complete them.
     */
    final void handlerEmptyAddress(RespExcelOrderBean bean, List<RespExcelOrderBean> list) {
        bean.setReceiverProv("");
        bean.setReceiverCity("");
        bean.setReceiverArea("");
        bean.setReceiverProvCode("");
        bean.setReceiverCityCode("");
        bean.setReceiverAreaCode("");
        AddressBookReq receiver = CommonUtils.convert2Receiver(bean);
        Message message = new Message();
        message.what = MSG_WHAT_LOADING;
        message.obj = receiver;
        message.arg1 = list.size();
        handler.sendMessage(message);
    }

    /**
     * Both parcelables are checked and the detail one overrides the other; with neither, orderId
     * stays empty and no request is made.
     */
    private void handlerAgainOrder() {
        //从历史订单再下单
        if (orderRes != null) {
            orderId = orderRes.getOrderId();
        }
        if (orderDetailRes != null) {
            orderId = orderDetailRes.getOrderId();
        }
        if (!TextUtils.isEmpty(orderId)) {
            getBasicOrderInfo();
        }
    }

    /**
     * Common refresh after the sender or receivers change. getFreightLimitation returns early
     * without a sender or receiver; the list is redrawn, the buttons recoloured, and the form
     * resynced to receiverList.
     */
    private void handlerOrderInfo() {
        getFreightLimitation(true);
        notifyAdapter();
        refreshButtonStatus();
        refreshStatus();
    }

    /**
     * The title's right text opens the spreadsheet import route. textButtonSubmit submits with
     * type 0 and textButton with type 1, and jumpActivity uses that type to pick the next screen.
     */
    @Override
    public void setListener() {
        super.setListener();
        this.title.setRightTv("Excel导入", -16746497, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/sto/order/excel_import")
                        .route();
            }
        });
        textButtonSubmit.setOnClickListener(v -> submitOrders(0));
        textButton.setOnClickListener(v -> submitOrders(1));
    }

    /**
     * Fast repeated taps are dropped, and validate(true) reports the first problem as a toast or
     * dialog. Weight is checked only while the single-receiver form is visible, since with several
     * receivers each entry carries its own weight.
     */
    private void submitOrders(int type) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        if (!validate(true)) {
            return;
        }
        if (ll_create_order_itemtype.getVisibility() == View.VISIBLE) {
            //需要输入重量
            if (!validateWeight()) {
                return;
            }
        }

        createOrders(type);
    }

    /**
     * Builds one request: sender and total from addReqSenderInfo, then the receivers serialised as
     * a JSON string into the receiver field. More than one receiver takes fields from each entry,
     * exactly one takes most of them from the footer form, and an empty list sends an empty array.
     */
    private void createOrders(int type) {
        ReqSendOrdersBean reqSendOrdersBean = new ReqSendOrdersBean();
        addReqSenderInfo(reqSendOrdersBean);
        List<ReceiverBean> receiverBeanList = new ArrayList<>();
        if (receiverList != null && receiverList.size() > 1) {
            //多个收件人
            addReqMultiReceiverInfo(receiverBeanList);
        } else if (receiverList != null && receiverList.size() == 1) {
            //一个收件人
            addReqSingleReceiverInfo(receiverBeanList);
        }
        reqSendOrdersBean.setReceiver(GsonUtils.toJson(receiverBeanList));
        Logger.i("下单提交数据：" + GsonUtils.toJson(reqSendOrdersBean));
        Call<HttpResult<RespSendOrdersBean>> call = ApiFactory.getApiService(BusinessApi.class)
                .createOrders(ReqBodyWrapper.getReqBody(reqSendOrdersBean));
        HttpManager.getInstance()
                .execute(call, getRequestId(), new StoResultCallBack<RespSendOrdersBean>(new CommonLoadingDialog(this)) {

                    @Override
                    public void success(RespSendOrdersBean data) {
                        jumpActivity(type, data);
                    }

                });
    }

    /**
     * Each entry keeps its myId as receiverId, or gets a new UUID if it has none, so
     * checkPlaceOrderFail can later match results back to entries. For the ADDBANKCARD goods type
     * the goods name is sent in the code field in place of the code.
     */
    private void addReqMultiReceiverInfo(List<ReceiverBean> receiverBeanList) {
        for (AddressBookReq item : receiverList) {
            ReceiverBean receiver = new ReceiverBean();
            String myId = TextUtils.isEmpty(item.getMyId()) ? getUUID() : item.getMyId();
            receiver.setReceiverId(myId);
            receiver.setReceiverName(CommonUtils.checkIsEmpty(item.getName()));
            receiver.setReceiverAddress(CommonUtils.checkIsEmpty(item.getAddress()));
            receiver.setReceiverMobile(CommonUtils.checkIsEmpty(item.getPhone()));
            receiver.setReceiverProv(CommonUtils.checkIsEmpty(item.getProv()));
            receiver.setReceiverProvCode(CommonUtils.checkIsEmpty(item.getProvCode()));
            receiver.setReceiverCity(CommonUtils.checkIsEmpty(item.getCity()));
            receiver.setReceiverCityCode(CommonUtils.checkIsEmpty(item.getCityCode()));
            receiver.setReceiverArea(CommonUtils.checkIsEmpty(item.getArea()));
            receiver.setReceiverAreaCode(CommonUtils.checkIsEmpty(item.getAreaCode()));
            if (GoodsTypeEnum.ADDBANKCARD.getCode().equals(item.getGoodsTypeCode())) {
                receiver.setGoodsTypeCode(CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
            } else {
                receiver.setGoodsTypeCode(CommonUtils.checkIsEmpty(item.getGoodsTypeCode()));
            }
            receiver.setWeight(CommonUtils.checkIsEmpty(item.getWeight()));
            // The estimate is freight minus price, floored at 0.00, and empty strings count as
            // zero. Freight 12.00 with price 2.00 gives 10.00, while price 15.00 gives -3.00 and
            // sends 0.00.
            String freight = item.getFreight();
            String price = item.getPrice();
            double freightDouble = !TextUtils.isEmpty(freight) ? Double.parseDouble(freight) : 0;
            double priceDouble = !TextUtils.isEmpty(price) ? Double.parseDouble(price) : 0;
            double estimatePrice = BigDecimalUtils.subtract(freightDouble, priceDouble);
            receiver.setProductType(CommonUtils.checkIsEmpty(item.getProductType()));
            receiver.setEstimatePrice(estimatePrice > 0 ? CommonUtils.getFormatterNum(estimatePrice) : "0.00");
            receiver.setPayMode(CommonUtils.checkIsEmpty(item.getPayMode()));
            receiver.setCustomerCode(CommonUtils.checkIsEmpty(item.getCustomerCode()));
            // COD is flagged only for a positive amount; 0 or an empty string leaves both COD
            // fields unset.
            String payForGoodsPrice = item.getPayForGoodsPrice();
            if (!TextUtils.isEmpty(payForGoodsPrice) && Double.parseDouble(payForGoodsPrice) > 0) {
                receiver.setIsPayForGoods("1");
                receiver.setPayForGoodsPrice(CommonUtils.checkIsEmpty(item.getPayForGoodsPrice()));
            }
            // Mode 3 also sends the same floored estimate as toPayment.
            if (TextUtils.equals(PAYMODE_3, item.getPayMode())) {
                receiver.setToPayment(estimatePrice > 0 ? CommonUtils.getFormatterNum(estimatePrice) : "0.00");
            }
            receiverBeanList.add(receiver);
        }
    }

    /**
     * For the single receiver, address fields come from the entry, but goods type, weight,
     * estimate, pay mode, month number, COD and the fresh flag are read from the footer form.
     * Edits made in the form therefore win over the entry's stored values.
     */
    private void addReqSingleReceiverInfo(List<ReceiverBean> receiverBeanList) {
        AddressBookReq item = receiverList.get(0);
        ReceiverBean receiver = new ReceiverBean();
        String myId = TextUtils.isEmpty(item.getMyId()) ? getUUID() : item.getMyId();
        receiver.setReceiverId(myId);
        receiver.setReceiverName(CommonUtils.checkIsEmpty(item.getName()));
        receiver.setReceiverAddress(CommonUtils.checkIsEmpty(item.getAddress()));
        receiver.setReceiverMobile(CommonUtils.checkIsEmpty(item.getPhone()));
        receiver.setReceiverProv(CommonUtils.checkIsEmpty(item.getProv()));
        receiver.setReceiverProvCode(CommonUtils.checkIsEmpty(item.getProvCode()));
        receiver.setReceiverCity(CommonUtils.checkIsEmpty(item.getCity()));
        receiver.setReceiverCityCode(CommonUtils.checkIsEmpty(item.getCityCode()));
        receiver.setReceiverArea(CommonUtils.checkIsEmpty(item.getArea()));
        receiver.setReceiverAreaCode(CommonUtils.checkIsEmpty(item.getAreaCode()));


        // Same ADDBANKCARD rule as in the multi-receiver path: the type name is sent in place of
        // the code.
        if (GoodsTypeEnum.ADDBANKCARD.getCode().equals(mLabelType.getTypeCode())) {
            receiver.setGoodsTypeCode(CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
        } else {
            receiver.setGoodsTypeCode(CommonUtils.checkIsEmpty(String.valueOf(mLabelType.getTypeCode())));
        }
        receiver.setWeight(etWeight.getText().toString());
        // The estimate and toPayment here are the raw et_freight text, not the floored difference
        // used for several receivers.
        receiver.setEstimatePrice(et_freight.getText().toString());
        receiver.setPayMode(mPayMode);
        receiver.setCustomerCode(et_month_number.getText().toString());
        // COD is sent only while isCODBoolean holds and the field is not empty.
        String cod = etCOD.getText().toString().trim();
        if (isCODBoolean()) {
            if (!TextUtils.isEmpty(cod)) {
                receiver.setIsPayForGoods("1");
                receiver.setPayForGoodsPrice(cod);
            }
        }
        if (TextUtils.equals(PAYMODE_3, mPayMode)) {
            receiver.setToPayment(et_freight.getText().toString());
        }
        // The fresh checkbox sets the product type only for a single receiver; with several, each
        // entry's own product type is sent.
        if (check_fresh.isChecked()) {
            receiver.setProductType("生鲜");
        }
        receiverBeanList.add(receiver);
    }

    /**
     * True only for pay mode 1 while the COD row is visible; an amount typed in any other state is
     * not sent.
     */
    private boolean isCODBoolean() {
        return TextUtils.equals(PAYMODE_1, mPayMode) && rlCOD.getVisibility() == View.VISIBLE;
    }


    /**
     * Copies the sender's address and town fields, the login user's site and employee fields, and
     * the sender's id card number as customer number. mSenderBook is non-null here because
     * submitOrders passes validate first.
     */
    private void addReqSenderInfo(ReqSendOrdersBean reqSendOrdersBean) {
        reqSendOrdersBean.setSenderName(CommonUtils.checkIsEmpty(mSenderBook.getName()));
        reqSendOrdersBean.setSenderAddress(CommonUtils.checkIsEmpty(mSenderBook.getAddress()));
        reqSendOrdersBean.setSenderMobile(CommonUtils.checkIsEmpty(mSenderBook.getPhone()));
        reqSendOrdersBean.setSenderProv(CommonUtils.checkIsEmpty(mSenderBook.getProv()));
        reqSendOrdersBean.setSenderProvCode(CommonUtils.checkIsEmpty(mSenderBook.getProvCode()));
        reqSendOrdersBean.setSenderCity(CommonUtils.checkIsEmpty(mSenderBook.getCity()));
        reqSendOrdersBean.setSenderCityCode(CommonUtils.checkIsEmpty(mSenderBook.getCityCode()));
        reqSendOrdersBean.setSenderArea(CommonUtils.checkIsEmpty(mSenderBook.getArea()));
        reqSendOrdersBean.setSenderAreaCode(CommonUtils.checkIsEmpty(mSenderBook.getAreaCode()));
        reqSendOrdersBean.setSenderTown(CommonUtils.checkIsEmpty(mSenderBook.getTown()));
        reqSendOrdersBean.setSenderTownCode(CommonUtils.checkIsEmpty(mSenderBook.getTownCode()));
        //预估总价
        String freight = et_freight.getText().toString();
        // The total estimate is et_freight parsed as a double, 0 when empty; e.g. 22.50 is sent as
        // the number 22.5.
        double costTotal = TextUtils.isEmpty(freight) ? 0 : Double.parseDouble(freight);
        reqSendOrdersBean.setEstimatePrice(costTotal);
        reqSendOrdersBean.setSiteCode(CommonUtils.checkIsEmpty(loginUser.getCompanyCode()));
        reqSendOrdersBean.setSiteName(CommonUtils.checkIsEmpty(loginUser.getCompanyName()));
        reqSendOrdersBean.setEmpCode(CommonUtils.checkIsEmpty(loginUser.getCode()));
        reqSendOrdersBean.setEmpName(CommonUtils.checkIsEmpty(loginUser.getRealName()));
        reqSendOrdersBean.setOrderSource("sxz");
        reqSendOrdersBean.setCustomerNo(CommonUtils.checkIsEmpty(mSenderBook.getIdCard()));
    }

    /**
     * The result is stored for checkPlaceOrderFail before anything else, even when null. A
     * non-null result is then routed by button type, and the month card number is offered to the
     * history.
     */
    private void jumpActivity(int type, RespSendOrdersBean respSendOrdersBean) {
        this.mRespSendOrdersBean = respSendOrdersBean;
        if (respSendOrdersBean == null) {
            return;
        }
        int fail = respSendOrdersBean.getFail();
        int success = respSendOrdersBean.getSuccess();
        if (type == 0) {
            submitJump(fail,success,respSendOrdersBean);
        } else {
            submitAndPrintJump(respSendOrdersBean);
        }
        saveInputHistoryRecord(et_month_number.getText().toString());
    }

    /**
     * For several receivers, each result whose status is not Y adds a line "receiver/name:
     * message". Empty text means all succeeded and goes straight to the task list. For one
     * receiver, status N shows the message and stays here; any other status opens the detail
     * screen for the returned orderId and finishes.
     */
    private void submitAndPrintJump(RespSendOrdersBean respSendOrdersBean) {
        List<RespSendOrdersBean.ResultListBean> resultList = respSendOrdersBean.getResultList();

        if (receiverList != null && receiverList.size() > 1) {
            StringBuffer message = new StringBuffer();
            for (RespSendOrdersBean.ResultListBean resultListBean : resultList) {
                if (TextUtils.equals("Y", resultListBean.getStatus())) {
                    continue;
                }
                String receiverName = resultListBean.getReceiverName();
                String message1 = resultListBean.getMessage();
                if (!TextUtils.isEmpty(message.toString())) {
                    // A newline goes only between entries, so two failures give two lines with no
                    // trailing break.
                    message.append("\n");
                }
                message.append(String.format("收件人/%s：%s", receiverName, message1));
            }
            showMultiOrderFailDialog(message.toString());

        } else {
            // An empty or null result list for a single receiver leaves the screen as it is.
            if (resultList != null && resultList.size() > 0) {

                RespSendOrdersBean.ResultListBean resultListBean = resultList.get(0);
                String status = resultListBean.getStatus();
                String dialogMessage = String.format("收件人/%s：%s", resultListBean.getReceiverName(), resultListBean.getMessage());

                if (TextUtils.equals(status, "N")) {
                    showOrderFailDialog(dialogMessage);
                    return;
                }
                String orderId = resultListBean.getOrderId();
                Router.getInstance().build("/sto/collect/detail")
                        .paramString("orderId", orderId)
                        .route();
                finish();
            }
        }

    }

    /**
     * Non-cancelable notice whose button scrolls the list to the given position before closing;
     * validate passes the one-based receiver number as that position.
     */
    private void showIncompleteOrderDialog(int position, String message) {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "提示", message, false,
                "我知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        //滚动到指定位置
                        rcvScrollToPosition(position);
                        dialog.dismiss();
                    }
                });
    }

    private void rcvScrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * With no failure text the task list opens at once. Otherwise the text is shown in a
     * non-cancelable dialog and the task list opens when the user acknowledges it, so this path
     * always leaves the screen.
     */
    private void showMultiOrderFailDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            routerPrintAll();
            return;
        }
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "提示", message, false,
                "我知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        routerPrintAll();
                    }
                });
    }

    /**
     * Opens the task list and closes this screen.
     */
    private void routerPrintAll() {
        Router.getInstance().build("/sto/collect_task")
                .route();
        finish();
    }


    /**
     * An empty message shows nothing, and this screen stays open in either case so the order can
     * be changed and sent again.
     */
    private void showOrderFailDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, message, "我知道了");
    }

    /**
     * With notJump, the result screen is opened for a result under REQUEST_CODE_JUMP, and this
     * screen waits for it in onActivityResult. Otherwise it is opened plainly, and this screen
     * finishes only when fail is 0. With any failed receiver the user comes back here, and
     * onResume removes the ones that succeeded.
     */
    private void submitJump(int fail, int success, RespSendOrdersBean respSendOrdersBean) {
        if (notJump) {
            Router.getInstance().build("/business/order/OrderResult")
                    .paramBoolean("notJump", notJump)
                    .paramParcelable("respSendOrdersBean", respSendOrdersBean)
                    .paramInt("fail", fail)
                    .paramInt("success", success)
                    .route(getContext(), REQUEST_CODE_JUMP, null);
        } else {
            Router.getInstance().build("/business/order/OrderResult")
                    .paramParcelable("respSendOrdersBean", respSendOrdersBean)
                    .paramInt("fail", fail)
                    .paramInt("success", success)
                    .route();
            if (fail == 0) {
                finish();
            }
        }
    }

    /**
     * Random UUID with the dashes removed, giving 32 hex characters; used as the local myId that
     * ties receivers to result rows.
     */
    @NonNull
    private String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }


    /**
     * Only the colours change. The buttons stay clickable, and submitOrders runs validate(true) to
     * tell the user what is missing.
     */
    private void refreshButtonStatus() {
        boolean canClick = validate(false);
        textButton.setBackgroundColor(canClick ? getResources().getColor(R.color.color_fe7621) : getResources().getColor(R.color.color_cccccc));
        textButtonSubmit.setBackgroundColor(canClick ? getResources().getColor(R.color.color_717171) : getResources().getColor(R.color.color_cccccc));
    }

    /**
     * Pushes receiverList into the header and form. With several receivers the form is hidden and
     * the header shows a count. With one, its name, address, weight, goods type, pay mode, month
     * number, COD and freight are copied into the form. A null or empty list leaves every view as
     * it is.
     */
    private void refreshStatus() {
        if (receiverList == null) {
            return;
        }
        if (receiverList.isEmpty()) {
            return;
        }

        int size = receiverList.size();
        // The official price and the freight edit icon are shown only for a single receiver.
        setVisibleWebsitePrice(size > 1);
        if (size > 1) {
            //有多个收件人
            ll_create_order_itemtype.setVisibility(View.GONE);

            // The receiver area is disabled while several receivers exist, so tapping it edits
            // only a lone receiver.
            ll_to.setEnabled(false);
            tv_receiver_text1.setText(String.format("已添加%d位收件人", size));
            tv_receiver_text2.setVisibility(View.GONE);
            tv_receiver_text2.setText("");
            iv_arrows_bothway.setVisibility(View.GONE);

        } else {
            //只有一个收件人
            iv_arrows_bothway.setVisibility(View.VISIBLE);
            AddressBookReq item = receiverList.get(0);
            ll_create_order_itemtype.setVisibility(View.VISIBLE);
            ll_to.setEnabled(true);

            tv_receiver_text1.setText(CommonUtils.convert2NameAndPhone(item));
            tv_receiver_text2.setText("");
            if (!TextUtils.isEmpty(CommonUtils.convert2Address(item))) {
                tv_receiver_text2.setVisibility(View.VISIBLE);
                tv_receiver_text2.setText(CommonUtils.convert2Address(item));
            } else {
                // A single receiver with an empty address is removed from receiverList; the rest
                // of this branch still fills the form from the local reference.
                if (iv_arrows_bothway.getVisibility() == View.VISIBLE) {
                    receiverList.clear();
                }
            }
            // A missing weight shows as 0.00, which validateWeight rejects until a value is
            // entered.
            etWeight.setText(TextUtils.isEmpty(item.getWeight()) ? "0.00" : item.getWeight());

            // The form's goods type is replaced only when the entry carries both a name and a
            // code; otherwise the previous selection stays.
            if (!TextUtils.isEmpty(item.getGoodsTypeName()) && !TextUtils.isEmpty(item.getGoodsTypeCode())) {
                mLabelType = new LabelType();
                tv_goodstype.setText(CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
                mLabelType.setTypeName(CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
                mLabelType.setTypeCode(CommonUtils.checkIsEmpty(item.getGoodsTypeCode()));
                mLabelType.setSelect(true);
            }

            String payMode = item.getPayMode();
            // setRadioButtonChecked also clears the month field for non-2 modes, which is why the
            // stored customer code is written back right after.
            if (!TextUtils.isEmpty(payMode)) {
                mPayMode = payMode;
                //付费方式4按寄付处理
                if (TextUtils.equals(mPayMode, PAYMODE_4)) {
                    mPayMode = PAYMODE_1;
                }
                setRadioButtonChecked();
            }
            String customerCode = item.getCustomerCode();
            et_month_number.setText(CommonUtils.checkIsEmpty(customerCode));
            String payForGoodsPrice = item.getPayForGoodsPrice();
            // The COD row opens with the entry's amount only for a positive amount under mode 1.
            // In every other case it closes and the field is cleared; e.g. an amount of 5 under
            // mode 2 closes it.
            if (!TextUtils.isEmpty(payForGoodsPrice) && Double.parseDouble(payForGoodsPrice) > 0
                    && TextUtils.equals(mPayMode, PAYMODE_1)) {
                rlCOD.setVisibility(View.VISIBLE);
                codLine.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.skip_track_up);
                etCOD.setText(CommonUtils.checkIsEmpty(item.getPayForGoodsPrice()));
            } else {
                rlCOD.setVisibility(View.GONE);
                codLine.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.skip_track_down);
                etCOD.setText("");
            }
            // The form freight is the entry's stored freight, empty when it has none.
            et_freight.setText(CommonUtils.checkIsEmpty(item.getFreight()));
        }
    }

    /**
     * Replaces the sender and redraws the header lines. If the new sender has no id card but the
     * old one did, the old number is copied onto the new object, so a completed real-name check
     * survives an edit. Null input leaves everything unchanged.
     */
    private void setSenderBook(AddressBookReq item) {
        if (item == null) {
            return;
        }
        String oldCard = "";
        if (TextUtils.isEmpty(item.getIdCard()) && mSenderBook != null && !TextUtils.isEmpty(mSenderBook.getIdCard())) {
            oldCard = mSenderBook.getIdCard();
        }
        this.mSenderBook = item;
        if (!TextUtils.isEmpty(oldCard)) {
            mSenderBook.setIdCard(oldCard);
        }
        if (tv_sender_text1 != null) {
            tv_sender_text1.setText(CommonUtils.convert2NameAndPhone(item));
        }

        if (tv_sender_text2 != null) {
            tv_sender_text2.setText("");
        }
        // The address line is rewritten only when the new sender has an address; otherwise it is
        // left blank but keeps its visibility.
        if (!TextUtils.isEmpty(CommonUtils.convert2Address(item))) {
            if (tv_sender_text1 != null) {
                tv_sender_text2.setVisibility(View.VISIBLE);
            }

            if (tv_sender_text2 != null) {
                tv_sender_text2.setText(CommonUtils.convert2Address(item));
            }
        }

    }

    /**
     * Adds or updates the receiver through addOrUpdateAddressBookReq, then writes it to the header
     * lines; with several receivers refreshStatus later replaces these with a count.
     */
    private void setReceiverBook(AddressBookReq item) {
        if (item == null) {
            return;
        }
        addOrUpdateAddressBookReq(item);
        if (tv_receiver_text1 != null) {
            tv_receiver_text1.setText(CommonUtils.convert2NameAndPhone(item));
        }
        if (!TextUtils.isEmpty(CommonUtils.convert2Address(item))) {
            if (tv_receiver_text2 != null) {
                tv_receiver_text2.setVisibility(View.VISIBLE);
                tv_receiver_text2.setText(CommonUtils.convert2Address(item));
            }
        }
    }

    /**
     * isShowToast controls only the toasts in the first branch. While the single-receiver form is
     * visible it checks for a sender, at least one receiver, a goods type and a pay mode, plus a
     * month number for mode 2. Otherwise each entry is checked in order, and the first failing one
     * opens a dialog that scrolls to it; those dialogs appear for either value of isShowToast.
     */
    private boolean validate(boolean isShowToast) {
        if (mSenderBook == null) {
            if (isShowToast) {
                MyToastUtils.showWarnToast("请输入您的寄件地址");
            }
            return false;
        }
        if (ll_create_order_itemtype.getVisibility() == View.VISIBLE) {
            if (receiverList == null || receiverList.size() <= 0) {
                if (isShowToast) {
                    MyToastUtils.showWarnToast("请输入您的收件地址");
                }
                return false;
            }
            if (mLabelType == null) {
                if (isShowToast) {
                    MyToastUtils.showWarnToast("请选择物品类型");
                }
                return false;
            }
            if (TextUtils.isEmpty(mPayMode)) {
                if (isShowToast) {
                    MyToastUtils.showWarnToast("请选择付费方式");
                }
                return false;
            }
            if (PAYMODE_2.equals(mPayMode) && TextUtils.isEmpty(et_month_number.getText().toString())) {
                if (isShowToast) {
                    MyToastUtils.showWarnToast("请输入月结卡号");
                }
                return false;
            }

        } else {
            // count is the one-based receiver number used in the message; e.g. a mode 2 entry
            // without a customer code at index 2 reports receiver 3.
            int count = 0;
            for (int i = 0; i < receiverList.size(); i++) {
                AddressBookReq item = receiverList.get(i);
                boolean b = false;
                count += 1;
                String payMode = item.getPayMode();
                String customerCode = item.getCustomerCode();
                if (TextUtils.equals(PAYMODE_2, payMode) && TextUtils.isEmpty(customerCode)) {
                    b = true;
                }
                if (b) {
                    showIncompleteOrderDialog(count, String.format("第%d条物流信息月结卡号不存在", count));
                    return false;
                }
                b = isExistEmpty(item);
                if (b) {
                    showIncompleteOrderDialog(count, String.format("第%d条物流信息/包裹信息不全，请补充完整", count));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when any of goods type code, pay mode, weight, province, city, area, address, phone or
     * name is empty. A weight of 0.00 is not empty and passes this check.
     */
    private boolean isExistEmpty(AddressBookReq item) {
        if (TextUtils.isEmpty(item.getGoodsTypeCode())
                || TextUtils.isEmpty(item.getPayMode())
                || TextUtils.isEmpty(item.getWeight())
                || TextUtils.isEmpty(item.getProv())
                || TextUtils.isEmpty(item.getCity())
                || TextUtils.isEmpty(item.getArea())
                || TextUtils.isEmpty(item.getAddress())
                || TextUtils.isEmpty(item.getPhone())
                || TextUtils.isEmpty(item.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Rejects an empty or non-positive weight with the same toast; 0.00 and -1 both fail, while
     * 0.01 passes.
     */
    private boolean validateWeight() {
        String weight = etWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            MyToastUtils.showWarnToast("请输入重量");
            return false;
        } else {
            if (Double.parseDouble(weight) <= 0) {
                MyToastUtils.showWarnToast("请输入重量");
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a positive amount in et_freight, where empty text counts as 0 and fails.
     */
    private boolean validateEditFreight() {
        String freight = et_freight.getText().toString().trim();
        double freight_D = 0;
        if (!TextUtils.isEmpty(freight)) {
            freight_D = Double.parseDouble(freight);
        }
        if (freight_D <= 0) {
            MyToastUtils.showWarnToast("请输入运费金额");
            return false;
        }
        return true;
    }

    /**
     * Runs on every return to the screen, including after the result screen opened by submitJump.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPlaceOrderFail();
    }

    /**
     * Removes every receiver whose myId matches a result with status Y, leaving the failed ones so
     * they can be changed and sent again. With receivers A, B and C and results A=Y and B=N, B and
     * C stay, since C has no matching row. Nothing happens without a stored result or with an
     * empty result or receiver list.
     */
    private void checkPlaceOrderFail() {
        if (mRespSendOrdersBean == null) {
            return;
        }
        List<RespSendOrdersBean.ResultListBean> resultList = mRespSendOrdersBean
                .getResultList();
        if (resultList.isEmpty()) {
            return;
        }
        if (receiverList.isEmpty()) {
            return;
        }
        Iterator<AddressBookReq> iterator = receiverList.iterator();
        while (iterator.hasNext()) {
            AddressBookReq addressBookReq = iterator.next();
            for (RespSendOrdersBean.ResultListBean item : resultList) {
                if (TextUtils.equals(item.getReceiverId(), addressBookReq.getMyId())
                        && TextUtils.equals(item.getStatus(), "Y")) {
                    iterator.remove();
                }
            }
        }
        refreshStatus();
        notifyAdapter();
    }

    /**
     * Only the first receiver is changed, matching the single-receiver form; an empty mode or an
     * empty list does nothing.
     */
    private void updatePayMode(String payMode) {
        if (TextUtils.isEmpty(payMode)) {
            return;
        }
        if (receiverList == null) {
            return;
        }
        if (receiverList.isEmpty()) {
            return;
        }
        AddressBookReq item = receiverList.get(0);
        item.setPayMode(payMode);
    }

    private void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An item with a myId overwrites the entry that has the same id, field by field, and returns;
     * if no entry has that id, nothing is added. An item without a myId gets a new one and is
     * appended, and checkAddressBookInfo then fills its blank fields from the form.
     */
    private void addOrUpdateAddressBookReq(AddressBookReq item) {
        if (!TextUtils.isEmpty(item.getMyId())) {
            for (AddressBookReq addressBookReq : receiverList) {
                if (TextUtils.isEmpty(addressBookReq.getMyId())) {
                    continue;
                }
                if (!TextUtils.equals(addressBookReq.getMyId(), item.getMyId())) {
                    continue;
                }
                //匹配到的收件人更新
                addressBookReq.setName(CommonUtils.checkIsEmpty(item.getName()));
                addressBookReq.setPhone(CommonUtils.checkIsEmpty(item.getPhone()));
                addressBookReq.setProv(CommonUtils.checkIsEmpty(item.getProv()));
                addressBookReq.setProvCode(CommonUtils.checkIsEmpty(item.getProvCode()));
                addressBookReq.setCity(CommonUtils.checkIsEmpty(item.getCity()));
                addressBookReq.setCityCode(CommonUtils.checkIsEmpty(item.getCityCode()));
                addressBookReq.setArea(CommonUtils.checkIsEmpty(item.getArea()));
                addressBookReq.setAreaCode(CommonUtils.checkIsEmpty(item.getAreaCode()));
                addressBookReq.setAddress(CommonUtils.checkIsEmpty(item.getAddress()));
                addressBookReq.setGoodsTypeCode(CommonUtils.checkIsEmpty(item.getGoodsTypeCode()));
                addressBookReq.setGoodsTypeName(CommonUtils.checkIsEmpty(item.getGoodsTypeName()));
                addressBookReq.setFreight(CommonUtils.checkIsEmpty(item.getFreight()));
                addressBookReq.setWeight(CommonUtils.checkIsEmpty(item.getWeight()));
                addressBookReq.setPayMode(CommonUtils.checkIsEmpty(item.getPayMode()));
                addressBookReq.setPayForGoodsPrice(CommonUtils.checkIsEmpty(item.getPayForGoodsPrice()));
                addressBookReq.setEditFreight(item.isEditFreight());
                // Customer code and product type are copied as given, without checkIsEmpty, unlike
                // the fields above.
                addressBookReq.setCustomerCode(item.getCustomerCode());
                addressBookReq.setProductType(item.getProductType());
                return;
            }
        } else {
            if (TextUtils.isEmpty(item.getMyId())) {
                item.setMyId(getUUID());
            }
            item.setProductType(CommonUtils.checkIsEmpty(item.getProductType()));
            receiverList.add(item);
            checkAddressBookInfo();
        }
    }

    /**
     * Fills blanks on every receiver from the current form: goods type when both code and name are
     * empty, pay mode, weight when the form weight is positive, COD when the form amount is
     * positive, and month number. Values already present are never overwritten.
     */
    private void checkAddressBookInfo() {
        if (receiverList == null) {
            return;
        }

        if (receiverList.isEmpty()) {
            return;
        }

        String weight = etWeight.getText().toString().trim();
        double weightDouble = !TextUtils.isEmpty(weight) ? Double.parseDouble(weight) : 0;
        String cod = etCOD.getText().toString().trim();
        double codDouble = !TextUtils.isEmpty(cod) ? Double.parseDouble(cod) : 0;
        String number = et_month_number.getText().toString();
        for (AddressBookReq item : receiverList) {
            String goodsTypeCode = item.getGoodsTypeCode();
            String goodsTypeName = item.getGoodsTypeName();
            if (TextUtils.isEmpty(goodsTypeCode) && TextUtils.isEmpty(goodsTypeName)) {
                //商品类型
                if (mLabelType != null) {
                    item.setGoodsTypeCode(CommonUtils.checkIsEmpty(mLabelType.getTypeCode()));
                    item.setGoodsTypeName(CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
                }
            }
            if (TextUtils.isEmpty(item.getPayMode()) && !TextUtils.isEmpty(mPayMode)) {
                item.setPayMode(mPayMode);
            }

            if (TextUtils.isEmpty(item.getWeight()) && weightDouble > 0) {
                item.setWeight(weight);
            }

            if (TextUtils.isEmpty(item.getPayForGoodsPrice()) && codDouble > 0) {
                item.setPayForGoodsPrice(CommonUtils.getFormatterNum(codDouble));
            }

            if (TextUtils.isEmpty(item.getCustomerCode()) && !TextUtils.isEmpty(number)) {
                item.setCustomerCode(number);
            }

        }
    }

    /**
     * Price rows are matched to receivers by index, so the response must list receivers in the
     * order getReqData sent them, and a size mismatch skips the whole update. Entries flagged
     * isEditFreight keep their freight, and an empty price becomes 0.00.
     */
    private void setOrdersFreight(RespFreightListBean bean) {
        if (bean == null) {
            return;
        }
        List<RespFreightListBean.FreightListBean> addressList = bean.getList();
        if (addressList == null || addressList.isEmpty()) {
            return;
        }
        if (receiverList.size() != addressList.size()) {
            return;
        }
        for (int i = 0; i < addressList.size(); i++) {
            //修改的金额不刷新
            if (receiverList.get(i).isEditFreight()) {
                continue;
            }
            String price = addressList.get(i).getPrice();
            AddressBookReq addressBookReq = receiverList.get(i);
            addressBookReq.setFreight(TextUtils.isEmpty(price) ? "0.00" : price);
        }
        notifyAdapter();
    }

    /**
     * Sums every receiver's freight into et_freight and skips empty ones; e.g. 10.00 and 12.50
     * give 22.50. A null or empty list leaves et_freight as it was.
     */
    private void settingRealityFreight() {
        if (receiverList == null) {
            return;
        }
        if (receiverList.isEmpty()) {
            return;
        }
        double freight_d = 0.00;
        for (AddressBookReq addressBookReq : receiverList) {
            String freight = addressBookReq.getFreight();
            if (!TextUtils.isEmpty(freight)) {
                freight_d = BigDecimalUtils.add(freight_d, Double.parseDouble(freight));
            }
        }
        if (et_freight != null) {
            et_freight.setText(CommonUtils.getFormatterNum(freight_d));
        }
    }

    /**
     * Loads an earlier order and fills the sender and a receiver from it. A known customer number
     * marks the sender verified; otherwise the phone is checked with findByMobile. A stored
     * transport fee is kept as the freight and only the official price is fetched; without a fee,
     * a full estimate fills the freight.
     */
    private void getBasicOrderInfo() {
        Call<HttpResult<RespOrderDetailBean>> call = ApiFactory.getApiService(BusinessApi.class).getBasicOrderInfo(orderId);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespOrderDetailBean>(new CommonLoadingDialog(this)) {
            @Override
            public void success(RespOrderDetailBean respOrderDetailBean) {
                if (respOrderDetailBean == null) {
                    return;
                }
                AddressBookReq sender = CommonUtils.convert2Sender(respOrderDetailBean);
                setSenderBook(sender);
                AddressBookReq receiver = CommonUtils.convert2Receiver(respOrderDetailBean);
                setReceiverBook(receiver);
                if (TextUtils.isEmpty(respOrderDetailBean.getCustomerNo())) {
                    checkRealAuth(sender);
                } else {
                    tv_realname_status.setText(getString(R.string.string_realname));
                }
                refreshStatus();
                refreshButtonStatus();
                String tranFee = respOrderDetailBean.getTranFee();
                if (!TextUtils.isEmpty(tranFee)) {
                    et_freight.setText(tranFee);
                    // The fee goes onto the first receiver as well as into et_freight, so a later
                    // settingRealityFreight sum includes it.
                    receiverList.get(0).setFreight(tranFee);
                    getWebsitePrice(true);
                } else {
                    getFreightLimitation(true);
                }
            }

        });
    }

    /**
     * Asks the server, by the sender's phone, for a verified id. A non-empty id marks the status
     * verified and is stored on the passed object. A failure, empty body or empty id marks it
     * unverified and clears mSenderBook's id card. A null sender or an empty phone makes no
     * request.
     */
    private void checkRealAuth(AddressBookReq senderBook) {
        if (senderBook == null) {
            return;
        }
        String senderPhone = senderBook.getPhone();
        if (TextUtils.isEmpty(senderPhone)) {
            return;
        }
        Call<HttpResult<RespRealnameBean>> call = ApiFactory.getApiService(BusinessApi.class).findByMobile(senderPhone);

        HttpManager.getInstance().execute(call,getRequestId() ,new StoResultCallBack<RespRealnameBean>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(String errorCode, String msg) {
                setIdCard(false);
            }

            @Override
            public void success(RespRealnameBean data) {
                if (data == null) {
                    setIdCard(false);
                    return;
                }
                String valididcardCode = data.getValididcardCode();
                if (TextUtils.isEmpty(valididcardCode)) {
                    setIdCard(false);
                    return;
                }
                setIdCard(true);
                if (senderBook != null) {
                    senderBook.setIdCard(valididcardCode);
                }
            }
        });
    }

    /**
     * Marking unverified also clears mSenderBook's id card, so addReqSenderInfo then sends an
     * empty customer number.
     */
    private void setIdCard(boolean realNameVerified) {
        if (realNameVerified) {
            if (tv_realname_status != null) {
                tv_realname_status.setText(getString(R.string.string_realname));
            }
        } else {
            if (tv_realname_status != null) {
                tv_realname_status.setText(getString(R.string.string_un_realname));
            }
            if (mSenderBook != null) {
                if (!TextUtils.isEmpty(mSenderBook.getIdCard())) {
                    mSenderBook.setIdCard("");
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * Opts this screen into EventBus delivery, so eventMain receives MessageEvents.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Dispatches on the event's requestCode. Code 0 replaces the sender and checks its real-name
     * status. Code 1 adds or updates a receiver, and code 2 does the same but returns early on
     * null. Code 61 appends a whole list. Each of these then runs handlerOrderInfo, and other
     * codes are ignored.
     */
    @Override
    public void eventMain(MessageEvent msg) {
        if (msg == null) {
            return;
        }
        int requestCode = msg.requestCode;
        switch (requestCode) {
            case 0:
                AddressBookReq senderBook = (AddressBookReq) msg.data;
                setSenderBook(senderBook);
                checkRealAuth(senderBook);
                handlerOrderInfo();
                break;
            case 1:
                AddressBookReq receiverBook = (AddressBookReq) msg.data;
                setReceiverBook(receiverBook);
                handlerOrderInfo();
                break;
            case 2:
                AddressBookReq updateBook = (AddressBookReq) msg.data;
                if (updateBook == null) {
                    return;
                }
                addOrUpdateAddressBookReq(updateBook);
                handlerOrderInfo();
                break;
            case 61:
                // Receivers from this case are appended as given, without myId assignment or blank
                // filling; addReqMultiReceiverInfo gives any missing id a UUID at submit time.
                List<AddressBookReq> resList = (List<AddressBookReq>) msg.data;
                if (resList == null || resList.size() <= 0) {
                    return;
                }
                receiverList.addAll(resList);
                handlerOrderInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Handles results from routes opened with a request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Return from real-name verification: a non-empty id marks the sender verified and
                // is stored on it, while an empty one marks it unverified.
                case CREATE_ORDER_CODE:
                    String valididcardCode = data.getStringExtra("valididcardCode");
                    if (!TextUtils.isEmpty(valididcardCode)) {
                        tv_realname_status.setText(getString(R.string.string_realname));
                        if (mSenderBook != null) {
                            mSenderBook.setIdCard(valididcardCode);
                        }

                    } else {
                        tv_realname_status.setText(getString(R.string.string_un_realname));
                    }
                    refreshButtonStatus();
                    break;
                // A chosen customer becomes the sender. A card number on the customer marks it
                // verified; otherwise its phone is checked. If the region or street address is
                // missing, the customer edit screen opens under CREATE_ORDER_EDIT_CUSTOMER_SENDER
                // and the sender is not set yet.
                case CREATE_ORDER_SELECT_CUSTOMER:
                    CommonCustomerRes.CommonCustomer customer = data.getParcelableExtra("data");
                    if (customer == null) {
                        tv_realname_status.setText(getString(R.string.string_un_realname));
                        return;
                    }
                    AddressBookReq senderBook = CommonUtils.convert2AddressBookReq(customer);
                    if (senderBook == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(customer.getCardNo())) {
                        tv_realname_status.setText(getString(R.string.string_realname));
                    } else {
                        checkRealAuth(senderBook);
                    }
                    if (TextUtils.isEmpty(CommonUtils.getProvinceCityArea(senderBook))
                            || TextUtils.isEmpty(senderBook.getAddress())) {
                        showCustoersDialog(customer, CREATE_ORDER_EDIT_CUSTOMER_SENDER);
                    } else {
                        setSenderBook(senderBook);
                        handlerOrderInfo();
                    }
                    break;
                // A chosen customer is appended as a receiver with a myId. When it is the only
                // receiver after the add, the header lines show it at once, and blanks are then
                // filled from the form before the refresh. A missing region or street address
                // sends the user to the edit screen under CREATE_ORDER_EDIT_CUSTOMER_RECEIVER
                // instead.
                case CREATE_ORDER_SELECT_CUSTOMER_RECEIVER:
                    CommonCustomerRes.CommonCustomer customer2 = data.getParcelableExtra("data");
                    if (customer2 == null) {
                        return;
                    }
                    AddressBookReq receiverBook = CommonUtils.convert2AddressBookReq(customer2);
                    if (receiverBook == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(CommonUtils.getProvinceCityArea(receiverBook))
                            || TextUtils.isEmpty(receiverBook.getAddress())) {
                        showCustoersDialog(customer2, CREATE_ORDER_EDIT_CUSTOMER_RECEIVER);
                    } else {
                        String myId = TextUtils.isEmpty(receiverBook.getMyId()) ? getUUID() : receiverBook.getMyId();
                        receiverBook.setMyId(myId);
                        receiverList.add(receiverBook);
                        if (receiverList.size() == 1) {
                            if (tv_receiver_text1 != null) {
                                tv_receiver_text1.setText(CommonUtils.convert2NameAndPhone(receiverBook));
                            }
                            if (!TextUtils.isEmpty(CommonUtils.convert2Address(receiverBook))) {
                                if (tv_receiver_text2 != null) {
                                    tv_receiver_text2.setVisibility(View.VISIBLE);
                                }
                                if (tv_receiver_text2 != null) {
                                    tv_receiver_text2.setText(CommonUtils.convert2Address(receiverBook));
                                }
                            }
                        }
                        checkAddressBookInfo();
                        handlerOrderInfo();
                    }
                    break;
                // Return from completing a sender. Without the edited record, the sender creation
                // screen opens under request code 0; with it, the record becomes the sender and
                // the screen refreshes.
                case CREATE_ORDER_EDIT_CUSTOMER_SENDER:
                    CommonCustomerReq senderReq = data.getParcelableExtra("commonCustomerReq");
                    if (senderReq == null) {
                        Router.getInstance().build("/sto/create_sender")
                                .paramString("from", "china_sender")
                                .route(this, 0, null);
                        return;
                    }
                    AddressBookReq senderReq2 = CommonUtils.convert2AddressBookReq(senderReq);
                    setSenderBook(senderReq2);
                    handlerOrderInfo();
                    break;
                // Return from completing a receiver. The record is appended, with a new myId if it
                // lacks one, shown in the header when it is the only receiver, and filled from the
                // form. Without the record, the extra-receiver form opens.
                case CREATE_ORDER_EDIT_CUSTOMER_RECEIVER:
                    CommonCustomerReq receiverReq = data.getParcelableExtra("commonCustomerReq");
                    if (receiverReq == null) {
                        Router.getInstance().build("/sto/create_consignee")
                                .paramString("from", "china_receiver_more")
                                .route();
                        return;
                    }
                    AddressBookReq receiverReq2 = CommonUtils.convert2AddressBookReq(receiverReq);
                    if (TextUtils.isEmpty(receiverReq2.getMyId())) {
                        String myId2 = getUUID();
                        receiverReq2.setMyId(myId2);
                    }
                    receiverList.add(receiverReq2);
                    if (receiverList.size() == 1) {
                        tv_receiver_text1.setText(CommonUtils.convert2NameAndPhone(receiverReq2));
                        if (!TextUtils.isEmpty(CommonUtils.convert2Address(receiverReq2))) {
                            tv_receiver_text2.setVisibility(View.VISIBLE);
                            tv_receiver_text2.setText(CommonUtils.convert2Address(receiverReq2));
                        }
                    }

                    checkAddressBookInfo();
                    handlerOrderInfo();

                    break;
                // Return from the result screen opened with notJump. This screen reports OK to its
                // own caller, posts two EventBus events for other screens, and closes.
                case REQUEST_CODE_JUMP:
                    setResult(Activity.RESULT_OK);

                    EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_RECEIVE_ORDERS_FRAGMENT));

                    EventBus.getDefault().post(new MessageEvent(EventConstant.CLOSE_RECEIVE_ORDERS_DETAILS_ACTIVITY));

                    finish();

                    break;
            }
        }
    }

    /**
     * Cancelable notice whose button opens the customer edit screen with the customer and type 0,
     * under the given request code, so the matching onActivityResult case receives the completed
     * record.
     */
    private void showCustoersDialog(CommonCustomerRes.CommonCustomer customer, int requestCode) {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "提示", "寄件人信息不全,请补录完整", true, "下一步", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                Router.getInstance().build("/sto/client/normal/add")
                        .paramParcelable("common_customer_key", customer)
                        .paramInt("type", 0)
                        .route(getContext(), requestCode, null);
            }
        });
    }

    /**
     * Inflates the footer once and finds its views, then wires listeners and sets the defaults:
     * first goods type, pay mode 1, weight 1.00 and official price 0.00. Weight is set before the
     * EditTextWatchUtils watcher is attached. The month watcher is attached after
     * setRadioButtonChecked has cleared that field.
     */
    private void addFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_create_order_bottom, null);
            check_fresh = footerView.findViewById(R.id.check_fresh);
            ll_add_receiver = footerView.findViewById(R.id.ll_add_receiver);
            ll_create_order_itemtype = footerView.findViewById(R.id.ll_create_order_itemtype);
            ll_realname_auth = footerView.findViewById(R.id.ll_realname_auth);
            tv_realname_status = footerView.findViewById(R.id.tv_realname_status);
            ll_goodstype = footerView.findViewById(R.id.ll_goodstype);
            edit_freight_ll = footerView.findViewById(R.id.edit_freight_ll);
            rlPaidByShipper = footerView.findViewById(R.id.rlPaidByShipper);
            rlMonthlyStatement = footerView.findViewById(R.id.rlMonthlyStatement);
            rlFreightCollect = footerView.findViewById(R.id.rlFreightCollect);
            rlAddValueServices = footerView.findViewById(R.id.rlAddValueServices);
            iv_weight_add = footerView.findViewById(R.id.iv_weight_add);
            iv_weight_minus = footerView.findViewById(R.id.iv_weight_minus);
            tv_goodstype = footerView.findViewById(R.id.tv_goodstype);
            iconPaidByShipper = footerView.findViewById(R.id.iconPaidByShipper);
            textPaidByShipper = footerView.findViewById(R.id.textPaidByShipper);
            iconMonthlyStatement = footerView.findViewById(R.id.iconMonthlyStatement);
            textMonthlyStatement = footerView.findViewById(R.id.textMonthlyStatement);
            iconFreightCollect = footerView.findViewById(R.id.iconFreightCollect);
            textFreightCollect = footerView.findViewById(R.id.textFreightCollect);
            ll_month = footerView.findViewById(R.id.ll_month);
            et_month_number = footerView.findViewById(R.id.et_month_number);
            etWeight = footerView.findViewById(R.id.etWeight);
            tvWebsitePrice = footerView.findViewById(R.id.tvWebsitePrice);
            et_freight = footerView.findViewById(R.id.et_freight);
            ivEditFreight = footerView.findViewById(R.id.ivEditFreight);
            rl_weight = footerView.findViewById(R.id.rl_weight);
            rl_websitePrice = footerView.findViewById(R.id.rl_websitePrice);
            lineSpace1 = footerView.findViewById(R.id.lineSpace1);
            lineSpace2 = footerView.findViewById(R.id.lineSpace2);
            monthRcv = footerView.findViewById(R.id.monthRcv);
            ll_close_rcv = footerView.findViewById(R.id.ll_close_rcv);
            //cod
            rlCOD = footerView.findViewById(R.id.rlCOD);
            ivArrow = footerView.findViewById(R.id.ivArrow);
            codLine = footerView.findViewById(R.id.codLine);
            etCOD = footerView.findViewById(R.id.etCOD);

            tv_month_customer = footerView.findViewById(R.id.tv_month_customer);
            et_month_number = footerView.findViewById(R.id.et_month_number);
            tv_close = footerView.findViewById(R.id.tv_close);
            ll_fresh = footerView.findViewById(R.id.ll_fresh);

        }

        ll_fresh.setOnClickListener(headerOnClickListener);
        setClickListener();

        // initGoodsTypeData runs before setRadioButtonChecked, since the button refresh it
        // triggers may read mLabelType through validate.
        initGoodsTypeData();

        mPayMode = "1";
        setRadioButtonChecked();

        etWeight.setText("1.00");
        et_month_number.addTextChangedListener(watcher);

        etWeight.addTextChangedListener(new EditTextWatchUtils());
        etCOD.addTextChangedListener(new EditTextWatchUtils());

        //获取焦点弹出键盘
        initKeyBoard();
        //月结卡号
        readMonthHistoryData();
        initMonthRcv();

        // setWebsitePrice needs tvWebsitePrice, found above; with 0.00 the label shows "--".
        setWebsitePrice("0.00");
        if (mAdapter != null) {
            mAdapter.addFooterView(footerView);
        }
    }

    /**
     * Loads the stored month numbers into mHistoryList in place, keeping the same list object that
     * mMonthAdapter draws; a missing or empty record leaves the current list untouched.
     */
    private void readMonthHistoryData() {
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> monthCodeList = ReadLocalCacheUtils.getInstance().getList("monthCodeRecord", type);
        if(monthCodeList != null && monthCodeList.size() > 0) {
            mHistoryList.clear();
            mHistoryList.addAll(monthCodeList);
        }
    }

    /**
     * Helper for the month number keyboard, replaced each time that field takes focus;
     * hideMonthRcv uses it to close the keyboard.
     */
    SoftKeyBoardHelper softKeyBoardHelper;

    /**
     * Focus drives the keyboards. The month field shows its history and keyboard on focus. Weight
     * and COD show their keyboards on focus and normalise their value when focus leaves.
     */
    private void initKeyBoard() {
        et_month_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMonthRcv();
                    notifyMonthAdapter();
                    showMonthCodeBoard();
                }
            }
        });
        etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//键盘弹出
                    showWeightKeyBoard();
                } else {
                    showToastWeight();
                }
            }
        });
        etCOD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCODKeyBoard();
                } else {
                    setCOD();
                }
            }
        });
    }

    private void notifyMonthAdapter() {
        if (mMonthAdapter != null) {
            mMonthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirming closes the keyboard, saves the typed number to history if it qualifies, and hides
     * the history list.
     */
    private void showMonthCodeBoard() {
        softKeyBoardHelper = new SoftKeyBoardHelper(keyboardView, et_month_number);
        softKeyBoardHelper.showKeyboard();
        softKeyBoardHelper.setOnKeyClickListener(new OnKeyClickListener(){
            @Override
            protected void onConfirmClick(String value) {
                softKeyBoardHelper.hideKeyboard();
                saveInputHistoryRecord(et_month_number.getText().toString());
                hideMonthRcv();
            }
        });
    }

    /**
     * 保存输入历史
     */
    private void saveInputHistoryRecord(String monthCode) {
        // Only numbers of exactly MONTH_CODE_LEN (11) characters are kept, without duplicates,
        // newest first. With ten stored, a new eleventh number drops the last entry and goes to
        // the front, so the list never exceeds HISTORY_MAX. Each change rewrites the whole list to
        // the local cache.
        if (monthCode.length() != MONTH_CODE_LEN) {
            return;
        }
        if(mHistoryList.contains(monthCode)) {
            return;
        }
        if (mHistoryList.size() < HISTORY_MAX) {
            mHistoryList.add(0,monthCode);
        } else {
            mHistoryList.remove(mHistoryList.size() - 1);
            mHistoryList.add(0, monthCode);
        }
        ReadLocalCacheUtils.getInstance().putJsonData("monthCodeRecord", GsonUtils.toJson(mHistoryList));
        notifyMonthAdapter();
    }

    /**
     * Inflates the header once, binds the sender and receiver views and the swap arrow, and adds
     * the header to the adapter ahead of the receiver rows.
     */
    private void addHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.include_create_order_topview, null);

            ll_from = headerView.findViewById(R.id.ll_from);
            ll_to = headerView.findViewById(R.id.ll_to);
            iv_arrows_bothway = headerView.findViewById(R.id.iv_arrows_bothway);
            tv_from_address = headerView.findViewById(R.id.tv_from_address);
            tv_to_address = headerView.findViewById(R.id.tv_to_address);
            tv_sender_text1 = headerView.findViewById(R.id.tv_sender_text1);
            tv_sender_text2 = headerView.findViewById(R.id.tv_sender_text2);
            tv_receiver_text1 = headerView.findViewById(R.id.tv_receiver_text1);
            tv_receiver_text2 = headerView.findViewById(R.id.tv_receiver_text2);
        }
        ll_from.setOnClickListener(headerOnClickListener);
        ll_to.setOnClickListener(headerOnClickListener);
        iv_arrows_bothway.setOnClickListener(headerOnClickListener);
        tv_from_address.setOnClickListener(headerOnClickListener);
        tv_to_address.setOnClickListener(headerOnClickListener);

        if (mAdapter != null) {
            mAdapter.addHeaderView(headerView);
        }
    }

    /**
     * All footer controls share footerOnClickListener, which dispatches by view id.
     */
    private void setClickListener() {
        ll_add_receiver.setOnClickListener(footerOnClickListener);
        ll_realname_auth.setOnClickListener(footerOnClickListener);
        ll_goodstype.setOnClickListener(footerOnClickListener);
        edit_freight_ll.setOnClickListener(footerOnClickListener);
        rlPaidByShipper.setOnClickListener(footerOnClickListener);
        rlMonthlyStatement.setOnClickListener(footerOnClickListener);
        rlFreightCollect.setOnClickListener(footerOnClickListener);
        rlAddValueServices.setOnClickListener(footerOnClickListener);
        iv_weight_add.setOnClickListener(footerOnClickListener);
        iv_weight_minus.setOnClickListener(footerOnClickListener);

        tv_month_customer.setOnClickListener(footerOnClickListener);
        et_month_number.setOnClickListener(footerOnClickListener);
        tv_close.setOnClickListener(footerOnClickListener);
    }



    /**
     * Recolours the buttons when the month number becomes non-empty text, since mode 2 validity
     * depends on it; clearing the field does not recolour them.
     */
    private TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                refreshButtonStatus();
            }
        }
    };

    /*<!--*******************头部布局************************************************-->*/
    private LinearLayout ll_from;
    private LinearLayout ll_to;
    private ImageView iv_arrows_bothway;
    private TextView tv_from_address;
    private TextView tv_to_address;
    private TextView tv_sender_text1;
    private TextView tv_sender_text2;
    private TextView tv_receiver_text1;
    private TextView tv_receiver_text2;
    private View headerView = null;
    /**
     * Dispatches header clicks by id; ll_fresh in the footer also uses this listener to toggle the
     * fresh checkbox.
     */
    private View.OnClickListener headerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_from) {
                doAddSender();
            } else if (id == R.id.ll_to) {
                doAddReceiver();
            } else if (id == R.id.iv_arrows_bothway) {
                doSwitchAddress();
            } else if (id == R.id.tv_from_address) {
                doChooseSenderCustomer();
            } else if (id == R.id.tv_to_address) {
                doChooseReceiverCustomer();
            } else if(id == R.id.ll_fresh) {
                check_fresh.setChecked(!check_fresh.isChecked());
            }
        }
    };

    /**
     * Opens the customer list in choose mode unless MAX receivers already exist; the pick returns
     * under CREATE_ORDER_SELECT_CUSTOMER_RECEIVER.
     */
    private void doChooseReceiverCustomer() {
        if (checkReceiverNum()) {
            return;
        }
        Router.getInstance().build("/sto/client/normal")
                .paramBoolean("choose", true)
                .route(this, CREATE_ORDER_SELECT_CUSTOMER_RECEIVER, null);
    }

    /**
     * Same customer list for the sender, returning under CREATE_ORDER_SELECT_CUSTOMER; no receiver
     * limit applies here.
     */
    private void doChooseSenderCustomer() {
        Router.getInstance().build("/sto/client/normal")
                .paramBoolean("choose", true)
                .route(this, CREATE_ORDER_SELECT_CUSTOMER, null);
    }

    /**
     * Swaps the sender and the single receiver in place, using temp as a copy of the old sender;
     * name, phone, region names and codes, street address and id card move. With several receivers
     * nothing happens. A missing side is first created empty, so with only a sender the swap
     * leaves an empty sender and a new receiver that holds the old sender.
     */
    private void doSwitchAddress() {
        if (mSenderBook == null && (receiverList == null || receiverList.isEmpty())) {
            return;
        }

        if (receiverList.size() > 1) {
            return;
        }
        if (mSenderBook == null) {
            mSenderBook = new AddressBookReq();
        }
        AddressBookReq receiverBook = null;
        if (receiverList == null || receiverList.isEmpty()) {
            receiverBook = new AddressBookReq();
            receiverList.add(0, receiverBook);
        } else {
            receiverBook = receiverList.get(0);
        }

        AddressBookReq temp = new AddressBookReq();
        temp.setName(CommonUtils.checkIsEmpty(mSenderBook.getName()));
        temp.setPhone(CommonUtils.checkIsEmpty(mSenderBook.getPhone()));
        temp.setProv(CommonUtils.checkIsEmpty(mSenderBook.getProv()));
        temp.setProvCode(CommonUtils.checkIsEmpty(mSenderBook.getProvCode()));
        temp.setCity(CommonUtils.checkIsEmpty(mSenderBook.getCity()));
        temp.setCityCode(CommonUtils.checkIsEmpty(mSenderBook.getCityCode()));
        temp.setArea(CommonUtils.checkIsEmpty(mSenderBook.getArea()));
        temp.setAreaCode(CommonUtils.checkIsEmpty(mSenderBook.getAreaCode()));
        temp.setAddress(CommonUtils.checkIsEmpty(mSenderBook.getAddress()));
        temp.setIdCard(CommonUtils.checkIsEmpty(mSenderBook.getIdCard()));

        mSenderBook.setName(CommonUtils.checkIsEmpty(receiverBook.getName()));
        mSenderBook.setPhone(CommonUtils.checkIsEmpty(receiverBook.getPhone()));
        mSenderBook.setProv(CommonUtils.checkIsEmpty(receiverBook.getProv()));
        mSenderBook.setProvCode(CommonUtils.checkIsEmpty(receiverBook.getProvCode()));
        mSenderBook.setCity(CommonUtils.checkIsEmpty(receiverBook.getCity()));
        mSenderBook.setCityCode(CommonUtils.checkIsEmpty(receiverBook.getCityCode()));
        mSenderBook.setArea(CommonUtils.checkIsEmpty(receiverBook.getArea()));
        mSenderBook.setAreaCode(CommonUtils.checkIsEmpty(receiverBook.getAreaCode()));
        mSenderBook.setAddress(CommonUtils.checkIsEmpty(receiverBook.getAddress()));
        mSenderBook.setIdCard(CommonUtils.checkIsEmpty(receiverBook.getIdCard()));

        receiverBook.setName(CommonUtils.checkIsEmpty(temp.getName()));
        receiverBook.setPhone(CommonUtils.checkIsEmpty(temp.getPhone()));
        receiverBook.setProv(CommonUtils.checkIsEmpty(temp.getProv()));
        receiverBook.setProvCode(CommonUtils.checkIsEmpty(temp.getProvCode()));
        receiverBook.setCity(CommonUtils.checkIsEmpty(temp.getCity()));
        receiverBook.setCityCode(CommonUtils.checkIsEmpty(temp.getCityCode()));
        receiverBook.setArea(CommonUtils.checkIsEmpty(temp.getArea()));
        receiverBook.setAreaCode(CommonUtils.checkIsEmpty(temp.getAreaCode()));
        receiverBook.setAddress(CommonUtils.checkIsEmpty(temp.getAddress()));
        receiverBook.setIdCard(CommonUtils.checkIsEmpty(temp.getIdCard()));


        setSenderBook(mSenderBook);
        // The new sender's real-name status is checked by phone unless it came over with an id
        // card.
        if (TextUtils.isEmpty(mSenderBook.getIdCard())) {
            checkRealAuth(mSenderBook);
        } else {
            tv_realname_status.setText(getString(R.string.string_realname));
        }
        refreshStatus();
        refreshButtonStatus();
        notifyAdapter();
    }

    /**
     * Opens the receiver form under request code 1, with the first receiver when one exists or
     * with no data otherwise; that receiver gets a new myId first.
     */
    private void doAddReceiver() {
        AddressBookReq addressBookReq = null;
        if (receiverList != null && receiverList.size() > 0) {
            addressBookReq = receiverList.get(0);
            addressBookReq.setMyId(getUUID());
        }
        Router.getInstance().build("/sto/create_consignee")
                .paramString("from", "china_receiver")
                .paramParcelable("address_data", addressBookReq)
                .route(this, 1, null);
    }

    /**
     * Opens the sender form under request code 0 with the current sender, which may be null.
     */
    private void doAddSender() {
        Router.getInstance().build("/sto/create_sender")
                .paramString("from", "china_sender")
                .paramParcelable("address_data", mSenderBook)
                .route(this, 0, null);
    }

    /*<!--**************************底部************************************-->*/

    private View footerView = null;
    /**
     * The pay rows map to modes 1, 2 and 3, and the weight icons step by one. The month customer
     * link opens its screen under REQUEST_CODE_PHOTO, and a click on the month field reloads the
     * stored history before showing it.
     */
    private View.OnClickListener footerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_add_receiver) {
                doAddMoreReceiver();
            } else if (id == R.id.ll_realname_auth) {
                //实名认证
                doRealNameAuth();
            } else if (id == R.id.ll_goodstype) {
                //物品类型
                doGoodsType();
            } else if (id == R.id.rlPaidByShipper) {
                doPaymentType(PAYMODE_1);
            } else if (id == R.id.rlMonthlyStatement) {
                doPaymentType(PAYMODE_2);
            } else if (id == R.id.rlFreightCollect) {
                doPaymentType(PAYMODE_3);
            } else if (id == R.id.iv_weight_add) {
                doCalcWeight("+");
            } else if (id == R.id.iv_weight_minus) {
                doCalcWeight("-");
            } else if (id == R.id.rlAddValueServices) {
                doAddValueServices();
            } else if (id == R.id.edit_freight_ll) {
                doEditFreight();
            } else if (id == R.id.tv_month_customer) {
                Router.getInstance().build("/sto/client/protocol/mine")
                        .route(getContext(), REQUEST_CODE_PHOTO, null);
            } else if(id == R.id.et_month_number) {
                readMonthHistoryData();
                showMonthRcv();
                notifyMonthAdapter();
                showMonthCodeBoard();
            } else if(id == R.id.tv_close) {
                hideMonthRcv();
            }
        }
    };

    /**
     * Hides the history list and restores the rows that showMonthRcv hid, except the COD row,
     * which stays closed; it also closes the month keyboard if one was created.
     */
    private void hideMonthRcv() {
        if(monthRcv != null) {
            monthRcv.setVisibility(View.GONE);
            ll_close_rcv.setVisibility(View.GONE);
        }
        rl_weight.setVisibility(View.VISIBLE);
        rl_websitePrice.setVisibility(View.VISIBLE);
        rlAddValueServices.setVisibility(View.VISIBLE);
        lineSpace1.setVisibility(View.VISIBLE);
        lineSpace2.setVisibility(View.VISIBLE);
        ll_realname_auth.setVisibility(View.VISIBLE);
        if (softKeyBoardHelper != null) {
            softKeyBoardHelper.hideKeyboard();
        }
    }

    /**
     * Makes room for the history list by hiding the weight, price, value-added, spacer and
     * real-name rows and closing the COD row.
     */
    private void showMonthRcv() {
        if (monthRcv != null) {
            monthRcv.setVisibility(View.VISIBLE);
            ll_close_rcv.setVisibility(View.VISIBLE);

        }
        rl_weight.setVisibility(View.GONE);
        rl_websitePrice.setVisibility(View.GONE);
        rlAddValueServices.setVisibility(View.GONE);
        lineSpace1.setVisibility(View.GONE);
        lineSpace2.setVisibility(View.GONE);
        ll_realname_auth.setVisibility(View.GONE);
        rlCOD.setVisibility(View.GONE);
        codLine.setVisibility(View.GONE);
    }

    /**
     * Freight can be edited only while the single-receiver form is visible.
     */
    private void doEditFreight() {
        if (ll_create_order_itemtype != null && ll_create_order_itemtype.getVisibility() == View.VISIBLE) {
            setEditFreight();
        }

    }

    /**
     * Tracks whether the COD row was opened through the value-added toggle; closing it through the
     * toggle also clears the amount.
     */
    private boolean isVisibleAddValueServices = false;

    private void doAddValueServices() {
        if (isVisibleAddValueServices) {
            rlCOD.setVisibility(View.GONE);
            etCOD.setText("");
            codLine.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.skip_track_down);
            isVisibleAddValueServices = false;
        } else {
            rlCOD.setVisibility(View.VISIBLE);
            codLine.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.skip_track_up);
            isVisibleAddValueServices = true;
        }
    }

    /**
     * Steps the weight by 1 kg within 0 to 100. A step up past 100 only shows a toast and keeps
     * the value, e.g. 99.50 stays 99.50. A step down below 0 clamps to 0, e.g. 0.50 becomes 0 and
     * disables minus. Every accepted change re-requests freight and recolours the buttons.
     */
    private void doCalcWeight(String action) {
        String trim = etWeight.getText().toString().trim();
        // An empty field is treated as 0.00, so plus gives 1.00 and minus stays at 0.
        if (TextUtils.isEmpty(trim)) {
            trim = "0.00";
        }
        double weight = Double.parseDouble(trim);
        switch (action) {
            case "+":
                weight += 1;

                if (weight > 100) {
                    MyToastUtils.showWarnToast("最大重量100kg");
                    return;
                }
                break;

            case "-":
                weight -= 1;
                if (weight < 0) {
                    weight = 0;
                }
                break;

            default:
                break;
        }

        if (weight > 100) {
            setWeightStatus(iv_weight_add, iv_weight_minus,STATUS_1);
        } else if (weight <= 0) {
            setWeightStatus(iv_weight_add, iv_weight_minus,STATUS_2);
        } else {
            setWeightStatus(iv_weight_add, iv_weight_minus, STATUS_3);
        }

        etWeight.setText(CommonUtils.getFormatterNum(weight));
        etWeight.setSelection(CommonUtils.getFormatterNum(weight).length());
        getFreightLimitation(true);
        refreshButtonStatus();
    }

    private void setWeightStatus(ImageView addIcon, ImageView assIcon, int status) {
        if (status == STATUS_1) {
            addIcon.setImageResource(R.mipmap.add_disabled);
            addIcon.setEnabled(false);

            assIcon.setImageResource(R.mipmap.list_reduce3x);
            assIcon.setEnabled(true);
        } else if (status == STATUS_2) {
            assIcon.setImageResource(R.mipmap.list_reduce_gray3x);
            assIcon.setEnabled(false);

            addIcon.setImageResource(R.mipmap.list_add3x);
            addIcon.setEnabled(true);
        } else {

            addIcon.setImageResource(R.mipmap.list_add3x);
            addIcon.setEnabled(true);
            assIcon.setImageResource(R.mipmap.list_reduce3x);
            assIcon.setEnabled(true);
        }
    }

    /**
     * Codes other than the three modes are ignored; each valid one goes through
     * setRadioButtonChecked, which also writes it to the first receiver.
     */
    private void doPaymentType(String payType) {
        switch (payType) {
            case PAYMODE_1:
                mPayMode = PAYMODE_1;
                setRadioButtonChecked();
                break;

            case PAYMODE_2:
                mPayMode = PAYMODE_2;
                setRadioButtonChecked();
                break;

            case PAYMODE_3:
                mPayMode = PAYMODE_3;
                setRadioButtonChecked();
                break;
            default:
                break;
        }
    }

    private RelativeLayout rlPaidByShipper;
    private RelativeLayout rlMonthlyStatement;
    private RelativeLayout rlFreightCollect;
    private ImageView iconPaidByShipper;
    private TextView textPaidByShipper;
    private ImageView iconMonthlyStatement;
    private TextView textMonthlyStatement;
    private ImageView iconFreightCollect;
    private TextView textFreightCollect;
    private LinearLayout ll_month;
    EditText et_month_number;
    private EditText etWeight;
    private EditText etCOD;
    private TextView tvWebsitePrice;
    private EditText et_freight;
    private CheckBox check_fresh;
    private LinearLayout ll_fresh;
    private MaxHeightRecyclerView monthRcv;
    private LinearLayout ll_close_rcv;
    private RelativeLayout rl_weight;
    private RelativeLayout rl_websitePrice;
    private View lineSpace1;
    private View lineSpace2;
    private LinearLayout edit_freight_ll;
    private ImageView ivEditFreight;
    private LinearLayout ll_add_receiver;
    private LinearLayout ll_realname_auth;
    private TextView tv_realname_status;
    private LinearLayout ll_create_order_itemtype;
    private LinearLayout ll_goodstype;
    private TextView tv_goodstype;

    private TextView tv_month_customer;
    private TextView tv_close;

    //cod
    private LinearLayout rlCOD;
    private View codLine;
    private ImageView ivArrow;
    private ImageView iv_weight_add;
    private ImageView iv_weight_minus;
    private RelativeLayout rlAddValueServices;

    /**
     * Opens the extra-receiver form unless MAX receivers exist; it is routed without a request
     * code, so onActivityResult does not receive its result.
     */
    private void doAddMoreReceiver() {
        if (checkReceiverNum()) {
            return;
        }
        Router.getInstance().build("/sto/create_consignee")
                .paramString("from", "china_receiver_more")
                .route();
    }

    /**
     * Returns true, with a toast, once the list holds MAX (200) receivers; a null list counts as
     * having room.
     */
    private boolean checkReceiverNum() {
        if (receiverList != null) {
            if (receiverList.size() >= MAX) {
                MyToastUtils.showWarnToast("最多可添加200个收件人");
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the goods type grid with 3 columns and the current choice highlighted; a pick goes
     * through onGoodsTypeSelected.
     */
    private void doGoodsType() {
        GoodsTypeDialogHelper helper = new GoodsTypeDialogHelper(getContext(), mGoodsTypeList, mLabelType);
        helper.setGridLayoutManager(3, 16);
        helper.setOnMyItemClickListener(entity -> onGoodsTypeSelected(this, entity));
    }

    /**
     * Does nothing when the status label already shows the verified text. It requires a sender,
     * and the verified id comes back under CREATE_ORDER_CODE.
     */
    private void doRealNameAuth() {
        if (TextUtils.equals(getString(R.string.string_realname), tv_realname_status.getText().toString())) {
            return;
        }
        if (mSenderBook == null) {
            MyToastUtils.showWarnToast("请输入寄件人信息");
            return;
        }
        Router.getInstance().build("/sto/real_name/sender")
                .paramString("mobile", CommonUtils.checkIsEmpty(mSenderBook.getPhone()))
                .paramString("address", CommonUtils.convert2AddressNoEmpty(mSenderBook))
                .route(this, CREATE_ORDER_CODE, null);
    }

    /**
     * Each history row fills the month field and closes the list when tapped. Its remove icon
     * deletes that number, rewrites the cache and refreshes the list.
     */
    private void initMonthRcv() {
        monthRcv.setLayoutManager(new LinearLayoutManager(this));
        monthRcv.setNestedScrollingEnabled(false);
        mMonthAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rcv_create_month_item, mHistoryList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_month_code, item);
                View root = helper.getView(R.id.ll_root);
                root.setOnClickListener(v -> {
                    et_month_number.setText(item);
                    et_month_number.setSelection(et_month_number.getText().length());
                    hideMonthRcv();
                });
                ImageView icon = helper.getView(R.id.iv_month_code);
                icon.setImageResource(R.mipmap.remove);
                icon.setOnClickListener(v->{
                    mHistoryList.remove(item);
                    ReadLocalCacheUtils.getInstance().putJsonData("monthCodeRecord", GsonUtils.toJson(mHistoryList));
                    notifyMonthAdapter();
                });
            }
        };
        monthRcv.setAdapter(mMonthAdapter);
    }

    /**
     * Limits: MAX receivers, MAX_POOL threads for row parsing, HISTORY_MAX stored month numbers,
     * and the MONTH_CODE_LEN characters a month number needs to be saved.
     */
    private static final int MAX = 200;
    private static final int MAX_POOL = 5;
    private static final int HISTORY_MAX = 10;
    private static final int MONTH_CODE_LEN = 11;

    /**
     * Built in GoodsTypeEnum order; the first entry is the default selection.
     */
    private List<LabelType> mGoodsTypeList = null;
    /**
     * Current goods type for the single-receiver form; replaced when a lone receiver carries its
     * own type.
     */
    private LabelType mLabelType = null;

    private void initGoodsTypeData() {
        mGoodsTypeList = new ArrayList<>();
        for (GoodsTypeEnum typeEnum : GoodsTypeEnum.values()) {
            mGoodsTypeList.add(new LabelType(typeEnum.getName(), typeEnum.getCode()));
        }
        mLabelType = mGoodsTypeList.get(0);
        if (tv_goodstype != null) {
            tv_goodstype.setText(CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
        }

    }

    /**
     * Sets the selection on the given activity, updates its label and recolours its buttons.
     */
    public static void onGoodsTypeSelected(CreateOrderActivity activity,LabelType entity) {
           activity.mLabelType = entity;
           if (activity.tv_goodstype != null) {
               activity.tv_goodstype.setText(entity.getTypeName());
           }
           activity.refreshButtonStatus();
   }


    /**
     * Pay mode shown by the form; it starts as mode 1, and addFooterView sets it to mode 1 again.
     */
    private String mPayMode = PAYMODE_1;

    /**
     * Draws the three pay rows for mPayMode. The month row is visible only for mode 2; every other
     * mode hides it and clears the number. COD stays enabled only for mode 1, and other modes
     * disable and clear it. An unknown mode is drawn like mode 1 but with COD disabled. The mode
     * is then copied to the first receiver and the buttons recoloured.
     */
    private void setRadioButtonChecked() {
        if (TextUtils.equals(mPayMode, PAYMODE_1)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            ll_month.setVisibility(View.GONE);
            hideMonthRcv();
            et_month_number.setText("");
            etCOD.setEnabled(true);
        } else if (TextUtils.equals(mPayMode, PAYMODE_2)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb_gray);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            ll_month.setVisibility(View.VISIBLE);
            etCOD.setEnabled(false);
            etCOD.setText("");
        } else if (TextUtils.equals(mPayMode, PAYMODE_3)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb_gray);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb);
            ll_month.setVisibility(View.GONE);
            hideMonthRcv();
            et_month_number.setText("");
            etCOD.setEnabled(false);
            etCOD.setText("");
        } else {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            ll_month.setVisibility(View.GONE);
            hideMonthRcv();
            et_month_number.setText("");
            etCOD.setEnabled(false);
            etCOD.setText("");
        }
        updatePayMode(mPayMode);
        refreshButtonStatus();
    }

    /**
     * Normalises the COD amount: zero or below clears it, and above 9999.99 clamps to 9999.99,
     * e.g. 12000 becomes 9999.99. Empty text is left alone and skips the button refresh.
     */
    private void setCOD() {
        String trim = etCOD.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        double v = Double.parseDouble(trim);
        if (v <= 0) {
            etCOD.setText("");
        } else if (v > 9999.99) {
            etCOD.setText("9999.99");
            etCOD.setSelection(etCOD.getText().toString().length());
        }
        refreshButtonStatus();
    }

    /**
     * 预估运费
     */
    private void getFreightLimitation(boolean isShowIcon) {
        // Requests an estimate for all receivers. On success it updates each receiver's freight by
        // index, then the official price, then the et_freight total, in that order because the
        // total sums the new per-receiver values. On failure both show 0.00. Without a sender or
        // receiver there is no request and no loading dialog.
        ReqFreightListBean reqFreightListBean = getReqData();
        if (reqFreightListBean == null) {
            return;
        }
        if (isShowIcon) {
            showLoading();
        }
        Call<HttpResult<RespFreightListBean>> call = ApiFactory.getApiService(BusinessApi.class).freightLimitationList(ReqBodyWrapper.getReqBody(reqFreightListBean));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespFreightListBean>() {

            @Override
            public void success(RespFreightListBean data) {
                hideLoading();
                if (data == null) {
                    return;
                }
                setOrdersFreight(data);
                handlerWebsitePrice(data);
                settingRealityFreight();

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                et_freight.setText("0.00");
                setWebsitePrice("0.00");
                hideLoading();
            }

        });
    }

    /**
     * Same request as getFreightLimitation, but only the official price label changes; et_freight
     * and the receiver freights keep their values, as needed when a copied order brings its own
     * fee.
     */
    private void getWebsitePrice(boolean isShowIcon) {
        ReqFreightListBean reqFreightListBean = getReqData();
        if (reqFreightListBean == null) {
            return;
        }
        if (isShowIcon) {
            showLoading();
        }
        Call<HttpResult<RespFreightListBean>> call = ApiFactory.getApiService(BusinessApi.class).freightLimitationList(ReqBodyWrapper.getReqBody(reqFreightListBean));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespFreightListBean>() {

            @Override
            public void success(RespFreightListBean data) {
                hideLoading();
                if (data == null) {
                    return;
                }
                handlerWebsitePrice(data);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                setWebsitePrice("0.00");
                hideLoading();
            }

        });
    }
    /**
     * Returns null without a sender or receiver. The origin comes from the sender. One receiver
     * uses the form's weight; several use each receiver's stored weight, one row per receiver in
     * list order, which setOrdersFreight relies on.
     */
    @Nullable
    private ReqFreightListBean getReqData() {
        if (mSenderBook == null) {
            return null;
        }

        if (receiverList == null || receiverList.isEmpty()) {
            return null;
        }

        ReqFreightListBean bean = new ReqFreightListBean();
        bean.setOriginProvince(CommonUtils.checkIsEmpty(mSenderBook.getProv()));
        bean.setOriginCity(CommonUtils.checkIsEmpty(mSenderBook.getCity()));
        bean.setOriginDistrict(CommonUtils.checkIsEmpty(mSenderBook.getArea()));

        List<ReqFreightListBean.ListBean> list = bean.getList();
        if (receiverList.size() == 1) {
            AddressBookReq receiverBook = receiverList.get(0);
            ReqFreightListBean.ListBean listBean = new ReqFreightListBean.ListBean();
            listBean.setDestinationProvince(CommonUtils.checkIsEmpty(receiverBook.getProv()));
            listBean.setDestinationCity(CommonUtils.checkIsEmpty(receiverBook.getCity()));
            listBean.setDestinationDistrict(CommonUtils.checkIsEmpty(receiverBook.getArea()));
            listBean.setYkg(CommonUtils.checkIsEmpty(etWeight.getText().toString().trim()));
            list.add(listBean);
        } else {
            for (AddressBookReq addressBookReq : receiverList) {
                ReqFreightListBean.ListBean listBean = new ReqFreightListBean.ListBean();
                listBean.setDestinationProvince(CommonUtils.checkIsEmpty(addressBookReq.getProv()));
                listBean.setDestinationCity(CommonUtils.checkIsEmpty(addressBookReq.getCity()));
                listBean.setDestinationDistrict(CommonUtils.checkIsEmpty(addressBookReq.getArea()));
                listBean.setYkg(CommonUtils.checkIsEmpty(addressBookReq.getWeight()));
                list.add(listBean);
            }
        }
        bean.setList(list);
        return bean;
    }

    /**
     * An empty price shows as 0.00, which the label renders as "--".
     */
    private void handlerWebsitePrice(RespFreightListBean bean) {
        if (bean == null) {
            return;
        }
        String price = bean.getPrice();
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        setWebsitePrice(price);
    }

    /**
     * Hides the freight edit icon and the official price for several receivers and shows both for
     * one.
     */
    private void setVisibleWebsitePrice(boolean severalReceivers) {
        if (severalReceivers) {
            ivEditFreight.setVisibility(View.GONE);
            tvWebsitePrice.setVisibility(View.GONE);
        } else {
            ivEditFreight.setVisibility(View.VISIBLE);
            tvWebsitePrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the value in mFreight and shows it in the label, with "--" for zero or less, e.g.
     * 0.00 shows "--" and 8.5 shows the formatted amount. The string must parse as a double.
     */
    private void setWebsitePrice(String mFreight) {
        this.mFreight = mFreight;
        double v = Double.parseDouble(mFreight);
        String text = "--";
        if (v > 0) {
            text = CommonUtils.getFormatterNum(v);
        }
        tvWebsitePrice.setText(SpannableBuilder.create(getContext())
                .append("官方报价：", R.dimen.sp_12, R.color.color_999999)
                .append(text, R.dimen.sp_12, R.color.color_0077FF)
                .append(" 元", R.dimen.sp_12, R.color.color_999999)
                .build());
    }

    /**
     * Cancel and confirm both normalise the weight and re-request freight through showToastWeight;
     * confirm also hides the keyboard.
     */
    private void showWeightKeyBoard() {
        keyBoardHelper = new KeyBoardHelper(keyboardView, etWeight);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onCancelClick(String value) {
                super.onCancelClick(value);
                showToastWeight();
            }

            @Override
            protected void onConfirmClick(String value) {
                keyBoardHelper.hideKeyboard();
                showToastWeight();
            }
        });
    }

    /**
     * Cancel and confirm both normalise the amount through setCOD; confirm also hides the
     * keyboard.
     */
    private void showCODKeyBoard() {
        keyBoardHelper = new KeyBoardHelper(keyboardView, etCOD);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener(){
            @Override
            protected void onCancelClick(String value) {
                super.onCancelClick(value);
                setCOD();
            }

            @Override
            protected void onConfirmClick(String value) {
                keyBoardHelper.hideKeyboard();
                setCOD();
            }
        });
    }

    /**
     * Helper for the weight and COD keyboards, replaced each time either field takes focus, so the
     * callbacks always refer to the latest one.
     */
    private KeyBoardHelper keyBoardHelper;

    /**
     * Clamps the weight into 0 to 100. Empty or non-positive becomes 0.00 and disables minus;
     * above 100 becomes 100.00 with a toast, e.g. 150 becomes 100.00 and disables plus. Freight is
     * requested afterwards in every case.
     */
    private void showToastWeight() {
        String trim = etWeight.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            etWeight.setText("0.00");
            etWeight.setSelection(etWeight.getText().length());
        } else {
            double weight = Double.parseDouble(trim);
            if (weight > 100) {
                etWeight.setText("100.00");
                etWeight.setSelection(etWeight.getText().length());
                MyToastUtils.showWarnToast("重量最大为100kg");
                setWeightStatus(iv_weight_add, iv_weight_minus,1);
            } else if (weight <= 0) {
                etWeight.setText("0.00");
                etWeight.setSelection(etWeight.getText().length());
                setWeightStatus(iv_weight_add, iv_weight_minus,2);
            } else {
                setWeightStatus(iv_weight_add, iv_weight_minus,3);
            }
        }
        getFreightLimitation(true);
    }

    /**
     * Makes et_freight editable and focused, then shows the keyboard if focus was taken. Each call
     * attaches another EditTextWatchUtils watcher to the field.
     */
    private void setEditFreight() {
        et_freight.setClickable(true);
        et_freight.setFocusable(true);
        et_freight.setFocusableInTouchMode(true);
        et_freight.requestFocus();
        et_freight.setSelection(et_freight.getText().toString().trim().length());
        et_freight.addTextChangedListener(new EditTextWatchUtils());
        setFreightKeyBoard(et_freight.hasFocus());
    }

    /**
     * On confirm the field is locked again, loses focus, and checkFreight formats the amount.
     */
    private void setFreightKeyBoard(boolean isShow) {
        SoftKeyBoardHelper keyBoardHelper = new SoftKeyBoardHelper(keyboardView, et_freight);
        keyBoardHelper.hideKeyboard();
        if (isShow) {
            keyBoardHelper.showKeyboard();
        }

        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener(){
            @Override
            protected void onConfirmClick(String value) {
                keyBoardHelper.hideKeyboard();
                et_freight.setClickable(false);
                et_freight.setFocusable(false);
                et_freight.clearFocus();
                checkFreight();
            }
        });
    }

    /**
     * Caps freight at 9999.99 and otherwise reformats it, e.g. 12345 becomes 9999.99 and empty
     * text becomes the formatted zero. Only et_freight changes; the receiver freights stay as they
     * were.
     */
    private void checkFreight() {
        String trim = et_freight.getText().toString().trim();
        double d = 0;
        if (!TextUtils.isEmpty(trim)) {
            d = Double.parseDouble(trim);
        }
        if (d > 9999.99) {
            et_freight.setText("9999.99");
        } else {
            et_freight.setText(CommonUtils.getFormatterNum(d));
        }
    }

    /**
     * Shows the shared dialog only when it is not already showing; hideLoading likewise dismisses
     * it only when it is showing, so repeated calls are harmless.
     */
    protected void showLoading() {
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (commonLoadingDialog.isShowing()) {
            commonLoadingDialog.dismiss();
        }
    }
}
