/*
 * Holds one shipment's label data as strings, plus an optional ReceiverAbroadPrintInfo, and can
 * travel between Android components as a Parcelable. Callers fill it through the no-argument
 * constructor and setters, and StoPrinterHelper.print hands it to a printer template. The Parcel
 * constructor and writeToParcel must keep the same field order, and Android rebuilds the bean from
 * a Parcel through CREATOR.
 */
package cn.jaldavo.android.bluetoothlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描 述 打印信息项
 */
public class PrintBean implements Parcelable {
    /**
     * 运单编号
     */
    private String wayBillNumber;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 备注
     */
    private String remark;
    /**
     * 三段码
     */
    private String threeCode;
    /**
     * 计费地址：1 收件 ；2 寄件 ；3 月结账号
     */
    private String jbAddress;
    /**
     * 收件人
     */
    private String receiveName;
    /**
     * 收件人电话
     */
    private String receivePhoneNumber;
    /**
     * 收件地址
     */
    private String receiverAddress;
    /**
     * 寄件人
     */
    private String sendName;
    /**
     * 寄件人电话
     */
    private String sendPhoneNumber;
    /**
     * 寄件地址
     */
    private String sendAddress;
    /**
     * 快递员编号
     */
    private String courierNumber;
    /**
     * 件号编码
     */
    private String pieceCode;
    /**
     * 打印时间
     */
    private String printTime;
    /**
     * 月结账号
     */
    private String monthNumber;
    /**
     * 货物名称
     */
    private String goodsName;
    /**
     * 货物重量
     */
    private String goodsWeight;
    /**
     * 货物单位
     */
    private String goodsUnit;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 是否授权
     */
    private String isAuth;
    /**
     * 运费[xx.xx]
     */
    private String tranFee;
    /**
     * 商品类型
     */
    private String goodsType;
    /**
     * 发货日期
     */
    private String orderDate;
    /**
     * 寄件金额
     */
    private String amount;
    /**
     * 订单来源
     */
    private String orderSource;
    /**
     * 订单来源ID
     */
    private String sourceId;
    /**
     * 物品类型
     */
    private String productType;
    /**
     * 国际化需要参数
     */
    private ReceiverAbroadPrintInfo receiverAbroadInfo;

    /**
     * 国际化需要的参数
     */
    private String fastProductType;

    /**
     * 打印次数
     */
    private String printNumber;

    /**
     * Every field starts null and none is required, so getters return null for anything never set.
     */
    public PrintBean() {
    }

