package cn.jaldavo.sxz.core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A menu or settings row (item types 20 to 23 of ListAdapter), built with {@link Builder}.
 */
public class ListBean implements MultiItemEntity, Serializable {
    private int id;
    private int itemType;
    private String leftText;
    private String rightText;
    private int rightTextColor = -1;
    private int resLeftIcon;

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getResLeftIcon() {
        return resLeftIcon;
    }

    public static class Builder {
        private final ListBean bean = new ListBean();

        public Builder setId(int id) {
            bean.id = id;
            return this;
        }

        public Builder setItemType(int itemType) {
            bean.itemType = itemType;
            return this;
        }

        public Builder setLeftText(String leftText) {
            bean.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            bean.rightText = rightText;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            bean.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setResLeftIcon(int resLeftIcon) {
            bean.resLeftIcon = resLeftIcon;
            return this;
        }

        public ListBean build() {
            return bean;
        }
    }
}
