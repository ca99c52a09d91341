/*
 * Describes one placeholder of an SMS template as sent in JSON (title, type, limits, default,
 * suffix), plus a value and colour kept by the client. getValue is what template rendering reads.
 * For the client-fixed type, it refreshes the value from the signed-in account's name or phone
 * before returning, and it never returns null. setDefaultValue also seeds the value when none has
 * been entered yet. clone and the Parcelable methods copy every field.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.CourierSDK;

public class SmsTemplateAttribute implements Parcelable {

    public static String VALUETYPE_STRING = "STRINGVALUE";
    public static String VALUETYPE_NUMBER = "NUMBERVALUE";

    public static final Parcelable.Creator<SmsTemplateAttribute> CREATOR = new Creator<SmsTemplateAttribute>() {
        @Override
        public SmsTemplateAttribute createFromParcel(Parcel source) {
            return new SmsTemplateAttribute(source);
        }

        @Override
        public SmsTemplateAttribute[] newArray(int size) {
            return new SmsTemplateAttribute[size];
        }
    };

    @JSONField(name = "default_value")
    private String defaultValue;
    @JSONField(name = "desp")
    private String desp;
    @JSONField(name = "max")
    private int    max;
    @JSONField(name = "min")
    private int    min;
    @JSONField(name = "suffix")
    private String suffix;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "value_type")
    private String valueType;
    /**
     * 由客户端维护
     */
    private String value;
    private int    color;

    public SmsTemplateAttribute() {
    }

    /**
     * Reads in the exact order writeToParcel writes: defaultValue, desp, max, min, suffix, title,
     * type, valueType, value, color; changing one side alone would shift every later field.
     */
    protected SmsTemplateAttribute(Parcel in) {
        this.defaultValue = in.readString();
        this.desp = in.readString();
        this.max = in.readInt();
        this.min = in.readInt();
        this.suffix = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.valueType = in.readString();
        this.value = in.readString();
        this.color = in.readInt();
    }

    /**
     * Copies each field into a new instance, so the copy's value can change without touching the
     * original; despite the signature, this body never throws.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        SmsTemplateAttribute temp = new SmsTemplateAttribute();
        temp.title = this.title;
        temp.color = this.color;
        temp.defaultValue = this.defaultValue;
        temp.desp = this.desp;
        temp.max = this.max;
        temp.min = this.min;
        temp.suffix = this.suffix;
        temp.type = this.type;
        temp.value = this.value;
        temp.valueType = this.valueType;
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getColor() {
        return color;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDesp() {
        return desp;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Has a side effect. For type CLIENT_FIX_PARAMETER with title postmanName or postmanPhone,
     * each call overwrites the stored value with the current account's name or phone, discarding
     * any value set earlier. Other titles and types return the stored value, with null mapped to
     * "".
     */
    public String getValue() {
        if (!TextUtils.isEmpty(getType()) && "CLIENT_FIX_PARAMETER".equals(getType())) {
            if (!TextUtils.isEmpty(title) && "postmanName".equals(title))
                value = CourierSDK.instance().accountService().userInfo().getName();
            else if (!TextUtils.isEmpty(title) && "postmanPhone".equals(title))
                value = CourierSDK.instance().accountService().userInfo().getPhone();
        }
        return value == null ? "" : value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDefaultValue(String defaultValue) {
        // Seeds value only when it is null or empty, so a value already entered is kept. After
        // setValue("3"), setDefaultValue("1") leaves value "3". On a fresh instance the same call
        // sets value to "1".
        if (TextUtils.isEmpty(this.value)) {
            value = defaultValue;
        }
        this.defaultValue = defaultValue;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defaultValue);
        dest.writeString(this.desp);
        dest.writeInt(this.max);
        dest.writeInt(this.min);
        dest.writeString(this.suffix);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.valueType);
        dest.writeString(this.value);
        dest.writeInt(this.color);
    }
}
