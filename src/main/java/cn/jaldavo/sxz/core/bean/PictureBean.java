package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class PictureBean implements Serializable {
    private String fileLink;
    private String path;
    private String imgUrl;
    private String latestBillState;
    private String recieverSignoff;
    private int scanTime;
    private String waybillNo;
    private String fileThumbnailLink;

    public String getFileLink() {
        return fileLink;
    }

    public String getPath() {
        return path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLatestBillState() {
        return latestBillState;
    }

    public String getRecieverSignoff() {
        return recieverSignoff;
    }

    public int getScanTime() {
        return scanTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getFileThumbnailLink() {
        return fileThumbnailLink;
    }
}
