// Stand-in for QMUI 1.x QMUIDialog with its MessageDialogBuilder and EditTextDialogBuilder: a
// plain platform Dialog showing a title, a message (or an input field) and a row of actions whose
// listeners get the dialog and the action's index. Written from this app's callers.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A dialog with a message under the title. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        protected CharSequence mMessage;
        private QMUISpanTouchFixTextView mTextView;

        public MessageDialogBuilder(Context context) {
            super(context);
            mTextView = new QMUISpanTouchFixTextView(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(getBaseContext().getResources().getString(resId));
        }

        public QMUISpanTouchFixTextView getTextView() {
            return mTextView;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            if (mMessage != null && mMessage.length() != 0) {
                mTextView.setText(mMessage);
                mTextView.setTextColor(Color.parseColor("#666666"));
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mTextView.setLineSpacing(dp(context, 2), 1f);
                int pad = dp(context, 24);
                mTextView.setPadding(pad, hasTitle() ? dp(context, 8) : pad, pad, pad);
                parent.addView(mTextView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** A dialog with a single input field under the title. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        protected String mPlaceholder;
        protected int mInputType = InputType.TYPE_CLASS_TEXT;
        protected CharSequence mDefaultText;
        protected EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            this.mPlaceholder = placeholder;
            return this;
        }

        public EditTextDialogBuilder setDefaultText(CharSequence defaultText) {
            mDefaultText = defaultText;
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            mEditText.setInputType(mInputType);
            mEditText.setHint(mPlaceholder);
            mEditText.setSingleLine(true);
            mEditText.setGravity(Gravity.CENTER_VERTICAL);
            if (mDefaultText != null) {
                mEditText.setText(mDefaultText);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = dp(context, 24);
            lp.setMargins(margin, dp(context, 12), margin, dp(context, 20));
            parent.addView(mEditText, lp);
        }
    }

    static int dp(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
