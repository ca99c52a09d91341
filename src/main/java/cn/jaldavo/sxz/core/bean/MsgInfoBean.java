/*
 * Carries a message record and its content entries between Android components as a Parcelable.
 * writeToParcel emits eighteen strings followed by the Contents list, and the Parcel constructor
 * reads them back in the same order. CREATOR is the hook the framework calls to run that
 * constructor. Each ContentsBean in turn parcels six strings followed by a typed list of
 * MsgFileBean. A few getters return "" for null fields so display code can use them directly.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MsgInfoBean implements Parcelable{

    private String ID;
    private String BillCode;
    private String MessageType;
    private String MessageTypeId;
    private String CreateSite;
    private String CreateSiteId;
    private String CreateBy;
    private String TargetSite;
    private String TargetSiteId;
    private String DealSite;
    private String DealSiteId;
    private String DealUserName;
    private String DealUserId;
    private String CreateOn;
    private String ModifiedOn;
    private String Theme;
    private String Describe;
    /**
     * Status is a String here, whereas MsgDetailBean.MessageBean holds it as an int.
     */
    private String Status;
    /**
     * Null on a bean built with the no-arg constructor until setContents is called.
     */
    private List<ContentsBean> Contents;

    public MsgInfoBean() {
    }

    /**
     * The read order must mirror writeToParcel exactly, because a Parcel carries values without
     * names; swapping two reads would silently exchange, for example, CreateSite and CreateSiteId.
     */
    protected MsgInfoBean(Parcel in) {
        ID = in.readString();
        BillCode = in.readString();
        MessageType = in.readString();
        MessageTypeId = in.readString();
        CreateSite = in.readString();
        CreateSiteId = in.readString();
        CreateBy = in.readString();
        TargetSite = in.readString();
        TargetSiteId = in.readString();
        DealSite = in.readString();
        DealSiteId = in.readString();
        DealUserName = in.readString();
        DealUserId = in.readString();
        CreateOn = in.readString();
        ModifiedOn = in.readString();
        Theme = in.readString();
        Describe = in.readString();
        Status = in.readString();
        // The list is allocated before readList fills it, so an unparceled bean always has a
        // non-null Contents list.
        Contents=new ArrayList<>();
        // writeList stores each element together with its class name, so the ContentsBean class
        // loader is passed to let readList resolve that class when it rebuilds the entries.
        in.readList(Contents,ContentsBean.class.getClassLoader());
    }

    public static final Creator<MsgInfoBean> CREATOR = new Creator<MsgInfoBean>() {
        @Override
        public MsgInfoBean createFromParcel(Parcel in) {
            return new MsgInfoBean(in);
        }

        @Override
        public MsgInfoBean[] newArray(int size) {
            return new MsgInfoBean[size];
        }
    };

    /**
     * Returns "" for null. In the outer class only BillCode, Describe, MessageType and ModifiedOn
     * have this fallback; the other getters return null unchanged.
     */
    public String getBillCode() {
        if(BillCode!=null) return BillCode;
        return "";
    }

    public List<ContentsBean> getContents() {
        return Contents;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public String getCreateSite() {
        return CreateSite;
    }

    public String getCreateSiteId() {
        return CreateSiteId;
    }

    public String getDealSite() {
        return DealSite;
    }

    public String getDealSiteId() {
        return DealSiteId;
    }

    public String getDealUserId() {
        return DealUserId;
    }

    public String getDealUserName() {
        return DealUserName;
    }

    public String getDescribe() {
        if(Describe!=null) return Describe;
        return "";
    }

    public String getID() {
        return ID;
    }

    public String getMessageType() {
        if(MessageType!=null) return MessageType;
        return "";
    }

    public String getMessageTypeId() {
        return MessageTypeId;
    }

    /**
     * A null value becomes "" here, unlike MsgDetailBean.MessageBean.getModifiedOn.
     */
    public String getModifiedOn() {
        if(ModifiedOn!=null) return ModifiedOn;
        return "";
    }

    public String getStatus() {
        return Status;
    }

    public String getTargetSite() {
        return TargetSite;
    }

    public String getTargetSiteId() {
        return TargetSiteId;
    }

    public String getTheme() {
        return Theme;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public void setContents(List<ContentsBean> Contents) {
        this.Contents = Contents;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public void setCreateSite(String CreateSite) {
        this.CreateSite = CreateSite;
    }

    public void setCreateSiteId(String CreateSiteId) {
        this.CreateSiteId = CreateSiteId;
    }

    public void setDealSite(String DealSite) {
        this.DealSite = DealSite;
    }

    public void setDealSiteId(String DealSiteId) {
        this.DealSiteId = DealSiteId;
    }

    public void setDealUserId(String DealUserId) {
        this.DealUserId = DealUserId;
    }

    public void setDealUserName(String DealUserName) {
        this.DealUserName = DealUserName;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public void setMessageTypeId(String MessageTypeId) {
        this.MessageTypeId = MessageTypeId;
    }

    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTargetSite(String TargetSite) {
        this.TargetSite = TargetSite;
    }

    public void setTargetSiteId(String TargetSiteId) {
        this.TargetSiteId = TargetSiteId;
    }

    public void setTheme(String Theme) {
        this.Theme = Theme;
    }

    /**
     * 0: nothing in this bean is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format read by the Parcel constructor. A new field must be
     * written and read at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(BillCode);
        dest.writeString(MessageType);
        dest.writeString(MessageTypeId);
        dest.writeString(CreateSite);
        dest.writeString(CreateSiteId);
        dest.writeString(CreateBy);
        dest.writeString(TargetSite);
        dest.writeString(TargetSiteId);
        dest.writeString(DealSite);
        dest.writeString(DealSiteId);
        dest.writeString(DealUserName);
        dest.writeString(DealUserId);
        dest.writeString(CreateOn);
        dest.writeString(ModifiedOn);
        dest.writeString(Theme);
        dest.writeString(Describe);
        dest.writeString(Status);
        // writeList writes each entry through Parcel.writeValue, which accepts ContentsBean
        // because it is Parcelable.
        dest.writeList(Contents);
    }

    /**
     * One content entry. Its Parcel constructor reads six strings and then the file list, in the
     * same order writeToParcel writes them.
     */
    public static class ContentsBean implements Parcelable{

        protected ContentsBean(Parcel in) {
            ID = in.readString();
            Type = in.readString();
            Content = in.readString();
            CreateSite = in.readString();
            CreateOn = in.readString();
            CreateBy = in.readString();
            // createTypedArrayList uses MsgFileBean.CREATOR and expects the list written by
            // writeTypedList, which stores no class names. A null Files list is written as a null
            // marker and read back as null.
            Files = in.createTypedArrayList(MsgFileBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(Type);
            dest.writeString(Content);
            dest.writeString(CreateSite);
            dest.writeString(CreateOn);
            dest.writeString(CreateBy);
            dest.writeTypedList(Files);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentsBean> CREATOR = new Creator<ContentsBean>() {
            @Override
            public ContentsBean createFromParcel(Parcel in) {
                return new ContentsBean(in);
            }

            @Override
            public ContentsBean[] newArray(int size) {
                return new ContentsBean[size];
            }
        };

        public ContentsBean() {
        }

        private String ID;
        /**
         * Type is a String here, whereas MsgDetailBean.ContentBean stores an int.
         */
        private String Type;
        private String Content;
        private String CreateSite;
        private String CreateOn;
        private String CreateBy;

        private List<MsgFileBean> Files;

        /**
         * Only Content has a "" fallback in this nested class.
         */
        public String getContent() {
            if(Content!=null) return Content;
            return "";
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public String getCreateSite() {
            return CreateSite;
        }

        public List<MsgFileBean> getFiles() {
            return Files;
        }

        public String getID() {
            return ID;
        }

        public String getType() {
            return Type;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public void setCreateSite(String CreateSite) {
            this.CreateSite = CreateSite;
        }

        public void setFiles(List<MsgFileBean> Files) {
            this.Files = Files;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
