package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class IssueInfo implements Serializable {
    private List list;

    public List getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
