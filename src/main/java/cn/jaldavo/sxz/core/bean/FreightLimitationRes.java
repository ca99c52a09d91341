/*
 * Holds a freight quote between two places. For the origin and the destination it keeps province,
 * city and district names and codes. It also keeps a distribution type, valueAddedService and
 * coverageArea strings, five doubles for weights and prices, int lineCapacity and status, and a
 * nullable Integer ageing. It implements Parcelable: writeToParcel and the Parcel constructor go
 * through all 23 fields in one fixed order, using writeString for strings, writeInt for the two
 * ints, and writeValue for the doubles and ageing. The two methods must therefore be edited
 * together. CREATOR routes unparceling to that constructor.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description     获取寄件人/收件人价格范围  响应
 */
public class FreightLimitationRes implements Parcelable{

    /**
     * originProvince : 浙江
     * originCity : 杭州
     * originDistrict : 余项
     * originProvinceCode : 330000
     * originCityCode : 330100
     * originDistrictCode : 330184
     * destinationProvince : 浙江
     * destinationProvinceCode : 330000
     * destinationCity : 杭州
     * destinationCityCode : 330100
     * distributionType : 公路
     * valueAddedService : null
     * coverageArea : null
     * lineCapacity : 0
     * ykg : 10
     * continuedWeight : 1
     * ageing : 2
     * initialUnitPrice : 7.5
     * continuedWeightPrice : 0.4
     * status : 0
     * destinationDistrictCode : 330184
     * destinationDistrict : 余项
     * price : 7.5
     */

    private String originProvince;
    private String originCity;
    private String originDistrict;
    private String originProvinceCode;
    private String originCityCode;
    private String originDistrictCode;
    private String destinationProvince;
    private String destinationProvinceCode;
    private String destinationCity;
    private String destinationCityCode;
    private String distributionType;
    /**
     * valueAddedService and coverageArea can be null; writeString and readString carry null
     * through a parcel unchanged.
     */
    private String valueAddedService;
    private String coverageArea;
    /**
     * A plain int, parcelled with writeInt and readInt, that starts at 0 when unset.
     */
    private int lineCapacity;
    /**
     * ykg and the other four doubles are parcelled with writeValue, which boxes each to Double and
     * writes a type tag before the value. The reader casts back to Double and unboxes.
     */
    private double ykg;
    private double continuedWeight;
    /**
     * The only boxed field, so it can hold null. writeValue records a null marker for it, and
     * readValue returns null.
     */
    private Integer ageing;
    private double initialUnitPrice;
    private double continuedWeightPrice;
    private int status;
    /**
     * The destination district code and name are declared after status and also come after status
     * in both parcel methods, not beside the other destination fields.
     */
    private String destinationDistrictCode;
    private String destinationDistrict;
    private double price;

