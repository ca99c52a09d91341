/*
 * Builder for a bottom sheet that lists text rows in a ListView, with optional header views, a
 * title and a cancel row. Setters only store values in fields. build() creates the QMUIBottomSheet
 * first and then inflates and wires the views, so mDialog already exists when the cancel and row
 * click handlers run. When the estimated content height is more than half the screen, the list is
 * capped at that height so it scrolls. A row click reports the sheet, the row view, its position
 * and its tag to the single listener and does not dismiss the sheet by itself.
 */
package cn.jaldavo.android.base.dialog;

import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 *  底部列表弹框
 */
public class CommonBottomListSheetBuild {
    public interface OnSheetItemClickListener {
        void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
    }

    private Context mContext;
    private List<MyBottomSheetListItemData> mItems;
    private List<View> mHeaderViews;
    private OnSheetItemClickListener mOnSheetItemClickListener;
    private OnDismissListener mOnBottomDialogDismissListener;
    private QMUIBottomSheet mDialog;
    private String mTitle;
    private String mCancelText;
    private BaseAdapter mAdapter;

    private TextView mTitleTv;
    private TextView mCancelTv;
    private ListView mContainerView;

    public CommonBottomListSheetBuild(Context context) {
        super();
        mContext = context;
        mItems = new ArrayList<>();
        mHeaderViews = new ArrayList<>();
    }

    /**
     * The tag equals the text, so the listener receives the row label as its tag.
     */
    public CommonBottomListSheetBuild addItem(String text) {
        mItems.add(new MyBottomSheetListItemData(text, text));
        return this;
    }

    /**
     * The tag is passed through unchanged, including null, and is what the click listener later
     * receives.
     */
    public CommonBottomListSheetBuild addItem(String text, String tag) {
        mItems.add(new MyBottomSheetListItemData(text, tag));
        return this;
    }

    /**
     * Null views are ignored. Headers are attached in the order they were added, and only when
     * build() runs, so they must be added before build().
     */
    public CommonBottomListSheetBuild addHeaderView(View headerView) {
        if (headerView != null) {
            mHeaderViews.add(headerView);
        }
        return this;
    }

    /**
     * Title and cancel text are read once in buildViews, so changing them after build() does not
     * update the shown sheet.
     */
    public CommonBottomListSheetBuild setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonBottomListSheetBuild setTitle(int resId) {
        mTitle = mContext.getResources().getString(resId);
        return this;
    }

    public CommonBottomListSheetBuild setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public CommonBottomListSheetBuild setCancelText(int resId) {
        mCancelText = mContext.getResources().getString(resId);
        return this;
    }

    public CommonBottomListSheetBuild setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
        mOnSheetItemClickListener = onSheetItemClickListener;
        return this;
    }

    public CommonBottomListSheetBuild setOnBottomDialogDismissListener(OnDismissListener onDismissListener) {
        mOnBottomDialogDismissListener = onDismissListener;
        return this;
    }

    /**
     * Each call creates a new sheet and new views, and mDialog then points to the newest one. The
     * content fills the width and wraps its height.
     */
    public QMUIBottomSheet build() {
        mDialog = new QMUIBottomSheet(mContext);
        View contentView = buildViews();
        mDialog.setContentView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (mOnBottomDialogDismissListener != null) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    private View buildViews() {
        View contentView = View.inflate(mContext, getContentViewLayoutId(), null);

        mTitleTv = (TextView) contentView.findViewById(R.id.title);
        mCancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout llCancel = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        mContainerView = (ListView) contentView.findViewById(R.id.listview);

        // A null or empty title hides the title view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        }else {
            mTitleTv.setVisibility(View.GONE);
        }

        // The cancel row appears only with non-empty text. Tapping it dismisses the sheet only
        // while it is showing, which avoids dismissing a sheet that is already closed.
        if (!TextUtils.isEmpty(mCancelText)) {
            llCancel.setVisibility(View.VISIBLE);
            mCancelTv.setText(mCancelText);
        }else {
            llCancel.setVisibility(View.GONE);
        }
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        // 添加 headerView
        if (mHeaderViews.size() > 0) {
            for (View headerView : mHeaderViews) {
                // Headers go into the ListView before the adapter is set below, so row positions
                // given to the adapter still count only mItems.
                mContainerView.addHeaderView(headerView);
            }
        }

        // The height is fixed here before the sheet is laid out; otherwise the list would wrap all
        // rows and grow past half the screen.
        if (needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
            mDialog.setOnBottomSheetShowListener(new QMUIBottomSheet.OnBottomSheetShowListener() {
                @Override
                public void onShow() {
                }
            });
        }

        // The adapter reads mItems directly, so rows added later with addItem appear after
        // notifyDataSetChanged.
        mAdapter = new ListAdapter();
        mContainerView.setAdapter(mAdapter);
        return contentView;
    }

    protected int getContentViewLayoutId() {
        return R.layout.dialog_common_bottom_sheet;
    }

    /**
     * Half the screen height in pixels; for example, a 1920 px screen gives 960.
     */
    protected int getListMaxHeight() {
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
    }

    /**
     * 判断是否需要滚动显示，当按钮过多，屏幕显示不下的时候，listView 可以滚动浏览
     * @return true 需要滚动
     */
    private boolean needToScroll() {
        // Estimates the content height as item height times item count, plus each header's height,
        // plus the title height when a title is shown. For example, 8 items of 150 px give 1200,
        // plus a 150 px title gives 1350, which is more than 960, so the list scrolls.
        int height = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
        int listHeight = height * mItems.size();
        if (mHeaderViews.size() > 0) {
            for (View headerView : mHeaderViews) {
                if (headerView.getMeasuredHeight() == 0) {
                    // A header that has not been laid out yet is measured with unspecified specs,
                    // so its natural size counts toward the total.
                    headerView.measure(0, 0);
                }
                listHeight += headerView.getMeasuredHeight();
            }
        }
        int h = listHeight;
        // The title height is counted only once the views exist and the title is non-empty,
        // matching the title's visibility in buildViews.
        if (mTitleTv != null && !QMUILangHelper.isNullOrEmpty(mTitle)) {
            h += QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_title_height);
        }
        return h > getListMaxHeight();
    }

    /**
     * Must be called after build(), because it uses the list view created there. It refreshes the
     * rows and recalculates whether the list needs the height cap.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        if (needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
        }
    }

    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count covers only mItems; the ListView adds the header views around it on its
            // own.
            return mItems.size();
        }

        @Override
        public MyBottomSheetListItemData getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyBottomSheetListItemData data = getItem(position);
            ViewHolder holder;

            // A recycled row keeps its TextView in the tag, so findViewById runs only once for
            // each inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commom_bottom_sheet, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.bottom_dialog_list_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(data.text);
            final View finalConvertView = convertView;
            // The listener is attached again on every bind, so a recycled row reports its current
            // position and tag, not those of the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog, finalConvertView, position, data.tag);
                    }
                }
            });
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView textView;
    }

    private static class MyBottomSheetListItemData {
        String text;
        String tag = "";

        public MyBottomSheetListItemData(String text, String tag) {
            this.text = text;
            this.tag = tag;
        }
    }
}
