/*
 * Holds one launch-screen advert as seven strings (id, forwarding type, link, image address, image
 * description, enable flag and app type) and passes it between Android components as a Parcelable.
 * The Parcel constructor reads the strings in the same order writeToParcel writes them, and that
 * order is the only thing tying each parcelled value back to its field. Getters return values as
 * stored, so any of them may be null.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动页广告实体类
 */

public class StartAdInfo implements Parcelable {

    private String id; //广告id
    private String retransmissionType; //转发类型
    private String retransmissionLink; //链接
    private String image;  //图片地址
    private String imageDescription;  //图片描述
    /**
     * Kept as a string rather than a boolean; this class does not interpret its value.
     */
    private String enable;
    private String appType;

    /**
     * The read order must mirror writeToParcel, so a new field has to be added at the same
     * position in both places.
     */
    protected StartAdInfo(Parcel in) {
        id = in.readString();
        retransmissionType = in.readString();
        retransmissionLink = in.readString();
        image = in.readString();
        imageDescription = in.readString();
        enable = in.readString();
        appType = in.readString();
    }

    public StartAdInfo() {
    }

    /**
     * Used by Android to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<StartAdInfo> CREATOR = new Creator<StartAdInfo>() {
        @Override
        public StartAdInfo createFromParcel(Parcel in) {
            return new StartAdInfo(in);
        }

        @Override
        public StartAdInfo[] newArray(int size) {
            return new StartAdInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRetransmissionType() {
        return retransmissionType;
    }

    public void setRetransmissionType(String retransmissionType) {
        this.retransmissionType = retransmissionType;
    }

    public String getRetransmissionLink() {
        return retransmissionLink;
    }

    public void setRetransmissionLink(String retransmissionLink) {
        this.retransmissionLink = retransmissionLink;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field goes through writeString, so a null field comes back as null on the reading
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(retransmissionType);
        dest.writeString(retransmissionLink);
        dest.writeString(image);
        dest.writeString(imageDescription);
        dest.writeString(enable);
        dest.writeString(appType);
    }
}
