/*
 * Base for a filter panel that lays out a flat label list as a three-column grid of titled groups.
 * A subclass supplies the labels and a preselection rule. initView inflates the layout, turns the
 * labels into beans through getData (which calls setDefaultChecked on each non-title item) and
 * wires the back button to the listener's dismiss. checkedText is the selection store the subclass
 * reads and writes. The listener has to be set before the back button is tapped, or the tap
 * reports nothing.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderScreenBean;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.deliveryfilter.IFilterViewChild;
import cn.jaldavo.sxz.core.view.deliveryfilter.OnCheckedListener;
import cn.jaldavo.sxz.core.view.deliveryfilter.OrderScreenViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScreenView extends FrameLayout implements IFilterViewChild {
    public Button mBtnReset;
    public Button mBtnComfirm;
    private View mIvBack;
    public LinearLayout mLlBottom;
    public RecyclerView mRecyclerView;
    public OrderScreenViewAdapter adapter;
    /**
     * Selections keyed by integer slot. The four-argument constructor replaces this default with
     * the caller's array, so the panel and its owner share one object.
     */
    public SparseArray<String> checkedText = new SparseArray<>();
    public OnCheckedListener mOnCheckedListener;
    /**
     * Title of the group being built. getData updates it on each title label so that
     * setDefaultChecked can tell which group the current item belongs to.
     */
    public String parent = "";

    public BaseScreenView(@NonNull Context context) {
        this(context, null, 0);
    }

    public BaseScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not build the view; a subclass calls initView once its own fields are ready.
     */
    public BaseScreenView(@NonNull Context context, SparseArray<String> checkedText) {
        this(context);
        this.checkedText = checkedText;
    }

    protected abstract String[] getLabels();

    public abstract void setDefaultChecked(OrderScreenBean bean);

    /**
     * Zero means base_view_screening is used. A subclass may return another layout, which must
     * contain the same view ids that initView looks up.
     */
    public int setLayout() {
        return 0;
    }

    /**
     * A label starting with t becomes a full-width title (type 1) with the t stripped. Any other
     * label becomes a type 2 item under the latest title. For example, {"tA", "x", "y"} gives
     * title A, then items x and y with parent A.
     */
    private List<OrderScreenBean> getData() {
        String[] strings = getLabels();
        ArrayList<OrderScreenBean> beans = new ArrayList<>();
        for (String string : strings) {
            OrderScreenBean bean = new OrderScreenBean();
            if (string.startsWith("t")) {
                bean.setTitle(string.substring(1));
                bean.setItemType(1);
                parent = string.substring(1);
            } else {
                bean.setContent(string);
                bean.setParent(parent);
                bean.setItemType(2);
                setDefaultChecked(bean);
            }
            beans.add(bean);
        }
        return beans;
    }

    public void initView() {
        // Inflates into this view itself, so building again requires removing the old children
        // first.
        View view = View.inflate(getContext(), setLayout() == 0 ? R.layout.base_view_screening : setLayout(), this);
        mBtnReset = view.findViewById(R.id.btn_reset);
        mBtnComfirm = view.findViewById(R.id.btn_comfirm);
        mIvBack = view.findViewById(R.id.iv_back);
        mLlBottom = view.findViewById(R.id.ll_button);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(8)));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new OrderScreenViewAdapter(getData());
        // Type 1 rows take all 3 spans, so each title sits on its own row and items fill three to
        // a row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.dismiss();
                }
            }
        });
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.mOnCheckedListener = onCheckedListener;
    }


}
