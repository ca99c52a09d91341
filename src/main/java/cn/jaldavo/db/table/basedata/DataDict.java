package cn.jaldavo.db.table.basedata;

/**
 * 字典数据
 */
public class DataDict {
    private String id;
    private String typeCode;
    private String code;
    private String name;
    private String status;
    private String versionNo;

    public DataDict() {
    }

    public DataDict(String id, String typeCode, String code, String name, String status, String versionNo) {
        this.id = id;
        this.typeCode = typeCode;
        this.code = code;
        this.name = name;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
