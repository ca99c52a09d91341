/*
 * Shows and edits one collection order. init reads "orderId" from the launching intent, and
 * getOrder fetches the order into orderDetailRes. initData then fills every view from it,
 * switching layouts by product type, status, pay status and whether a bill code exists. Click
 * handlers open helper dialogs or routed screens, and their results come back through
 * onActivityResult or callbacks that reload or patch the order. The fee and weight fields start
 * from the loaded order, can be edited locally, and are passed to printing, the top-right menu and
 * collection. The refresh flag records any change, so back navigation can post an event telling
 * the order list to reload.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.ReceiverAbroadInfo;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.print.BasePrintActivity;
import cn.jaldavo.sxz.core.ui.print.PrintUtils;
import cn.jaldavo.sxz.core.ui.print.WaybillType;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.AutoIncrementView;
import cn.jaldavo.sxz.core.view.CollectBottomSheetDialog;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoardLayout;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under a route path; callers open this screen by that path and pass the order
 * identifier as the "orderId" string extra.
 */
@Route(path = "/sto/collect/detail")
public class OrdersDetailsActivity extends BasePrintActivity {

    /**
     * Identifier from the launching intent. If it is empty, getOrder is never called,
     * orderDetailRes stays null, and most click handlers below return early.
     */
    String orderId;
    /**
     * Latest order returned by getOrder; null until the first successful response. Each reload
     * replaces it. Some handlers also change it locally (isAuth, productType) without a network
     * call.
     */
    private OrderDetailRes orderDetailRes;

    private TitleLayout title;
    private TextView tvReceiverPhone;
    private ImageView ivCollection;
    private TextView tvCollection;
    private LinearLayout llCollection;
    private View line;
    ImageView img_fresh;
    View view_fresh;
    RelativeLayout rl_type;
    private TextView tvPrint;
    private LinearLayout llPrint;
    private FrameLayout flBottom;

    private TextView tvCertificate;
    private LinearLayout llCertification;
    private LinearLayout llDai;

    private ImageView ivWithCall;
    private ImageView ivGuoType;
    private ImageView ivGuoTips;
    private LinearLayout llGuo;
    private TextView tvBillCode;
    private TextView tvTakecode;
    private TextView tvTime;
    private TextView tvModify;
    private LinearLayout llTime;
    private LinearLayout llOrderNum;
    private FrameLayout flTakecode;

    private TextView tvSenderName;
    private TextView tvSenderPhone;
    private ImageView ivNavigation;
    private ImageView ivCall;
    private TextView tvSenderAddress;

    private TextView tvReceiverName;
    private TextView tvReceiverAddress;

    private TextView tvPayWay;
    private TextView tvMonthCustomer;
    private TextView tvCustomerMessage;
    private TextView tvGoodsType;
    private TextView tvReward;
    private LinearLayout llReward;
    public TextView tvPacked;
    public TextView tvThreeCode;
    private TextView tvOrderSource;
    private LinearLayout llHiden;
    /**
     * Drives the label and the single-line state of the customer message when the extra section is
     * toggled. Starts false and flips on every tap of llMore.
     */
    private boolean flag;
    private TextView tvLookMore;
    private ImageView ivLookMore;
    private LinearLayout llMore;
    /**
     * Natural height of llHiden, captured once after the first layout by getViewHeight and used by
     * performAnim as the expanded height.
     */
    private int height;
    private TextView tvDai;
    private TextView tvPackageNum;
    public AutoIncrementView packageNum;
    private LinearLayout llPackageNum;
    private LinearLayout rlChosePrint;
    private TextView tvBillType;
    private LinearLayout rlChoseBillcodeType;
    private FrameLayout flWeightTips;
    private TextView tvWeight;
    private RelativeLayout rlWeight;
    private FrameLayout flFee;
    private TextView tvPayed;
    private TextView tvFee;
    private RelativeLayout rlFee;
    private FrameLayout flVolumeTips;
    public TextView tvVolume;
    private RelativeLayout rlVolume;
    private TextView tvExplain;
    private ScrollView scrollView;
    private ImageView ivBack;
    private TextView tvTitle;
    private Button btnReset;
    private Button btnFinish;
    private LinearLayout filter;
    private RelativeLayout root;
    private QMUIRoundButton etStartTime;
    private QMUIRoundButton etEndTime;

    private User user;

    private KeyBoardHelper keyBoardHelper;

    /**
     * Freight amount shared with printing, the top-right menu and collection. Starts as "0" and is
     * overwritten by initData on each load and by the fee keypad. showBottomDialog parses it as a
     * double for completed orders.
     */
    private String fee = "0";
    /**
     * Weight shared the same way as fee. It stays empty until initData copies it from the order;
     * after that the weight keypad can replace it.
     */
    private String weight = "";
    /**
     * Set whenever this screen changes the order. Back navigation reads it to decide whether to
     * post the list-refresh event.
     */
    private boolean refresh = false;
    /**
     * Last payment way chosen in the collection sheet, -1 until one is picked. It is handed back
     * to the sheet so the next opening starts from the previous choice.
     */
    private int collectWay = -1;

