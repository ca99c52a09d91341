/*
 * Time filter screen built on BaseScreenView; it supplies the labels and reports each choice at
 * once. The bottom bar is hidden. Tapping an option stores its text at key 0 of checkedText and
 * calls onCheck. setDefaultChecked marks the option whose content equals that stored text.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jaldavo.sxz.core.bean.OrderScreenBean;
import cn.jaldavo.sxz.core.view.orderfilter.BaseScreenView;

public class TimeView extends BaseScreenView {

    /**
     * Labels handed to BaseScreenView through getLabels; the text is used as given.
     */
    private String[] name = new String[]{"t\u6d3e\u4ef6\u65f6\u95f4", "\u4eca\u5929",
            "\u6628\u5929", "\u524d\u5929"};

    public TimeView(@NonNull Context context, SparseArray<String> checkedText) {
        super(context, checkedText);
        // Points the inherited map at the caller's instance, so key 0 is read from and written to
        // that map.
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
        // With no bottom bar there is no confirm step; each tap is reported on its own.
        mLlBottom.setVisibility(GONE);
        adapter.setOnItemClickListener(new OrderScreenViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                checkedText.put(0, content);
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });
    }

    @Override
    public void setDefaultChecked(OrderScreenBean bean) {
        // Only beans whose current parent equals this literal are set; all others keep the checked
        // state they already have.
        if (TextUtils.equals(parent, "\u6d3e\u4ef6\u65f6\u95f4")) {
            bean.setChecked(TextUtils.equals(checkedText.get(0), bean.getContent()));
        }
    }
}
