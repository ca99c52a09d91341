/*
 * A screen panel whose two option groups, "派件指南" and "产品类型", store the chosen item's content under
 * keys 3 and 4 of the checkedText array it is given. Reset unchecks every item and blanks both
 * keys; confirm copies the checked items into the keys and passes the whole array to
 * mOnCheckedListener.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderScreenBean;
import cn.jaldavo.sxz.core.view.orderfilter.BaseScreenView;

import java.util.List;

public class DeliveryScreenView extends BaseScreenView {
    private String[] name = new String[]{"t派件指南", "全部电联", "电联成功", "电联失败", "t产品类型", "橙诺达"};

    public DeliveryScreenView(@NonNull Context context, SparseArray<String> checkedText) {
        super(context, checkedText);
        this.checkedText = checkedText;
        // checkedText is assigned before initView, so setDefaultChecked and both button handlers
        // read the array passed in.
        initView();
    }

    @Override
    protected String[] getLabels() {
        return this.name;
    }

    @Override
    public void initView() {
        super.initView();
        this.mBtnReset.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                for (OrderScreenBean datum : (List<OrderScreenBean>) (List) DeliveryScreenView.this.adapter.getData()) {
                    datum.setChecked(false);
                }

                // Blank strings rather than removals, so FilterView's TextUtils.isEmpty checks
                // treat both groups as unset; no listener is called on reset.
                DeliveryScreenView.this.checkedText.put(3, "");
                DeliveryScreenView.this.checkedText.put(4, "");
                DeliveryScreenView.this.adapter.notifyDataSetChanged();
            }
        });
        this.mBtnComfirm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Without a listener nothing is written, so the stored choices stay as they were.
                if (DeliveryScreenView.this.mOnCheckedListener != null) {
                    for (OrderScreenBean datum : (List<OrderScreenBean>) (List) DeliveryScreenView.this.adapter.getData()) {
                        // If two items of one group are checked, the later one in adapter order
                        // wins; a group with no checked item keeps whatever its key already held.
                        if (datum.isChecked()) {
                            if (TextUtils.equals(datum.getParent(), "派件指南")) {
                                DeliveryScreenView.this.checkedText.put(3, datum.getContent());
                            }
                            if (TextUtils.equals(datum.getParent(), "产品类型")) {
                                DeliveryScreenView.this.checkedText.put(4, datum.getContent());
                            }
                        }
                    }
                    DeliveryScreenView.this.mOnCheckedListener.onCheck(DeliveryScreenView.this.checkedText);
                }
            }
        });
    }

    @Override
    public void setDefaultChecked(OrderScreenBean bean) {
        // Only items of the two known groups are touched; e.g. with key 3 holding "电联成功", that
        // item under "派件指南" is checked and its siblings unchecked.
        if (TextUtils.equals(this.parent, "派件指南")) {
            bean.setChecked(TextUtils.equals(checkedText.get(3), bean.getContent()));
        } else if (TextUtils.equals(this.parent, "产品类型")) {
            bean.setChecked(TextUtils.equals(checkedText.get(4), bean.getContent()));
        }
    }

    @Override
    public int setLayout() {
        return R.layout.delivery_view_screen;
    }
}
