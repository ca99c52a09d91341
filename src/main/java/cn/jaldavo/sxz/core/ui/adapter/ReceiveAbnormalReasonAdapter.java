/*
 * Shows a two-level expandable list in which tapping a level-0 title row opens or closes the
 * level-1 content rows under it. The constructor maps each item type code to its row layout.
 * convert binds each row by the view type the base adapter reports and casts the item to the
 * entity class that goes with that type. expand and collapse are inherited from the multi-item
 * base adapter.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ContentItemEntity;
import cn.jaldavo.sxz.core.bean.TitleItemEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReceiveAbnormalReasonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type codes. Each entity must report the code that matches its class, because convert
     * casts by view type and a mismatch fails the cast.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ReceiveAbnormalReasonAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_receiveabnormalreason_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_receiveabnormalreason_content);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TitleItemEntity titleItem = (TitleItemEntity) item;
                helper.setText(R.id.tv_index, titleItem.getIndex());
                helper.setText(R.id.tv_title, titleItem.getTitle());
                // The arrow icon reflects the title's expansion state at the time of binding.
                if (titleItem.isExpanded()) {
                    helper.setImageResource(R.id.iv, R.mipmap.skip_track_up3x);
                } else {
                    helper.setImageResource(R.id.iv, R.mipmap.skip_track_down3x);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the row is bound,
                        // because expanding or collapsing rows above this title moves it.
                        int pos = helper.getAdapterPosition();
                        if (titleItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                ContentItemEntity contentItem = (ContentItemEntity) item;
                helper.setText(R.id.tv_index, contentItem.getIndex());
                helper.setText(R.id.tv_content, contentItem.getTitle());
                if (contentItem.isChecked()) {
                    helper.setChecked(R.id.checkbox, true);
                } else {
                    helper.setChecked(R.id.checkbox, false);
                }
                break;
        }
    }
}
