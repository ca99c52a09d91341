/*
 * Shows an order passed in by the launch intent as a waybill-style screen and lets the user share
 * a picture of it. When init finds an OrderDetailRes parcelable in the extras, initView bolds
 * three labels and initData fills the views from that order's fields, building addresses, the
 * weight line and a barcode along the way. The share icon opens a ShareDialog that is created once
 * and reused. Two of its buttons snapshot the llAll layout into a bitmap, compress it and hand it
 * to ToolServiceUtils with a platform code.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.share.ShareInfo;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import java.util.Date;

@Route(path = "/sto/collect/electron_form_query")
public class BottomListActivity extends SxzCoreThemeActivity {
    private TextView tvDai;
    private TextView tvTakecode;
    private ImageView ivType;
    private TextView tvThreeCode;
    private TextView tvJbAddress;
    private TextView tvSendNamePhone;
    private TextView tvSendAddress;
    private TextView tvNamePhone;
    private TextView tvAddress;
    private ImageView ivCode;
    private TextView tvCode;
    private TextView tvGoodName;
    private TextView tvPrice;
    private TextView tvWeight;
    private TextView tvMonthNumber;
    private TextView tvSign;
    private TextView tvAssignManCode;
    /**
     * Read from the intent in init; it stays null when the extra is missing, and then no view is
     * filled.
     */
    public OrderDetailRes orderDetailRes;
    private TextView tvPrintTime;
    private LinearLayout llAll;
    private TitleLayout title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        tvDai = findViewById(R.id.tv_dai);
        tvTakecode = findViewById(R.id.tv_takecode);
        ivType = findViewById(R.id.iv_type);
        tvThreeCode = findViewById(R.id.tv_threeCode);
        tvJbAddress = findViewById(R.id.tv_jbAddress);
        tvSendNamePhone = findViewById(R.id.tv_send_name_phone);
        tvSendAddress = findViewById(R.id.tv_send_address);
        tvNamePhone = findViewById(R.id.tv_name_phone);
        tvAddress = findViewById(R.id.tv_address);
        ivCode = findViewById(R.id.iv_code);
        tvCode = findViewById(R.id.tv_code);
        tvGoodName = findViewById(R.id.tv_good_name);
        tvPrice = findViewById(R.id.tv_price);
        tvWeight = findViewById(R.id.tv_weight);
        tvMonthNumber = findViewById(R.id.tv_month_number);
        tvSign = findViewById(R.id.tv_sign);
        tvAssignManCode = findViewById(R.id.tv_assignManCode);
        tvPrintTime = findViewById(R.id.tv_print_time);
        llAll = findViewById(R.id.ll_all);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        orderDetailRes = (OrderDetailRes) bundleWarp.getParcelable("orderDetailRes");
        // initView and initData both dereference the order, so they run only when the parcelable
        // was found. The share icon is set up either way.
        if (orderDetailRes != null) {
            initView();
            initData();
        }
        title.setRightIv(R.mipmap.share, v -> {
            doShare();
        });
    }

    ShareDialog mShareDialog;

    private void doShare() {
        // The dialog and its listener are built on the first tap only, so later taps reuse the
        // same dialog and listener.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(this);
            mShareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
                @Override
                public void shareFriendGroup() {
                    // The friend-group button passes 0 and the WeChat button passes 1 as the
                    // platform value. The QQ button does nothing.
                    share(0);
                }

                @Override
                public void shareWeChart() {
                    share(1);
                }

                @Override
                public void shareQQ() {
                }
            });
        }
        mShareDialog.show();
    }

    private static final int QQ = 0;
    private static final int MOMENTS = 1;
    private static final int WECHAT = 2;

    /**
     * Returns null for a null view; otherwise it turns on the view's drawing cache and returns the
     * cached bitmap. The cache is left enabled after the call.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Captures whatever llAll shows at the moment of sharing, so it includes the print time set
     * when initData ran.
     */
    private void share(int platform) {
        Bitmap bitmap = loadBitmapFromViewBySystem(llAll);
        // Passes 20 as the quality argument, so the shared image is the compressed copy, not the
        // raw snapshot.
        Bitmap sharePurpose = CommonUtils.compressByQuality(bitmap, 20);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageBitmap(sharePurpose);
        shareInfo.platform(platform);
        // Of the four callbacks, only a successful share gives the user feedback, through an info
        // toast. Start, failure and cancel are silent.
        shareInfo.callback(new ShareInfo.Callback() {
            @Override
            public void onStart(ShareInfo shareInfo) {
            }

            @Override
            public void onSuccess(ShareInfo shareInfo) {
                MyToastUtils.showInfoToast("分享成功");
            }

            @Override
            public void onFailure(ShareInfo shareInfo, Throwable throwable) {
            }

            @Override
            public void onCancel(ShareInfo shareInfo) {
            }
        });
        ToolServiceUtils.share(shareInfo);
    }

    private void sharePlatform(int platform) {
        Bitmap bitmap = loadBitmapFromViewBySystem(llAll);
        Bitmap sharePurpose = CommonUtils.compressByQuality(bitmap, 20);
    }

    private void initView() {
        tvNamePhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvSign.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvSendNamePhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * The pay type picks both the amount line and the type icon. "代收" shows the goods payment and
     * "到付" shows the to-pay amount; any other pay type leaves tvDai unset. In all three branches
     * the product type "国际件" replaces the icon with the international one.
     */
    private void initData() {
        if ("代收".equals(CommonUtils.checkIsEmpty(orderDetailRes.getPayType()))) {
            tvDai.setText("代收金额：￥" + CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getGoodsPayMent()));
            ivType.setImageResource(TextUtils.equals("国际件", orderDetailRes.getProductType()) ? R.mipmap.guoji : R.mipmap.dshk);
        } else if ("到付".equals(CommonUtils.checkIsEmpty(orderDetailRes.getPayType()))) {
            tvDai.setText("到付金额：￥" + CommonUtils.checkIsEmptyReplaceZero(orderDetailRes.getToPayMent()));
            ivType.setImageResource(TextUtils.equals("国际件", orderDetailRes.getProductType()) ? R.mipmap.guoji : R.mipmap.hdfk);
        } else {
            ivType.setImageResource(TextUtils.equals("国际件", orderDetailRes.getProductType()) ? R.mipmap.guoji : R.mipmap.bzkd);
        }

        tvTakecode.setText("取件码：" + CommonUtils.checkIsEmpty(orderDetailRes.getPrintCode()));
        tvThreeCode.setText(CommonUtils.checkIsEmpty(orderDetailRes.getPrintMark()));
        tvJbAddress.setText(CommonUtils.checkIsEmpty(orderDetailRes.getJiBao()));
        tvSendNamePhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getSendName()) + " " + CommonUtils.checkIsEmpty(orderDetailRes.getSendMobile()));
        tvSendAddress.setText(CommonUtils.checkIsEmpty(getDetailSendAddress(orderDetailRes)));
        tvNamePhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getRecName()) + " " + CommonUtils.checkIsEmpty(orderDetailRes.getRecMobile()));
        tvAddress.setText(CommonUtils.checkIsEmpty(getDetailReceiverAddress(orderDetailRes)));
        tvGoodName.setText("品名：" + CommonUtils.checkIsEmpty(orderDetailRes.getGoodsName()));
        // The volume weight is shown when it parses to more than 0; otherwise the plain weight is
        // used. For example, "0" falls back to getWeight, while "1.5" shows "重量：1.5KG".
        if (Double.parseDouble(orderDetailRes.getVolumeWeight() )> 0) {
            tvWeight.setText("重量：" + CommonUtils.checkIsEmpty(orderDetailRes.getVolumeWeight()) + "KG");
        } else {
            tvWeight.setText("重量：" + CommonUtils.checkIsEmpty(orderDetailRes.getWeight()) + "KG");
        }
        tvPrice.setText("金额：" + CommonUtils.checkIsEmpty(OrderHelper.getTranFeeOrEstimatePrice(orderDetailRes)) + "元");
        tvMonthNumber.setText("月结编号：" + CommonUtils.checkIsEmpty(orderDetailRes.getMonthCustomer()));
        // Uses the current device time, taken when the screen is filled, not a time from the
        // order.
        tvPrintTime.setText("打印时间：" + CommonUtils.checkIsEmpty(TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
        tvCode.setText(formatCode(CommonUtils.checkIsEmpty(orderDetailRes.getBillCode())));
        // Encodes the raw bill code into a barcode bitmap 700 px wide and 62 dp tall. The text
        // under it goes through formatCode instead.
        Bitmap bitmap = QrCodeUtils.createBarcode(orderDetailRes.getBillCode(), 700, DensityUtil.dp2px(62));
        ivCode.setImageBitmap(bitmap);
        tvAssignManCode.setText("业务员编号：" + CommonUtils.checkIsEmpty(orderDetailRes.getAssignManCode()));
    }

    /**
     * Puts a space at every index divisible by 5 while the string grows, and the loop bound grows
     * with it. Each inserted space shifts later characters, so the result is a leading space
     * followed by groups of four. For example, "1234567890" gets spaces at indexes 0, 5 and 10 and
     * becomes " 1234 5678 90". An empty string comes back empty.
     */
    private String formatCode(String code) {
        StringBuilder stringBuilder = new StringBuilder(code);
        for (int i = 0; i < stringBuilder.length(); i++) {
            if ((i % 5) == 0) {
                stringBuilder.insert(i, " ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins province, city, area, town and street with no separators, and each empty part adds
     * nothing. getDetailSendAddress below does the same with the sender's fields.
     */
    private String getDetailReceiverAddress(OrderDetailRes orderBean) {

        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.checkIsEmpty(orderBean.getRecProv())).append(CommonUtils.checkIsEmpty(orderBean.getRecCity()))
                .append(CommonUtils.checkIsEmpty(orderBean.getRecArea())).append(CommonUtils.checkIsEmpty(orderBean.getRecTown()))
                .append(CommonUtils.checkIsEmpty(orderBean.getRecAddress()));

        return sb.toString();
    }

    private String getDetailSendAddress(OrderDetailRes orderBean) {

        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.checkIsEmpty(orderBean.getSendProv())).append(CommonUtils.checkIsEmpty(orderBean.getSendCity()))
                .append(CommonUtils.checkIsEmpty(orderBean.getSendArea())).append(CommonUtils.checkIsEmpty(orderBean.getSendTown()))
                .append(CommonUtils.checkIsEmpty(orderBean.getSendAddress()));

        return sb.toString();

    }

    @Override
    public void setListener() {

    }
}
