/*
 * Keeps every receiver attribute of one row as a String. The row holds contact name, mobile, goods
 * type, pay mode, weight and customer code, then province, city and area each paired with its
 * code, then the street address. The Parcel constructor reads the thirteen values in exactly the
 * order writeToParcel writes them. CREATOR calls that constructor when the object is restored from
 * a parcel.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc： 对应EXCEL导单的结果数据
 */

public class RespExcelOrderBean implements Parcelable {

    private String receiverName;    //	收方联系人
    private String receiverMobile;  //	收方手机号
    /**
     * goodsTypeCode, payMode and weight stay as text. No unit, numeric range or allowed set of
     * values is enforced here, so callers must parse and validate them.
     */
    private String goodsTypeCode;   //	大件标识
    private String payMode; //	收款渠道
    private String weight;  //	重量
    private String customerCode;    //	客户编码

    /**
     * Each region name is stored beside its code, and the two are set independently. Nothing keeps
     * a name consistent with its code, so callers that change one should update the other.
     */
    private String receiverProv;    //	收方行政省
    private String receiverProvCode;//	收方行政省编码

    private String receiverCity;    //	行政市
    private String receiverCityCode;    //	收方行政市编码

    private String receiverArea;    //	行政县
    private String receiverAreaCode;    //	收方行政县编码

    private String receiverAddress; //	详细地址

    public RespExcelOrderBean() {
    }

    /**
     * Reads receiverName first and receiverAddress thirteenth. Each name/code pair is read name
     * first, then code, matching writeToParcel.
     */
    protected RespExcelOrderBean(Parcel in) {
        receiverName = in.readString();
        receiverMobile = in.readString();
        goodsTypeCode = in.readString();
        payMode = in.readString();
        weight = in.readString();
        customerCode = in.readString();
        receiverProv = in.readString();
        receiverProvCode = in.readString();
        receiverCity = in.readString();
        receiverCityCode = in.readString();
        receiverArea = in.readString();
        receiverAreaCode = in.readString();
        receiverAddress = in.readString();
    }

    /**
     * Android finds this field to restore instances. createFromParcel defers to the protected
     * constructor, and newArray allocates an array whose slots are all null.
     */
    public static final Creator<RespExcelOrderBean> CREATOR = new Creator<RespExcelOrderBean>() {
        @Override
        public RespExcelOrderBean createFromParcel(Parcel in) {
            return new RespExcelOrderBean(in);
        }

        @Override
        public RespExcelOrderBean[] newArray(int size) {
            return new RespExcelOrderBean[size];
        }
    };

    /**
     * Zero is correct because only strings are parcelled, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public String getReceiverAreaCode() {
        return receiverAreaCode;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public String getReceiverProvCode() {
        return receiverProvCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
    }

    public void setReceiverAreaCode(String receiverAreaCode) {
        this.receiverAreaCode = receiverAreaCode;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverProv(String receiverProv) {
        this.receiverProv = receiverProv;
    }

    public void setReceiverProvCode(String receiverProvCode) {
        this.receiverProvCode = receiverProvCode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Any change of position here needs the same change in the constructor. For example, writing
     * receiverProvCode before receiverProv would restore an object that shows the code as the
     * province name and the name as the code. Null fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.goodsTypeCode);
        dest.writeString(this.payMode);
        dest.writeString(this.weight);
        dest.writeString(this.customerCode);
        dest.writeString(this.receiverProv);
        dest.writeString(this.receiverProvCode);
        dest.writeString(this.receiverCity);
        dest.writeString(this.receiverCityCode);
        dest.writeString(this.receiverArea);
        dest.writeString(this.receiverAreaCode);
        dest.writeString(this.receiverAddress);
    }
}
