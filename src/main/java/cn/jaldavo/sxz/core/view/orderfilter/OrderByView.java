/*
 * Sort-order panel: shows one titled group of sort labels and hides the bottom button row. A tap
 * is reported immediately by storing the tapped label in slot 1 and calling onCheck.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.jaldavo.sxz.core.bean.OrderScreenBean;
import cn.jaldavo.sxz.core.view.deliveryfilter.OrderScreenViewAdapter;

public class OrderByView extends BaseScreenView {

    private String[] name = {"t排序方式", "取件时间最近",
            "下单时间最近", "完成时间最近"};
    public OrderByView(@NonNull Context context, SparseArray<String> checkedText) {
        super(context, checkedText);
        this.checkedText = checkedText;
        // Field initializers run before this constructor body, so name is already assigned. The
        // base constructor never calls initView.
        initView();
    }

    @Override
    protected String[] getLabels() {
        return name;
    }

    @Override
    public void initView() {
        super.initView();
        mLlBottom.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OrderScreenViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                // Slot 1 of the shared array holds the sort choice; OrderFilterView reads the same
                // slot.
                checkedText.put(1, content);
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });
    }

    @Override
    public void setDefaultChecked(OrderScreenBean bean) {
        // parent is the title of the group getData is building. Only items under this title are
        // preselected, checked when their text equals slot 1.
        if (TextUtils.equals(parent, "排序方式")) {
            bean.setChecked(TextUtils.equals(checkedText.get(1), bean.getContent()));
        }
    }

    /**
     * The items are built from these labels in initView. The constructor has already run initView,
     * so the panel is built again from the new labels.
     */
    protected void setLabels(String[] name){
        this.name = name;
        removeAllViews();
        initView();
    }
}
