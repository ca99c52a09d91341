/*
 * Holds one record's identifier, waybill number, operation code and time, a numeric scanTime, a
 * description and a recover status, each with a getter and setter. Nothing is validated or
 * derived: values go in through the full constructor or the setters and come back unchanged.
 */
package cn.jaldavo.scan.db.table;

public class DeleteErrorScan {
    private String uuid;
    private String waybillNo;
    private String opCode;
    private String opTime;
    private long scanTime;
    private String opDescription;
    private String recoverStatus;

    /**
     * Leaves the text fields null and scanTime at 0.
     */
    public DeleteErrorScan(){}

    /**
     * Takes values in field order. All but scanTime are Strings, so swapped text arguments compile
     * without error.
     */
    public DeleteErrorScan(String uuid, String waybillNo, String opCode, String opTime, long scanTime, String opDescription, String recoverStatus) {
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        this.opTime = opTime;
        this.scanTime = scanTime;
        this.opDescription = opDescription;
        this.recoverStatus = recoverStatus;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getOpDescription() {
        return opDescription;
    }

    public void setOpDescription(String opDescription) {
        this.opDescription = opDescription;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getRecoverStatus() {
        return recoverStatus;
    }

    public void setRecoverStatus(String recoverStatus) {
        this.recoverStatus = recoverStatus;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

}
