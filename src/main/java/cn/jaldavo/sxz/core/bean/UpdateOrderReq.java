/*
 * Collects the fields of an order-change request and passes them between Android components as a
 * Parcelable: order and courier identifiers, sender and receiver names and phones,
 * province/city/area addresses with their codes, weight, prices, payment and volume values. Most
 * values are strings set through ordinary void setters. jiBao, datoubi, length, width and height
 * are set only through setters that return this, so those calls can be chained. writeToParcel and
 * the Parcel constructor walk all fields in one fixed order that starts with datoubi and jiBao,
 * and toString prints only a subset of them.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p/>
 * 修改订单请求实体类
 */

public class UpdateOrderReq implements Parcelable {

    private String orderId; // 在线单号
    private String empCode; //快递员工号
    private String senderName; //寄件人
    /**
     * Weight is kept as text, so any parsing or unit handling happens outside this class.
     */
    private String weight; //重量
    /**
     * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real
     * zero; it travels through writeDouble and readDouble.
     */
    private double realPrice; //实际价格
    private String senderMobile; //电话或手机号
    private String goodsTypeCode; //物品类型代码
    private String payMode; //快递费支付方式
    private String customerCode; //客户代码
    private String receiverMobile; //收件人电话

    private String senderProv;//寄件人省
    private String senderProvCode; //寄件人省代
    private String senderCity;//寄件人市
    private String senderCityCode; //寄件人市代
    private String senderArea; //寄件人区
    private String senderAreaCode; //寄件人区代
    private String senderAddress; //寄件人详细地址

    private String receiverProv;//收件人省
    private String receiverProvCode; //收件人省代
    private String receiverCity;//收件人市
    private String receiverCityCode; //收件人市代
    private String receiverArea; //收件人区
    private String receiverAreaCode; //收件人区代
    private String receiverAddress; //收件人详细地址

    private String receiverName; //收件人姓名
    /**
     * Boxed so that an absent reward can stay null; for the same reason it travels through
     * writeValue and readValue, which allow null, instead of writeDouble.
     */
    private Double rewardPrice; //懸賞價格

    private String goodsPayment; //代收货款
    private String toPayment; //到付款
    private String length; //体积 长度
    private String width; //体积 宽度
    private String height; //体积 高度
    private String productType; //产品类型

    /**
     * Parcelled second, right after datoubi; it is set only through the chainable setJiBao and
     * read through getJiBao.
     */
    private String jiBao;
    private String datoubi;

    /**
     * Leaves every string and rewardPrice null, and realPrice at 0.0, until setters fill them.
     */
    public UpdateOrderReq() {
    }

    /**
     * Returns this so calls chain, for example new
     * UpdateOrderReq().setJiBao(a).setDatoubi(b).setLength("30"); the void setters used for the
     * other fields end a chain.
     */
    public UpdateOrderReq setJiBao(String jiBao) {
        this.jiBao = jiBao;
        return this;
    }

    public UpdateOrderReq setDatoubi(String datoubi) {
        this.datoubi = datoubi;
        return this;
    }

    /**
     * Volume values are strings, so no unit or numeric range is enforced here;
     * setLength("30").setWidth("20").setHeight("10") stores the three texts unchanged.
     */
    public UpdateOrderReq setWidth(String width) {
        this.width = width;
        return this;
    }

    public UpdateOrderReq setHeight(String height) {
        this.height = height;
        return this;
    }

    public UpdateOrderReq setLength(String length) {
        this.length = length;
        return this;
    }


