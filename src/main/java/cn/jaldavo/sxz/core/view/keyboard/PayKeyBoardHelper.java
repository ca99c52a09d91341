/*
 * Opens a bottom-anchored payment Dialog showing a title, a formatted amount and a
 * PayPasswordInput, then binds the dialog's KeyboardView to that input through KeyBoardUtil.
 * Confirm and cancel keys are forwarded to the listener given to setOnKeyClickListener, which is
 * read only when they fire. hide closes both the keyboard and the dialog, while hideKeyboard and
 * hideDialog each close one.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.view.PayPasswordInput;

public class PayKeyBoardHelper {

    private OnKeyClickListener mOnKeyClickListener;
    private KeyboardView keyboardView;
    /**
     * It is passed to KeyBoardUtil as an EditText, so PayPasswordInput is an EditText subclass.
     */
    private PayPasswordInput editText;
    private KeyBoardUtil keyBoardUtil;
    private Dialog dialog;

    public PayKeyBoardHelper(Context context, String title, String money) {
        // Order matters: showBottomDialog fills keyboardView and editText, which showKeyBoard
        // needs.
        showBottomDialog(context, title, money);
        showKeyBoard(keyboardView, editText);
    }

    private void setOnTextChangedListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mOnKeyClickListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mOnKeyClickListener.onTextChanged(s, start, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mOnKeyClickListener.afterTextChanged(s);
            }
        });
    }

    private void showBottomDialog(Context context, String title, String money) {
        dialog = new Dialog(context, R.style.PayDialog);
        View view = View.inflate(context, R.layout.view_pay_pw_inputkeybord, null);

        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.payInput);
        TextView tv_title = view.findViewById(R.id.tv_title);
        // A null or empty title shows as an empty string.
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        tvMoney.setText(BigDecimalUtils.formatMicrometer(money));
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);

        // Window settings are applied after setContentView and before show: bottom gravity, the
        // animation style, and full width with content height.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        dialogWindow.setWindowAnimations(R.style.comm_bottom_dialog_anim);// 添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);  // 宽度全屏 最好在show方法之前设置

        dialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showKeyBoard(KeyboardView keyboardView, EditText et) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, et);
        // A touch listener is used, and returning false lets the input still handle the touch
        // itself; the keyboard is shown only when the input already has focus.
        et.setOnTouchListener((v, event) -> {
            if (et.hasFocus()) {
                keyBoardUtil.showKeyboard();
            }
            return false;
        });
        keyBoardUtil.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String content) {
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onConfirmClick(content);
                }
            }

            @Override
            protected void onCancelClick(String content) {
                // The base onCancelClick does nothing, and nothing in this path dismisses the
                // dialog.
                super.onCancelClick(content);
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onCancelClick(content);
                }
            }
        });
    }

    public void hide() {
        keyBoardUtil.hideKeyboard();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike hide, this leaves the keyboard view's visibility unchanged.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void hideKeyboard() {
        keyBoardUtil.hideKeyboard();
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.mOnKeyClickListener = onKeyClickListener;
    }
}
