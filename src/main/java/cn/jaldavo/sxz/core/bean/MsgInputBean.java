/*
 * Holds a message's source, bill code, theme, description, message type, target site id and
 * attachment list, and parcels them so they can be passed between Android components. The parcel
 * order is source, billCode, messageTypeId, messageType, targetSiteId, theme, describe,
 * attachments, which differs from the order the fields are declared in. The Parcel constructor and
 * writeToParcel must keep using that same order.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MsgInputBean implements Parcelable{
    private String source;
    private String billCode;
    private String theme;
    private String describe;
    private String messageTypeId;
    private String messageType;
    private String targetSiteId;
    private List<AttachmentsBean> attachments;

    public MsgInputBean() {
    }

    /**
     * Reads in writeToParcel order, not declaration order: theme and describe come after
     * targetSiteId.
     */
    protected MsgInputBean(Parcel in) {
        source = in.readString();
        billCode = in.readString();
        messageTypeId = in.readString();
        messageType = in.readString();
        targetSiteId = in.readString();
        theme = in.readString();
        describe = in.readString();

        // The list is created fresh here, so getAttachments never returns null on a bean rebuilt
        // from a Parcel.
        attachments=new ArrayList<>();
        // AttachmentsBean is Serializable rather than Parcelable, so writeList stores each item
        // through Java serialization and readList deserializes it; the class loader lets that step
        // resolve the nested class.
        in.readList(attachments,AttachmentsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(billCode);
        dest.writeString(messageTypeId);
        dest.writeString(messageType);
        dest.writeString(targetSiteId);
        dest.writeString(theme);
        dest.writeString(describe);
        dest.writeList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgInputBean> CREATOR = new Creator<MsgInputBean>() {
        @Override
        public MsgInputBean createFromParcel(Parcel in) {
            return new MsgInputBean(in);
        }

        @Override
        public MsgInputBean[] newArray(int size) {
            return new MsgInputBean[size];
        }
    };

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getSource() {
        return source;
    }

    public String getTargetSiteId() {
        return targetSiteId;
    }

    public String getTheme() {
        return theme;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetSiteId(String targetSiteId) {
        this.targetSiteId = targetSiteId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Pairs a file URL with its content text. Because it travels through Java serialization inside
     * the parcel, any field type added here must also be serializable, or writeToParcel fails.
     */
    public static class AttachmentsBean implements java.io.Serializable {

        private String fileUrl;
        private String content;

        public String getContent() {
            return content;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
