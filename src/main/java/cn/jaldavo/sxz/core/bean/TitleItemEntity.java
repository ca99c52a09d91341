/*
 * Serves as a title row in an expandable list built on the adapter library's entity types, holding
 * its child ContentItemEntity items through AbstractExpandableItem plus an index string and a
 * title.
 */
package cn.jaldavo.sxz.core.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitleItemEntity extends AbstractExpandableItem<ContentItemEntity> implements MultiItemEntity {

    private String index;
    private String title;

    public TitleItemEntity() {
    }

    public TitleItemEntity(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The item type and the level are both fixed at 0, so every title row reports the same view
     * type and sits at the top level.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
