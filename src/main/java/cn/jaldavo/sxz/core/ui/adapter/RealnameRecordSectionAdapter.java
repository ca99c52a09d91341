/*
 * Shows real-name records as a sectioned list. Header rows show the section header text, and
 * content rows read name, waybill number, status and time from the wrapped record by
 * MultipleFields keys.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.text.TextUtils;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MySection;
import cn.jaldavo.sxz.core.ui.orders.MultipleFields;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RealnameRecordSectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public RealnameRecordSectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MySection item) {
        // The field values are cast to CharSequence and String, so a field stored as another type
        // would throw ClassCastException.
        helper.setText(R.id.tvName, (CharSequence) item.t.getField(MultipleFields.NAME));
        helper.setText(R.id.tvWabillNO, (CharSequence) item.t.getField(MultipleFields.WAYBILLNO));
        // Only the status "1" shows success; any other value, including null, shows failure.
        if (TextUtils.equals((String) item.t.getField(MultipleFields.STATUS),"1")){
            helper.setText(R.id.tvStatus,"实名成功");
        }else{
            helper.setText(R.id.tvStatus,"实名失败");
        }
        helper.setText(R.id.tvTime, (CharSequence) item.t.getField(MultipleFields.TIME));

    }

    @Override
    protected void convertHead(BaseViewHolder helper, final MySection item) {
        // Header rows use the section's header string as the group title.
        helper.setText(R.id.tv_group_title, item.header);
    }
}
