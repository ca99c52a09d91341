package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class MultipleItemEntity implements Serializable {
    private String field;

    public String getField() {
        return field;
    }
}