    /**
     * The getters return fields exactly as stored, with no defaults or formatting applied; an
     * unset value comes back as null.
     */
    public String getAmount() {
        return amount;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getFastProductType() {
        return fastProductType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * The authorization flag is a string, not a boolean, so whatever text was set is returned
     * unchanged.
     */
    public String getIsAuth() {
        return isAuth;
    }

    /**
     * Returned as text; nothing here checks that it is one of the codes listed on the field.
     */
    public String getJbAddress() {
        return jbAddress;
    }

    public String getMonthNumber() {
        return monthNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getPayType() {
        return payType;
    }

    public String getPieceCode() {
        return pieceCode;
    }

    /**
     * The print count is stored as text, and nothing in this class increments it.
     */
    public String getPrintNumber() {
        return printNumber;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getProductType() {
        return productType;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhoneNumber() {
        return receivePhoneNumber;
    }

    /**
     * Returns the stored object itself, so changes made through it also change what this bean
     * later writes to a Parcel.
     */
    public ReceiverAbroadPrintInfo getReceiverAbroadInfo() {
        return receiverAbroadInfo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getWayBillNumber() {
        return wayBillNumber;
    }

    /**
     * Setters store the argument as given, including null or empty strings, and check no format.
     * For example, setTranFee("abc") is kept as is.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public void setFastProductType(String fastProductType) {
        this.fastProductType = fastProductType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    /**
     * Weight stays text, so no numeric parsing or unit conversion happens here; the unit is held
     * separately in goodsUnit.
     */
    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setJbAddress(String jbAddress) {
        this.jbAddress = jbAddress;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPieceCode(String pieceCode) {
        this.pieceCode = pieceCode;
    }

    public void setPrintNumber(String printNumber) {
        this.printNumber = printNumber;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhoneNumber(String receivePhoneNumber) {
        this.receivePhoneNumber = receivePhoneNumber;
    }

    /**
     * null is allowed: writeParcelable records it, and the Parcel constructor reads it back as
     * null.
     */
    public void setReceiverAbroadInfo(ReceiverAbroadPrintInfo receiverAbroadInfo) {
        this.receiverAbroadInfo = receiverAbroadInfo;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public void setWayBillNumber(String wayBillNumber) {
        this.wayBillNumber = wayBillNumber;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: 27 strings, then the nested
     * object, then two more strings. Parcel values carry no names, so inserting or moving a field
     * on one side only shifts every later value. For example, dropping the remark read would put
     * threeCode's text into remark.
     */
    protected PrintBean(Parcel in) {
        wayBillNumber = in.readString();
        orderNumber = in.readString();
        remark = in.readString();
        threeCode = in.readString();
        jbAddress = in.readString();
        receiveName = in.readString();
        receivePhoneNumber = in.readString();
        receiverAddress = in.readString();
        sendName = in.readString();
        sendPhoneNumber = in.readString();
        sendAddress = in.readString();
        courierNumber = in.readString();
        pieceCode = in.readString();
        printTime = in.readString();
        monthNumber = in.readString();
        goodsName = in.readString();
        goodsWeight = in.readString();
        goodsUnit = in.readString();
        payType = in.readString();
        isAuth = in.readString();
        tranFee = in.readString();
        goodsType = in.readString();
        orderDate = in.readString();
        amount = in.readString();
        orderSource = in.readString();
        sourceId = in.readString();
        productType = in.readString();
        // The class loader of ReceiverAbroadPrintInfo is passed so that its class can be found
        // when unmarshalling. A null written on the other side comes back as null.
        receiverAbroadInfo = in.readParcelable(ReceiverAbroadPrintInfo.class.getClassLoader());
        // These two are read after the nested object because writeToParcel writes them after it.
        fastProductType = in.readString();
        printNumber = in.readString();
    }


    /**
     * 0 declares no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(wayBillNumber);
        parcel.writeString(orderNumber);
        parcel.writeString(remark);
        parcel.writeString(threeCode);
        parcel.writeString(jbAddress);
        parcel.writeString(receiveName);
        parcel.writeString(receivePhoneNumber);
        parcel.writeString(receiverAddress);
        parcel.writeString(sendName);
        parcel.writeString(sendPhoneNumber);
        parcel.writeString(sendAddress);
        parcel.writeString(courierNumber);
        parcel.writeString(pieceCode);
        parcel.writeString(printTime);
        parcel.writeString(monthNumber);
        parcel.writeString(goodsName);
        parcel.writeString(goodsWeight);
        parcel.writeString(goodsUnit);
        parcel.writeString(payType);
        parcel.writeString(isAuth);
        parcel.writeString(tranFee);
        parcel.writeString(goodsType);
        parcel.writeString(orderDate);
        parcel.writeString(amount);
        parcel.writeString(orderSource);
        parcel.writeString(sourceId);
        parcel.writeString(productType);
        // The flags received from the caller are passed on to the nested object's own
        // writeToParcel.
        parcel.writeParcelable(receiverAbroadInfo, i);
        parcel.writeString(fastProductType);
        parcel.writeString(printNumber);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild beans from a Parcel, for
     * example when one is passed as an Intent extra.
     */
    public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly the values this class
            // wrote.
            return new PrintBean(in);
        }

        @Override
        public PrintBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PrintBean[size];
        }
    };
}
