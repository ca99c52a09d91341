/*
 * Static helpers for the order list and order detail screens. Most of them build a request from
 * the logged-in user's code, send it through HttpManager with a tag or context, and turn the
 * result into a toast, a phone call, a route or a print job. Printing runs startPrint, then
 * updateOrder or updateOrderFee, and on success with click -1 writes the sent price and weight
 * back into the OrderDetailRes before print. print either prints one order through the activity's
 * print helper or creates the extra packages and routes to batch printing. Several paths cast the
 * Context to OrdersDetailsActivity, so they must be called from that screen.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.NewOrderRes;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.ReceiverAbroadInfo;
import cn.jaldavo.sxz.core.bean.UpdateOrderReq;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.ui.print.PrintUtils;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextJudgeNumberWatcher;
import cn.jaldavo.sxz.core.utils.MoneyValueFilter;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import com.milavan.wireless.sdk.router.Router;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class OrderHelper {

    /**
     * Request code passed when routing to the edit screen from the top-right menu.
     */
    public static final int CHANGE_ORDER = 100; //编辑订单

    /**
     * Request code passed when routing to the scan screen from the waybill keyboard dialog.
     */
    public static final int WAYBILLNO = 102;

    /**
     * Returns an empty string when the country is blank. Otherwise it gives all six labelled
     * fields after the note prefix, separated by commas with none after postCode, e.g. "备注:
     * country:X,realName:Y,...,postCode:Z".
     */
    public static String appendAbroadInfo(ReceiverAbroadInfo info) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("备注: " + "country:" + info.getCountry() + ",");
        }
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("realName:" + info.getRealName() + ",");
        }
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("address:" + info.getAddress() + ",");
        }
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("phone:" + info.getPhone() + ",");
        }
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("city:" + info.getCity() + ",");
        }
        if (!TextUtils.isEmpty(info.getCountry())) {
            builder.append("postCode:" + info.getPostCode());
        }
        return builder.toString();
    }

    /**
     * Shows a numeric keyboard dialog for typing a waybill number. The scan key routes to the scan
     * screen with WAYBILLNO as the request code. context must be an OrdersDetailsActivity, because
     * both the scan route and a confirmed number are handed to it through casts.
     */
    private static void bindWaybillNo(final Context context) {
        final KeyBoardHelper keyBoardHelper = new KeyBoardHelper(context, "回填单号");
        keyBoardHelper.setNumType();
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onScan() {
                Router.getInstance().build("/sto/input/scan").route(((OrdersDetailsActivity) context), WAYBILLNO, null);
            }

            @Override
            protected void onConfirmClick(String strUpdate) {
                // An empty entry only gives a warning toast and leaves the dialog open.
                if (!TextUtils.isEmpty(strUpdate)) {
                    // A number must pass ScanRuleManager's waybill rule before it reaches the
                    // activity. If it fails, an alert is shown and the dialog stays open so the
                    // user can correct it.
                    if (ScanRuleManager.getInstance().isWaybillCode(strUpdate)) {
                        keyBoardHelper.hideDialog();//输入通过的话，就隐藏窗口
                        ((OrdersDetailsActivity) context).bindWaybillNo(strUpdate);
                    } else {
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(context, "提交失败", "非法单号", true, "我知道了", null);
                    }
                } else {
                    MyToastUtils.showWarnToast("请输入运单号");
                }
            }
        });
    }


    /**
     * 绑定单号
     *
     * @param tag         请求施放时需要用到
     * @param orderId     订单id
     * @param billCode    运单号
     */
    public static void bindWaybillNo(Object tag, String orderId, String billCode, BaseResultCallBack<HttpResult<String>> callBack) {
        // The employee code comes from the current login; the server call binds billCode to
        // orderId under that code.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("empCode", user.getCode());
        map.put("orderId", orderId);
        map.put("waybillNo", billCode);
        Call call = ApiFactory.getApiService(HomeApi.class).bind(map);
        HttpManager.getInstance().execute(call, tag, callBack);
    }

    /**
     * The cancel reason sent is always the same fixed text.
     */
    public static void cancelOrder(final Context context, String orderId) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        params.put("cancelReason", "不想寄了");
        Call cancelOrder = ApiFactory.getApiService(HomeApi.class).cancleOrder(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(cancelOrder, context, new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                // After cancelling, MessageEvent 33 is posted so that subscribers can react. The
                // detail screen is finished only when it is the caller.
                MyToastUtils.showSuccessToast("删除成功");
                EventBus.getDefault().post(new MessageEvent<>(33));
                if (context instanceof OrdersDetailsActivity) {
                    ((OrdersDetailsActivity) context).finish();
                }
            }
        });
    }

    /**
     * Joins province, city, area, town and street address in that order with no separators, each
     * part passed through CommonUtils.checkIsEmpty first.
     */
    public static String getDetailReceiverAddress(OrderDetailRes item) {
        StringBuilder address = new StringBuilder();
        address.append(CommonUtils.checkIsEmpty(item.getRecProv()));
        address.append(CommonUtils.checkIsEmpty(item.getRecCity()));
        address.append(CommonUtils.checkIsEmpty(item.getRecArea()));
        address.append(CommonUtils.checkIsEmpty(item.getRecTown()));
        address.append(CommonUtils.checkIsEmpty(item.getRecAddress()));
        return address.toString();
    }

    /**
     * Builds the sender address in the same order and way as getDetailReceiverAddress.
     */
    public static String getDetailSenderAddress(OrderDetailRes item) {
        StringBuilder address = new StringBuilder();
        address.append(CommonUtils.checkIsEmpty(item.getSendProv()));
        address.append(CommonUtils.checkIsEmpty(item.getSendCity()));
        address.append(CommonUtils.checkIsEmpty(item.getSendArea()));
        address.append(CommonUtils.checkIsEmpty(item.getSendTown()));
        address.append(CommonUtils.checkIsEmpty(item.getSendAddress()));
        return address.toString();
    }

    /**
     * An empty realPrice counts as "0" before the reward price is added. For example, "12.5" plus
     * a reward of "2" gives "14.5". The result is String.valueOf of a double, so a whole sum reads
     * like "14.0". The reward price must parse as a number.
     */
    private static String getFinalPrice(String realPrice, OrderDetailRes orderDetailRes) {
        double total = BigDecimalUtils.add(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(realPrice)), Double.parseDouble(orderDetailRes.getRewardPrice()));
        return String.valueOf(total);
    }

    /**
     * 获取订单详情
     */
    public static void getOrder(Object tag, String orderId, BaseResultCallBack<HttpResult<OrderDetailRes>> callBack) {
        // Unlike the list calls, the detail request goes through the link API as a single JSON
        // string holding empCode and orderId.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("empCode", user.getCode());
        map.put("orderId", orderId);
        Call call = LinkApiFactory.getApiService(HomeLinkApi.class).getOrderDetail(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, tag, callBack);
    }

    /**
     * 获取订单列表
     */
    public static void getOrderList(Context context, String billCodeStatus, int pageNum, String beginTime, String endTime, String printStatus, String payType, String realNameStatus, String payStatus, String sortField, String productType, BaseResultCallBack<HttpResult<NewOrderRes>> callBack) {
        // Page size is fixed at 20 and timeType at "2". The billCodeStatus argument is sent under
        // the key "status", and every other filter goes under its own name as given. The
        // parameters are logged as JSON before the call.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("empCode", user.getCode());
        params.put("status", billCodeStatus);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("timeType", "2");
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("printStatus", printStatus);
        params.put("payType", payType);
        params.put("realNameStatus", realNameStatus);
        params.put("payStatus", payStatus);
        params.put("sortField", sortField);
        params.put("productType", productType);
        Log.e("getOrderList", GsonUtils.toJson(params));
        Call call = ApiFactory.getApiService(HomeApi.class).getOrderList(params);
        HttpManager.getInstance().execute(call, context, callBack);
    }


    /**
     * 获取订单列表
     *
     * @param payStatus  支付状态 (已支付:1，未支付:0)
     */
    public static void getOrderList(Object tag, int pageNum, int pageSize, String empCode, String payStatus, BaseResultCallBack<HttpResult<NewOrderRes>> callBack) {
        // Only pageNum, pageSize, empCode and payStatus are serialized to JSON and sent through
        // the link API.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> sortmap = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("empCode", empCode);
        map.put("payStatus", payStatus);
        String s = GsonUtils.toJson(map);
        Call call = LinkApiFactory.getApiService(HomeLinkApi.class).getOrderList(s);
        HttpManager.getInstance().execute(call, tag, callBack);
    }

    /**
     * Prefers the transport fee when it parses above zero and otherwise falls back to the
     * estimate. For example, a tranFee of "0" returns getEstimatePrice(). tranFee must be a
     * numeric string.
     */
    public static String getTranFeeOrEstimatePrice(OrderDetailRes orderDetailRes) {
        if (Double.parseDouble(orderDetailRes.getTranFee()) > 0) {
            return orderDetailRes.getTranFee();
        } else {
            return orderDetailRes.getEstimatePrice();
        }
    }

    /**
     * The volume weight wins when it is above zero. updateOrder writes the weight entered for
     * printing into the volume weight, so that value is what this returns afterwards.
     */
    public static String getWeight(OrderDetailRes item) {
        if (Double.parseDouble(item.getVolumeWeight()) > 0) {
            return item.getVolumeWeight();
        }
        return item.getWeight();
    }

    /**
     * Closes the sheet first, then asks the server for a safe number tied to the order, waybill
     * and mobile. Only a non-empty number is dialled; a failure or an empty reply both show the
     * same error toast.
     */
    static void onSafeCallClick(BottomSheetDialog dialog, String orderId, String mailNo, String type, String mobile, Context context, View v) {
        dialog.dismiss();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderNo", orderId);
        params.put("mailNo", mailNo);
        params.put("type", type);
        params.put("mobile", mobile);
        Call safeNo = ApiFactory.getApiService(HomeApi.class).getSafeNo(
                ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(safeNo, context, new StoResultCallBack<String>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showErrorToast("安全号码获取失败");
            }

            @Override
            public void success(String s) {
                if (!TextUtils.isEmpty(s)) {
                    CommonUtils.dialPhone(context, s);
                } else {
                    MyToastUtils.showErrorToast("安全号码获取失败");
                }
            }
        });
    }

    /**
     * A known order phone is dialled at once. Otherwise the consignee details are fetched by
     * waybill number behind a loading dialog.
     */
    static void onCallClick(BottomSheetDialog dialog, String orderTel, String billCode, Context context, View v) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(orderTel)) {
            CommonUtils.dialPhone(orderTel);
        } else {
            Call networkConsigneeInfo = ApiFactory.getApiService(HomeApi.class).getFullNetWorkConsigneeInfo(billCode);
            HttpManager.getInstance().execute(networkConsigneeInfo, context, new StoResultCallBack<String>(new CommonLoadingDialog(context)) {
                @Override
                public void onFailure(String code, String msg) {
                    // On failure, dialPhone is still called, with null.
                    CommonUtils.dialPhone(null);
                }

                @Override
                public void success(String s) {
                    // The reply is decrypted with DeliveryHelper.decrypt and parsed as a string
                    // map. consigneePhone is used only if it is present and non-empty; otherwise
                    // dialPhone gets an empty string.
                    String phone = "";
                    if (!TextUtils.isEmpty(s)) {
                        String decrypt = DeliveryHelper.decrypt(s);
                        Map<String, String> map = GsonUtils.fromJson(decrypt, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (map != null && map.containsKey("consigneePhone") && !TextUtils.isEmpty(map.get("consigneePhone"))) {
                            phone = map.get("consigneePhone");
                        }
                    }
                    CommonUtils.dialPhone(phone);
                }
            });
        }
    }

    /**
     * Only closes the sheet; no request is made.
     */
    static void onCancelClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Adds the number-check watcher and replaces the field's input filters with a single
     * MoneyValueFilter, so any filters set earlier are dropped.
     */
    public static void limitEditext(EditText editText) {
        editText.addTextChangedListener(new EditTextJudgeNumberWatcher(editText));
        editText.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }


    /**
     * 多包裹创建单号
     */
    public static void multiPackageAdd(Context context, String orderId, int count) {
        // count is the number of extra packages to create for the order. On success, the returned
        // orders go to the batch print screen with fromOrderDetails set so that screen knows where
        // it was opened from.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderId);
        params.put("empCode", user.getCode());
        params.put("count", count);
        Call call = ApiFactory.getApiService(HomeApi.class).multiPackageAdd(params);
        HttpManager.getInstance().execute(call, context, new StoResultCallBack<ArrayList<OrderRes>>(new CommonLoadingDialog(context)) {
            @Override
            public void success(ArrayList<OrderRes> res) {
                MyToastUtils.showSuccessToast("多包裹创建成功");
                Router.getInstance().build("/sto/collect/batch_print")
                        .paramBoolean("fromOrderDetails", true)
                        .paramParcelableArrayList("orderRes", res)
                        .route();

            }
        });

    }

    /**
     * Reads the package count typed on the detail screen as an int. A count of 1 or less prints
     * this order alone, with the unfinished flag set when the status is unfinished.
     */
    private static void print(OrdersDetailsActivity mActivity, OrderDetailRes mData) {
        if (Integer.parseInt(CommonUtils.getTextString(mActivity.packageNum.getEditext())) <= 1) {
            OrderRes orderRes = new OrderRes(false, "");
            orderRes.setOrderId(mData.getOrderId());
            orderRes.setBillCode(mData.getBillCode());
            orderRes.setPayType(mData.getPayType());
            orderRes.setProductType(mData.getProductType());
            orderRes.setStatus(mData.getStatus());
            ArrayList<OrderRes> orderResList = new ArrayList<>();
            orderResList.add(orderRes);
            mActivity.getPrintHelper().setOrderList(orderResList).setUnFinish("未完成".equals(mData.getStatus())).build();
        } else {
            // With more than one package, pre-print mode is refused. Otherwise only the extra
            // packages are created, e.g. a count of 3 creates 2, and printing continues on the
            // batch screen.
            if (mActivity.prePrint) {
                MyToastUtils.showWarnToast("包裹数量>1暂不允许预打印");
            } else {
                multiPackageAdd(mActivity, mData.getOrderId(), Integer.parseInt(CommonUtils.getTextString(mActivity.packageNum.getEditext())) - 1);
            }
        }
    }

    /**
     * 发送底单
     */
    private static void sendBill(Context context, OrderDetailRes orderDetailRes) {
        // Sends only the order id, behind a loading dialog; a success shows a toast and nothing
        // else changes.
        Call call = ApiFactory.getApiService(HomeApi.class).sendBill(orderDetailRes.getOrderId());
        HttpManager.getInstance().execute(call, context, new StoResultCallBack<String>(new CommonLoadingDialog(context)) {
            @Override
            public void success(String s) {
                MyToastUtils.showSuccessToast("发送成功");
            }
        });
    }


    /**
     * Shortens text to its first 7 characters plus an ellipsis. For example, "abcdefghij" gives
     * "abcdefg…", while exactly 7 characters come back unchanged and null or empty gives "".
     */
    public static String setMaxLenth(String raw) {
        if (TextUtils.isEmpty(raw))
            return "";
        if (raw.length() > 7) {
            StringBuilder textSb = new StringBuilder();
            textSb.append(raw.substring(0, 7));
            textSb.append("…");
            return textSb.toString();
        } else {
            return raw;
        }
    }

    /**
     * The sheet is shown before its listeners are attached. The safe-call row passes all four
     * order values. The plain call row uses mobile as the phone to dial and mailNo as the waybill
     * for the consignee lookup.
     */
    public static void showCallDialog(Context context, String orderId, String mailNo, String type, String mobile) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View root = View.inflate(context, R.layout.dialog_bottom_sheet_call, null);
        dialog.setContentView(root);
        dialog.show();
        RelativeLayout mAlert_dialog_cancle = root.findViewById(R.id.safeCall);
        TextView tv_send_photo = root.findViewById(R.id.call);
        TextView tv_cancle = root.findViewById(R.id.tv_cancle);
        mAlert_dialog_cancle.setOnClickListener(v -> {
            OrderHelper.onSafeCallClick(dialog, orderId, mailNo, type, mobile, context, v);
        });
        tv_send_photo.setOnClickListener(v -> {
            OrderHelper.onCallClick(dialog, mobile, mailNo, context, v);
        });
        tv_cancle.setOnClickListener(v -> {
            OrderHelper.onCancelClick(dialog, v);
        });

    }

    /**
     * Builds the menu entries from product type, status and order source, then dispatches on the
     * chosen entry's text. Entry texts must match the strings compared in the click handler.
     */
    public static void showTopRightPopupWindow(final Context context, final OrderDetailRes orderDetailRes, View anchor, String realPrice, String weightStr) {
        List<String> data = new ArrayList<>();
        // Repeating an order is offered for any non-international product, whatever the status.
        if (!TextUtils.equals("国际件", orderDetailRes.getProductType())) {
            data.add("再来一单");
        }
        // For finished orders, viewing the printed bill is offered only when the print count is
        // above zero; an empty count is treated as "0".
        if ("已完成".equals(orderDetailRes.getStatus())) {
            if (Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getPrintCount())) > 0) {
                data.add("查看底单");
            }

        } else if ("已取消".equals(orderDetailRes.getStatus())) {
            data.add("再来一单");
        } else {
            if ("申行者".equals(orderDetailRes.getOrderSource())) {
                data.add("取消订单");
            }
            data.add("转单打回");
            data.add("回填单号");
            if (!TextUtils.equals("国际件", orderDetailRes.getProductType())) {
                data.add("编辑订单");
            }
        }


        // The adapter gets a copy of the list, so later changes to data do not reach the popup.
        final QMUIListPopup listPopup = new QMUIListPopup(context, 2,
                new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>(data)));
        listPopup.create(QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, Integer.MAX_VALUE), (adapterView, ww, i, l) -> {
            String selectContent = (String) adapterView.getAdapter().getItem(i);
            if (TextUtils.equals(selectContent, "取消订单")) {
                // Cancelling asks for confirmation first and only then calls cancelOrder.
                CommonAlertDialogUtils.showCommonAlertDialog(context, "是否确定删除该订单", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        cancelOrder(context, orderDetailRes.getOrderId());
                        dialog.dismiss();
                    }
                });
            } else if (TextUtils.equals(selectContent, "查看底单")) {
                Router.getInstance().build("/sto/collect/electron_form_query")
                        .paramParcelable("orderDetailRes", orderDetailRes)
                        .route();
            } else if (TextUtils.equals(selectContent, "再来一单")) {
                Router.getInstance().build("/sto/order/create")
                        .paramBoolean("notJump", true)
                        .paramParcelable("orderDetailRes", orderDetailRes)
                        .route();
            } else if (TextUtils.equals(selectContent, "转单打回")) {
                Router.getInstance().build("/sto/collect/transfer_issue")
                        .paramParcelable("data", orderDetailRes)
                        .route();
            } else if (TextUtils.equals(selectContent, "回填单号")) {
                // Opens the keyboard dialog, so the context here must be an OrdersDetailsActivity.
                bindWaybillNo(context);
            } else if (TextUtils.equals(selectContent, "编辑订单")) {
                // realPrice must parse as a double here. The route starts the edit screen for a
                // result with CHANGE_ORDER, so context must be an Activity.
                Router.getInstance().build("/sto/collect/edit")
                        .paramParcelable("data", orderDetailRes)
                        .paramDouble("price", Double.parseDouble(realPrice))
                        .paramString("weight", weightStr)
                        .route(((Activity) context), CHANGE_ORDER, null);
            }
            // The popup closes after any selection, including one that only opened a confirmation
            // dialog.
            listPopup.dismiss();
        });
        listPopup.setAnimStyle(3);
        listPopup.setPreferredDirection(1);
        listPopup.show(anchor);
    }


    /**
     * 根据支付类型开始打印
     */
    @SuppressLint("CheckResult")
    public static void startPrint(Context context, OrderDetailRes orderDetailRes, String price, String weight) {
        // Calling with no order does nothing. Statuses other than unfinished and finished also
        // fall through without any action.
        if (null == orderDetailRes) {
            return;
        }
        if ("未完成".equals(orderDetailRes.getStatus())) {//未完成
            // An unfinished order is printed only when it already has a bill code or PrintUtils
            // allows printing for its pay and product type.
            if (!TextUtils.isEmpty(orderDetailRes.getBillCode()) || PrintUtils.isPrint(orderDetailRes.getPayType(), orderDetailRes.getProductType())) {
                // For a paid order the price is cleared, so updateOrder sends neither a real price
                // nor a to-pay amount.
                if ("1".equals(orderDetailRes.getPayStatus())) {//已支付
                    price = "";
                }
                updateOrder(context, orderDetailRes, price, weight, -1);
            }
        } else if ("已完成".equals(orderDetailRes.getStatus())) {//已完成
            // The price change is detected by string comparison with getTranFeeOrEstimatePrice.
            // For example, "10" against "10.0" counts as changed. price must be numeric here.
            if ("0".equals(orderDetailRes.getPayStatus())
                    && Double.parseDouble(price) > 0
                    && !getTranFeeOrEstimatePrice(orderDetailRes).equals(price)) {//未支付 输入了价格，且与原价格不一致 则修改价格
                updateOrderFee(context, orderDetailRes, price, -1);
            } else {
                // A paid order, a zero price or an unchanged price goes straight to printing.
                print(((OrdersDetailsActivity) context), orderDetailRes);
            }
        }
    }

    /**
     * Maps the four pay-type labels to "1" through "4"; any other label, including null, gives "".
     */
    private static String toPayMode(String payType) {
        if ("现付".equals(payType)) {
            return "1";
        }
        if ("月结".equals(payType)) {
            return "2";
        }
        if ("到付".equals(payType)) {
            return "3";
        }
        if ("代收".equals(payType)) {
            return "4";
        }
        return "";
    }


    /**
     * 修改客户要求的上门时间
     */
    public static void updateFetchDate(Object tag, String orderId, String beginDate, String endDate, BaseResultCallBack<HttpResult<String>> callBack) {
        // This request sends the login code under "userCode" rather than "empCode".
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        map.put("userCode", user.getCode());
        map.put("beginTime", beginDate);
        map.put("endTime", endDate);
        Call call = ApiFactory.getApiService(HomeApi.class).updateFetchDate(map);
        HttpManager.getInstance().execute(call, tag, callBack);
    }


    /**
     * click -1 means print after the update succeeds; 0, 1, 2 and 5 are handled in
     * updateOrderSuccess. The order's reward price must be numeric.
     */
    public static void updateOrder(Context context, OrderDetailRes orderDetailRes, String price, String weight, int click) {
        User user = LoginUserManager.getInstance().getUser();
        UpdateOrderReq req = new UpdateOrderReq();
        req.setEmpCode(user.getCode());
        req.setOrderId(orderDetailRes.getOrderId());
        req.setRewardPrice(Double.parseDouble(orderDetailRes.getRewardPrice()));
        req.setPayMode(toPayMode(orderDetailRes.getPayType()));
        // A to-pay amount is sent only for the collect-on-delivery label with a non-empty price.
        // The monthly label sends the monthly customer code instead.
        if ("到付".equals(orderDetailRes.getPayType())) {//到付
            if (!TextUtils.isEmpty(price))
                req.setToPayment(price);
        } else if ("月结".equals(orderDetailRes.getPayType())) {//月结
            req.setCustomerCode(orderDetailRes.getMonthCustomer());
        }
        // An empty price leaves the real price unset in the request.
        if (!TextUtils.isEmpty(price))
            req.setRealPrice(Double.parseDouble(price));
        req.setProductType(orderDetailRes.getProductType());//产品类型

        req.setJiBao(CommonUtils.checkIsEmpty(orderDetailRes.getJiBao()));//是否寄保
        req.setDatoubi(CommonUtils.checkIsEmpty(orderDetailRes.getPrintMark()));

        req.setWeight(weight);

        req.setLength(orderDetailRes.getLength());
        req.setWidth(orderDetailRes.getWidth());
        req.setHeight(orderDetailRes.getHeight());

        Logger.e(GsonUtils.toJson(req));

        Call call = ApiFactory.getApiService(HomeApi.class).updateOrder(ReqBodyWrapper.getReqBody(req));
        HttpManager.getInstance().execute(call, context, new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                // Before printing, the values just sent are written back into the order, with an
                // empty price or weight stored as "0". print and getWeight then see the updated
                // fee and weight.
                if (click == -1) {//打印
                    if ("到付".equals(orderDetailRes.getPayType())) {//到付
                        orderDetailRes.setToPayMent(price);
                    }
                    orderDetailRes.setTranFee(CommonUtils.checkIsEmptyReplaceZero(price));
                    orderDetailRes.setVolumeWeight(CommonUtils.checkIsEmptyReplaceZero(weight));
                    print(((OrdersDetailsActivity) context), orderDetailRes);
                } else {
                    updateOrderSuccess(context, orderDetailRes, price, click);
                }
            }
        });
    }

    /**
     * 更新订单
     */
    public static void updateOrderFee(Context context, OrderDetailRes orderDetailRes, String price, int click) {
        // Sends only the order id and the new real fee. Unlike updateOrder, a print after success
        // updates only the fee fields, not the weight.
        WeakHashMap<String, String> param = new WeakHashMap<>();

        param.put("orderId", orderDetailRes.getOrderId());
        param.put("realFee", price);

        Call call = ApiFactory.getApiService(HomeApi.class).updateRealFeeByOrderId(param);
        HttpManager.getInstance().execute(call, context, new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                if (click == -1) {//打印
                    if ("到付".equals(orderDetailRes.getPayType())) {//到付
                        orderDetailRes.setToPayMent(price);
                    }
                    orderDetailRes.setTranFee(CommonUtils.checkIsEmptyReplaceZero(price));
                    print(((OrdersDetailsActivity) context), orderDetailRes);
                } else {
                    updateOrderSuccess(context, orderDetailRes, price, click);
                }
            }
        });

    }

    /**
     * Routes to a receivables screen for click 0, 2 or 5, passing getFinalPrice so the reward is
     * included. For example, a price of "10" and a reward of "1.5" pass "11.5". Click 1 sends the
     * bill only for one order source; any other click value does nothing.
     */
    private static void updateOrderSuccess(Context context, OrderDetailRes orderDetailRes, String price, int click) {
        if (click == 0) {
            Router.getInstance().build("/sto/receivables/alipay/scan_self")
                    .paramString("orderId", orderDetailRes.getOrderId())
                    .paramString("realPrice", getFinalPrice(price, orderDetailRes)).route();
        } else if (click == 1) {
            if ("快递助手".equals(CommonUtils.checkIsEmpty(orderDetailRes.getOrderSource()))) {//快递助手
                sendBill(context, orderDetailRes);
                return;
            }
        } else if (click == 2) {
            Router.getInstance().build("/sto/receivables/cash")
                    .paramString("orderId", orderDetailRes.getOrderId())
                    .paramString("realPrice", getFinalPrice(price, orderDetailRes)).route();
        } else if (click == 5) {//招行一网通
            if (orderDetailRes != null) {
                Router.getInstance().build("/sto/receivables/cmb")
                        .paramString("orderId", orderDetailRes.getOrderId())
                        .paramString("realPrice", getFinalPrice(price, orderDetailRes)).route();
            }
        }
    }
}
