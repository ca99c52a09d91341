package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class NewOrderRes implements Serializable {
    private List list;
    private String totalNum;

    public List getList() {
        return list;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
