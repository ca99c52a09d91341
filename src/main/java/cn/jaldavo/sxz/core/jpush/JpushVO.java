package cn.jaldavo.sxz.core.jpush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for two push strings, a url and a message type, so they can travel inside an
 * Intent or Bundle. It is built either empty and filled through the setters, or rebuilt from a
 * Parcel through CREATOR.
 */
public class JpushVO implements Parcelable {

    /**
     * msgType 消息类型
     * url     跳转地址
     */
    private String url;
    private String msgType;

    public JpushVO() {
    }

    public String getMsgType() {
        return msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is written before msgType, and the Parcel constructor reads them back in that
        // same order. If only one side changes its order, the two values swap.
        dest.writeString(this.url);
        dest.writeString(this.msgType);
    }

    protected JpushVO(Parcel in) {
        this.url = in.readString();
        this.msgType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild JpushVO objects and arrays
     * from a Parcel.
     */
    public static final Creator<JpushVO> CREATOR = new Creator<JpushVO>() {
        @Override
        public JpushVO createFromParcel(Parcel source) {
            return new JpushVO(source);
        }

        @Override
        public JpushVO[] newArray(int size) {
            return new JpushVO[size];
        }
    };
}
