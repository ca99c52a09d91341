package cn.jaldavo.db.table.basedata;

/**
 * 拦截件
 */
public class InterceptExpress {
    private String id;
    private String waybillNo;
    private String interceptType;
    private String waybillStart;
    private String waybillEnd;
    private String interceptStatus;
    private String remark;
    private String createOrgName;
    private String dataSource;
    private boolean isScan;
    private String status;
    private String versionNo;
    /** Not stored: selection state of the intercept list */
    private transient boolean check;

    public InterceptExpress() {
    }

    public InterceptExpress(String id, String waybillNo, String interceptType, String waybillStart, String waybillEnd, String interceptStatus, String remark, String createOrgName, String dataSource, boolean isScan, String status, String versionNo) {
        this.id = id;
        this.waybillNo = waybillNo;
        this.interceptType = interceptType;
        this.waybillStart = waybillStart;
        this.waybillEnd = waybillEnd;
        this.interceptStatus = interceptStatus;
        this.remark = remark;
        this.createOrgName = createOrgName;
        this.dataSource = dataSource;
        this.isScan = isScan;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getInterceptType() {
        return interceptType;
    }

    public void setInterceptType(String interceptType) {
        this.interceptType = interceptType;
    }

    public String getWaybillStart() {
        return waybillStart;
    }

    public void setWaybillStart(String waybillStart) {
        this.waybillStart = waybillStart;
    }

    public String getWaybillEnd() {
        return waybillEnd;
    }

    public void setWaybillEnd(String waybillEnd) {
        this.waybillEnd = waybillEnd;
    }

    public String getInterceptStatus() {
        return interceptStatus;
    }

    public void setInterceptStatus(String interceptStatus) {
        this.interceptStatus = interceptStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public boolean getIsScan() {
        return isScan;
    }

    public void setIsScan(boolean isScan) {
        this.isScan = isScan;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
