package cn.jaldavo.db.table.basedata;

/**
 * 省市区
 */
public class Region {
    private String id;
    private String code;
    private String name;
    private String parentCode;
    private String level;
    private String pinyin;
    private String status;
    private String versionNo;

    public Region() {
    }

    public Region(String id, String code, String name, String parentCode, String level, String pinyin, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
        this.level = level;
        this.pinyin = pinyin;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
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
