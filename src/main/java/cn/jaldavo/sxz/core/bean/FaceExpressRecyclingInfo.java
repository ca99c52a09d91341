package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class FaceExpressRecyclingInfo implements Serializable {
    private List<FaceExpressRecyclingInfo.ListBean> list;
    private int total;

    public List<FaceExpressRecyclingInfo.ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String recoveryTime;
        private String billCode;

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public String getBillCode() {
            return billCode;
        }
    }
}
