/*
 * Binds a caller-supplied KeyboardView and EditText through KeyBoardUtil and forwards its confirm
 * and cancel events to the listener set later. Unlike KeyBoardHelper, it adds no click handler on
 * the field, so the caller opens the keyboard with showKeyboard.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

/**
 * 自定义键盘帮助类
 **/
public class SoftKeyBoardHelper {

    private OnKeyClickListener mOnKeyClickListener;
    private KeyBoardUtil keyBoardUtil;

    public SoftKeyBoardHelper(KeyboardView keyboardView, EditText editText) {
        showKeyBoard(keyboardView, editText);
    }

    private void showKeyBoard(KeyboardView keyboardView, EditText editText) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);
        // The forwarding callback reads mOnKeyClickListener at event time, so a listener set after
        // construction still receives events, and a null listener drops them.
        keyBoardUtil.setOnKeyClickListener(new OnKeyClickListener() {

            @Override
            protected void onConfirmClick(String content) {
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onConfirmClick(content);
                }
            }

            @Override
            protected void onCancelClick(String content) {
                super.onCancelClick(content);
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onCancelClick(content);
                }
            }
        });
    }

    public void hideKeyboard() {
        keyBoardUtil.hideKeyboard();
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.mOnKeyClickListener = onKeyClickListener;
    }

    public void showKeyboard() {
        keyBoardUtil.showKeyboard();
    }
}
