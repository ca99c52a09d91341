// Stand-in for QMUI 1.x QMUIListPopup: a PopupWindow under (or above) an anchor view that lists an
// adapter's rows and reports a tapped row to the listener given to create(). Written from this
// app's callers.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QMUIListPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    private final Context mContext;
    private final BaseAdapter mAdapter;
    private int mPreferredDirection;
    private PopupWindow mWindow;
    private ListView mListView;
    private int mMaxHeight;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        mContext = context;
        mPreferredDirection = direction;
        mAdapter = adapter;
    }

    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        mMaxHeight = maxHeight;
        mListView = new ListView(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(onItemClickListener);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, Color.parseColor("#DDDDDD"));
        bg.setCornerRadius(6 * mContext.getResources().getDisplayMetrics().density);
        mListView.setBackground(bg);
        mWindow = new PopupWindow(mListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
    }

    public void setAnimStyle(int animStyle) {
        // Animations are not reproduced.
    }

    public void setPreferredDirection(int direction) {
        mPreferredDirection = direction;
    }

    public ListView getListView() {
        return mListView;
    }

    public void show(View anchor) {
        if (mWindow == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View row = mAdapter.getView(i, null, mListView);
            row.measure(View.MeasureSpec.makeMeasureSpec(mWindow.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        if (mMaxHeight > 0 && height > mMaxHeight) {
            mWindow.setHeight(mMaxHeight);
            height = mMaxHeight;
        }
        if (mPreferredDirection == DIRECTION_TOP) {
            mWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - height);
        } else {
            mWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (mWindow != null) {
            mWindow.setOnDismissListener(listener);
        }
    }
}
