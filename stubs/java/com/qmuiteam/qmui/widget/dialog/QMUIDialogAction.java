// Stand-in for QMUI 1.x QMUIDialogAction: one button of a QMUIDialog's action row; a tap calls
// its listener with the dialog and the action's index. Written from this app's callers.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class QMUIDialogAction {

    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final Context mContext;
    private final int mIconRes;
    private final CharSequence mStr;
    private final int mActionProp;
    private final ActionListener mOnClickListener;
    private TextView mButton;

    public QMUIDialogAction(Context context, CharSequence str, ActionListener onClickListener) {
        this(context, 0, str, ACTION_PROP_NEUTRAL, onClickListener);
    }

    public QMUIDialogAction(Context context, int iconRes, CharSequence str, int actionProp, ActionListener onClickListener) {
        mContext = context;
        mIconRes = iconRes;
        mStr = str;
        mActionProp = actionProp;
        mOnClickListener = onClickListener;
    }

    public int getActionProp() {
        return mActionProp;
    }

    public TextView getButton() {
        return mButton;
    }

    TextView buildActionView(final QMUIDialog dialog, final int index) {
        mButton = new TextView(dialog.getContext());
        mButton.setText(mStr);
        mButton.setGravity(Gravity.CENTER);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mButton.setTextColor(mActionProp == ACTION_PROP_NEGATIVE
                ? Color.parseColor("#999999") : Color.parseColor("#FE7621"));
        if (mIconRes != 0) {
            mButton.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        mButton.setClickable(true);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && mButton.isEnabled()) {
                    mOnClickListener.onClick(dialog, index);
                }
            }
        });
        return mButton;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
