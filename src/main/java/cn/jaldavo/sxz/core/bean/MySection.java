/*
 * Wraps a MultipleItemEntity as a row of a sectioned BaseRecyclerViewAdapterHelper list, either a
 * header or an item, and adds a checked-all flag and an optional nested list of sections.
 */
package cn.jaldavo.sxz.core.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class MySection extends SectionEntity<MultipleItemEntity> {

    private boolean isCheckedAll = false;

    /**
     * Null until setList is called.
     */
    private List<MySection> list = null;

    public MySection(MultipleItemEntity object) {
        super(object);
    }

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public List<MySection> getList() {
        return list;
    }

    public boolean isCheckedAll() {
        return isCheckedAll;
    }

    public void setCheckedAll(boolean checkedAll) {
        isCheckedAll = checkedAll;
    }

    public void setList(List<MySection> list) {
        this.list = list;
    }
}
