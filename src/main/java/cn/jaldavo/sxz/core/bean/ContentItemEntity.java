package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class ContentItemEntity implements Serializable {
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
}
