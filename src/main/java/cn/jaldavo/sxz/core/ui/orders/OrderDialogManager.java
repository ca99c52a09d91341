/*
 * Builds and shows the modal dialogs of the order details screen: two read-only notices, plus
 * three editors that write what the user types back into the screen's text views and into the
 * order bean. Every method creates a new AlertDialog from an inflated layout and widens its window
 * to 80% of the display width. The editors prefill from the activity's text view (packed,
 * three-code) or from the bean (volume), and on confirm write to both. The packed and three-code
 * editors skip the bean update when it is null. The volume editor validates the sizes before it
 * closes.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

/**
 * Holds only static helpers and no fields; each dialog is a local object that stays alive through
 * the listeners that capture it.
 */
public class OrderDialogManager {
    /**
     * 展示产品类型和物品类型的提示Dialog
     */
    public static void showGuoJiDialog(Activity activity, OrderDetailRes orderDetailRes){
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View inflate = View.inflate(activity, R.layout.dialog_guo_tips, null);
        dialog.setView(inflate);

        // The dialog is shown before its window is resized, so the width and background changes
        // apply to the window that is already on screen.
        dialog.show();

        if(dialog.getWindow()!=null){
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The width is 80% of the display width, truncated by the int cast; for example, a
            // 1081 px display gives 864.8, which becomes 864 px.
            layoutParams.width = (int) (0.8 * activity.getWindowManager().getDefaultDisplay().getWidth());
            dialog.getWindow().setAttributes(layoutParams);
            // Replaces the default dialog background with a transparent color, so only what the
            // inflated layout draws is visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        TextView tvWithCall = inflate.findViewById(R.id.tv_with_call);

        // The anonymous listener captures the local dialog so the close icon can dismiss it.
        ivClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The product type goes into the view with id tv_time and the goods type into
        // tv_with_call; both are set after show() and appear once the next layout pass runs.
        tvTime.setText(orderDetailRes.getFastProductType());
        tvWithCall.setText(orderDetailRes.getGoodsType());
    }

    /**
     * 集包dialog
     */
    public static void showPackedDialog(final OrdersDetailsActivity activity, final OrderDetailRes orderDetailRes){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.dialog_packed, null);
        final EditText etOne = dialogView.findViewById(R.id.et_one);
        final Button btnCancel = dialogView.findViewById(R.id.btn_cancle);
        final Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        LinearLayout llBg = dialogView.findViewById(R.id.ll_bg);

        // Prefills from the label on the activity, with the caret at the end, so reopening the
        // dialog edits the last confirmed value; an empty label leaves the field as inflated.
        String packedStr = CommonUtils.getTextString(activity.tvPacked);
        if(!TextUtils.isEmpty(packedStr)){
            etOne.setText(packedStr);
            etOne.setSelection(packedStr.length());
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reads etOne; the captured view keeps its text after the
                // dialog closes, so the write-back still sees the input.
                alertDialog.dismiss();

                // The screen label is updated even when the bean is null, so the screen and the
                // bean can differ in that case.
                activity.tvPacked.setText(CommonUtils.getTextString(etOne));

                if(orderDetailRes!=null){
                    orderDetailRes.setJiBao(CommonUtils.getTextString(etOne));
                }

            }
        });
        alertDialog.setView(dialogView);

        // The width is set before show(), unlike the notice dialogs, which resize after showing.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (int) (0.8 * activity.getWindowManager().getDefaultDisplay().getWidth());
        alertDialog.getWindow().setAttributes(layoutParams);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        // Asks QMUI's helper to raise the soft keyboard on etOne with a 500 ms delay, which gives
        // the dialog time to appear first.
        QMUIKeyboardHelper.showKeyboard(etOne, 500);

    }

    /**
     * 三段码dialog
     */
    public static void showThreeCodeDialog(final OrdersDetailsActivity activity, final OrderDetailRes orderDetailRes){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.dialog_three_code, null);
        final TextView tvLimite = dialogView.findViewById(R.id.tv_limite);
        final EditText etOne = dialogView.findViewById(R.id.et_one);
        final EditText etTwo = dialogView.findViewById(R.id.et_two);
        final EditText etThree = dialogView.findViewById(R.id.et_three);
        final Button btnCancel = dialogView.findViewById(R.id.btn_cancle);
        final Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        LinearLayout llBg = dialogView.findViewById(R.id.ll_bg);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Joins the parts with single spaces and skips empty second or third parts; for
                // example, "12", "" and "5" give "12 5". That value splits back as two parts on
                // reopen, so the 5 then lands in etTwo.
                StringBuilder builder = new StringBuilder();
                builder.append(CommonUtils.getTextString(etOne));

                if(!TextUtils.isEmpty(CommonUtils.getTextString(etTwo))){
                    builder.append(" "+CommonUtils.getTextString(etTwo));
                }
                if(!TextUtils.isEmpty(CommonUtils.getTextString(etThree))){
                    builder.append(" "+CommonUtils.getTextString(etThree));
                }

                // The joined string becomes both the label text and the bean's print mark, and it
                // is what the next opening of this dialog splits apart.
                activity.tvThreeCode.setText(builder.toString());

                if(orderDetailRes!=null){
                    orderDetailRes.setPrintMark(builder.toString());
                }
            }
        });
        alertDialog.setView(dialogView);

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (int) (0.8 * activity.getWindowManager().getDefaultDisplay().getWidth());
        alertDialog.getWindow().setAttributes(layoutParams);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        // After 500 ms the keyboard is raised and the fields are refilled from the label, which
        // happens after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QMUIKeyboardHelper.showKeyboard(etOne, false);
                String threeCode = CommonUtils.getTextString(activity.tvThreeCode);
                if(!TextUtils.isEmpty(threeCode)){
                    // Splits on a single space; "12 5" gives ["12","5"] and fills etOne and etTwo.
                    // Each later requestFocus overrides the earlier one, so focus ends on the last
                    // filled field.
                    String[] split = threeCode.split(" ");
                    etOne.setText(split[0]);
                    etOne.setSelection(split[0].length());

                    etOne.setFocusable(true);
                    etOne.setFocusableInTouchMode(true);
                    etOne.requestFocus();

                    if(split.length>1){
                        etTwo.setText(split[1]);
                        etTwo.setSelection(split[1].length());

                        etTwo.setFocusable(true);
                        etTwo.setFocusableInTouchMode(true);
                        etTwo.requestFocus();
                    }

                    if(split.length>2){
                        etThree.setText(split[2]);
                        etThree.setSelection(split[2].length());

                        etThree.setFocusable(true);
                        etThree.setFocusableInTouchMode(true);
                        etThree.requestFocus();
                    }
                }

            }
        }, 500);

        // Only a real Enter key event moves focus from etOne to etTwo and is consumed by returning
        // true. An IME action delivered with a null event returns false and keeps the default
        // handling.
        etOne.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    etTwo.setFocusable(true);
                    etTwo.setFocusableInTouchMode(true);
                    etTwo.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Chains etTwo to etThree in the same way; etThree has no listener, so Enter there keeps
        // its default behavior.
        etTwo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    etThree.setFocusable(true);
                    etThree.setFocusableInTouchMode(true);
                    etThree.requestFocus();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 体积dialog
     */
    public static void showVolumeDialog(final OrdersDetailsActivity activity, final OrderDetailRes orderDetailRes){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.dialog_volume, null);
        final TextView tvLimite = dialogView.findViewById(R.id.tv_limite);
        final EditText etOne = dialogView.findViewById(R.id.et_one);
        final EditText etTwo = dialogView.findViewById(R.id.et_two);
        final EditText etThree = dialogView.findViewById(R.id.et_three);
        final Button btnCancel = dialogView.findViewById(R.id.btn_cancle);
        final Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        LinearLayout llBg = dialogView.findViewById(R.id.ll_bg);
        // Chooses the limit text from the product type; any other type leaves tv_limite as the
        // layout defines it.
        String fastProductType = orderDetailRes.getFastProductType();
        if(TextUtils.equals("标快产品",fastProductType)){
            tvLimite.setText("0＜最长边≤100.00CM");
        }else if(TextUtils.equals("特惠产品",fastProductType)){
            tvLimite.setText("0＜最长边≤60.00CM");
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Each side field gets the same input restriction from OrderHelper before any text is put
        // into it.
        OrderHelper.limitEditext(etOne);
        OrderHelper.limitEditext(etTwo);
        OrderHelper.limitEditext(etThree);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String a = CommonUtils.getTextString(etOne);//长
                String b = CommonUtils.getTextString(etTwo);//宽
                String c = CommonUtils.getTextString(etThree);//高
                // Rejects only when all three sides are empty; one or two empty sides pass and are
                // treated as zero in the label.
                if(TextUtils.isEmpty(a)&&TextUtils.isEmpty(b)&&TextUtils.isEmpty(c)){
                    MyToastUtils.showWarnToast("请输入长宽高");
                    return;
                }

                // Rejects any non-empty side above 300; exactly 300 passes. Both checks return
                // before dismiss, so the dialog stays open after a warning toast.
                if((!TextUtils.isEmpty(a)&&Double.parseDouble(a)>300)||
                        (!TextUtils.isEmpty(b)&&Double.parseDouble(b)>300)||
                        (!TextUtils.isEmpty(c)&&Double.parseDouble(c)>300)){
                    MyToastUtils.showWarnToast("长宽高不能大于300");
                    return;
                }

                alertDialog.dismiss();

                // The raw strings are stored in the bean as typed, including empty ones.
                orderDetailRes.setLength(a);
                orderDetailRes.setWidth(b);
                orderDetailRes.setHeight(c);

                // Each side goes through checkIsEmptyReplaceZero, is parsed and formatted by
                // formatTwoDecimal, then the three are joined with commas and "(cm)" is appended.
                activity.tvVolume.setText(CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(a)))+","+CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(b)))+","+CommonUtils.formatTwoDecimal(Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(c)))+"(cm)");
            }
        });
        alertDialog.setView(dialogView);

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (int) (0.8 * activity.getWindowManager().getDefaultDisplay().getWidth());
        alertDialog.getWindow().setAttributes(layoutParams);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        // Prefills from the bean after show() and skips only the exact string "0", so a zero side
        // shows the empty field; a value such as "0.0" would still be copied in.
        if(!TextUtils.equals("0",orderDetailRes.getLength())){
            etOne.setText(orderDetailRes.getLength());
        }
        if(!TextUtils.equals("0",orderDetailRes.getWidth())){
            etTwo.setText(orderDetailRes.getWidth());
        }
        if(!TextUtils.equals("0",orderDetailRes.getHeight())){
            etThree.setText(orderDetailRes.getHeight());
        }

        // After 500 ms the keyboard is raised; if etThree has text, the caret moves to its end and
        // focus goes there, which overrides etOne.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QMUIKeyboardHelper.showKeyboard(etOne, false);
                if(!TextUtils.isEmpty(CommonUtils.getTextString(etThree))){
                    etThree.setSelection(CommonUtils.getTextString(etThree).length());

                    etThree.setFocusable(true);
                    etThree.setFocusableInTouchMode(true);
                    etThree.requestFocus();
                }

            }
        }, 500);


        // Enter on etOne moves focus to etTwo only for a non-null key event, the same as in the
        // three-code dialog.
        etOne.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    etTwo.setFocusable(true);
                    etTwo.setFocusableInTouchMode(true);
                    etTwo.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etTwo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    etThree.setFocusable(true);
                    etThree.setFocusableInTouchMode(true);
                    etThree.requestFocus();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 提示dialog
     */
    public static void showTipsDialog(Activity activity,String tips){
        // Uses the same show-then-resize sequence as the product type notice, but shows a single
        // message.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View inflate = View.inflate(activity, R.layout.dialog_tips, null);
        dialog.setView(inflate);

        dialog.show();

        if(dialog.getWindow()!=null){
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) (0.8 * activity.getWindowManager().getDefaultDisplay().getWidth());
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvTips = inflate.findViewById(R.id.tv);

        ivClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The message text is set after show() and is filled once the next layout pass runs.
        tvTips.setText(tips);
    }
}
