package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {
    private List<RespOrderListBean> list;

    public List<RespOrderListBean> getList() {
        return list;
    }
}