    /**
     * Request codes for routed screens whose results arrive in onActivityResult. They share that
     * switch with the OrderHelper codes and the inherited CHOSE_BILL_TYPE, so all of them must
     * stay distinct.
     */
    private static final int CERTIFICATE = 103;
    private static final int MODIFY_TIME = 283;
    /**
     * Direction of the next performAnim call: true animates from 0 up to height, false animates
     * back down to 0. Every call flips it.
     */
    private boolean show = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orders_details;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Bound before super.init, so the inherited field already refers to the view when the base
        // initialisation runs.
        tvSelectPrint = findViewById(R.id.tvSelectPrint);
        super.init(savedInstanceState);
        // A missing extra yields "" rather than null, so the isEmpty check below covers both
        // cases.
        orderId = new BundleWarp(getIntent()).getString("orderId", "");
        title = findViewById(R.id.title);
        ivCollection = findViewById(R.id.iv_collection);
        tvCollection = findViewById(R.id.tv_collection);
        llCollection = findViewById(R.id.ll_collection);
        line = findViewById(R.id.line);
        img_fresh = findViewById(R.id.img_fresh);
        view_fresh = findViewById(R.id.view_fresh);
        rl_type = findViewById(R.id.rl_type);
        tvPrint = findViewById(R.id.tv_print);
        llPrint = findViewById(R.id.ll_print);
        flBottom = findViewById(R.id.fl_bottom);
        tvCertificate = findViewById(R.id.tv_certificate);
        llCertification = findViewById(R.id.ll_certification);
        ivWithCall = findViewById(R.id.iv_with_call);
        ivGuoType = findViewById(R.id.iv_guoType);
        ivGuoTips = findViewById(R.id.iv_guo_tips);
        llGuo = findViewById(R.id.ll_guo);
        tvThreeCode = findViewById(R.id.tv_threeCode);
        tvPacked = findViewById(R.id.tv_packed);
        tvBillCode = findViewById(R.id.tv_billCode);
        tvTakecode = findViewById(R.id.tv_takecode);
        tvTime = findViewById(R.id.tv_time);
        tvModify = findViewById(R.id.tv_modify);
        llTime = findViewById(R.id.ll_time);
        llOrderNum = findViewById(R.id.ll_order_num);
        flTakecode = findViewById(R.id.fl_takecode);
        tvSenderName = findViewById(R.id.tv_sender_name);
        tvSenderPhone = findViewById(R.id.tv_sender_phone);
        ivNavigation = findViewById(R.id.iv_navigation);
        ivCall = findViewById(R.id.iv_call);
        tvSenderAddress = findViewById(R.id.tv_sender_address);
        tvReceiverName = findViewById(R.id.tv_receiver_name);
        tvReceiverPhone = findViewById(R.id.tv_receiver_phone);
        tvReceiverAddress = findViewById(R.id.tv_receiver_address);
        tvPayWay = findViewById(R.id.tv_pay_way);
        tvMonthCustomer = findViewById(R.id.tv_monthCustomer);
        tvCustomerMessage = findViewById(R.id.tv_customerMessage);
        tvGoodsType = findViewById(R.id.tv_goodsType);
        tvReward = findViewById(R.id.tv_reward);
        llReward = findViewById(R.id.ll_reward);
        tvOrderSource = findViewById(R.id.tv_order_source);
        llHiden = findViewById(R.id.ll_hiden);
        tvLookMore = findViewById(R.id.tv_look_more);
        ivLookMore = findViewById(R.id.iv_look_more);
        llMore = findViewById(R.id.ll_more);
        tvDai = findViewById(R.id.tv_dai);
        llDai = findViewById(R.id.ll_dai);
        tvPackageNum = findViewById(R.id.tv_package_num);
        packageNum = findViewById(R.id.package_num);
        llPackageNum = findViewById(R.id.ll_package_num);
        rlChosePrint = findViewById(R.id.rl_chose_print);
        tvBillType = findViewById(R.id.tv_billType);
        rlChoseBillcodeType = findViewById(R.id.rl_chose_billcode_type);
        flWeightTips = findViewById(R.id.fl_weight_tips);
        tvWeight = findViewById(R.id.tv_weight);
        rlWeight = findViewById(R.id.rl_weight);
        flFee = findViewById(R.id.fl_fee);
        tvPayed = findViewById(R.id.tv_payed);
        tvFee = findViewById(R.id.tv_fee);
        rlFee = findViewById(R.id.rl_fee);
        flVolumeTips = findViewById(R.id.fl_volume_tips);
        tvVolume = findViewById(R.id.tv_volume);
        rlVolume = findViewById(R.id.rl_volume);
        tvExplain = findViewById(R.id.tv_explain);
        scrollView = findViewById(R.id.scrollView);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etStartTime = findViewById(R.id.et_startTime);
        etEndTime = findViewById(R.id.et_endTime);
        btnReset = findViewById(R.id.btn_reset);
        btnFinish = findViewById(R.id.btn_finish);
        filter = findViewById(R.id.filter);
        root = findViewById(R.id.root);

        // Only registers a one-shot layout listener. The height is read after the first layout
        // pass, and llHiden is then collapsed to 0.
        getViewHeight(llHiden);
        user = LoginUserManager.getInstance().getUser();

