package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class TransferRes implements Serializable {
    private List<TransferRes.TransferListRes> list;

    public List<TransferRes.TransferListRes> getList() {
        return list;
    }

    public static class TransferListRes implements Serializable {
        private String type;
        private String toEmployeeCode;
        private String createUserName;
        private String createUserCode;
        private String toEmployeeName;
        private String orderNo;
        private String createOn;
        private String reason;

        public String getType() {
            return type;
        }

        public String getToEmployeeCode() {
            return toEmployeeCode;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public String getToEmployeeName() {
            return toEmployeeName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateOn() {
            return createOn;
        }

        public String getReason() {
            return reason;
        }
    }
}
