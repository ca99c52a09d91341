/*
 * Holds one bill record as 119 String fields with plain getters and setters, and implements
 * Android's Parcelable so an instance can be written to and rebuilt from a Parcel. writeToParcel
 * writes every field with writeString in declaration order. The protected Parcel constructor reads
 * them back with readString in that same order, and CREATOR calls that constructor when the
 * platform unmarshals an instance. The write list and the read list together form one unnamed
 * positional layout, so any field added, removed or reordered in one list must change the same way
 * in the other. No value is validated, converted or defaulted, so null and empty strings pass
 * through unchanged.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable with no synchronization. Every field changes only through its setter or the Parcel
 * constructor, so an instance shared between threads needs locking by whoever shares it.
 */
public class VipShopBillInfo implements Parcelable {

    /**
     * Every field is a String, including those whose names suggest counts, weights, money, flags
     * or dates. The class never parses any of them, so a value such as "1.5" stays text, and
     * arithmetic or comparison needs a conversion by the caller that also handles null and empty.
     */
    private String id;
    private String orderId;
    private String billCode;
    /**
     * siteId, siteCode and siteName form one of five Id/Code/Name trios, with recSite, assignSite,
     * dispSite and signSite being the others. Nothing ties the three members of a trio together,
     * so setting one never updates or checks the other two.
     */
    private String siteId;
    private String siteCode;
    private String siteName;
    /**
     * This recSite trio is separate from the rec-prefixed address block further down. The two
     * groups share a prefix but no code links them, and they sit at different positions in the
     * parcel stream.
     */
    private String recSiteId;
    private String recSiteCode;
    private String recSiteName;
    private String assignSiteId;
    private String assignSiteCode;
    private String assignSiteName;
    private String orderSource;
    private String orderSourceCode;
    /**
     * These date-like fields are stored as text with no format enforced here; the same holds for
     * signDate, createOn, modifiedOn and syncTime. Comparing them as strings orders them correctly
     * only when every writer uses one zero-padded layout.
     */
    private String orderDate;
    private String assignDate;
    private String recDate;
    private String cancelDate;
    private String customerCode;
    private String customerName;
    /**
     * The send-prefixed block mirrors the rec-prefixed block below it. Each has Prov, City, Area
     * and Town values paired with matching Id fields, plus ImType and ImId. A field added to
     * either block must also be written and read at matching positions in both Parcel methods.
     */
    private String sendName;
    private String sendPhone;
    private String sendPostcode;
    private String sendAddress;
    /**
     * Each region level keeps its Id and its display value in two independent fields. The class
     * never checks that they agree, so a caller can set sendProvId without touching sendProv and
     * leave the pair inconsistent.
     */
    private String sendProvId;
    private String sendProv;
    private String sendCityId;
    private String sendCity;
    private String sendAreaId;
    private String sendArea;
    private String sendTownId;
    private String sendTown;
    private String sendImType;
    private String sendImId;
    /**
     * The rec-prefixed block starts here and runs through recImId. Its order here matches its
     * order in both Parcel methods, which is what keeps the stream aligned.
     */
    private String recCustomerCode;
    private String recCustomerName;
    private String recPostcode;
    private String recAddress;
    private String recName;
    private String recPhone;
    private String recMobile;
    private String recProvId;
    private String recProv;
    private String recCityId;
    private String recCity;
    private String recAreaId;
    private String recArea;
    private String recTownId;
    private String recTown;
    private String recImType;
    private String recImId;
    private String recManCode;
    private String recMan;
    private String assignManCode;
    private String assignMan;
    /**
     * pieces is text, not an int. A caller that needs a count must parse it and decide what null,
     * empty or non-numeric input means.
     */
    private String pieces;
    private String warehouseId;
    private String warehouseName;
    private String stockName;
    private String goodsName;
    private String stockCode;
    private String goodsType;
    /**
     * weight, volumeWeight and recWeight are three independent strings. No chargeable or derived
     * weight is computed from them here, so a caller comparing them must parse each one.
     */
    private String weight;
    private String volumeWeight;
    private String recWeight;
    private String fastType;
    private String fastProductType;
    private String datoubi;
    private String status;
    private String cancelCause;
    private String sourceVersion;
    private String sourceId;
    private String sourceBizid;
    private String sourceCustomerCode;
    /**
     * The money-like fields from storePrice through otherFee are independent strings. No total is
     * computed or cached, so a caller summing them must parse each, and a null or empty value
     * would fail a plain numeric parse.
     */
    private String storePrice;
    private String storeFee;
    private String goodsValue;
    /**
     * isCod and the bl-prefixed fields have no boolean accessor. Any test of them is a string
     * comparison by the caller, where null and empty have to be treated explicitly.
     */
    private String isCod;
    private String goodsPayment;
    private String toPayment;
    private String codFee;
    private String returnBillFee;
    private String tranFee;
    private String otherFee;
    private String returnBillCode;
    private String blStorePrice;
    private String blReturnBill;
    private String blRetuBillSign;
    private String signDate;
    private String blSign;
    private String dispMan;
    private String dispManCode;
    private String dispSiteId;
    private String dispSiteCode;
    private String dispSiteName;
    private String signSiteId;
    private String signSiteCode;
    private String signSiteName;
    private String blBack;
    private String messageType;
    private String sendBlMessage;
    private String receiveBlMessage;
    private String sendSmsTemplate;
    private String receiveSmsTemplate;
    private String scanMessageFlag;
    private String remark;
    /**
     * deletionStateCode is only stored. Nothing in this class hides, filters or rejects an object
     * because of its value.
     */
    private String deletionStateCode;
    /**
     * The create- and modified-prefixed audit fields are not filled in automatically. No setter
     * touches them as a side effect, so they hold whatever the caller or the parcel supplied.
     */
    private String createUserId;
    private String createBy;
    private String createOn;
    private String createIP;
    private String createSite;
    private String modifiedOn;
    private String modifiedUserId;
    private String modifiedBy;
    private String modifiedIP;
    private String modifiedSite;
    private String payMode;
    /**
     * syncTime is the last field declared and also the last one written and read in the Parcel
     * methods. A new field appended after it must be appended at the end of both lists as well.
     */
    private String syncTime;

