/*
 * Models an SMS template received as JSON: body text with $title$ placeholders, plus a set of
 * attributes that supply the values. It also has client-side fields that JSON does not map:
 * private id, name, creation time, colour and section-header flag. getRealContent substitutes each
 * attribute's current value into the body to produce the message text. clone deep-copies the
 * attributes, so edits to the copy's values leave the original untouched. The Parcelable methods
 * carry every field except isSectionHeader, in a fixed order.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;

import com.alibaba.fastjson.annotation.JSONField;

public class SmsTemplate implements Parcelable {

    public static final String TEMPLATELISTINFO = "template_list_info";
    public static final String TEMPLATE_VERSION = "template_version";

    public static final Parcelable.Creator<SmsTemplate> CREATOR = new Parcelable.Creator<SmsTemplate>() {
        @Override
        public SmsTemplate createFromParcel(Parcel source) {
            return new SmsTemplate(source);
        }

        @Override
        public SmsTemplate[] newArray(int size) {
            return new SmsTemplate[size];
        }
    };

    @JSONField(name = "content")
    private String             content;
    @JSONField(name = "template_id")
    private String             templateId;
    @JSONField(name = "title")
    private String             title;
    @JSONField(name = "parameters")
    private SmsTemplateAttributes parameters;

    // 自定义属性
    private String             templatePrivateId;
    private String             templateName;
    private long               createTime;
    /**
     * Neither parcelled nor mapped from JSON; it is kept only through clone and the setter.
     */
    private boolean            isSectionHeader;
    private int                color;

    @JSONField(name = "type")
    private String type;

    public SmsTemplate() {
    }

    /**
     * Must read in the same order writeToParcel writes: content, templateId, title, parameters,
     * templatePrivateId, templateName, createTime, color, type. isSectionHeader is not in the
     * stream, so it is false after unparcelling.
     */
    protected SmsTemplate(Parcel in) {
        this.content = in.readString();
        this.templateId = in.readString();
        this.title = in.readString();
        this.parameters = in.readParcelable(SmsTemplateAttributes.class.getClassLoader());
        this.templatePrivateId = in.readString();
        this.templateName = in.readString();
        this.createTime = in.readLong();
        this.color = in.readInt();
        this.type = in.readString();
    }

    /**
     * Copies strings and scalars directly but clones parameters, so each attribute in the copy is
     * a fresh object. parameters must be non-null, since it is dereferenced without a check. The
     * null return is reached only if an attribute clone throws CloneNotSupportedException, and
     * SmsTemplateAttribute's clone never does.
     */
    @Override
    public Object clone() {
        SmsTemplate temp = null;
        try {
            temp = new SmsTemplate();
            temp.parameters = (SmsTemplateAttributes) this.parameters.clone();
            temp.color = this.color;
            temp.content = this.content;
            temp.createTime = this.createTime;
            temp.isSectionHeader = this.isSectionHeader;
            temp.templateId = this.templateId;
            temp.templateName = this.templateName;
            temp.templatePrivateId = this.templatePrivateId;
            temp.title = this.title;
            temp.type = this.type;
        } catch (CloneNotSupportedException e) {
            return null;
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public SmsTemplateAttributes getParameters() {
        return parameters;
    }

    /**
     * Replaces each $title$ marker with that attribute's value. For example, content "Hi $name$"
     * with title "name" and value "Tom" gives "Hi Tom". The title is used inside a regex and the
     * value is inserted literally. parameters and its array must be non-null.
     */
    public String getRealContent() {
        // Each pass replaces every match of one marker in the running result; with an empty
        // attribute array the content comes back unchanged. Values come from getValue, which turns
        // null into an empty string, so an attribute with no value erases its marker.
        String realContent = content;
        for (SmsTemplateAttribute parameter : parameters.getParameters()) {
            // quoteReplacement escapes dollar signs and backslashes, so a value such as "$5"
            // appears as typed instead of being read as a group reference.
            realContent = realContent.replaceAll("\\$" + parameter.getTitle() + "\\$", Matcher.quoteReplacement(parameter.getValue()));
        }
        return realContent;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplatePrivateId() {
        return templatePrivateId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsSectionHeader(boolean isSectionHeader) {
        this.isSectionHeader = isSectionHeader;
    }
    
    public void setParameters(SmsTemplateAttributes parameters) {
        this.parameters = parameters;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplatePrivateId(String templatePrivateId) {
        this.templatePrivateId = templatePrivateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The order of these writes is the contract the parcel constructor reads back; a new field
     * must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.templateId);
        dest.writeString(this.title);
        dest.writeParcelable(this.parameters, flags);
        dest.writeString(this.templatePrivateId);
        dest.writeString(this.templateName);
        dest.writeLong(this.createTime);
        dest.writeInt(this.color);
        dest.writeString(this.type);
    }
}
