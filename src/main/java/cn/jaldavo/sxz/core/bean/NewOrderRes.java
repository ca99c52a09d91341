package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class NewOrderRes implements Serializable {
    private List<OrderRes> list;
    private String totalNum;

    public List<OrderRes> getList() {
        return list;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
