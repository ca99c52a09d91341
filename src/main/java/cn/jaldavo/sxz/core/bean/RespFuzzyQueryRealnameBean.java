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

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getValididcardCode() {
            return valididcardCode;
        }

        public String getValididcardType() {
            return valididcardType;
        }
    }
}
