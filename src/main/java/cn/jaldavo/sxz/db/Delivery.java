package cn.jaldavo.sxz.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 派件
 */
public class Delivery implements Parcelable {
    private String orderId;
    private String waybillNo;
    private String scanTime;
    private String goodsTypeCode;
    private Double weight;
    private String senderName;
    private String senderAddress;
    private String senderMobile;
    private String senderProv;
    private String senderCity;
    private String senderArea;
    private String senderTown;
    private String receiverName;
    private String receiverAddress;
    private String receiverMobile;
    private String receiverProv;
    private String receiverCity;
    private String receiverArea;
    private String receiverTown;
    private String payMode;
    private String remark;
    private String postWay;
    private Double realPrice;
    private String isPayForGoods;
    private String typeName;
    private String storePrice;
    private Double payForGoodsPrice;
    private String scanType;
    private String sendGuideType;
    private String slotPosition;
    private String successFlag;
    private String recieverSignoff;
    private String storeName;
    private String storeAddress;
    private String storePhone;
    private String latestDeliveryTime;
    /** Not stored: selection state of the delivery lists */
    private transient boolean checked;

    public Delivery() {
    }

    public Delivery(String orderId, String waybillNo, String scanTime, String goodsTypeCode, Double weight, String senderName, String senderAddress, String senderMobile, String senderProv, String senderCity, String senderArea, String senderTown, String receiverName, String receiverAddress, String receiverMobile, String receiverProv, String receiverCity, String receiverArea, String receiverTown, String payMode, String remark, String postWay, Double realPrice, String isPayForGoods, String typeName, String storePrice, Double payForGoodsPrice, String scanType, String sendGuideType, String slotPosition, String successFlag, String recieverSignoff, String storeName, String storeAddress, String storePhone, String latestDeliveryTime) {
        this.orderId = orderId;
        this.waybillNo = waybillNo;
        this.scanTime = scanTime;
        this.goodsTypeCode = goodsTypeCode;
        this.weight = weight;
        this.senderName = senderName;
        this.senderAddress = senderAddress;
        this.senderMobile = senderMobile;
        this.senderProv = senderProv;
        this.senderCity = senderCity;
        this.senderArea = senderArea;
        this.senderTown = senderTown;
        this.receiverName = receiverName;
        this.receiverAddress = receiverAddress;
        this.receiverMobile = receiverMobile;
        this.receiverProv = receiverProv;
        this.receiverCity = receiverCity;
        this.receiverArea = receiverArea;
        this.receiverTown = receiverTown;
        this.payMode = payMode;
        this.remark = remark;
        this.postWay = postWay;
        this.realPrice = realPrice;
        this.isPayForGoods = isPayForGoods;
        this.typeName = typeName;
        this.storePrice = storePrice;
        this.payForGoodsPrice = payForGoodsPrice;
        this.scanType = scanType;
        this.sendGuideType = sendGuideType;
        this.slotPosition = slotPosition;
        this.successFlag = successFlag;
        this.recieverSignoff = recieverSignoff;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.latestDeliveryTime = latestDeliveryTime;
    }

    protected Delivery(Parcel in) {
        orderId = in.readString();
        waybillNo = in.readString();
        scanTime = in.readString();
        goodsTypeCode = in.readString();
        weight = in.readByte() == 0 ? null : in.readDouble();
        senderName = in.readString();
        senderAddress = in.readString();
        senderMobile = in.readString();
        senderProv = in.readString();
        senderCity = in.readString();
        senderArea = in.readString();
        senderTown = in.readString();
        receiverName = in.readString();
        receiverAddress = in.readString();
        receiverMobile = in.readString();
        receiverProv = in.readString();
        receiverCity = in.readString();
        receiverArea = in.readString();
        receiverTown = in.readString();
        payMode = in.readString();
        remark = in.readString();
        postWay = in.readString();
        realPrice = in.readByte() == 0 ? null : in.readDouble();
        isPayForGoods = in.readString();
        typeName = in.readString();
        storePrice = in.readString();
        payForGoodsPrice = in.readByte() == 0 ? null : in.readDouble();
        scanType = in.readString();
        sendGuideType = in.readString();
        slotPosition = in.readString();
        successFlag = in.readString();
        recieverSignoff = in.readString();
        storeName = in.readString();
        storeAddress = in.readString();
        storePhone = in.readString();
        latestDeliveryTime = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            return new Delivery(in);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderProv() {
        return senderProv;
    }

    public void setSenderProv(String senderProv) {
        this.senderProv = senderProv;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public void setSenderArea(String senderArea) {
        this.senderArea = senderArea;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public void setSenderTown(String senderTown) {
        this.senderTown = senderTown;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public void setReceiverProv(String receiverProv) {
        this.receiverProv = receiverProv;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public void setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
    }

    public String getReceiverTown() {
        return receiverTown;
    }

    public void setReceiverTown(String receiverTown) {
        this.receiverTown = receiverTown;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPostWay() {
        return postWay;
    }

    public void setPostWay(String postWay) {
        this.postWay = postWay;
    }

    public Double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public String getIsPayForGoods() {
        return isPayForGoods;
    }

    public void setIsPayForGoods(String isPayForGoods) {
        this.isPayForGoods = isPayForGoods;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public Double getPayForGoodsPrice() {
        return payForGoodsPrice;
    }

    public void setPayForGoodsPrice(Double payForGoodsPrice) {
        this.payForGoodsPrice = payForGoodsPrice;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getSendGuideType() {
        return sendGuideType;
    }

    public void setSendGuideType(String sendGuideType) {
        this.sendGuideType = sendGuideType;
    }

    public String getSlotPosition() {
        return slotPosition;
    }

    public void setSlotPosition(String slotPosition) {
        this.slotPosition = slotPosition;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getRecieverSignoff() {
        return recieverSignoff;
    }

    public void setRecieverSignoff(String recieverSignoff) {
        this.recieverSignoff = recieverSignoff;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getLatestDeliveryTime() {
        return latestDeliveryTime;
    }

    public void setLatestDeliveryTime(String latestDeliveryTime) {
        this.latestDeliveryTime = latestDeliveryTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(waybillNo);
        dest.writeString(scanTime);
        dest.writeString(goodsTypeCode);
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weight);
        }
        dest.writeString(senderName);
        dest.writeString(senderAddress);
        dest.writeString(senderMobile);
        dest.writeString(senderProv);
        dest.writeString(senderCity);
        dest.writeString(senderArea);
        dest.writeString(senderTown);
        dest.writeString(receiverName);
        dest.writeString(receiverAddress);
        dest.writeString(receiverMobile);
        dest.writeString(receiverProv);
        dest.writeString(receiverCity);
        dest.writeString(receiverArea);
        dest.writeString(receiverTown);
        dest.writeString(payMode);
        dest.writeString(remark);
        dest.writeString(postWay);
        if (realPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(realPrice);
        }
        dest.writeString(isPayForGoods);
        dest.writeString(typeName);
        dest.writeString(storePrice);
        if (payForGoodsPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(payForGoodsPrice);
        }
        dest.writeString(scanType);
        dest.writeString(sendGuideType);
        dest.writeString(slotPosition);
        dest.writeString(successFlag);
        dest.writeString(recieverSignoff);
        dest.writeString(storeName);
        dest.writeString(storeAddress);
        dest.writeString(storePhone);
        dest.writeString(latestDeliveryTime);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
