/*
 * Holds a real-name verification request: personal and identity-document strings for one person,
 * one orderNo and a list of order numbers. It is a mutable holder that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor process the seven strings
 * and then the list in one fixed order, and the two must stay in step.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 微商云取件订单-实名认证请求参数
 */
public class ReqRealnameAuthBean implements Parcelable {
    private String name;

    private String sex;

    private String mobile;

    private String addressDetailed;

    private String valididcardType;

    private String valididcardCode;

    private String orderNo;

    /**
     * Initialised empty so callers can add order numbers through getOrderNoList(), which hands
     * back this same list rather than a copy.
     */
    private List<String> orderNoList = new ArrayList<>();

    public ReqRealnameAuthBean() {
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }


    public List<String> getOrderNoList() {
        return orderNoList;
    }

    public String getSex() {
        return sex;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    /**
     * Accepts null; writeStringList records a null list as length -1, and createStringArrayList
     * then returns null, so the unparceled bean keeps null rather than an empty list.
     */
    public void setOrderNoList(List<String> orderNoList) {
        this.orderNoList = orderNoList;
    }



    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.addressDetailed);
        dest.writeString(this.valididcardType);
        dest.writeString(this.valididcardCode);
        dest.writeString(this.orderNo);
        // The list is written last, as a count followed by each string, so it must also be read
        // last.
        dest.writeStringList(this.orderNoList);
    }

    protected ReqRealnameAuthBean(Parcel in) {
        this.name = in.readString();
        this.sex = in.readString();
        this.mobile = in.readString();
        this.addressDetailed = in.readString();
        this.valididcardType = in.readString();
        this.valididcardCode = in.readString();
        this.orderNo = in.readString();
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share its
        // list with the bean that was written.
        this.orderNoList = in.createStringArrayList();
    }

    public static final Creator<ReqRealnameAuthBean> CREATOR = new Creator<ReqRealnameAuthBean>() {
        @Override
        public ReqRealnameAuthBean createFromParcel(Parcel source) {
            return new ReqRealnameAuthBean(source);
        }

        @Override
        public ReqRealnameAuthBean[] newArray(int size) {
            return new ReqRealnameAuthBean[size];
        }
    };
}
