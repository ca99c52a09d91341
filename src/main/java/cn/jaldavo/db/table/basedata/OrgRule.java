package cn.jaldavo.db.table.basedata;

/**
 * 组织业务规则
 */
public class OrgRule {
    private String id;
    private String code;
    private String status;
    private String versionNo;

    public OrgRule() {
    }

    public OrgRule(String id, String code, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.status = status;
        this.versionNo = versionNo;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
