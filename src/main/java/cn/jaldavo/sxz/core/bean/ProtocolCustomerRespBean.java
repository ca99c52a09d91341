package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class ProtocolCustomerRespBean implements Serializable {
    private List<ProtocolCustomer> customerList;
    private int totalRows;

    public List<ProtocolCustomer> getCustomerList() {
        return customerList;
    }

    public int getTotalRows() {
        return totalRows;
    }
}
