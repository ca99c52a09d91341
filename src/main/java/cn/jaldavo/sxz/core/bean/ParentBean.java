package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.jaldavo.db.table.basedata.IssueExpress;

public class ParentBean implements Serializable {
    private String name;
    private String id;
    private String code;
    private List<IssueExpress> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<IssueExpress> getList() {
        return list;
    }
}
