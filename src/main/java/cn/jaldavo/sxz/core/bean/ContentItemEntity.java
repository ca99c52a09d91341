package cn.jaldavo.sxz.core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A reason row under a TitleItemEntity; ReceiveAbnormalReasonAdapter shows it with its level-1
 * layout.
 */
public class ContentItemEntity implements Serializable, MultiItemEntity {
    private String index;
    private String title;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
