/*
 * Shows order filter options as a grid of grouped choices and records the user's picks in a shared
 * SparseArray. getLabels supplies the name list to the base class. The grid gives titled items the
 * full width of four columns and plain options one column each. setDefaultChecked marks the option
 * that matches the value stored under its group's key. Reset checks every "全部" option. Confirm
 * copies each checked option into the array under keys 6, 8, 9 or 4 and passes it to the listener.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.jaldavo.sxz.core.bean.OrderScreenBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @Description:快件筛选
 */
public class OrderScreenView extends BaseScreenView {
    /**
     * The product-type group appears twice in this list, and both copies are written under key 4
     * on confirm.
     */
    private String[] name = {"t付款方式", "全部", "现付", "月结", "到付", "代收", "", "", "", "t支付状态", "全部", "已支付", "未支付", "", "t是否实名", "全部", "已实名", "未实名", "", "t产品类型", "全部", "国内件", "国际件", "", "t产品类型", "全部", "国内件", "国际件", ""};

    public OrderScreenView(@NonNull Context context, SparseArray<String> checkedText) {
        super(context, checkedText);
        // The confirm handler puts values into this same array, so the caller's instance is
        // updated in place rather than a copy.
        this.checkedText = checkedText;
        initView();
    }

    @Override
    protected String[] getLabels() {
        return name;
    }

    @Override
    public void initView() {
        super.initView();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                OrderScreenBean orderScreenBean = adapter.getData().get(position);
                // An item with an empty title takes one of the four columns, so up to four options
                // share a row. Any item with a title fills the whole row.
                if (TextUtils.isEmpty(orderScreenBean.getTitle())) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mBtnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                for (OrderScreenBean orderScreenBean : adapter.getData()) {
                    // Every option whose content is "全部" becomes checked and every other option
                    // unchecked, so each group returns to its all entry. Nothing is reported until
                    // confirm is pressed.
                    orderScreenBean.setChecked(TextUtils.equals("全部", orderScreenBean.getContent()));
                }
                adapter.notifyDataSetChanged();
            }
        });

        mBtnComfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                if (mOnCheckedListener != null) {
                    // Only checked items are copied, so a group with nothing checked keeps its
                    // earlier value under its key. If both product-type groups have a checked
                    // item, the later one in adapter order wins key 4.
                    for (OrderScreenBean orderScreenBean : adapter.getData()) {
                        if (orderScreenBean.isChecked()) {
                            if (TextUtils.equals(orderScreenBean.getParent(), "付款方式")) {
                                checkedText.put(6, orderScreenBean.getContent());
                            }
                            if (TextUtils.equals(orderScreenBean.getParent(), "支付状态")) {
                                checkedText.put(8, orderScreenBean.getContent());
                            }
                            if (TextUtils.equals(orderScreenBean.getParent(), "是否实名")) {
                                checkedText.put(9, orderScreenBean.getContent());
                            }
                            if (TextUtils.equals(orderScreenBean.getParent(), "产品类型")) {
                                checkedText.put(4, orderScreenBean.getContent());
                            }
                        }
                    }
                    // The listener receives the same array instance that was passed into the
                    // constructor.
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });
    }

    @Override
    public void setDefaultChecked(OrderScreenBean orderScreenBean) {
        // The key is chosen from the inherited parent value, not from the bean's own parent. For
        // any other parent the bean's checked state is left unchanged.
        if (TextUtils.equals(parent, "付款方式")) {
            orderScreenBean.setChecked(TextUtils.equals(checkedText.get(6), orderScreenBean.getContent()));
        } else if (TextUtils.equals(parent, "支付状态")) {
            orderScreenBean.setChecked(TextUtils.equals(checkedText.get(8), orderScreenBean.getContent()));
        } else if (TextUtils.equals(parent, "是否实名")) {
            orderScreenBean.setChecked(TextUtils.equals(checkedText.get(9), orderScreenBean.getContent()));
        } else if (TextUtils.equals(parent, "产品类型")) {
            orderScreenBean.setChecked(TextUtils.equals(checkedText.get(4), orderScreenBean.getContent()));
        }
    }

}
