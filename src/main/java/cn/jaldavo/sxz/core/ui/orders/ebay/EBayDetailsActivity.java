/*
 * Shows one pickup order fetched by the orderId extra, and lets the courier cancel it, transfer
 * it, or complete it by uploading a pickup photo. init calls getOrderList. For a completed order
 * it chains to getPickUpImage, which stores url before calling fillData, because fillData uses url
 * to choose between the upload button and the receipt. Cancelling goes popup, then the reason
 * screen for result, then onActivityResult, then cancelOrder. Cancelling or uploading sets
 * refresh, which the back paths read before finishing. A photo is first encoded into imgBase64 and
 * fileExtension, which uploadPickUpImage then sends.
 */
package cn.jaldavo.sxz.core.ui.orders.ebay;

import cn.jaldavo.android.base.http.HttpResult;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.android.base.StoPhotoActivity;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.view.dialog.CommonImageDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * desc   : eBay 订单详情
 */
@Route(path = "/sto/collect/detail/ebay")
public class EBayDetailsActivity extends SxzCoreThemeActivity {

    /**
     * Request code passed when the cancel-reason screen is opened and matched again in
     * onActivityResult.
     */
    private static final int CANCEL_REASON = 101;
    /**
     * Null until getOrderList succeeds with non-null data; cancelOrder and the call button check
     * for null before using it.
     */
    private OrderDetailRes orderDetailRes;
    private TitleLayout title;
    private ImageView ivRightIcon;
    private TextView tvTime;
    private TextView tvOrderNum;
    private ImageView ivEbay;
    private TextView tvSenderName;
    private TextView tvSenderPhone;
    private TextView tvSenderAddress;
    private TextView tvGoodsType;
    private TextView tvWeight;
    private ImageView ivCall;
    private LinearLayout llCall;
    private ImageView ivReceipt;
    private LinearLayout llReceipt;
    private Button btn;
    private LinearLayout llBottom;
    private LinearLayout llWaybillNo;
    private Uri cropUri;
    /**
     * Filled by Bitmap2StrByBase64 and read by uploadPickUpImage; if decoding fails they keep
     * their previous values, starting as empty strings.
     */
    private String fileExtension = "";
    private String imgBase64 = "";
    /**
     * Set after a successful cancel or upload, so leaving the screen tells the order list to
     * reload.
     */
    private boolean refresh = false;
    /**
     * Stays empty until getPickUpImage succeeds; fillData shows the upload button while it is
     * empty and the receipt row once it is set.
     */
    private String url = "";

    /**
     * Decodes the file at path, re-encodes it as JPEG at quality 20 of 100 to shrink it, and
     * stores the Base64 text (DEFAULT flags, so it contains line breaks) and the file's extension.
     * An undecodable file shows a toast and leaves both fields unchanged.
     */
    final void Bitmap2StrByBase64(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                MyToastUtils.showShortToast("图片压缩失败");
                return;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
            byte[] bytes = bos.toByteArray();
            imgBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            fileExtension = CommonUtils.getImgExtension(path);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            MyToastUtils.showShortToast("图片压缩失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ebay_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = (TitleLayout) findViewById(R.id.title);
        ivRightIcon = title.getRightImageView();
        ivReceipt = (ImageView) findViewById(R.id.iv_receipt);
        llReceipt = (LinearLayout) findViewById(R.id.ll_receipt);
        btn = (Button) findViewById(R.id.btn);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llWaybillNo = (LinearLayout) findViewById(R.id.ll_waybillNo);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        ivEbay = (ImageView) findViewById(R.id.iv_ebay);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSenderName = (TextView) findViewById(R.id.tv_sender_name);
        tvSenderPhone = (TextView) findViewById(R.id.tv_sender_phone);
        ivCall = (ImageView) findViewById(R.id.iv_call);
        llCall = (LinearLayout) findViewById(R.id.ll_call);
        tvSenderAddress = (TextView) findViewById(R.id.tv_sender_address);
        tvGoodsType = (TextView) findViewById(R.id.tv_goodsType);
        tvWeight = (TextView) findViewById(R.id.tv_weight);

        // With no orderId nothing is fetched, so the views stay unfilled and orderDetailRes stays
        // null.
        String orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            getOrderList(orderId);
        }
        longClickCopy();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through refreshOrderFragment instead of super, so the refresh event is
        // posted before finishing.
        refreshOrderFragment();
    }