    @Override
    public String toString() {
        // Prints orderId through rewardPrice, quoting most strings; goodsPayment, toPayment,
        // length, width, height, productType, jiBao and datoubi do not appear in the output.
        return "UpdateOrderReq{" +
                "orderId='" + orderId + '\'' +
                ", empCode='" + empCode + '\'' +
                ", senderName='" + senderName + '\'' +
                ", weight=" + weight +
                ", realPrice=" + realPrice +
                ", senderMobile='" + senderMobile + '\'' +
                ", goodsTypeCode='" + goodsTypeCode + '\'' +
                ", payMode='" + payMode + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", senderProv='" + senderProv + '\'' +
                ", senderProvCode='" + senderProvCode + '\'' +
                ", senderCity='" + senderCity + '\'' +
                ", senderCityCode='" + senderCityCode + '\'' +
                ", senderArea='" + senderArea + '\'' +
                ", senderAreaCode='" + senderAreaCode + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", receiverProv='" + receiverProv + '\'' +
                ", receiverProvCode='" + receiverProvCode + '\'' +
                ", receiverCity='" + receiverCity + '\'' +
                ", receiverCityCode='" + receiverCityCode + '\'' +
                ", receiverArea='" + receiverArea + '\'' +
                ", receiverAreaCode='" + receiverAreaCode + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", rewardPrice=" + rewardPrice +
                '}';
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them: datoubi and jiBao first,
     * then the fields in declaration order from orderId through rewardPrice, then goodsPayment
     * through productType. A Parcel stores no names, so one swapped or missing read shifts all
     * later values into the wrong fields.
     */
    protected UpdateOrderReq(Parcel in) {
        datoubi = in.readString();
        jiBao = in.readString();
        orderId = in.readString();
        empCode = in.readString();
        senderName = in.readString();
        weight = in.readString();
        // The only primitive double in the layout, read at the same position that writeDouble
        // fills.
        realPrice = in.readDouble();
        senderMobile = in.readString();
        goodsTypeCode = in.readString();
        payMode = in.readString();
        customerCode = in.readString();
        receiverMobile = in.readString();
        senderProv = in.readString();
        senderProvCode = in.readString();
        senderCity = in.readString();
        senderCityCode = in.readString();
        senderArea = in.readString();
        senderAreaCode = in.readString();
        senderAddress = in.readString();
        receiverProv = in.readString();
        receiverProvCode = in.readString();
        receiverCity = in.readString();
        receiverCityCode = in.readString();
        receiverArea = in.readString();
        receiverAreaCode = in.readString();
        receiverAddress = in.readString();
        receiverName = in.readString();
        // readValue returns an Object, hence the cast; a null written by writeValue comes back as
        // null.
        rewardPrice = (Double) in.readValue(Double.class.getClassLoader());

        // The trailing six strings follow rewardPrice on both the read and write sides.
        goodsPayment = in.readString();
        toPayment = in.readString();
        length = in.readString();
        width = in.readString();
        height = in.readString();
        productType = in.readString();


    }

    /**
     * Lets Android rebuild requests, and arrays of them, from a parcel.
     */
    public static final Creator<UpdateOrderReq> CREATOR = new Creator<UpdateOrderReq>() {
        @Override
        public UpdateOrderReq createFromParcel(Parcel in) {
            return new UpdateOrderReq(in);
        }

        @Override
        public UpdateOrderReq[] newArray(int size) {
            return new UpdateOrderReq[size];
        }
    };

    public String getSenderProv() {
        return senderProv;
    }

    public void setSenderProv(String senderProv) {
        this.senderProv = senderProv;
    }

    public String getSenderProvCode() {
        return senderProvCode;
    }

    public void setSenderProvCode(String senderProvCode) {
        this.senderProvCode = senderProvCode;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public void setSenderCityCode(String senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public void setSenderArea(String senderArea) {
        this.senderArea = senderArea;
    }

    public String getSenderAreaCode() {
        return senderAreaCode;
    }

    public void setSenderAreaCode(String senderAreaCode) {
        this.senderAreaCode = senderAreaCode;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public void setReceiverProv(String receiverProv) {
        this.receiverProv = receiverProv;
    }

    public String getReceiverProvCode() {
        return receiverProvCode;
    }

    public void setReceiverProvCode(String receiverProvCode) {
        this.receiverProvCode = receiverProvCode;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public void setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
    }

    public String getReceiverAreaCode() {
        return receiverAreaCode;
    }

    public void setReceiverAreaCode(String receiverAreaCode) {
        this.receiverAreaCode = receiverAreaCode;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    /**
     * datoubi and jiBao can be read here; they are set only through the chainable setters near the
     * constructor.
     */
    public String getDatoubi() {
        return datoubi;
    }

    public String getJiBao() {
        return jiBao;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0.0 when no price was set.
     */
    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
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

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * May return null; unboxing the result straight into a double would throw a
     * NullPointerException.
     */
    public Double getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(Double rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getGoodsPayment() {
        return goodsPayment;
    }

    public void setGoodsPayment(String goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public String getToPayment() {
        return toPayment;
    }

    public void setToPayment(String toPayment) {
        this.toPayment = toPayment;
    }

    /**
     * length, width and height are read here but are written only through the chainable setters.
     */
    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must list fields in the same order the Parcel constructor reads them; any new field has to
     * be added at matching positions in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // datoubi and jiBao lead the layout even though they are declared last.
        dest.writeString(datoubi);
        dest.writeString(jiBao);
        dest.writeString(orderId);
        dest.writeString(empCode);
        dest.writeString(senderName);
        dest.writeString(weight);
        dest.writeDouble(realPrice);
        dest.writeString(senderMobile);
        dest.writeString(goodsTypeCode);
        dest.writeString(payMode);
        dest.writeString(customerCode);
        dest.writeString(receiverMobile);
        dest.writeString(senderProv);
        dest.writeString(senderProvCode);
        dest.writeString(senderCity);
        dest.writeString(senderCityCode);
        dest.writeString(senderArea);
        dest.writeString(senderAreaCode);
        dest.writeString(senderAddress);
        dest.writeString(receiverProv);
        dest.writeString(receiverProvCode);
        dest.writeString(receiverCity);
        dest.writeString(receiverCityCode);
        dest.writeString(receiverArea);
        dest.writeString(receiverAreaCode);
        dest.writeString(receiverAddress);
        dest.writeString(receiverName);
        // writeValue is used because rewardPrice is a boxed Double that may be null.
        dest.writeValue(rewardPrice);

        dest.writeString(goodsPayment);
        dest.writeString(toPayment);
        dest.writeString(length);
        dest.writeString(width);
        dest.writeString(height);
        // productType is the last value in the parcel; anything appended after it must also be
        // read after productType in the constructor.
        dest.writeString(productType);
    }
}
