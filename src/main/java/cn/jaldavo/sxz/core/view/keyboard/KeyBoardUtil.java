/*
 * Drives a KeyboardView bound to one EditText. The constructor blocks the system soft keyboard on
 * the field, loads R.xml.keyboard and installs a listener that edits the text at the cursor.
 * showKeyboard and hideKeyboard toggle the view's visibility. The done key and code -3 report the
 * trimmed text to the listener given to setOnKeyClickListener.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

/**
 * 自定义键盘帮助类
 **/
public class KeyBoardUtil {

    private Keyboard keyboard;// 键盘
    private KeyboardView keyboardView;// 自定义键盘View
    private EditText editText;// 数据来源输入框
    private OnKeyClickListener mOnKeyClickListener;

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText) {
        //禁止弹出软键盘，光标依然正常显示。
        CommonUtils.forbidKeyBoard(editText);
        Context ctx = editText.getContext();
        keyboard = new Keyboard(ctx, R.xml.keyboard);
        this.keyboardView = keyboardView;
        this.editText = editText;
        // The listener field is initialised before the constructor body runs, so it is already
        // non-null here.
        this.keyboardView.setOnKeyboardActionListener(listener);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // Key previews are off, so presses show no popup above the key.
        this.keyboardView.setPreviewEnabled(false);
    }

    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Both VISIBLE and INVISIBLE become GONE, so the keyboard gives up its layout space
        // instead of leaving a blank area.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    private OnKeyboardActionListener listener = new OnKeyboardActionListener() {

        @Override
        public void onPress(int primaryCode) {

        }

        /**
         * 点击相应按钮的处理
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();

            // Insertion and deletion both work at the selection start; a selected range is not
            // replaced.
            int start = editText.getSelectionStart();

            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // Removes the one character before the cursor: "12.5" with the cursor at 4
                    // becomes "12."; nothing happens at position 0 or on empty text.
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case Keyboard.KEYCODE_DONE:
                    if (mOnKeyClickListener != null) {
                        mOnKeyClickListener.onConfirmClick(editText.getText().toString().trim());
                    }
                    break;
                // Code -3 hides the view and reports the current text as a cancel, whereas the
                // done key leaves the keyboard shown.
                case -3:
                    // 点击关闭键盘
                    keyboardView.setVisibility(View.GONE);
                    if (mOnKeyClickListener != null) {
                        mOnKeyClickListener.onCancelClick(editText.getText().toString().trim());
                    }
                    break;
                // Every other code is taken as a character value, so code 49 inserts "1".
                default:
                    // 获取当前点击字符
                    char code = (char) primaryCode;
                    // 输入字符
                    editable.insert(start, Character.toString(code));
                    break;
            }
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.mOnKeyClickListener = onKeyClickListener;
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
}
