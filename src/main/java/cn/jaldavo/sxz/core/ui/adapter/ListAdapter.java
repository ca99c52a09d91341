package cn.jaldavo.sxz.core.ui.adapter;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ListBean;
import cn.jaldavo.sxz.core.ui.orders.ListItemType;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows a list of ListBean rows in four layouts chosen by item type. Each type is registered to
 * its layout in the constructor, and convert fills that layout's fields from the bean.
 */
public class ListAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

    public ListAdapter(List<ListBean> data) {
        super(data);
        // Each bean's item type must be one of these four, because convert only handles the types
        // registered here.
        addItemType(ListItemType.ITEM_NORMAL, R.layout.normal_item_layout);
        addItemType(ListItemType.ITEM_ARROW, R.layout.arrow_item_layout);
        addItemType(ListItemType.ITEM_TEXT, R.layout.popup_item_text_layout);
        addItemType(ListItemType.ITEM_TEXT_IMAGE, R.layout.popup_item_image_text_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        switch (helper.getItemViewType()) {
            case ListItemType.ITEM_NORMAL:
                helper.setText(R.id.tv_arrow_text, item.getLeftText());
                helper.setText(R.id.tv_arrow_value, item.getRightText());
                // A colour of -1 leaves the value text in the layout's own colour.
                if (item.getRightTextColor() != -1) {
                    helper.setTextColor(R.id.tv_arrow_value, item.getRightTextColor());
                }
                break;
            // Arrow rows show only the left text.
            case ListItemType.ITEM_ARROW:
                helper.setText(R.id.tv_arrow_text, item.getLeftText());
                break;
            case ListItemType.ITEM_TEXT:
                helper.setText(R.id.tv_menu_name, item.getLeftText());
                break;
            case ListItemType.ITEM_TEXT_IMAGE:
                // Icon rows set both the left icon resource and the menu text.
                helper.setImageResource(R.id.iv_menu_icon, item.getResLeftIcon());
                helper.setText(R.id.tv_menu_name, item.getLeftText());
                break;
        }
    }
}
