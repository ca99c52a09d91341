package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespScanStatusBean implements Serializable {
    private String latestBillState;
    private String fileLink;
    private String imgUrl;
    private String recieverSignoff;
    private String scanTime;
    private String waybillNo;

    public String getLatestBillState() {
        return latestBillState;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRecieverSignoff() {
        return recieverSignoff;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }
}
