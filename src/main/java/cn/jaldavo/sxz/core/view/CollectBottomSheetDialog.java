/*
 * Presents a payment-method picker as a bottom sheet and reports the choice as one of the int
 * constants. The constructor stores whether the send-bill row is offered and which method was
 * chosen last. builder() then inflates the layout, shows a check image on the last choice, wires
 * the click handlers and shows the sheet. The sheet on screen is a separate BottomSheetDialog
 * created inside builder(), and each handler dismisses that sheet before calling the listener.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

public class CollectBottomSheetDialog extends BottomSheetDialog {

    private SelectPayListener onSelectPayListener;
    private ImageView ivCmb;
    private LinearLayout llCmb;
    private View line;
    private TextView tvScanPay;
    private ImageView ivScanPay;
    private LinearLayout llScanPay;
    private TextView tvCash;
    private ImageView ivCash;
    private LinearLayout llCash;
    private TextView tvSendBill;
    private ImageView ivSendBill;
    private LinearLayout llSendBill;


    /**
     * These codes are passed to SelectPayListener.payType and compared with type to decide which
     * check image is visible.
     */
    public static final int SCAN_PAY = 0;
    public static final int SEND_BILL = 1;

    public static final int CASH = 2;
    public static final int PRINTCLICK = 3;
    public static final int UNIONPAY = 4;
    public static final int CMB_PAY = 5;

    private boolean isKszs = false;

    /**
     * This is the last chosen method; -1, or any value not among SCAN_PAY, SEND_BILL, CASH and
     * CMB_PAY, leaves every check image invisible.
     */
    private int type = -1;


    public CollectBottomSheetDialog(@NonNull Context context, boolean isKszs, int type) {
        super(context);
        this.isKszs = isKszs;
        this.type = type;
    }

    /**
     * Nothing is shown until this runs. setOnSelectPayListener may be chained before or after it,
     * because the handlers read the listener field only when a tap happens.
     */
    public CollectBottomSheetDialog builder() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.order_bottom_pay, null);

        ivCmb = (ImageView) contentView.findViewById(R.id.iv_cmb);
        llCmb = (LinearLayout) contentView.findViewById(R.id.ll_cmb);
        line = (View) contentView.findViewById(R.id.line);
        tvScanPay = (TextView) contentView.findViewById(R.id.tv_scan_pay);
        ivScanPay = (ImageView) contentView.findViewById(R.id.iv_scan_pay);
        llScanPay = (LinearLayout) contentView.findViewById(R.id.ll_scan_pay);
        tvCash = (TextView) contentView.findViewById(R.id.tv_cash);
        ivCash = (ImageView) contentView.findViewById(R.id.iv_cash);
        llCash = (LinearLayout) contentView.findViewById(R.id.ll_cash);
        tvSendBill = (TextView) contentView.findViewById(R.id.tv_send_bill);
        ivSendBill = (ImageView) contentView.findViewById(R.id.iv_send_bill);
        llSendBill = (LinearLayout) contentView.findViewById(R.id.ll_send_bill);

        showLastCheck();

        // Only the send-bill row depends on isKszs; every other row keeps the visibility set in
        // the layout.
        if (isKszs) {
            llSendBill.setVisibility(View.VISIBLE);
        } else {
            llSendBill.setVisibility(View.GONE);
        }

        llScanPay.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (onSelectPayListener != null) {
                onSelectPayListener.payType(SCAN_PAY);
            }
        });

        // The send-bill and cash taps are caught on their text views, while the scan and CMB taps
        // are caught on their whole row layouts.
        tvSendBill.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (onSelectPayListener != null) {
                onSelectPayListener.payType(SEND_BILL);
            }
        });

        tvCash.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (onSelectPayListener != null) {
                onSelectPayListener.payType(CASH);
            }
        });

        llCmb.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (onSelectPayListener != null) {
                onSelectPayListener.payType(CMB_PAY);
            }
        });


        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();

        return this;
    }

    private void showLastCheck() {
        // INVISIBLE, not GONE, keeps the space of each unselected check image reserved in its row.
        ivScanPay.setVisibility(type == SCAN_PAY ? View.VISIBLE : View.INVISIBLE);
        ivSendBill.setVisibility(type == SEND_BILL ? View.VISIBLE : View.INVISIBLE);
        ivCash.setVisibility(type == CASH ? View.VISIBLE : View.INVISIBLE);
        ivCmb.setVisibility(type == CMB_PAY ? View.VISIBLE : View.INVISIBLE);
    }

    public CollectBottomSheetDialog setOnSelectPayListener(SelectPayListener onSelectPayListener) {
        this.onSelectPayListener = onSelectPayListener;
        return this;
    }

    public interface SelectPayListener {
        void payType(int type);
    }
}
