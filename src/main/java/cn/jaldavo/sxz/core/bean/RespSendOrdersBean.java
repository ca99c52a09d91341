package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class RespSendOrdersBean implements Serializable, Parcelable {
    // Parcelled as its serialized form, so it travels in intents and bundles.
    public static final Creator<RespSendOrdersBean> CREATOR = new Creator<RespSendOrdersBean>() {
        @Override
        public RespSendOrdersBean createFromParcel(Parcel in) {
            return (RespSendOrdersBean) in.readSerializable();
        }

        @Override
        public RespSendOrdersBean[] newArray(int size) {
            return new RespSendOrdersBean[size];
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

    private List<RespSendOrdersBean.ResultListBean> resultList;
    private String area;
    private String areaCode;
    private String city;
    private String cityCode;
    private String prov;
    private String provCode;
    private String valididcardCode;
    private int fail;
    private int success;

    public List<RespSendOrdersBean.ResultListBean> getResultList() {
        return resultList;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProv() {
        return prov;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getValididcardCode() {
        return valididcardCode;
    }

    public int getFail() {
        return fail;
    }

    public int getSuccess() {
        return success;
    }

    public static class ResultListBean implements Serializable {
        private String myId;
        private String name;
        private String address;
        private String phone;
        private String prov;
        private String provCode;
        private String city;
        private String cityCode;
        private String area;
        private String areaCode;
        private String goodsTypeCode;
        private String goodsTypeName;
        private String weight;
        private String freight;
        private String price;
        private String productType;
        private String payMode;
        private String customerCode;
        private String payForGoodsPrice;
        private String idCard;
        private String receiverId;
        private String status;
        private boolean editFreight;
        private String receiverName;
        private String message;
        private String orderId;

        public String getMyId() {
            return myId;
        }

        public void setMyId(String myId) {
            this.myId = myId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getProv() {
            return prov;
        }

        public String getProvCode() {
            return provCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getFreight() {
            return freight;
        }

        public String getPrice() {
            return price;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getPayForGoodsPrice() {
            return payForGoodsPrice;
        }

        public void setPayForGoodsPrice(String payForGoodsPrice) {
            this.payForGoodsPrice = payForGoodsPrice;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public String getStatus() {
            return status;
        }

        public boolean isEditFreight() {
            return editFreight;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
