/*
 * Wraps the array of template attributes found under the sms_template_attribute JSON key, and lets
 * it be parcelled or deep-copied.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SmsTemplateAttributes implements Parcelable {

    public static final Creator<SmsTemplateAttributes> CREATOR = new Creator<SmsTemplateAttributes>() {
        @Override
        public SmsTemplateAttributes createFromParcel(Parcel in) {
            return new SmsTemplateAttributes(in);
        }

        @Override
        public SmsTemplateAttributes[] newArray(int size) {
            return new SmsTemplateAttributes[size];
        }
    };
    @JSONField(name = "sms_template_attribute")
    private SmsTemplateAttribute[] parameters;

    public SmsTemplateAttributes() {
    }

    /**
     * createTypedArray reads the length first and returns null for the -1 that writeTypedArray
     * writes for a null array, so a null array survives a round trip.
     */
    protected SmsTemplateAttributes(Parcel in) {
        this.parameters = in.createTypedArray(SmsTemplateAttribute.CREATOR);
    }

    /**
     * Clones each element, giving the copy its own attribute objects. A null array and an empty
     * array both yield a copy whose parameters is null; only a non-empty array is copied.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        SmsTemplateAttributes temp = new SmsTemplateAttributes();
        if (this.parameters == null) {
            return temp;
        } else if (this.parameters.length > 0) {
            SmsTemplateAttribute[] smsTemplateAttributes = new SmsTemplateAttribute[this.parameters.length];
            for (int i = 0; i < this.parameters.length; ++i) {
                smsTemplateAttributes[i] = (SmsTemplateAttribute) this.parameters[i].clone();
            }
            temp.parameters = smsTemplateAttributes;
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SmsTemplateAttribute[] getParameters() {
        return parameters;
    }

    public void setParameters(SmsTemplateAttribute[] parameters) {
        this.parameters = parameters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.parameters, flags);
    }
}
