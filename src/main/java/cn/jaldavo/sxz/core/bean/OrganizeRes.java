package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizeRes implements Serializable {
    private List<OrganizeList> list;

    public List<OrganizeList> getList() {
        return list;
    }

    public static class OrganizeList implements Serializable {
        private String fullName;
        private String outerPhone;
        private String address;
        private String notDispatchRange;
        private String dispatchRange;

        public String getFullName() {
            return fullName;
        }

        public String getOuterPhone() {
            return outerPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getNotDispatchRange() {
            return notDispatchRange;
        }

        public String getDispatchRange() {
            return dispatchRange;
        }
    }
}
