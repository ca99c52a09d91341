/*
 * Holds a real-name record for one contact (mobile, name, identity-document type and code, and
 * detailed address) together with a list of MailListBean items, each with internalsName,
 * internalsType and waybillNo strings. The outer bean and the nested item are both Parcelables.
 * The outer writeToParcel writes its five strings and then the item list with writeTypedList. Its
 * Parcel constructor reads them back in the same order and rebuilds each item through
 * MailListBean.CREATOR.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 联系人【收件人】实名制
 */
public class ReqRealnameCustomersBean implements Parcelable {
    private String mobile;

    private String name;

    private String valididcardType;

    private String valididcardCode;

    private String addressDetailed;

    /**
     * No initial value, so getMailList() returns null until setMailList is called; callers must
     * supply a list before adding items to it.
     */
    private List<MailListBean> mailList;

    public ReqRealnameCustomersBean() {
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public List<MailListBean> getMailList() {
        return mailList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getValididcardCode() {
        return valididcardCode;
    }

    public String getValididcardType() {
        return valididcardType;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setMailList(List<MailListBean> mailList) {
        this.mailList = mailList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }

    /**
     * Item of mailList; its three strings are parceled in declaration order, and its Parcel
     * constructor reads them back in that same order.
     */
    public static class MailListBean implements Parcelable {
        private String internalsName;
        private String internalsType;
        private String waybillNo;

        public String getInternalsName() {
            return internalsName;
        }

        public String getInternalsType() {
            return internalsType;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setInternalsName(String internalsName) {
            this.internalsName = internalsName;
        }

        public void setInternalsType(String internalsType) {
            this.internalsType = internalsType;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public MailListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.internalsName);
            dest.writeString(this.internalsType);
            dest.writeString(this.waybillNo);
        }

        protected MailListBean(Parcel in) {
            this.internalsName = in.readString();
            this.internalsType = in.readString();
            this.waybillNo = in.readString();
        }

        public static final Creator<MailListBean> CREATOR = new Creator<MailListBean>() {
            @Override
            public MailListBean createFromParcel(Parcel source) {
                return new MailListBean(source);
            }

            @Override
            public MailListBean[] newArray(int size) {
                return new MailListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.valididcardType);
        dest.writeString(this.valididcardCode);
        dest.writeString(this.addressDetailed);
        // writeTypedList writes the item count and then each item through its own writeToParcel,
        // with no class name per item; a null mailList is recorded as -1.
        dest.writeTypedList(this.mailList);
    }

    protected ReqRealnameCustomersBean(Parcel in) {
        this.mobile = in.readString();
        this.name = in.readString();
        this.valididcardType = in.readString();
        this.valididcardCode = in.readString();
        this.addressDetailed = in.readString();
        // createTypedArrayList calls MailListBean.CREATOR directly, so no class loader is needed;
        // it returns null when -1 was written, so a null mailList stays null after the round trip.
        this.mailList = in.createTypedArrayList(MailListBean.CREATOR);
    }

    public static final Creator<ReqRealnameCustomersBean> CREATOR = new Creator<ReqRealnameCustomersBean>() {
        @Override
        public ReqRealnameCustomersBean createFromParcel(Parcel source) {
            return new ReqRealnameCustomersBean(source);
        }

        @Override
        public ReqRealnameCustomersBean[] newArray(int size) {
            return new ReqRealnameCustomersBean[size];
        }
    };
}
