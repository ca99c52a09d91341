/*
 * Carries one recipient's contact and address data together with goods type, weight, payment mode
 * and price fields, and moves it between Android components as a Parcelable. All 23 fields are
 * Strings, including weight and the price and payment fields, so any numeric parsing or formatting
 * happens in the code that uses the bean. Callers populate it through setters. writeToParcel and
 * the Parcel constructor share one fixed field sequence, and nothing else ties the two together.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverBean implements Parcelable {
    private String receiverId;//收件人id
    private String receiverName;//收件人名称
    private String receiverAddress;// 收件人详细地址
    private String receiverPostcode;// 收件人邮编
    private String receiverMobile;// 收件人手机号
    private String receiverPhone;// 收件人电话号码
    /**
     * The address is kept at four levels, each as a display name plus a separate code string. They
     * are set independently, so nothing here keeps a name and its code in agreement.
     */
    private String receiverProv;// 收件人所在省份名称
    private String receiverProvCode;// 收件人所在省份编码
    private String receiverCity;// 收件人所在城市名称
    private String receiverCityCode;// 收件人所在城市编码
    private String receiverArea;// 收件人所在区县名称
    private String receiverAreaCode;// 收件人所在区县编码
    private String receiverTown;// 收件人所在乡镇名称
    private String receiverTownCode;// 收件人所在乡镇编码
    /**
     * Goods, weight and payment fields are stored as raw strings with no unit, currency or format
     * check. A weight set as "1.5" is passed on exactly as set.
     */
    private String goodsTypeCode;// 货物类型
    private String weight;// 重量
    private String payMode; //付款类型
    private String customerCode;
    /**
     * isPayForGoods is a String, not a boolean, so its accepted values are whatever the setting
     * and reading code agree on.
     */
    private String isPayForGoods;//是否代收货款
    private String payForGoodsPrice;//代收金额
    private String estimatePrice;//邮费
    private String toPayment;//到付金额
    private String productType;

    /**
     * Leaves all fields null until set.
     */
    public ReceiverBean() {
    }

    /**
     * Reads all 23 strings in the exact order writeToParcel writes them: the address block first,
     * then the goods and payment block ending with productType. Adding a field in only one of the
     * two methods shifts every later value by one slot, so weight would land in payMode.
     */
    protected ReceiverBean(Parcel in) {
        receiverId = in.readString();
        receiverName = in.readString();
        receiverAddress = in.readString();
        receiverPostcode = in.readString();
        receiverMobile = in.readString();
        receiverPhone = in.readString();
        receiverProv = in.readString();
        receiverProvCode = in.readString();
        receiverCity = in.readString();
        receiverCityCode = in.readString();
        receiverArea = in.readString();
        receiverAreaCode = in.readString();
        receiverTown = in.readString();
        receiverTownCode = in.readString();
        goodsTypeCode = in.readString();
        weight = in.readString();
        payMode = in.readString();
        customerCode = in.readString();
        isPayForGoods = in.readString();
        payForGoodsPrice = in.readString();
        estimatePrice = in.readString();
        toPayment = in.readString();
        productType = in.readString();
    }

    /**
     * Android's Parcelable machinery looks this field up by the name CREATOR. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<ReceiverBean> CREATOR = new Creator<ReceiverBean>() {
        @Override
        public ReceiverBean createFromParcel(Parcel in) {
            return new ReceiverBean(in);
        }

        @Override
        public ReceiverBean[] newArray(int size) {
            return new ReceiverBean[size];
        }
    };

    /**
     * The accessors are plain pass-throughs with no defaults or validation. A getter returns null
     * for any field never set, or read back as null.
     */
    public String getCustomerCode() {
        return customerCode;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public String getIsPayForGoods() {
        return isPayForGoods;
    }

    public String getPayForGoodsPrice() {
        return payForGoodsPrice;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getProductType() {
        return productType;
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

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverPostcode() {
        return receiverPostcode;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public String getReceiverProvCode() {
        return receiverProvCode;
    }

    public String getReceiverTown() {
        return receiverTown;
    }

    public String getReceiverTownCode() {
        return receiverTownCode;
    }

    public String getToPayment() {
        return toPayment;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setters accept any string, including null and empty, and store it as given.
     */
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public void setIsPayForGoods(String isPayForGoods) {
        this.isPayForGoods = isPayForGoods;
    }

    public void setPayForGoodsPrice(String payForGoodsPrice) {
        this.payForGoodsPrice = payForGoodsPrice;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverPostcode(String receiverPostcode) {
        this.receiverPostcode = receiverPostcode;
    }

    public void setReceiverProv(String receiverProv) {
        this.receiverProv = receiverProv;
    }

    public void setReceiverProvCode(String receiverProvCode) {
        this.receiverProvCode = receiverProvCode;
    }

    public void setReceiverTown(String receiverTown) {
        this.receiverTown = receiverTown;
    }

    public void setReceiverTownCode(String receiverTownCode) {
        this.receiverTownCode = receiverTownCode;
    }

    public void setToPayment(String toPayment) {
        this.toPayment = toPayment;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Zero since the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must mirror the Parcel constructor field for field. writeString accepts
        // null, so unset fields travel as null rather than failing.
        dest.writeString(receiverId);
        dest.writeString(receiverName);
        dest.writeString(receiverAddress);
        dest.writeString(receiverPostcode);
        dest.writeString(receiverMobile);
        dest.writeString(receiverPhone);
        dest.writeString(receiverProv);
        dest.writeString(receiverProvCode);
        dest.writeString(receiverCity);
        dest.writeString(receiverCityCode);
        dest.writeString(receiverArea);
        dest.writeString(receiverAreaCode);
        dest.writeString(receiverTown);
        dest.writeString(receiverTownCode);
        dest.writeString(goodsTypeCode);
        dest.writeString(weight);
        dest.writeString(payMode);
        dest.writeString(customerCode);
        dest.writeString(isPayForGoods);
        dest.writeString(payForGoodsPrice);
        dest.writeString(estimatePrice);
        dest.writeString(toPayment);
        dest.writeString(productType);
    }
}
