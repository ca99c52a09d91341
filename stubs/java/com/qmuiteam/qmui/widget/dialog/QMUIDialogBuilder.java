// Stand-in for QMUI 1.x QMUIDialogBuilder: the common part of the dialog builders (title, action
// row with dividers, create/show). Written from this app's callers.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    private final Context mContext;
    protected QMUIDialog mDialog;
    protected String mTitle;
    protected List<QMUIDialogAction> mActions = new ArrayList<>();
    protected boolean mCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;
    private int mActionDividerThickness = 0;
    private int mActionDividerColorRes = 0;

    public QMUIDialogBuilder(Context context) {
        this.mContext = context;
    }

    protected Context getBaseContext() {
        return mContext;
    }

    public T setTitle(String title) {
        if (title != null && title.length() > 0) {
            this.mTitle = title;
        }
        return (T) this;
    }

    public T setTitle(int resId) {
        return setTitle(mContext.getResources().getString(resId));
    }

    protected boolean hasTitle() {
        return mTitle != null && mTitle.length() != 0;
    }

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /** Lines of the given thickness (px) and colour between the actions and above them. */
    public T setActionDivider(int thickness, int colorRes, int startInset, int endInset) {
        mActionDividerThickness = thickness;
        mActionDividerColorRes = colorRes;
        return (T) this;
    }

    public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(mContext, iconRes, str, prop, listener));
        return (T) this;
    }

    public T addAction(QMUIDialogAction action) {
        if (action != null) {
            mActions.add(action);
        }
        return (T) this;
    }

    public List<QMUIDialogAction> getPositiveAction() {
        return mActions;
    }

    public QMUIDialog create() {
        return create(0);
    }

    public QMUIDialog create(int style) {
        mDialog = style == 0 ? new QMUIDialog(mContext) : new QMUIDialog(mContext, style);
        Context context = mDialog.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(QMUIDialog.dp(context, 8));
        root.setBackground(bg);

        if (hasTitle()) {
            TextView titleView = new TextView(context);
            titleView.setText(mTitle);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            int pad = QMUIDialog.dp(context, 24);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        onCreateContent(mDialog, root, context);

        if (!mActions.isEmpty()) {
            int dividerColor = mActionDividerColorRes != 0
                    ? context.getResources().getColor(mActionDividerColorRes) : Color.parseColor("#DEDEDE");
            int thickness = Math.max(mActionDividerThickness, 1);
            View line = new View(context);
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness));

            LinearLayout actionRow = new LinearLayout(context);
            actionRow.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mActions.size(); i++) {
                if (i > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(dividerColor);
                    actionRow.addView(divider, new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                View button = mActions.get(i).buildActionView(mDialog, i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, QMUIDialog.dp(context, 48), 1f);
                actionRow.addView(button, lp);
            }
            actionRow.setGravity(Gravity.CENTER_VERTICAL);
            root.addView(actionRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mDialog.setContentView(root);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return mDialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context);
}
