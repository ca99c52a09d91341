/*
 * Holds a message's source, id, reply type, text content and a list of attachment beans, and
 * passes it between Android components as a Parcelable. The four strings are written first and the
 * attachment list last, and the Parcel constructor reads them back in that order.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReciverMsgBean implements Parcelable {

    private String source;
    private String messageId;
    private String replyType;
    private String content;
    /**
     * The list goes through Parcel's generic writeList, so each AttachmentsBean element must be a
     * type Parcel can write as a value.
     */
    private List<MsgInputBean.AttachmentsBean> attachments;


    public ReciverMsgBean() {
    }

    protected ReciverMsgBean(Parcel in) {
        source = in.readString();
        messageId = in.readString();
        replyType = in.readString();
        content = in.readString();
        // readList appends into a list it is given rather than creating one, so the list must
        // exist before the call. With a null list the read would fail.
        attachments = new ArrayList<>();
        // The AttachmentsBean class loader is passed so Parcel can resolve that class when it
        // recreates each element.
        in.readList(attachments, MsgInputBean.AttachmentsBean.class.getClassLoader());
    }

    public static final Creator<ReciverMsgBean> CREATOR = new Creator<ReciverMsgBean>() {
        @Override
        public ReciverMsgBean createFromParcel(Parcel in) {
            return new ReciverMsgBean(in);
        }

        @Override
        public ReciverMsgBean[] newArray(int size) {
            return new ReciverMsgBean[size];
        }
    };

    public List<MsgInputBean.AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReplyType() {
        return replyType;
    }

    public String getSource() {
        return source;
    }

    public void setAttachments(List<MsgInputBean.AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(messageId);
        dest.writeString(replyType);
        dest.writeString(content);
        // Written last so it lines up with the readList call at the end of the constructor.
        dest.writeList(attachments);
    }
}
