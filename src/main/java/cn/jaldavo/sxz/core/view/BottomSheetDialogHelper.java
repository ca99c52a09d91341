/*
 * Builds and immediately shows a bottom sheet that lists the given strings in a RecyclerView, with
 * a cancel label. The constructor copies the list, creates and shows the dialog, then sets up the
 * adapter. Tapping a row dismisses the dialog and reports the item and its position to a listener
 * that may be set afterwards.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：底部弹框Helper
 *
 */

public class BottomSheetDialogHelper {

    private BottomSheetDialog dialog;
    /**
     * This holds a copy of the caller's elements, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private BottomSheetDialogHelper.OnItemClickListener onItemClickListener;

    /**
     * A null list throws NullPointerException from addAll.
     */
    public BottomSheetDialogHelper(List<String> list, Context context) {
        this.list.addAll(list);
        initView(context);
    }

    private void initRecyclerView(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_sheet, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The sheet is dismissed first, and then the row's text and position are passed to
                // the listener if one is set.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    private void initView(Context context) {
        dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_bottom_sheet, null);
        dialog.setContentView(view);
        // The dialog is shown during construction, so setOnItemClickListener can only run once the
        // sheet is already on screen; taps made before then reach no listener.
        dialog.show();
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        initRecyclerView(context, view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

}
