package cn.jaldavo.sxz.core.bean;

/**
 * One unsent scan in a drafts section.
 */
public class SectionItem {
    private String errorDescription;
    private String opCode;
    private String opTime;
    private String refId;
    private String sendStatus;
    private String userName;
    private String uuid;
    private String waybillNo;

    public SectionItem(String userName, String waybillNo, String sendStatus, String opTime,
                       String errorDescription, String uuid, String refId, String opCode) {
        this.userName = userName;
        this.waybillNo = waybillNo;
        this.sendStatus = sendStatus;
        this.opTime = opTime;
        this.errorDescription = errorDescription;
        this.uuid = uuid;
        this.refId = refId;
        this.opCode = opCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getRefId() {
        return refId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }
}