    /**
     * Leaves the strings and ageing null and the primitive numbers at 0, for callers that fill the
     * object through setters.
     */
    public FreightLimitationRes() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel. For example, the 14th
     * item is lineCapacity, read with readInt, and the 15th is ykg, read with readValue.
     */
    protected FreightLimitationRes(Parcel in) {
        originProvince = in.readString();
        originCity = in.readString();
        originDistrict = in.readString();
        originProvinceCode = in.readString();
        originCityCode = in.readString();
        originDistrictCode = in.readString();
        destinationProvince = in.readString();
        destinationProvinceCode = in.readString();
        destinationCity = in.readString();
        destinationCityCode = in.readString();
        distributionType = in.readString();
        valueAddedService = in.readString();
        coverageArea = in.readString();
        lineCapacity = in.readInt();
        // The cast to Double and the unboxing rely on a Double sitting at this position.
        // writeToParcel puts one there because ykg is a primitive double and is boxed on write.
        ykg = (Double) in.readValue(Double.class.getClassLoader());
        continuedWeight = (Double) in.readValue(Double.class.getClassLoader());
        // Casts to Integer without unboxing, so a null ageing written by writeToParcel comes back
        // as null.
        ageing = (Integer) in.readValue(Integer.class.getClassLoader());
        initialUnitPrice = (Double) in.readValue(Double.class.getClassLoader());
        continuedWeightPrice = (Double) in.readValue(Double.class.getClassLoader());
        status = in.readInt();
        destinationDistrictCode = in.readString();
        destinationDistrict = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to unparcel the type. createFromParcel runs the Parcel constructor, and
     * newArray returns an array whose slots start null.
     */
    public static final Creator<FreightLimitationRes> CREATOR = new Creator<FreightLimitationRes>() {
        @Override
        public FreightLimitationRes createFromParcel(Parcel in) {
            return new FreightLimitationRes(in);
        }

        @Override
        public FreightLimitationRes[] newArray(int size) {
            return new FreightLimitationRes[size];
        }
    };

    /**
     * Unboxes ageing to int, so ageing must be non-null here; a null value makes the unboxing
     * throw NullPointerException.
     */
    public int getAgeing() {
        return ageing;
    }

    public double getContinuedWeight() {
        return continuedWeight;
    }

    public double getContinuedWeightPrice() {
        return continuedWeightPrice;
    }

    public String getCoverageArea() {
        return coverageArea;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    public String getDestinationDistrictCode() {
        return destinationDistrictCode;
    }

    public String getDestinationProvince() {
        return destinationProvince;
    }

    public String getDestinationProvinceCode() {
        return destinationProvinceCode;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public double getInitialUnitPrice() {
        return initialUnitPrice;
    }

    public int getLineCapacity() {
        return lineCapacity;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getOriginCityCode() {
        return originCityCode;
    }

    public String getOriginDistrict() {
        return originDistrict;
    }

    public String getOriginDistrictCode() {
        return originDistrictCode;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    public String getOriginProvinceCode() {
        return originProvinceCode;
    }

    /**
     * Returns the stored price; nothing in this class computes it from initialUnitPrice,
     * continuedWeightPrice or the weights.
     */
    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getValueAddedService() {
        return valueAddedService;
    }

    public double getYkg() {
        return ykg;
    }

    /**
     * There are two overloads. Passing an int literal selects this one, which autoboxes the value.
     * Passing null can only match the Integer form below.
     */
    public void setAgeing(int ageing) {
        this.ageing = ageing;
    }

    /**
     * Accepts null, which clears ageing; getAgeing then cannot be called until a value is set
     * again.
     */
    public void setAgeing(Integer ageing) {
        this.ageing = ageing;
    }

    public void setContinuedWeight(double continuedWeight) {
        this.continuedWeight = continuedWeight;
    }

    public void setContinuedWeightPrice(double continuedWeightPrice) {
        this.continuedWeightPrice = continuedWeightPrice;
    }

    public void setCoverageArea(String coverageArea) {
        this.coverageArea = coverageArea;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public void setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
    }

    public void setDestinationDistrictCode(String destinationDistrictCode) {
        this.destinationDistrictCode = destinationDistrictCode;
    }

    public void setDestinationProvince(String destinationProvince) {
        this.destinationProvince = destinationProvince;
    }

    public void setDestinationProvinceCode(String destinationProvinceCode) {
        this.destinationProvinceCode = destinationProvinceCode;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public void setInitialUnitPrice(double initialUnitPrice) {
        this.initialUnitPrice = initialUnitPrice;
    }

    public void setLineCapacity(int lineCapacity) {
        this.lineCapacity = lineCapacity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public void setOriginCityCode(String originCityCode) {
        this.originCityCode = originCityCode;
    }

    public void setOriginDistrict(String originDistrict) {
        this.originDistrict = originDistrict;
    }

    public void setOriginDistrictCode(String originDistrictCode) {
        this.originDistrictCode = originDistrictCode;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    public void setOriginProvinceCode(String originProvinceCode) {
        this.originProvinceCode = originProvinceCode;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValueAddedService(String valueAddedService) {
        this.valueAddedService = valueAddedService;
    }

    public void setYkg(double ykg) {
        this.ykg = ykg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 23 fields in the order the Parcel constructor reads them: writeInt for
     * lineCapacity and status, writeValue for the five doubles and ageing, and writeString for
     * everything else.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originProvince);
        dest.writeString(originCity);
        dest.writeString(originDistrict);
        dest.writeString(originProvinceCode);
        dest.writeString(originCityCode);
        dest.writeString(originDistrictCode);
        dest.writeString(destinationProvince);
        dest.writeString(destinationProvinceCode);
        dest.writeString(destinationCity);
        dest.writeString(destinationCityCode);
        dest.writeString(distributionType);
        dest.writeString(valueAddedService);
        dest.writeString(coverageArea);
        dest.writeInt(lineCapacity);
        // writeValue autoboxes ykg to Double, which puts the Double at this position that the
        // constructor's cast expects.
        dest.writeValue(ykg);
        dest.writeValue(continuedWeight);
        // Writes ageing as an Integer or as a null marker, so null survives the parcel round trip.
        dest.writeValue(ageing);
        dest.writeValue(initialUnitPrice);
        dest.writeValue(continuedWeightPrice);
        dest.writeInt(status);
        dest.writeString(destinationDistrictCode);
        dest.writeString(destinationDistrict);
        // price is the last item, so anything added after it must also be read after price in the
        // Parcel constructor.
        dest.writeValue(price);
    }
}