        // Initial bill-type label from the print settings. initData clears it when the loaded
        // order already has a bill code.
        tvBillType.setText(PrintUtils.getBillType());
        if (!TextUtils.isEmpty(orderId)) {
            getOrder();
        }
        // Long-press copy is attached once here; it copies whatever text initData later sets on
        // those views.
        longClickCopy();
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        if (event != null) {
            // An event with requestCode 24 reloads the order and marks it changed. The close event
            // finishes the screen directly, skipping the list-refresh post in
            // refreshOrderFragment.
            if (event.requestCode == 24) {
                refresh = true;
                getOrder();
            } else if (event.requestCode == EventConstant.CLOSE_RECEIVE_ORDERS_DETAILS_ACTIVITY) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK. Most branches reload the order or patch it locally
        // and set refresh, so the list is updated when the user leaves.
        switch (requestCode) {
            case OrderHelper.CHANGE_ORDER:
                if (resultCode == Activity.RESULT_OK) {
                    refresh = true;
                    getOrder();
                }
                break;
            case OrderHelper.WAYBILLNO:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanned code arrives under "scan_result_data" and is bound to this
                    // order. bindWaybillNo reloads the order on success.
                    String code = data.getStringExtra("scan_result_data");
                    bindWaybillNo(code);
                }
                break;
            case CERTIFICATE:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful certification is applied locally without a reload: the section
                    // is hidden, the take-code block gets an 8dp top margin, and isAuth is set to
                    // "1" so a later initData keeps the section hidden.
                    llCertification.setVisibility(View.GONE);
                    CommonUtils.setMargins(flTakecode, 0, DensityUtil.dp2px(8), 0, 0);
                    refresh = true;
                    orderDetailRes.setIsAuth("1");
                }
                break;
            case CHOSE_BILL_TYPE:
                if (resultCode == Activity.RESULT_OK) {
                    // The label is updated first. The early return below leaves the whole method
                    // when no order has been loaded yet, so waybillType is built only for a real
                    // order.
                    tvBillType.setText(PrintUtils.getBillType());
                    if (orderDetailRes == null) {
                        return;
                    }
                    // Rebuilds the waybill type for a single order, with hasBillCode taken from
                    // the current order, in the same way as after each getOrder.
                    waybillType = new WaybillType.Builder().bindRequestId(this.getClass().getSimpleName()).addOrderNum(1).hasBillCode(!TextUtils.isEmpty(orderDetailRes.getBillCode())).build();
                }
                break;
            case MODIFY_TIME:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");
                    // Both ends of the new pickup window are required; if either is empty, nothing
                    // is sent.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        updateFetchDate(startTime, endTime);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through refreshOrderFragment, so the order list learns about
        // changes before the screen closes.
        refreshOrderFragment();
    }

    private void refreshOrderFragment() {
        refreshOrderFragment(refresh);
    }

    private void refreshOrderFragment(boolean refresh) {
        // Posts event 33 only when something changed; finish runs in either case.
        if (refresh) { //有数据更新时，将刷新标志通知订单列表
            EventBus.getDefault().post(new MessageEvent<>(33));
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title shows the order identifier, passed through CommonUtils.checkIsEmpty so an
        // empty id is handled by that helper.
        title.setTitle(CommonUtils.checkIsEmpty(orderId));
    }

    @Override
    public void setListener() {
        super.setListener();
        // A long press offers pre-printing only for unfinished orders, after a confirmation
        // dialog. prePrint is set to true before clickPrint. Cancelled orders get a warning; other
        // statuses do nothing. Returning true consumes the long press, so the normal click handler
        // does not also fire.
        llPrint.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (orderDetailRes != null) {
                    if ("未完成".equals(orderDetailRes.getStatus())) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提醒", "是否进行预打印", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                prePrint = true;
                                clickPrint();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        if (TextUtils.equals("已取消", orderDetailRes.getStatus())) {
                            MyToastUtils.showWarnToast("订单已取消，不能操作");
                        }
                    }
                }
                return true;
            }
        });
        title.getRightImageView().setVisibility(View.VISIBLE);
        title.getRightImageView().setImageResource(R.mipmap.more_three3x);

        // The top-right menu receives the current fee and weight. These may be local edits that
        // have not been sent yet.
        title.getRightImageView().setOnClickListener(view -> {

            if (orderDetailRes == null) {
                return;
            }

            OrderHelper.showTopRightPopupWindow(getContext(), orderDetailRes, title.getRightImageView(), fee, weight);
        });

        ivCall.setOnClickListener(v -> {

            if (orderDetailRes == null) {
                return;
            }
            Map param = new HashMap();
            param.put("source", "1");

            // The call dialog gets the order id, an empty string, "1" and the sender's mobile
            // number.
            OrderHelper.showCallDialog(getContext(), orderDetailRes.getOrderId(), "", "1", orderDetailRes.getSendMobile());
        });

        tvCertificate.setOnClickListener(view -> {
            if (orderDetailRes == null) {
                return;
            }

            // Opens the sender real-name screen with the CERTIFICATE request code. The address is
            // taken from the displayed text rather than from the order object.
            Router.getInstance().build("/sto/real_name/sender")
                    .paramString("orderId", orderDetailRes.getOrderId())
                    .paramString("mobile", orderDetailRes.getSendMobile())
                    .paramString("address", CommonUtils.getTextString(tvSenderAddress))
                    .route(this, CERTIFICATE, null);
        });
        // The edited window returns under MODIFY_TIME; onActivityResult passes it to
        // updateFetchDate.
        tvModify.setOnClickListener(view -> Router.getInstance().build("/sto/collect/time_edit").route(this, MODIFY_TIME, null));

        // Expands or collapses the hidden section. performAnim uses show, and the label and line
        // mode use flag; both flip on each tap. Example: on the first tap show is true, so the
        // animation runs 0→height; flag is false, so the label becomes the collapse text and the
        // message may wrap; flag then becomes true.
        llMore.setOnClickListener(view -> {
            performAnim(llHiden, height);
            ivLookMore.setImageResource(R.mipmap.arrow_up_black3x);

            tvLookMore.setText(flag ? "查看更多" : "收起");

            tvCustomerMessage.setSingleLine(flag);
            flag = !flag;
        });

        // Opens printer selection without a request code; nothing here handles a result from it.
        rlChosePrint.setOnClickListener(view ->
                Router.getInstance().build("/sto/printer/choose").route()
        );

        // The bill-type chooser opens only once an order is loaded. count 1 matches this single
        // order, and the choice returns as CHOSE_BILL_TYPE.
        rlChoseBillcodeType.setOnClickListener(view -> {
            if (orderDetailRes == null) {
                return;
            }

            Router.getInstance().build("/sto/setting/electron_form_source")
                    .paramInt("count", 1)
                    .route(getContext(), CHOSE_BILL_TYPE, null);
        });
        // Normal print. Cancelled orders are rejected and rapid repeat taps are ignored. When the
        // inherited currentPrintCode equals 1, a connected Bluetooth printer is required first.
        llPrint.setOnClickListener(view -> {
            if (orderDetailRes == null) {
                return;
            }
            if (TextUtils.equals("已取消", orderDetailRes.getStatus())) {
                MyToastUtils.showWarnToast("订单已取消，不能操作");
                return;
            }
            if (!ViewClickUtils.isFastClick()) {
                if (1 == currentPrintCode) {
                    if (!BluetoothPrinterManager.getInstance().isConnected()) {
                        MyToastUtils.showWarnToast("请先选择打印机");
                        return;
                    }
                }
                // Resets prePrint, so an earlier long-press pre-print does not carry over into
                // this print.
                prePrint = false;
                clickPrint();

            }
        });

        // The collection sheet receives the fee and weight as they are now; showBottomDialog
        // explains how each status uses them.
        llCollection.setOnClickListener(view -> {
            if (orderDetailRes == null) {
                return;
            }
            if (TextUtils.equals("已取消", orderDetailRes.getStatus())) {
                MyToastUtils.showWarnToast("订单已取消，不能操作");
                return;
            }

            showBottomDialog(orderDetailRes, fee, weight);
        });

        tvWeight.setOnClickListener(view -> {
            // Weight can be edited only while the order is unfinished; completed orders also show
            // the weight in grey.
            if (orderDetailRes != null && "未完成".equals(orderDetailRes.getStatus())) {
                intputWeight();
            }
        });

        tvFee.setOnClickListener(view -> {
            // Fee editing opens only when payStatus is "0". initData disables and greys the fee
            // row when payStatus is "1".
            if (orderDetailRes != null && TextUtils.equals("0", orderDetailRes.getPayStatus())) {
                intputFee();
            }
        });

        // Both dialogs receive this activity and the current order for editing the print mark and
        // the packing value.
        tvThreeCode.setOnClickListener(view -> OrderDialogManager.showThreeCodeDialog(this, orderDetailRes));

        tvPacked.setOnClickListener(view -> OrderDialogManager.showPackedDialog(this, orderDetailRes));

        // When a bill code exists, the view shows it and a tap opens waybill tracking. Otherwise
        // it shows the print code and a tap does nothing.
        tvTakecode.setOnClickListener(view -> {
            if (orderDetailRes == null) {
                return;
            }
            if (!TextUtils.isEmpty(orderDetailRes.getBillCode())) {
                Router.getInstance().build("/sto/waybill/track").paramString("waybillNo", orderDetailRes.getBillCode()).route();
            }
        });

        ivGuoTips.setOnClickListener(v -> {
            if (orderDetailRes == null) {
                return;
            }
            OrderDialogManager.showGuoJiDialog(this, orderDetailRes);
        });

        tvVolume.setOnClickListener(v -> {
            if (orderDetailRes == null) {
                return;
            }
            if (TextUtils.equals("已完成", orderDetailRes.getStatus())) {
                return;
            }

            OrderDialogManager.showVolumeDialog(this, orderDetailRes);
        });

        flWeightTips.setOnClickListener(v -> {
            if (orderDetailRes == null) {
                return;
            }
            // The weight limit tip depends on product type and fast product type. International
            // standard shows 30 KG, international discounted shows 2 KG, and non-international
            // orders show 50 KG. An international order with any other fast type shows no tip.
            if (TextUtils.equals("国际件", orderDetailRes.getProductType())) {
                if (TextUtils.equals("标快产品", orderDetailRes.getFastProductType())) {
                    OrderDialogManager.showTipsDialog(this, "0＜重量≤30.00KG");
                } else if (TextUtils.equals("特惠产品", orderDetailRes.getFastProductType())) {
                    OrderDialogManager.showTipsDialog(this, "0＜重量≤2.00KG");
                }
            } else {
                OrderDialogManager.showTipsDialog(this, "0＜重量≤50.00KG");
            }
        });

        // The fee range tip is the same for every order.
        flFee.setOnClickListener(v -> OrderDialogManager.showTipsDialog(this, "0＜运费≤9999.99元"));

        flVolumeTips.setOnClickListener(v -> {
            if (orderDetailRes == null) {
                return;
            }
            // The volume tip depends only on fast product type: 100 cm for standard, 60 cm for
            // discounted, none otherwise.
            if (TextUtils.equals("标快产品", orderDetailRes.getFastProductType())) {
                OrderDialogManager.showTipsDialog(this, "0＜最长边≤100.00CM");
            } else if (TextUtils.equals("特惠产品", orderDetailRes.getFastProductType())) {
                OrderDialogManager.showTipsDialog(this, "0＜最长边≤60.00CM");
            }
        });
        findViewById(R.id.ll_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailRes == null|| orderDetailRes.equals("")) {
                    return;
                }
                // Toggles fresh versus domestic only on the local orderDetailRes and its checkbox
                // image; no request is sent here. The changed productType travels with
                // orderDetailRes into the print, menu and collection calls.
                if (TextUtils.equals("生鲜", orderDetailRes.getProductType())) {
                    orderDetailRes.setProductType("国内件");
                    img_fresh.setBackgroundResource(R.mipmap.list_rb_gray);
                }else {
                    img_fresh.setBackgroundResource(R.mipmap.list_rb);
                    orderDetailRes.setProductType("生鲜");
                }
            }
        });
    }

    /**
     * 更新取件时间
     */
    public void updateFetchDate(final String startTime, final String endTime) {
        // On success, the displayed window is updated from the values that were sent instead of
        // reloading the order, and the change is flagged for the list.
        OrderHelper.updateFetchDate(getRequestId(), orderId, startTime, endTime, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                MyToastUtils.showSuccessToast("修改成功");
                setTakeTime(startTime, endTime);
                refresh = true;
            }
        });
    }


    private void intputWeight() {
        // A keypad dialog for weight. A non-empty confirmed value is stored in weight and shown
        // with its unit. An empty value keeps the dialog open with a warning. Nothing is sent to
        // the server here; the value is used by later print or collection calls.
        KeyBoardHelper keyBoardHelper = new KeyBoardHelper(getContext(), "编辑重量", false);
        keyBoardHelper.limitLength(2);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String value) {
                if (!TextUtils.isEmpty(value)) {
                    weight = value;
                    tvWeight.setText(value + "(KG)");
                    keyBoardHelper.hideDialog();
                } else {
                    MyToastUtils.showWarnToast("请输入重量");
                }
            }

            @Override
            protected void onScan() {

            }
        });
    }

    private void intputFee() {
        // The same keypad flow as the weight editor, with limit() applied instead of a length
        // limit. The confirmed value replaces the shared fee field.
        KeyBoardHelper keyBoardHelper = new KeyBoardHelper(this, "编辑运费", false);
        keyBoardHelper.limit();
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String value) {
                if (!TextUtils.isEmpty(value)) {
                    fee = value;
                    tvFee.setText(value + "(元)");
                    keyBoardHelper.hideDialog();
                } else {
                    MyToastUtils.showWarnToast("请输入运费");
                }
            }

            @Override
            protected void onScan() {

            }
        });
    }

    private void clickPrint() {
        // Prints with the current fee and weight. Callers set prePrint before calling.
        OrderHelper.startPrint(this, orderDetailRes, fee, weight);
    }

    public void bindWaybillNo(final String waybillNo) {

        // Success reloads the order, which switches initData to the bill-code layout.
        OrderHelper.bindWaybillNo(getRequestId(), orderId, waybillNo, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                MyToastUtils.showSuccessToast("绑定成功");
                getOrder();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code "1000" is answered with a dialog naming the rejected number as a duplicate.
                // Every other failure is handed to the default handling.
                if (TextUtils.equals("1000", code)) {
                    String message = waybillNo + "是重复单号\n请确认后重新提交";

                    CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "提交失败", message, true, "我知道了", null);
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }


    public void getOrder() {
        // A loading dialog is tied to the request through the callback. A null result leaves the
        // current state untouched. A non-null result replaces the order, rebuilds waybillType and
        // repaints the screen.
        OrderHelper.getOrder(getRequestId(), orderId, new StoLinkResultCallBack<OrderDetailRes>(new CommonLoadingDialog(this)) {
            @Override
            public void success(OrderDetailRes bean) {
                if (bean != null) {
                    orderDetailRes = bean;
                    waybillType = new WaybillType.Builder().bindRequestId(this.getClass().getSimpleName()).addOrderNum(1).hasBillCode(!TextUtils.isEmpty(orderDetailRes.getBillCode())).build();
                    initData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }


    /**
     * Repaints every field from orderDetailRes and runs after each successful load. The first
     * split separates international orders (labels, goods names, abroad info, volume) from all
     * other orders (fresh checkbox, goods type, remark).
     */
    private void initData() {
        if (TextUtils.equals("国际件", orderDetailRes.getProductType())) {
            view_fresh.setVisibility(View.GONE);
            rl_type.setVisibility(View.GONE);
            llGuo.setVisibility(View.VISIBLE);
            if (TextUtils.equals("标快产品", orderDetailRes.getFastProductType())) {
                ivGuoType.setImageResource(R.mipmap.label_113x);
            } else if (TextUtils.equals("特惠产品", orderDetailRes.getFastProductType())) {
                ivGuoType.setImageResource(R.mipmap.label_123x);
            }
            if (TextUtils.equals("物品-带电", orderDetailRes.getGoodsType())) {
                ivWithCall.setImageResource(R.mipmap.label_133x);
            } else {
                ivWithCall.setImageResource(R.mipmap.label_143x);
            }
            rlVolume.setVisibility(View.VISIBLE);
            tvGoodsType.setVisibility(TextUtils.isEmpty(orderDetailRes.getGoodsName()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetailRes.getGoodsName())) {
                // Goods names are comma-separated. When there are more than five, only the first
                // five are rejoined with commas and a suffix is appended. Example: "a,b,c,d,e,f"
                // becomes "a,b,c,d,e" plus the suffix; five or fewer names are shown unchanged.
                String[] split = orderDetailRes.getGoodsName().split(",");
                StringBuilder builder = new StringBuilder();
                if (split.length > 5) {
                    for (int i = 0; i < 5; i++) {
                        builder.append(split[i]);
                        if (i < 4) {
                            builder.append(",");
                        }
                    }
                    builder.append("等");
                } else {
                    builder.append(orderDetailRes.getGoodsName());
                }
                tvGoodsType.setText("物品名称：" + builder.toString());
            }
            ReceiverAbroadInfo abroadInfo = orderDetailRes.getReceiverAbroadInfo();
            if (abroadInfo != null) {
                tvCustomerMessage.setVisibility(View.VISIBLE);
                tvCustomerMessage.setText(OrderHelper.appendAbroadInfo(abroadInfo));
            } else {
                tvCustomerMessage.setVisibility(View.GONE);
            }
            // The volume text is written only when at least one of length, width or height parses
            // to a value above 0. Empty dimensions go through checkIsEmptyReplaceZero before
            // parsing. Each value is formatted by formatTwoDecimal and the three are joined with
            // commas, followed by the cm unit.
            if ((!TextUtils.isEmpty(orderDetailRes.getLength()) && Double.parseDouble(orderDetailRes.getLength()) > 0) ||
                    (!TextUtils.isEmpty(orderDetailRes.getWidth()) && Double.parseDouble(orderDetailRes.getWidth()) > 0) ||
                    (!TextUtils.isEmpty(orderDetailRes.getHeight()) && Double.parseDouble(orderDetailRes.getHeight()) > 0)) {
                tvVolume.setText

                        (CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getLength()))) + "," +
                                CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getWidth()))) + "," +
                                CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getHeight()))) + "(cm)");
            }

            // Completed orders show the volume in grey. The volume click handler also returns
            // early for them, so it cannot be edited.
            if (TextUtils.equals("已完成", orderDetailRes.getStatus())) {
                tvVolume.setTextColor(CommonUtils.getColor(R.color.color_999999));
                tvVolume.setHintTextColor(CommonUtils.getColor(R.color.color_999999));
            } else {
                tvVolume.setTextColor(CommonUtils.getColor(R.color.color_333333));
            }
        } else {
            llGuo.setVisibility(View.GONE);
            if (TextUtils.equals("生鲜", orderDetailRes.getProductType())) {
                img_fresh.setBackgroundResource(R.mipmap.list_rb);
            } else {
                img_fresh.setBackgroundResource(R.mipmap.list_rb_gray);
            }
            tvGoodsType.setText("物品类型：" + CommonUtils.checkIsEmpty(orderDetailRes.getGoodsName()));
            rlVolume.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderDetailRes.getCustomerMessage())) {
                tvCustomerMessage.setVisibility(View.VISIBLE);
                tvCustomerMessage.setText("备注：" + CommonUtils.checkIsEmpty(orderDetailRes.getCustomerMessage()));

            } else {
                tvCustomerMessage.setVisibility(View.GONE);
            }
        }
        // The message returns to a single line on every repaint, whatever the expand toggle last
        // set.
        tvCustomerMessage.setSingleLine();
        // A non-empty print mark is shown read-only with no icon. Otherwise the view is enabled
        // with a pencil icon. setBounds is required because setCompoundDrawables draws a drawable
        // using its existing bounds.
        if (!TextUtils.isEmpty(orderDetailRes.getPrintMark())) {
            tvThreeCode.setText(orderDetailRes.getPrintMark());
            tvThreeCode.setEnabled(false);
            tvThreeCode.setCompoundDrawables(null,
                    null, null, null);
        } else {
            tvThreeCode.setEnabled(true);
            Drawable drawable = CommonUtils.getDrawable(R.mipmap
                    .edit_pencil);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvThreeCode.setCompoundDrawables(null,
                    null, drawable, null);
        }
        // The same read-only-or-editable choice as the print mark, applied to the packing value.
        if (!TextUtils.isEmpty(orderDetailRes.getJiBao())) {
            tvPacked.setText(orderDetailRes.getJiBao());
            tvPacked.setEnabled(false);
            tvPacked.setCompoundDrawables(null,
                    null, null, null);
        } else {
            tvPacked.setEnabled(true);
            Drawable drawable = CommonUtils.getDrawable(R.mipmap
                    .edit_pencil);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvPacked.setCompoundDrawables(null,
                    null, drawable, null);
        }


        // isAuth "1" hides the certification prompt and gives the order-number row an 8dp top
        // margin; any other value shows the prompt.
        if ("1".equals(orderDetailRes.getIsAuth())) {
            llCertification.setVisibility(View.GONE);
            CommonUtils.setMargins(llOrderNum, 0, DensityUtil.dp2px(8), 0, 0);
        } else {
            llCertification.setVisibility(View.VISIBLE);
        }
        tvOrderSource.setText("订单来源：" + CommonUtils.checkIsEmpty(orderDetailRes.getOrderSource()));
        // With a bill code, the view shows the waybill number with a tinted arrow 8dp high. The
        // bill-type chooser is disabled and its label cleared, and the package count is hidden
        // because the waybill already exists.
        if (!TextUtils.isEmpty(orderDetailRes.getBillCode())) {
            tvBillCode.setText("运单号：");
            tvTakecode.setText(CommonUtils.checkIsEmpty(orderDetailRes.getBillCode()));
            rlChoseBillcodeType.setEnabled(false);
            tvBillType.setText("");
            tvBillType.setHintTextColor(CommonUtils.getColor(R.color.color_999999));
            Drawable img_off = CommonUtils.getDrawable(R.mipmap.arrow_right);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                    DensityUtil.dp2px(8));
            DrawableCompat.setTint(img_off, ContextCompat.getColor(this, R.color.color_333333));
            tvTakecode.setCompoundDrawables(null, null, img_off, null);
            tvTakecode.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            llPackageNum.setVisibility(View.GONE);

        } else {
            // Without a bill code, the view shows the print code with no icon and the bill-type
            // chooser is enabled. The package count appears only for non-international orders.
            tvBillCode.setText("取件码：");
            tvTakecode.setText(CommonUtils.checkIsEmpty(orderDetailRes.getPrintCode()));
            rlChoseBillcodeType.setEnabled(true);
            tvBillType.setTextColor(CommonUtils.getColor(R.color.color_333333));

            tvTakecode.setCompoundDrawables(null, null, null, null);

            if (TextUtils.equals("国际件", orderDetailRes.getProductType())) {
                llPackageNum.setVisibility(View.GONE);
            } else {
                llPackageNum.setVisibility(View.VISIBLE);
                // Every repaint through this branch binds a new KeyBoardHelper to the
                // package-count editor and replaces the focus listener. The listener shows the
                // custom keypad while the editor has focus.
                keyBoardHelper = new KeyBoardHelper(new InputKeyBoardLayout(getContext()).getKeyBoardView(), packageNum.getEditext());
                keyBoardHelper.hideKeyboard();
                packageNum.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            keyBoardHelper.showKeyboard();

                            keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
                                @Override
                                protected void onConfirmClick(String value) {
                                    // Confirm and cancel share one clamp to the range 1..20.
                                    // Example: "25" becomes "20", "0" becomes "1", and empty gives
                                    // a warning and "1". clearFocus then runs the focus listener,
                                    // which hides the keypad.
                                    onCancelClick(value);
                                }

                                @Override
                                protected void onCancelClick(String value) {
                                    keyBoardHelper.hideKeyboard();

                                    if (!TextUtils.isEmpty(value)) {
                                        if (Integer.parseInt(value) > 20) {
                                            packageNum.getEditext().setText("20");
                                        } else if (Integer.parseInt(value) < 1) {
                                            packageNum.getEditext().setText("1");
                                        } else {
                                            packageNum.getEditext().setText(value);
                                        }
                                    } else {
                                        MyToastUtils.showWarnToast("请输入包裹数量");
                                        packageNum.getEditext().setText("1");

                                    }
                                    packageNum.getEditext().clearFocus();
                                }
                            });
                        } else {
                            keyBoardHelper.hideKeyboard();
                        }
                    }
                });
            }

        }


        tvSenderName.setText(OrderHelper.setMaxLenth(orderDetailRes.getSendName()));
        tvSenderPhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getSendMobile()));
        tvSenderAddress.setText(CommonUtils.checkIsEmpty(OrderHelper.getDetailSenderAddress(orderDetailRes)));


        tvReceiverName.setText(OrderHelper.setMaxLenth(orderDetailRes.getRecName()));
        tvReceiverPhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getRecMobile()));
        tvReceiverAddress.setText(CommonUtils.checkIsEmpty(OrderHelper.getDetailReceiverAddress(orderDetailRes)));


        tvPayWay.setText("付款方式：" + CommonUtils.checkIsEmpty(orderDetailRes.getPayType()));
        // The monthly-settlement number is shown only when the pay type equals that value.
        if (!"月结".equals(CommonUtils.checkIsEmpty(orderDetailRes.getPayType()))) {
            tvMonthCustomer.setVisibility(View.GONE);
        } else {
            tvMonthCustomer.setVisibility(View.VISIBLE);
            tvMonthCustomer.setText("月结编号：" + CommonUtils.checkIsEmpty(orderDetailRes.getMonthCustomer()));
        }

        // The reward row appears only for an amount above 0. The collect-on-delivery row below
        // uses the same test, after an empty amount has gone through checkIsEmptyReplaceZero.
        if (Double.parseDouble(orderDetailRes.getRewardPrice()) > 0) {
            tvReward.setText(orderDetailRes.getRewardPrice() + "元");
            llReward.setVisibility(View.VISIBLE);
        } else {
            llReward.setVisibility(View.GONE);
        }
        if (Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getGoodsPayMent())) > 0) {
            llDai.setVisibility(View.VISIBLE);
            tvDai.setText("代收金额：" + orderDetailRes.getGoodsPayMent() + "元");
        } else {
            llDai.setVisibility(View.GONE);
        }
        // Weight and fee are shown and also copied into the shared fields, so every reload
        // overwrites local edits with the order's values.
        tvWeight.setText(OrderHelper.getWeight(orderDetailRes) + "(KG)");
        weight = OrderHelper.getWeight(orderDetailRes);
        tvFee.setText(OrderHelper.getTranFeeOrEstimatePrice(orderDetailRes) + "(元)");
        fee = OrderHelper.getTranFeeOrEstimatePrice(orderDetailRes);

        // Completed orders switch the button to reprint, grey the weight, show the completion time
        // and hide time editing. Other orders show the pickup window through setTakeTime.
        if ("已完成".equals(orderDetailRes.getStatus())) {
            tvPrint.setText("原单重打");
            tvWeight.setTextColor(CommonUtils.getColor(R.color.color_999999));
            tvTime.setText("完成时间：" + TimeUtil.getStringByFormat(CommonUtils.checkIsEmpty(orderDetailRes.getBindBillCodeDate()), "MM-dd HH:mm"));
            tvModify.setVisibility(View.GONE);
        } else {
            tvModify.setVisibility(View.VISIBLE);
            tvPrint.setText("打印");
            tvWeight.setTextColor(CommonUtils.getColor(R.color.color_333333));
            setTakeTime(orderDetailRes.getFetchStartDate(), orderDetailRes.getFetchEndDate());
        }


        // Sets these texts again after the editable-or-read-only branch above, this time through
        // checkIsEmpty.
        tvThreeCode.setText(CommonUtils.checkIsEmpty(orderDetailRes.getPrintMark()));
        tvPacked.setText(CommonUtils.checkIsEmpty(orderDetailRes.getJiBao()));
        // payStatus "1" marks the order as paid: the fee row and collection button are disabled
        // and greyed, and the paid badge appears. Any other value re-enables collection.
        if ("1".equals(orderDetailRes.getPayStatus())) {
            rlFee.setEnabled(false);
            tvPayed.setVisibility(View.VISIBLE);
            llCollection.setEnabled(false);

            tvFee.setTextColor(CommonUtils.getColor(R.color.color_999999));
            llCollection.setBackgroundResource(R.color.color_cccccc);
            tvCollection.setText("已收款");

        } else {
            tvPayed.setVisibility(View.GONE);
            llCollection.setEnabled(true);
            tvFee.setTextColor(CommonUtils.getColor(R.color.color_333333));
            llCollection.setBackgroundResource(R.color.color_717171);
            tvCollection.setText("收款");

        }
    }

    /**
     * Animates the target's layout height between 0 and start over 500 ms, calling requestLayout
     * on each frame so the parent re-measures. show flips before the animation starts. Example:
     * with start 300, the first call grows 0→300 and the next shrinks 300→0.
     */
    public void performAnim(final View target, final int start) {

        ValueAnimator valueAnimator;
        if (show) {
            // 在 0 与目标高度之间渐变，实现展开/收起
            valueAnimator = ValueAnimator.ofInt(0, start);
        } else {
            valueAnimator = ValueAnimator.ofInt(start, 0);

        }
        show = !show;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                target.getLayoutParams().height = value;

                target.requestLayout();
            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();

    }

    /**
     * The listener removes itself on its first callback, so it runs once. It records the laid-out
     * height, then sets the view to 0 so the section starts collapsed.
     */
    public void getViewHeight(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = view.getHeight();
                CommonUtils.setHeight(view, 0);
            }
        });
    }

    /**
     * Both times are required; if either is empty, the current text stays. The start and end use
     * different TimeUtil formats and are joined with "-" after the pickup-time label.
     */
    private void setTakeTime(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }

        String startTime = TimeUtil.getStringByFormat(start, "MM-dd HH:mm");
        String endTime = TimeUtil.getStringByFormat(end, " -HH:mm");

        tvTime.setText("取件时间：" + CommonUtils.checkIsEmpty(startTime) + "-" + CommonUtils.checkIsEmpty(endTime));
    }

    private void longClickCopy() {
        // Each listed view gets long-press copy through CommonUtils, including the title view and
        // the sender and receiver details.
        CommonUtils.longClickCopy(title.getTitleView());
        CommonUtils.longClickCopy(tvSenderName);
        CommonUtils.longClickCopy(tvReceiverName);
        CommonUtils.longClickCopy(tvReceiverPhone);
        CommonUtils.longClickCopy(tvSenderPhone);
        CommonUtils.longClickCopy(tvTakecode);
        CommonUtils.longClickCopy(tvSenderAddress);
        CommonUtils.longClickCopy(tvReceiverAddress);
        CommonUtils.longClickCopy(tvMonthCustomer);
    }

    /**
     * On selection, the way is remembered. Unfinished orders are updated with the fee and weight
     * captured when the sheet opened. Completed orders use the activity's current fee field, which
     * must parse above 0; for example "0" only shows a warning. Other statuses do nothing. The
     * parameter shadows the field, hence the qualified access.
     */
    public void showBottomDialog(final OrderDetailRes data, final String fee, final String weight) {
        // The sheet is told whether the order came from one specific order-source value, and
        // collectWay is passed in as its starting selection.
        boolean isQuickHelp = TextUtils.equals(data.getOrderSource(), "快递助手");
        new CollectBottomSheetDialog(this, isQuickHelp, collectWay).builder()
                .setOnSelectPayListener(way -> {
                    collectWay = way;
                    if ("未完成".equals(data.getStatus())) {
                        OrderHelper.updateOrder(getContext(), data, fee, weight, way);
                    } else if ("已完成".equals(data.getStatus())) {
                        if (Double.parseDouble(OrdersDetailsActivity.this.fee) > 0) {
                            OrderHelper.updateOrderFee(getContext(), data, OrdersDetailsActivity.this.fee, way);
                        } else {
                            MyToastUtils.showWarnToast("收款金额必须大于0");
                        }
                    }
                });
    }
}