    /**
     * Sends the order id and reason in a request body. On success it hides the receipt row and
     * marks refresh, but leaves the status and title icon as they were; with no loaded order it
     * does nothing.
     */
    private void cancelOrder(String cancelReason) {
        if (orderDetailRes == null) {
            return;
        }
        // Keys are string literals, which stay strongly reachable, so entries are not dropped from
        // this weak map before the body is built.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderDetailRes.getOrderId());
        params.put("cancelReason", cancelReason);
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).cancel(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String data) {
                llReceipt.setVisibility(View.GONE);
                refresh = true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as backing out of the reason screen, triggers no
        // cancel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CANCEL_REASON: {
                    if (data != null) {
                        String cancelReason = data.getStringExtra("cancelReason");
                        // An empty or missing reason sends nothing.
                        if (!TextUtils.isEmpty(cancelReason)) {
                            cancelOrder(cancelReason);
                        }
                    }
                    break;
                }
                default:
            }
        }
    }

    /**
     * The title icon reads the status from the field and the rest from detailRes; every caller
     * passes the field itself. Example: status "已完成" with url "a.jpg" shows the bottom bar, hides
     * the button and shows the receipt row; with url "" it shows the button instead.
     */
    private void fillData(OrderDetailRes detailRes) {
        // Only the "未完成" status gets the more icon that opens the cancel/transfer popup; any other
        // status hides the right text view.
        if (TextUtils.equals(orderDetailRes.getStatus(), "未完成")) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(R.mipmap.more_three3x);
        } else {
            title.getRightTextView().setVisibility(View.GONE);
        }
        tvOrderNum.setText(CommonUtils.checkIsEmpty(detailRes.getOrderId()));
        tvTime.setText(CommonUtils.checkIsEmpty(detailRes.getOrderDate()));
        tvSenderName.setText(CommonUtils.checkIsEmpty(detailRes.getSendName()));
        tvSenderPhone.setText(CommonUtils.checkIsEmpty(detailRes.getSendMobile()));
        tvSenderAddress.setText("发件地址：" + getDetailSenderAddress(detailRes));
        tvGoodsType.setText("物品件数：" + detailRes.getPieces() + "件");
        tvWeight.setText("物品重量：" + detailRes.getWeight() + "kg");
        if (TextUtils.equals(detailRes.getStatus(), "已完成")) {
            llBottom.setVisibility(View.VISIBLE);
            btn.setVisibility(TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
            llReceipt.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private String getDetailReceiverAddress(OrderDetailRes orderDetailRes) {
        return new StringBuilder()
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getRecProv()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getRecCity()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getRecArea()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getRecTown()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getRecAddress()))
                .toString();
    }

    /**
     * Joins province, city, area, town and street with no separators, each passed through
     * checkIsEmpty.
     */
    private String getDetailSenderAddress(OrderDetailRes orderDetailRes) {
        return new StringBuilder()
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getSendProv()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getSendCity()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getSendArea()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getSendTown()))
                .append(CommonUtils.checkIsEmpty(orderDetailRes.getSendAddress()))
                .toString();
    }

    /**
     * Sends empCode and orderId as a JSON string through the link API. A completed order fills the
     * screen only after its photo URL arrives; any other status fills it at once. Null data leaves
     * the screen untouched.
     */
    private void getOrderList(String orderId) {
        // Reads the logged-in user's code; no null check is made on the user.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("empCode", user.getCode());
        param.put("orderId", orderId);
        Call<HttpResult<OrderDetailRes>> call = LinkApiFactory.getApiService(HomeLinkApi.class).getOrderDetail(GsonUtils.toJson(param));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<OrderDetailRes>(new CommonLoadingDialog(this)) {
            @Override
            public void success(OrderDetailRes data) {
                if (data != null) {
                    orderDetailRes = data;
                    if (TextUtils.equals(orderDetailRes.getStatus(), "已完成")) {
                        // fillData is called from getPickUpImage's callback, and only when that
                        // callback gets a non-null URL.
                        getPickUpImage();
                    } else {
                        fillData(orderDetailRes);
                    }
                }
            }
        });
    }

    /**
     * Passes the order id and employee code as a plain map rather than a JSON body. On a non-null
     * result it sets url first, then refills the views, then loads the photo into ivReceipt with
     * the thumbnail as placeholder and error image.
     */
    private void getPickUpImage() {
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderDetailRes.getOrderId());
        params.put("empCode", user.getCode());
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).getPickUpImage(params);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String data) {
                if (data != null) {
                    url = data;
                    fillData(orderDetailRes);
                    ImageLoadUtil.loadImage(getContext(), data, R.mipmap.thumbnail3x, R.mipmap.thumbnail3x, ivReceipt);
                }
            }
        });
    }

    private void longClickCopy() {
        CommonUtils.longClickCopy(tvOrderNum);
        CommonUtils.longClickCopy(tvSenderName);
        CommonUtils.longClickCopy(tvSenderPhone);
    }

    /**
     * Posts MessageEvent 33 only when a cancel or upload succeeded during this visit, then always
     * finishes.
     */
    private void refreshOrderFragment() {
        if (refresh) {
            EventBus.getDefault().post(new MessageEvent<>(33));
        }
        finish();
    }

    @Override
    public void setListener() {
        // The title's back icon takes the same path as the back key.
        title.getBackImageView().setOnClickListener(v -> refreshOrderFragment());
        ivRightIcon.setOnClickListener(v -> showRightPop());
        // Once a photo file is chosen, it is encoded and then uploaded straight away; the upload
        // runs even if encoding failed.
        btn.setOnClickListener(v -> showDefaultPhotoDialog(new StoPhotoActivity.OnPhotoFileListener() {
            @Override
            public void photoFile(File file) {
                Bitmap2StrByBase64(file.getAbsolutePath());
                uploadPickUpImage();
            }
        }));
        // Opens the pickup photo in a dialog, using the address that CoreSpUtils builds from url.
        llReceipt.setOnClickListener(v -> new CommonImageDialog(this, CoreSpUtils.getStoImageUrl(getContext(), url)).show());
        llCall.setOnClickListener(v -> {
            if (orderDetailRes != null) {
                CommonUtils.dialPhone(orderDetailRes.getSendMobile());
            }
        });
    }

    private void showReceipt(Bitmap bitmap) {
        llReceipt.setVisibility(View.VISIBLE);
        ivReceipt.setImageBitmap(bitmap);
    }

    /**
     * Opens a popup with cancel and transfer entries anchored at the top right, 16dp from the edge
     * and just below the title bar. It dims the window to half alpha, and the dismiss listener
     * restores full alpha. The empty background drawable plus outside-touchable lets taps outside
     * close it.
     */
    private void showRightPop() {
        View view = View.inflate(this, R.layout.popupwindow_ebay_order_details, null);
        final TextView tvCancle = view.findViewById(R.id.tv_cancle);
        final TextView tvTurnBack = view.findViewById(R.id.tv_turn_back);
        PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(ivRightIcon, Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(16),
                title.getMeasuredHeight());
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(EBayDetailsActivity.this, 1);
            }
        });
        tvCancle.setOnClickListener(v -> {
            pop.dismiss();
            // Opens the reason screen for a result; the chosen reason comes back through
            // onActivityResult under CANCEL_REASON.
            ARouter.getInstance().build("/home/CancelReason").navigation(getContext(), CANCEL_REASON);
        });
        tvTurnBack.setOnClickListener(v -> {
            pop.dismiss();
            // Hands the loaded order, as a Parcelable, to the transfer screen.
            ARouter.getInstance()
                    .build("/sto/collect/transfer_issue")
                    .withParcelable("data", orderDetailRes)
                    .navigation();
        });
    }

    /**
     * Sends the order id, employee code, encoded image and extension as a request body. On success
     * it shows the server's message and calls getPickUpImage. That request is asynchronous, so
     * setStatus("已完成") below runs before its callback, and fillData then sees the completed
     * status. Finally it marks refresh.
     */
    final void uploadPickUpImage() {
        final User user = LoginUserManager.getInstance().getUser();
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderId", orderDetailRes.getOrderId());
        params.put("empCode", user.getCode());
        params.put("imgBase64", imgBase64);
        params.put("fileExtension", fileExtension);
        Call<HttpResult<String>> call = ApiFactory.getApiService(HomeApi.class).uploadPickUpImage(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String data) {
                MyToastUtils.showSuccessToast(data);
                getPickUpImage();
                orderDetailRes.setStatus("已完成");
                refresh = true;
            }
        });
    }

}
