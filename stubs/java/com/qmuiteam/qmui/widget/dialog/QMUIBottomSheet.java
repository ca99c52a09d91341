// Stand-in for QMUI 1.x QMUIBottomSheet and its BottomListSheetBuilder: a dialog at the bottom of
// the screen; the list builder shows one row per item (icon and text) and hands the tapped row's
// position and tag to its listener. Written from this app's callers.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    private OnBottomSheetShowListener mOnBottomSheetShowListener;

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener listener) {
        mOnBottomSheetShowListener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mOnBottomSheetShowListener != null) {
            mOnBottomSheetShowListener.onShow();
        }
    }

    public interface OnBottomSheetShowListener {
        void onShow();
    }

    public static class BottomListSheetBuilder {
        private final Context mContext;
        private final List<Item> mItems = new ArrayList<>();
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private QMUIBottomSheet mDialog;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder addItem(String textAndTag) {
            return addItem(0, textAndTag, textAndTag);
        }

        public BottomListSheetBuilder addItem(String text, String tag) {
            return addItem(0, text, tag);
        }

        public BottomListSheetBuilder addItem(int imageRes, String text, String tag) {
            mItems.add(new Item(imageRes, text, tag));
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mOnSheetItemClickListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            mDialog = new QMUIBottomSheet(mContext);
            Context context = mDialog.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mItems.size(); i++) {
                final Item item = mItems.get(i);
                final int position = i;
                TextView row = new TextView(context);
                row.setText(item.text);
                row.setTextColor(Color.parseColor("#333333"));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = (int) (16 * density);
                row.setPadding(pad, 0, pad, 0);
                row.setCompoundDrawablePadding(pad);
                if (item.imageRes != 0) {
                    row.setCompoundDrawablesWithIntrinsicBounds(item.imageRes, 0, 0, 0);
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSheetItemClickListener != null) {
                            mOnSheetItemClickListener.onClick(mDialog, v, position, item.tag);
                        }
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
            }
            mDialog.setContentView(list, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return mDialog;
        }

        private static class Item {
            final int imageRes;
            final String text;
            final String tag;

            Item(int imageRes, String text, String tag) {
                this.imageRes = imageRes;
                this.text = text;
                this.tag = tag;
            }
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
