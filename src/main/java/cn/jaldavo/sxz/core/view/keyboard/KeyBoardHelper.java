/*
 * Builds keyboard input around KeyBoardUtil. Two constructors open a BottomSheetDialog with a
 * title, a close button and an optional scan icon, then wire its KeyboardView and EditText; the
 * third wires views supplied by the caller. In every case showKeyBoard creates the KeyBoardUtil
 * and forwards its confirm and cancel events to the listener. That listener is read only when an
 * event fires, so it may be set after construction. limit, limitLength and setNumType then adjust
 * the same EditText.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextJudgeNumberWatcher;
import cn.jaldavo.sxz.core.utils.MoneyTextWatcher;
import cn.jaldavo.sxz.core.utils.MoneyValueFilter;

/**
 * 自定义键盘帮助类
 **/
public class KeyBoardHelper {

    /**
     * Read at event time by the forwarding callbacks; when it is null, confirm, cancel and scan
     * events are dropped.
     */
    private OnKeyClickListener mOnKeyClickListener;
    private KeyboardView keyboardView;
    /**
     * Assigned only by the dialog-building methods, so with the caller-views constructor it stays
     * null and limit, limitLength and setNumType do nothing.
     */
    private EditText editText;
    private KeyBoardUtil keyBoardUtil;
    /**
     * Stays null when the caller supplied its own views, which hideDialog checks for.
     */
    private BottomSheetDialog dialog;
    private boolean showScanImg;

    public KeyBoardHelper(Context context, String title) {
        // The dialog must be built first because it fills keyboardView and editText, which
        // showKeyBoard then reads.
        showBottomDialog(context, title, true);
        showKeyBoard(keyboardView, editText);
    }

    public KeyBoardHelper(Context context, String title, boolean showScan) {
        showBottomDialog(context, title, showScan);
        showKeyBoard(keyboardView, editText);
    }


    public KeyBoardHelper(KeyboardView keyboardView, EditText editText) {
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

    /**
     * Shows the dialog before looking up its children, passes the title through
     * CommonUtils.checkIsEmpty and toggles the scan icon; a scan click is forwarded only when a
     * listener is set.
     */
    private void showBottomDialog(Context context, String title, boolean showScan) {
        dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.view_inputkeyboard, null);
        dialog.setContentView(view);

        dialog.show();
        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.et);
        ImageView iv_scan = view.findViewById(R.id.iv_scan);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(CommonUtils.checkIsEmpty(title));
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_scan.setVisibility(showScan ? View.VISIBLE : View.GONE);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onScan();
                }
            }
        });

    }

    /**
     * Inflates a different layout and pins the sheet's parent to the top centre. It sizes the
     * dialog body to 70% of the screen width, so a 1080 px screen gives 756. It also installs a
     * MoneyTextWatcher and creates its own KeyBoardUtil without wiring key events.
     */
    private void showBottomDialogInputPrice(Context context) {
        dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_inputkeyboard, null);
        dialog.setContentView(view);

        View parent = (View) view.getParent();
        BottomSheetBehavior.from(parent);
        view.measure(0, 0);

        // The parent is the sheet container inside the dialog's CoordinatorLayout, which is why
        // its params can be cast to CoordinatorLayout.LayoutParams.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        dialog.show();
        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.et);
        LinearLayout ll_dialog = view.findViewById(R.id.ll_dialog);
        CommonUtils.setWidth(ll_dialog, (int) (DeviceUtils.getScreenWidth(context) * .7));
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        editText.addTextChangedListener(new MoneyTextWatcher(editText));

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Tapping the field shows the keyboard only when the field already has focus. Cancel events
     * also pass through the base onCancelClick, which does nothing.
     */
    private void showKeyBoard(KeyboardView keyboardView, EditText et) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, et);
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et.hasFocus()) {
                    keyBoardUtil.showKeyboard();
                }
            }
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
                super.onCancelClick(content);
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onCancelClick(content);
                }
            }
        });
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void hideKeyboard() {
        // Every constructor creates keyBoardUtil, so it is non-null once construction has
        // finished.
        keyBoardUtil.hideKeyboard();
    }

    public void limit() {
        if (editText != null) {
            // Each call adds another watcher; watchers build up rather than replace one another.
            editText.addTextChangedListener(new MoneyTextWatcher(editText));
        }
    }

    public void limitLength(int maxLength) {
        if (editText != null) {
            // setFilters replaces any filters already on the field with MoneyValueFilter alone,
            // while the length watcher is added on top of existing watchers.
            editText.addTextChangedListener(new EditTextJudgeNumberWatcher(editText, maxLength));
            editText.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }
    }

    public void setNumType() {
        if (editText != null) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.mOnKeyClickListener = onKeyClickListener;
    }

    public void showKeyboard() {
        keyBoardUtil.showKeyboard();
    }
}
