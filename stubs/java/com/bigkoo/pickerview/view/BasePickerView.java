// Stand-in for Android-PickerView 4.x BasePickerView: a bottom dialog with a cancel / title / confirm bar above the wheels that a
// subclass adds; confirm hands the choice on, and any close reports to the OnDismissListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    protected Dialog mDialog;
    protected LinearLayout mWheels;
    protected View clickView;
    private OnDismissListener onDismissListener;
    protected String titleText = "";
    protected int titleColor = Color.parseColor("#333333");
    protected int cancelColor = Color.parseColor("#FE7621");
    protected int submitColor = Color.parseColor("#FE7621");
    protected int backgroundColor = Color.WHITE;
    protected int textSizeContent = 18;
    protected View.OnClickListener cancelListener;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor == 0 ? Color.WHITE : backgroundColor | 0xFF000000);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barText("取消", cancelColor, d);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lpCancel);
        TextView title = barText(titleText, titleColor, d);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lpTitle);
        TextView submit = barText("确定", submitColor, d);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));

        mWheels = new LinearLayout(context);
        mWheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    private TextView barText(String text, int color, float d) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        return tv;
    }

    /** A wheel column with an optional unit label after it. */
    protected NumberPicker addWheel(String label) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        column.addView(picker);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeContent * 0.8f);
            column.addView(tv);
        }
        mWheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected abstract void returnData();

    public void show() {
        show(null);
    }

    /** Shows the picker; v is handed back to the select listener. */
    public void show(View v) {
        clickView = v;
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
