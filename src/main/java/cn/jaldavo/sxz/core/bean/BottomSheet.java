package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class BottomSheet implements Serializable {
    private String createTime;
    private String path;
    private String waybillNumber;
    private String image;
    private String recieverSignoff;
    private String signName;
    private String signoffImg;
    private String time;
    private String uploadTime;
    private String waybillNo;
    private boolean photoSign;

    public String getCreateTime() {
        return createTime;
    }

    public String getPath() {
        return path;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getImage() {
        return image;
    }

    public String getRecieverSignoff() {
        return recieverSignoff;
    }

    public String getSignName() {
        return signName;
    }

    public String getSignoffImg() {
        return signoffImg;
    }

    public String getTime() {
        return time;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public boolean isPhotoSign() {
        return photoSign;
    }
}
