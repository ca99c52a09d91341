/*
 * Shows four sections of app functions, each a grid of functions loaded from HomeFunctionCache
 * under its own key. The outer list has one row per section, and each row gets its own draggable
 * grid adapter that works on that section's list in datas. Edit mode shows an add or reduce handle
 * on each tile and sends taps to OnEditListener; outside edit mode, taps open the function through
 * SxzFunctionClickHelper. Two counters drive number badges on two tiles. Each section's list is
 * written back to the cache under its key when a drag ends, and all four lists are written when
 * save() is called.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.cache.HomeFunctionCache;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.SxzFunctionClickHelper;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreBusinessAdapter extends RecyclerView.Adapter<MoreBusinessAdapter.MoreBusinessHolder> {

    private Activity context;
    private List<List<SxzFunction>> datas = new ArrayList<>();
    /**
     * FUNCTION_TYPE and FUNCTION_KEY are parallel arrays: section i is titled FUNCTION_TYPE[i] and
     * is loaded and saved under FUNCTION_KEY[i]. The constructor adds one list per key, so datas
     * has the same length and order.
     */
    private static final String[] FUNCTION_TYPE = {"巴枪扫描", "业务操作", "查询功能", "客户管理"};
    private static final String[] FUNCTION_KEY = {"scan_data", "business_data", "query_data", "customers_data"};
    private boolean isEdit = false;//是否编辑状态
    private OnEditListener onEditListener;
    private int customerCount = 0;//客户申请数量

    /**
     * Rebinds every section so the badge on the customer-management tile picks up the new count.
     */
    public void updateCustomerCount(int count){
        customerCount = count;
        notifyDataSetChanged();
    }

    private long noUploadCount =0;//待上传数量
    /**
     * Rebinds every section so the badge on the drafts tile picks up the new count.
     */
    public void updateNoUploadCount(long count){
        noUploadCount = count;
        notifyDataSetChanged();
    }

    public MoreBusinessAdapter(Activity context) {
        this.context = context;
        List<SxzFunction> list;
        // The home list is used only to decide each function's select flag below; it is not shown
        // here.
        List<SxzFunction> home = HomeFunctionCache.getInstance().getFunctions(HomeFunctionCache.DEFAULT_DATA);
        for (int i = 0; i < FUNCTION_KEY.length; i++) {
            String key = FUNCTION_KEY[i];
            list = HomeFunctionCache.getInstance().getFunctions(key);
            // A function shows as selected when the home holds it (functions match by title).
            for (SxzFunction function : list) {
                function.setSelect(home.contains(function));
            }
            // The list is added in key order, so datas.get(i) always belongs to FUNCTION_KEY[i].
            datas.add(list);
        }
    }

    @Override
    public MoreBusinessHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_business_function, viewGroup, false);
        MoreBusinessHolder holder = new MoreBusinessHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Counts sections, not functions: with four keys this is 4.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(MoreBusinessHolder moreBusinessHolder, final int position) {
        // The row position picks the title, so a position past the four titles would throw
        // ArrayIndexOutOfBoundsException.
        moreBusinessHolder.tv.setText(FUNCTION_TYPE[position]);
        // Each bind builds a new grid adapter over the section list at this position, and the
        // click and drag handlers below capture that position.
        final BaseItemDraggableAdapter adapter = new BaseItemDraggableAdapter<SxzFunction, BaseViewHolder>(R.layout.item_sxz_function, datas.get(position)) {
            @Override
            protected void convert(BaseViewHolder holder, final SxzFunction item) {
                holder.setText(R.id.tv, item.getTitle());
                int id = CommonUtils.getMipmapId(item.getImage());
                holder.setBackgroundRes(R.id.iv, id);

                // The badge is reset before the checks because holders are reused; otherwise a
                // badge from an earlier item could stay on this tile.
                holder.setVisible(R.id.tv_countBadge, false);
                holder.setText(R.id.tv_countBadge, "");

                if (TextUtils.equals(item.getTitle(), SxzFunctionEnum.DATA_DRAFTS.getTitle())) {//快件传输功能
                    if(noUploadCount>0) {
                        holder.setVisible(R.id.tv_countBadge, true);
                        // Counts above 99 are capped: 150 shows "99+" and 7 shows "7".
                        holder.setText(R.id.tv_countBadge, noUploadCount > 99 ? "99+" : String.valueOf(noUploadCount));
                    }
                }

                if (TextUtils.equals(item.getTitle(), SxzFunctionEnum.AGREEMENT_CUSTOMERS.getTitle())) {//快件客户管理
                    if (customerCount > 0){
                        holder.setVisible(R.id.tv_countBadge, true);
                        // Same cap as the drafts badge: 120 shows "99+" and 12 shows "12".
                        holder.setText(R.id.tv_countBadge, customerCount > 99 ? "99+":String.valueOf(customerCount));
                    }
                }

                // A selected function gets the reduce icon and any other gets the add icon; the
                // handle is shown only in edit mode.
                if (item.isSelect()) {
                    holder.setImageResource(R.id.iv_handler, R.mipmap.function_reduce);
                } else {
                    holder.setImageResource(R.id.iv_handler, R.mipmap.function_add);
                }

                if (isEdit) {
                    holder.setBackgroundColor(R.id.root, context.getResources().getColor(R.color.bg_gray_color));
                    holder.setVisible(R.id.iv_handler, true);
                } else {
                    holder.setBackgroundRes(R.id.root, R.drawable.item_back);
                    holder.setVisible(R.id.iv_handler, false);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeated fast taps are dropped, so one tap cannot trigger the action
                        // twice.
                        if (ViewClickUtils.isFastClick())
                            return;

                        if (isEdit) {
                            if (onEditListener != null) {
                                // The listener gets the whole section list as well as the tapped
                                // item, so it can act on that section.
                                onEditListener.onEdit(datas.get(position), item);
                            }
                        } else {
                            // The customer count goes along with the click so the helper has the
                            // current value.
                            SxzFunctionClickHelper.functionClick(context, item,customerCount);
                        }
                    }
                });
            }
        };

        moreBusinessHolder.rv.setAdapter(adapter);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(moreBusinessHolder.rv);
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // When a drag ends, the list for this section is saved under the same key it was
                // loaded from.
                HomeFunctionCache.getInstance().saveCache(FUNCTION_KEY[position], datas.get(position));
            }
        };
        // Dragging starts from the tile's root view.
        adapter.enableDragItem(helper, R.id.root, true);
        adapter.setOnItemDragListener(listener);
    }

    /**
     * Rebinds every row so backgrounds and handles switch between edit and normal looks.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Writes all four section lists in their current order and select state; it relies on datas
     * and FUNCTION_KEY having the same order.
     */
    public void save() {
        for (int i = 0; i < FUNCTION_KEY.length; i++) {
            HomeFunctionCache.getInstance().saveCache(FUNCTION_KEY[i], datas.get(i));
        }
    }

    static class MoreBusinessHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private RecyclerView rv;

        public MoreBusinessHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            rv = itemView.findViewById(R.id.rv);
            // The four-column grid and the 3 dp spacing are set once per holder here, not on every
            // bind.
            rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            rv.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(3), itemView.getContext().getResources().getColor(R.color.bg_color)));
        }
    }

    /**
     * Clears the select flag on the first match in each section. The break leaves only the inner
     * loop, so a function found in several sections is cleared in each of them; the full refresh
     * then redraws the handles.
     */
    public void updateNoSelect(SxzFunction func) {
        for (int i = 0; i < datas.size(); i++) {
            List<SxzFunction> list = datas.get(i);
            for (int j = 0; j < list.size(); j++) {
                SxzFunction sxzFunction = list.get(j);
                if (sxzFunction.equals(func)) {
                    sxzFunction.setSelect(false);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnEditListener {
        /**
         * The receiver decides what to do with the tapped item and its section list.
         */
        void onEdit(List<SxzFunction> list, SxzFunction item);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }
}