    /**
     * Leaves all 119 fields null. Parcelling such an object still works, because
     * Parcel.writeString accepts null and readString restores it as null.
     */
    public VipShopBillInfo() {}

    /**
     * Each getter returns the stored reference unchanged, or null if the field was never set or
     * was parcelled as null. Strings are immutable, so a caller cannot alter this object through a
     * returned value.
     */
    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getRecSiteId() {
        return recSiteId;
    }

    public String getRecSiteCode() {
        return recSiteCode;
    }

    public String getRecSiteName() {
        return recSiteName;
    }

    public String getAssignSiteId() {
        return assignSiteId;
    }

    public String getAssignSiteCode() {
        return assignSiteCode;
    }

    public String getAssignSiteName() {
        return assignSiteName;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderSourceCode() {
        return orderSourceCode;
    }

    /**
     * Returns the raw text as stored. No parsing or time zone handling happens here, so two
     * objects may hold the same moment in different textual forms.
     */
    public String getOrderDate() {
        return orderDate;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public String getRecDate() {
        return recDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendPostcode() {
        return sendPostcode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendProvId() {
        return sendProvId;
    }

    public String getSendProv() {
        return sendProv;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendAreaId() {
        return sendAreaId;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendTownId() {
        return sendTownId;
    }

    public String getSendTown() {
        return sendTown;
    }

    public String getSendImType() {
        return sendImType;
    }

    public String getSendImId() {
        return sendImId;
    }

    public String getRecCustomerCode() {
        return recCustomerCode;
    }

    public String getRecCustomerName() {
        return recCustomerName;
    }

    public String getRecPostcode() {
        return recPostcode;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecProvId() {
        return recProvId;
    }

    public String getRecProv() {
        return recProv;
    }

    public String getRecCityId() {
        return recCityId;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecAreaId() {
        return recAreaId;
    }

    public String getRecArea() {
        return recArea;
    }

    public String getRecTownId() {
        return recTownId;
    }

    public String getRecTown() {
        return recTown;
    }

    public String getRecImType() {
        return recImType;
    }

    public String getRecImId() {
        return recImId;
    }

    public String getRecManCode() {
        return recManCode;
    }

    public String getRecMan() {
        return recMan;
    }

    public String getAssignManCode() {
        return assignManCode;
    }

    public String getAssignMan() {
        return assignMan;
    }

    /**
     * Returns text, not a number. A caller must guard null and empty before calling
     * Integer.parseInt, which throws NumberFormatException on either.
     */
    public String getPieces() {
        return pieces;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getStockName() {
        return stockName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getWeight() {
        return weight;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public String getRecWeight() {
        return recWeight;
    }

    public String getFastType() {
        return fastType;
    }

    public String getFastProductType() {
        return fastProductType;
    }

    public String getDatoubi() {
        return datoubi;
    }

    /**
     * Returns whatever string was last stored. There is no enum or list of allowed values here, so
     * callers must cope with unknown codes.
     */
    public String getStatus() {
        return status;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceBizid() {
        return sourceBizid;
    }

    public String getSourceCustomerCode() {
        return sourceCustomerCode;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public String getStoreFee() {
        return storeFee;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    /**
     * Returns the raw string. The class offers no boolean view, so callers must decide which text
     * counts as true.
     */
    public String getIsCod() {
        return isCod;
    }

    public String getGoodsPayment() {
        return goodsPayment;
    }

    public String getToPayment() {
        return toPayment;
    }

    public String getCodFee() {
        return codFee;
    }

    public String getReturnBillFee() {
        return returnBillFee;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public String getReturnBillCode() {
        return returnBillCode;
    }

    public String getBlStorePrice() {
        return blStorePrice;
    }

    public String getBlReturnBill() {
        return blReturnBill;
    }

    public String getBlRetuBillSign() {
        return blRetuBillSign;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getBlSign() {
        return blSign;
    }

    public String getDispMan() {
        return dispMan;
    }

    public String getDispManCode() {
        return dispManCode;
    }

    public String getDispSiteId() {
        return dispSiteId;
    }

    public String getDispSiteCode() {
        return dispSiteCode;
    }

    public String getDispSiteName() {
        return dispSiteName;
    }

    public String getSignSiteId() {
        return signSiteId;
    }

    public String getSignSiteCode() {
        return signSiteCode;
    }

    public String getSignSiteName() {
        return signSiteName;
    }

    public String getBlBack() {
        return blBack;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSendBlMessage() {
        return sendBlMessage;
    }

    public String getReceiveBlMessage() {
        return receiveBlMessage;
    }

    public String getSendSmsTemplate() {
        return sendSmsTemplate;
    }

    public String getReceiveSmsTemplate() {
        return receiveSmsTemplate;
    }

    public String getScanMessageFlag() {
        return scanMessageFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getDeletionStateCode() {
        return deletionStateCode;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateOn() {
        return createOn;
    }

    public String getCreateIP() {
        return createIP;
    }

    public String getCreateSite() {
        return createSite;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getModifiedUserId() {
        return modifiedUserId;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedIP() {
        return modifiedIP;
    }

    public String getModifiedSite() {
        return modifiedSite;
    }

    /**
     * Returns the raw payMode text. No mapping to a payment type exists in this class.
     */
    public String getPayMode() {
        return payMode;
    }

    public String getSyncTime() {
        return syncTime;
    }

    /**
     * Each setter stores its argument as given, with no null check, trimming or format check, and
     * the last call wins. No setter changes any field other than its own.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Accepts any billCode, including null or empty. Nothing here checks its format or its
     * uniqueness across instances.
     */
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setRecSiteId(String recSiteId) {
        this.recSiteId = recSiteId;
    }

    public void setRecSiteCode(String recSiteCode) {
        this.recSiteCode = recSiteCode;
    }

    public void setRecSiteName(String recSiteName) {
        this.recSiteName = recSiteName;
    }

    public void setAssignSiteId(String assignSiteId) {
        this.assignSiteId = assignSiteId;
    }

    public void setAssignSiteCode(String assignSiteCode) {
        this.assignSiteCode = assignSiteCode;
    }

    public void setAssignSiteName(String assignSiteName) {
        this.assignSiteName = assignSiteName;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceCode(String orderSourceCode) {
        this.orderSourceCode = orderSourceCode;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSendPostcode(String sendPostcode) {
        this.sendPostcode = sendPostcode;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendProvId(String sendProvId) {
        this.sendProvId = sendProvId;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public void setSendCityId(String sendCityId) {
        this.sendCityId = sendCityId;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendAreaId(String sendAreaId) {
        this.sendAreaId = sendAreaId;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public void setSendTownId(String sendTownId) {
        this.sendTownId = sendTownId;
    }

    public void setSendTown(String sendTown) {
        this.sendTown = sendTown;
    }

    public void setSendImType(String sendImType) {
        this.sendImType = sendImType;
    }

    public void setSendImId(String sendImId) {
        this.sendImId = sendImId;
    }

    public void setRecCustomerCode(String recCustomerCode) {
        this.recCustomerCode = recCustomerCode;
    }

    public void setRecCustomerName(String recCustomerName) {
        this.recCustomerName = recCustomerName;
    }

    public void setRecPostcode(String recPostcode) {
        this.recPostcode = recPostcode;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setRecProvId(String recProvId) {
        this.recProvId = recProvId;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public void setRecCityId(String recCityId) {
        this.recCityId = recCityId;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecAreaId(String recAreaId) {
        this.recAreaId = recAreaId;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public void setRecTownId(String recTownId) {
        this.recTownId = recTownId;
    }

    public void setRecTown(String recTown) {
        this.recTown = recTown;
    }

    public void setRecImType(String recImType) {
        this.recImType = recImType;
    }

    public void setRecImId(String recImId) {
        this.recImId = recImId;
    }

    public void setRecManCode(String recManCode) {
        this.recManCode = recManCode;
    }

    public void setRecMan(String recMan) {
        this.recMan = recMan;
    }

    public void setAssignManCode(String assignManCode) {
        this.assignManCode = assignManCode;
    }

    public void setAssignMan(String assignMan) {
        this.assignMan = assignMan;
    }

    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Accepts any text, including non-numeric values. It does not compare the new value with
     * volumeWeight or recWeight.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public void setRecWeight(String recWeight) {
        this.recWeight = recWeight;
    }

    public void setFastType(String fastType) {
        this.fastType = fastType;
    }

    public void setFastProductType(String fastProductType) {
        this.fastProductType = fastProductType;
    }

    public void setDatoubi(String datoubi) {
        this.datoubi = datoubi;
    }

    /**
     * Any status replaces any other. There are no transition rules here, so moving from one status
     * to another is never rejected.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceBizid(String sourceBizid) {
        this.sourceBizid = sourceBizid;
    }

    public void setSourceCustomerCode(String sourceCustomerCode) {
        this.sourceCustomerCode = sourceCustomerCode;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public void setStoreFee(String storeFee) {
        this.storeFee = storeFee;
    }

    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public void setGoodsPayment(String goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public void setToPayment(String toPayment) {
        this.toPayment = toPayment;
    }

    /**
     * Sets codFee on its own. isCod is not consulted, so a fee can be stored whatever the isCod
     * value is.
     */
    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    public void setReturnBillFee(String returnBillFee) {
        this.returnBillFee = returnBillFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public void setReturnBillCode(String returnBillCode) {
        this.returnBillCode = returnBillCode;
    }

    public void setBlStorePrice(String blStorePrice) {
        this.blStorePrice = blStorePrice;
    }

    public void setBlReturnBill(String blReturnBill) {
        this.blReturnBill = blReturnBill;
    }

    public void setBlRetuBillSign(String blRetuBillSign) {
        this.blRetuBillSign = blRetuBillSign;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setBlSign(String blSign) {
        this.blSign = blSign;
    }

    public void setDispMan(String dispMan) {
        this.dispMan = dispMan;
    }

    public void setDispManCode(String dispManCode) {
        this.dispManCode = dispManCode;
    }

    public void setDispSiteId(String dispSiteId) {
        this.dispSiteId = dispSiteId;
    }

    public void setDispSiteCode(String dispSiteCode) {
        this.dispSiteCode = dispSiteCode;
    }

    public void setDispSiteName(String dispSiteName) {
        this.dispSiteName = dispSiteName;
    }

    public void setSignSiteId(String signSiteId) {
        this.signSiteId = signSiteId;
    }

    public void setSignSiteCode(String signSiteCode) {
        this.signSiteCode = signSiteCode;
    }

    public void setSignSiteName(String signSiteName) {
        this.signSiteName = signSiteName;
    }

    public void setBlBack(String blBack) {
        this.blBack = blBack;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setSendBlMessage(String sendBlMessage) {
        this.sendBlMessage = sendBlMessage;
    }

    public void setReceiveBlMessage(String receiveBlMessage) {
        this.receiveBlMessage = receiveBlMessage;
    }

    public void setSendSmsTemplate(String sendSmsTemplate) {
        this.sendSmsTemplate = sendSmsTemplate;
    }

    public void setReceiveSmsTemplate(String receiveSmsTemplate) {
        this.receiveSmsTemplate = receiveSmsTemplate;
    }

    public void setScanMessageFlag(String scanMessageFlag) {
        this.scanMessageFlag = scanMessageFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Changing this value has no other effect on the object. Getters keep returning every other
     * field as before.
     */
    public void setDeletionStateCode(String deletionStateCode) {
        this.deletionStateCode = deletionStateCode;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public void setCreateIP(String createIP) {
        this.createIP = createIP;
    }

    public void setCreateSite(String createSite) {
        this.createSite = createSite;
    }

    /**
     * Setting modifiedOn is the caller's job. Other setters do not update it when they change
     * data.
     */
    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedIP(String modifiedIP) {
        this.modifiedIP = modifiedIP;
    }

    public void setModifiedSite(String modifiedSite) {
        this.modifiedSite = modifiedSite;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * Returns 0 because only strings are written, so the CONTENTS_FILE_DESCRIPTOR bit would be
     * wrong to set. If a file descriptor were ever added to the parcelled data, this value would
     * need that bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; with only strings written, PARCELABLE_WRITE_RETURN_VALUE has nothing to
     * change. The sequence of writeString calls below is the whole wire format, and a parcel
     * stores no field names, so only position tells the reader which value belongs to which field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString records either the string or a null marker, so a null field comes back
        // as null rather than as an empty string.
        dest.writeString(this.id);
        dest.writeString(this.orderId);
        // For example, if a new field were written right after billCode but not read back, the
        // constructor would put it into siteId. siteCode would then receive siteId's value, and so
        // on down the list, until syncTime received payMode and the real syncTime value was left
        // unread.
        dest.writeString(this.billCode);
        dest.writeString(this.siteId);
        dest.writeString(this.siteCode);
        dest.writeString(this.siteName);
        dest.writeString(this.recSiteId);
        dest.writeString(this.recSiteCode);
        dest.writeString(this.recSiteName);
        dest.writeString(this.assignSiteId);
        dest.writeString(this.assignSiteCode);
        dest.writeString(this.assignSiteName);
        dest.writeString(this.orderSource);
        dest.writeString(this.orderSourceCode);
        dest.writeString(this.orderDate);
        dest.writeString(this.assignDate);
        dest.writeString(this.recDate);
        dest.writeString(this.cancelDate);
        dest.writeString(this.customerCode);
        dest.writeString(this.customerName);
        // The send-prefixed block is written here in declaration order, from sendName through
        // sendImId. It must keep exactly the order the constructor uses.
        dest.writeString(this.sendName);
        dest.writeString(this.sendPhone);
        dest.writeString(this.sendPostcode);
        dest.writeString(this.sendAddress);
        dest.writeString(this.sendProvId);
        dest.writeString(this.sendProv);
        dest.writeString(this.sendCityId);
        dest.writeString(this.sendCity);
        dest.writeString(this.sendAreaId);
        dest.writeString(this.sendArea);
        dest.writeString(this.sendTownId);
        dest.writeString(this.sendTown);
        dest.writeString(this.sendImType);
        dest.writeString(this.sendImId);
        // The rec-prefixed address block follows. It runs from recCustomerCode through recImId,
        // then recManCode and recMan, matching the reads one for one.
        dest.writeString(this.recCustomerCode);
        dest.writeString(this.recCustomerName);
        dest.writeString(this.recPostcode);
        dest.writeString(this.recAddress);
        dest.writeString(this.recName);
        dest.writeString(this.recPhone);
        dest.writeString(this.recMobile);
        dest.writeString(this.recProvId);
        dest.writeString(this.recProv);
        dest.writeString(this.recCityId);
        dest.writeString(this.recCity);
        dest.writeString(this.recAreaId);
        dest.writeString(this.recArea);
        dest.writeString(this.recTownId);
        dest.writeString(this.recTown);
        dest.writeString(this.recImType);
        dest.writeString(this.recImId);
        dest.writeString(this.recManCode);
        dest.writeString(this.recMan);
        dest.writeString(this.assignManCode);
        dest.writeString(this.assignMan);
        dest.writeString(this.pieces);
        dest.writeString(this.warehouseId);
        dest.writeString(this.warehouseName);
        dest.writeString(this.stockName);
        dest.writeString(this.goodsName);
        dest.writeString(this.stockCode);
        dest.writeString(this.goodsType);
        dest.writeString(this.weight);
        dest.writeString(this.volumeWeight);
        dest.writeString(this.recWeight);
        dest.writeString(this.fastType);
        dest.writeString(this.fastProductType);
        dest.writeString(this.datoubi);
        dest.writeString(this.status);
        dest.writeString(this.cancelCause);
        dest.writeString(this.sourceVersion);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceBizid);
        dest.writeString(this.sourceCustomerCode);
        // Money-like fields are written as text exactly as stored. No rounding or formatting
        // happens on the way into the parcel.
        dest.writeString(this.storePrice);
        dest.writeString(this.storeFee);
        dest.writeString(this.goodsValue);
        dest.writeString(this.isCod);
        dest.writeString(this.goodsPayment);
        dest.writeString(this.toPayment);
        dest.writeString(this.codFee);
        dest.writeString(this.returnBillFee);
        dest.writeString(this.tranFee);
        dest.writeString(this.otherFee);
        dest.writeString(this.returnBillCode);
        dest.writeString(this.blStorePrice);
        dest.writeString(this.blReturnBill);
        dest.writeString(this.blRetuBillSign);
        dest.writeString(this.signDate);
        dest.writeString(this.blSign);
        dest.writeString(this.dispMan);
        dest.writeString(this.dispManCode);
        dest.writeString(this.dispSiteId);
        dest.writeString(this.dispSiteCode);
        dest.writeString(this.dispSiteName);
        dest.writeString(this.signSiteId);
        dest.writeString(this.signSiteCode);
        dest.writeString(this.signSiteName);
        dest.writeString(this.blBack);
        dest.writeString(this.messageType);
        dest.writeString(this.sendBlMessage);
        dest.writeString(this.receiveBlMessage);
        dest.writeString(this.sendSmsTemplate);
        dest.writeString(this.receiveSmsTemplate);
        dest.writeString(this.scanMessageFlag);
        dest.writeString(this.remark);
        dest.writeString(this.deletionStateCode);
        // The audit fields are written last, before payMode and syncTime. Their order here is part
        // of the layout the constructor depends on.
        dest.writeString(this.createUserId);
        dest.writeString(this.createBy);
        dest.writeString(this.createOn);
        dest.writeString(this.createIP);
        dest.writeString(this.createSite);
        dest.writeString(this.modifiedOn);
        dest.writeString(this.modifiedUserId);
        dest.writeString(this.modifiedBy);
        dest.writeString(this.modifiedIP);
        dest.writeString(this.modifiedSite);
        dest.writeString(this.payMode);
        // Final write. The constructor's last read is syncTime too, keeping 119 writes matched
        // with 119 reads.
        dest.writeString(this.syncTime);
    }

    /**
     * Rebuilds an instance by reading exactly 119 strings in the order writeToParcel wrote them.
     * The parcel must have been produced by writeToParcel of this same class. If it holds fewer
     * strings, the later reads get whatever Parcel.readString returns past the end rather than
     * stored values. It is protected, so outside callers normally reach it through CREATOR.
     */
    protected VipShopBillInfo(Parcel in) {
        // The read order mirrors the write order field for field. Swapping any two reads would
        // silently exchange those two values, because nothing in the stream says which field a
        // string belongs to.
        this.id = in.readString();
        this.orderId = in.readString();
        this.billCode = in.readString();
        this.siteId = in.readString();
        this.siteCode = in.readString();
        this.siteName = in.readString();
        this.recSiteId = in.readString();
        this.recSiteCode = in.readString();
        this.recSiteName = in.readString();
        this.assignSiteId = in.readString();
        this.assignSiteCode = in.readString();
        this.assignSiteName = in.readString();
        this.orderSource = in.readString();
        this.orderSourceCode = in.readString();
        this.orderDate = in.readString();
        this.assignDate = in.readString();
        this.recDate = in.readString();
        this.cancelDate = in.readString();
        this.customerCode = in.readString();
        this.customerName = in.readString();
        // The send block is read here in the same sequence it was written, so each Id lands next
        // to its display value just as before parcelling.
        this.sendName = in.readString();
        this.sendPhone = in.readString();
        this.sendPostcode = in.readString();
        this.sendAddress = in.readString();
        this.sendProvId = in.readString();
        this.sendProv = in.readString();
        this.sendCityId = in.readString();
        this.sendCity = in.readString();
        this.sendAreaId = in.readString();
        this.sendArea = in.readString();
        this.sendTownId = in.readString();
        this.sendTown = in.readString();
        this.sendImType = in.readString();
        this.sendImId = in.readString();
        // The rec-prefixed reads begin with recCustomerCode, matching the point in writeToParcel
        // where the rec block begins.
        this.recCustomerCode = in.readString();
        this.recCustomerName = in.readString();
        this.recPostcode = in.readString();
        this.recAddress = in.readString();
        this.recName = in.readString();
        this.recPhone = in.readString();
        this.recMobile = in.readString();
        this.recProvId = in.readString();
        this.recProv = in.readString();
        this.recCityId = in.readString();
        this.recCity = in.readString();
        this.recAreaId = in.readString();
        this.recArea = in.readString();
        this.recTownId = in.readString();
        this.recTown = in.readString();
        this.recImType = in.readString();
        this.recImId = in.readString();
        this.recManCode = in.readString();
        this.recMan = in.readString();
        this.assignManCode = in.readString();
        this.assignMan = in.readString();
        this.pieces = in.readString();
        this.warehouseId = in.readString();
        this.warehouseName = in.readString();
        this.stockName = in.readString();
        this.goodsName = in.readString();
        this.stockCode = in.readString();
        this.goodsType = in.readString();
        this.weight = in.readString();
        this.volumeWeight = in.readString();
        this.recWeight = in.readString();
        this.fastType = in.readString();
        this.fastProductType = in.readString();
        this.datoubi = in.readString();
        this.status = in.readString();
        this.cancelCause = in.readString();
        this.sourceVersion = in.readString();
        this.sourceId = in.readString();
        this.sourceBizid = in.readString();
        this.sourceCustomerCode = in.readString();
        // The money-like fields come back as the same text they were written as, with null
        // preserved.
        this.storePrice = in.readString();
        this.storeFee = in.readString();
        this.goodsValue = in.readString();
        this.isCod = in.readString();
        this.goodsPayment = in.readString();
        this.toPayment = in.readString();
        this.codFee = in.readString();
        this.returnBillFee = in.readString();
        this.tranFee = in.readString();
        this.otherFee = in.readString();
        this.returnBillCode = in.readString();
        this.blStorePrice = in.readString();
        this.blReturnBill = in.readString();
        this.blRetuBillSign = in.readString();
        this.signDate = in.readString();
        this.blSign = in.readString();
        this.dispMan = in.readString();
        this.dispManCode = in.readString();
        this.dispSiteId = in.readString();
        this.dispSiteCode = in.readString();
        this.dispSiteName = in.readString();
        this.signSiteId = in.readString();
        this.signSiteCode = in.readString();
        this.signSiteName = in.readString();
        this.blBack = in.readString();
        this.messageType = in.readString();
        this.sendBlMessage = in.readString();
        this.receiveBlMessage = in.readString();
        this.sendSmsTemplate = in.readString();
        this.receiveSmsTemplate = in.readString();
        this.scanMessageFlag = in.readString();
        this.remark = in.readString();
        this.deletionStateCode = in.readString();
        this.createUserId = in.readString();
        this.createBy = in.readString();
        this.createOn = in.readString();
        this.createIP = in.readString();
        this.createSite = in.readString();
        this.modifiedOn = in.readString();
        this.modifiedUserId = in.readString();
        this.modifiedBy = in.readString();
        this.modifiedIP = in.readString();
        this.modifiedSite = in.readString();
        this.payMode = in.readString();
        // Final read. After it, the parcel position sits just past this object's data, so a
        // following object in the same parcel can be read next.
        this.syncTime = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR, because Android looks up this field by
     * that name when it unmarshals a Parcelable. Renaming or hiding it makes unmarshalling fail at
     * run time.
     */
    public static final Creator<VipShopBillInfo> CREATOR = new Creator<VipShopBillInfo>() {
        @Override
        public VipShopBillInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes this object's 119 strings
            // from the current position of source.
            return new VipShopBillInfo(source);
        }

        @Override
        public VipShopBillInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null. A size of zero gives
            // an empty array, and the platform fills the slots itself when reading a Parcelable
            // array.
            return new VipShopBillInfo[size];
        }
    };
}
