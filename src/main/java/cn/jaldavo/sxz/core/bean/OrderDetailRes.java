package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderDetailRes implements Serializable, Parcelable {
    // Parcelled as its serialized form, so it travels in intents and bundles.
    public static final Creator<OrderDetailRes> CREATOR = new Creator<OrderDetailRes>() {
        @Override
        public OrderDetailRes createFromParcel(Parcel in) {
            return (OrderDetailRes) in.readSerializable();
        }

        @Override
        public OrderDetailRes[] newArray(int size) {
            return new OrderDetailRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    private String orderId;
    private String status;
    private String payType;
    private String billCode;
    private String productType;
    private String sendMobile;
    private String monthCustomer;
    private String sendName;
    private String weight;
    private String recAddress;
    private String recArea;
    private String recCity;
    private String recProv;
    private String sendAddress;
    private String sendArea;
    private String sendCity;
    private String sendProv;
    private String goodsPayMent;
    private String jiBao;
    private String printMark;
    private String recMobile;
    private String recName;
    private String volumeWeight;
    private String recTown;
    private String sendTown;
    private String assignManCode;
    private String bindBillCodeDate;
    private String customerMessage;
    private String estimatePrice;
    private String fastProductType;
    private String fetchEndDate;
    private String fetchStartDate;
    private String goodsName;
    private String goodsType;
    private String height;
    private String isAuth;
    private String length;
    private String orderDate;
    private String orderSource;
    private String payStatus;
    private String pieces;
    private String printCode;
    private String printCount;
    private String recAreaId;
    private String recCityId;
    private String recProvId;
    private ReceiverAbroadInfo receiverAbroadInfo;
    private String rewardPrice;
    private String sendAreaId;
    private String sendCityId;
    private String sendProvId;
    private String toPayMent;
    private String tranFee;
    private String width;
    private String sourceId;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getMonthCustomer() {
        return monthCustomer;
    }

    public String getSendName() {
        return sendName;
    }

    public String getWeight() {
        return weight;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecArea() {
        return recArea;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecProv() {
        return recProv;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendProv() {
        return sendProv;
    }

    public String getGoodsPayMent() {
        return goodsPayMent;
    }

    public String getJiBao() {
        return jiBao;
    }

    public String getPrintMark() {
        return printMark;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecName() {
        return recName;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public String getRecTown() {
        return recTown;
    }

    public String getSendTown() {
        return sendTown;
    }

    public String getAssignManCode() {
        return assignManCode;
    }

    public String getBindBillCodeDate() {
        return bindBillCodeDate;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public String getFastProductType() {
        return fastProductType;
    }

    public String getFetchEndDate() {
        return fetchEndDate;
    }

    public String getFetchStartDate() {
        return fetchStartDate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPieces() {
        return pieces;
    }

    public String getPrintCode() {
        return printCode;
    }

    public String getPrintCount() {
        return printCount;
    }

    public String getRecAreaId() {
        return recAreaId;
    }

    public String getRecCityId() {
        return recCityId;
    }

    public String getRecProvId() {
        return recProvId;
    }

    public ReceiverAbroadInfo getReceiverAbroadInfo() {
        return receiverAbroadInfo;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public String getSendAreaId() {
        return sendAreaId;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public String getSendProvId() {
        return sendProvId;
    }

    public String getToPayMent() {
        return toPayMent;
    }

    public void setToPayMent(String toPayMent) {
        this.toPayMent = toPayMent;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setJiBao(String jiBao) {
        this.jiBao = jiBao;
    }

    public void setPrintMark(String printMark) {
        this.printMark = printMark;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getSourceId() {
        return sourceId;
    }
}
