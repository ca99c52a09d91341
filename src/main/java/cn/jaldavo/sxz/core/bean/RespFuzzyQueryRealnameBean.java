package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class RespFuzzyQueryRealnameBean implements Serializable {
    private List<RespFuzzyQueryRealnameBean.ListBean> list;

    public List<RespFuzzyQueryRealnameBean.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String mobile;
        private String valididcardCode;
        private String valididcardType;
        private String id;
        private String addressDetailed;
        private String mailList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getValididcardCode() {
            return valididcardCode;
        }

        public void setValididcardCode(String valididcardCode) {
            this.valididcardCode = valididcardCode;
        }

        public String getValididcardType() {
            return valididcardType;
        }

        public void setValididcardType(String valididcardType) {
            this.valididcardType = valididcardType;
        }

        public String getId() {
            return id;
        }

        public void setAddressDetailed(String addressDetailed) {
            this.addressDetailed = addressDetailed;
        }

        public void setMailList(String mailList) {
            this.mailList = mailList;
        }
    }
}
