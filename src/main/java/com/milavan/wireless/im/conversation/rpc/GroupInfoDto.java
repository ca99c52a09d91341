/*
 * Holds one group's profile as a fastjson bean: each @JSONField binds a snake_case JSON key to a
 * field, and the getters and setters only read and write those fields, with no checks or
 * conversion of their own.
 */
package com.milavan.wireless.im.conversation.rpc;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class GroupInfoDto {
    /**
     * Primitive fields such as this long and the ints below stay 0 when their key is absent from
     * the JSON, so a 0 cannot be told apart from a missing value.
     */
    @JSONField(name = "session_id")
    private long sessionId;
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "tag")
    private String tag;
    @JSONField(name = "notice")
    private String notice;
    @JSONField(name = "notice_period")
    private int noticePeriod;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "biz_type")
    private String bizType;
    @JSONField(name = "notice_icon")
    private String noticeIcon;
    @JSONField(name = "member_limit")
    private int memberLimit;
    /**
     * The JSON key member_num differs from the field name, so renaming this field in Java leaves
     * the wire format unchanged. member_limit and member_num are stored independently, and nothing
     * here checks one against the other.
     */
    @JSONField(name = "member_num")
    private int memberNumber;
    /**
     * fastjson turns the gmt_create value into a Date. The getter and setter pass the same Date
     * reference through, so a caller that mutates it changes this object too.
     */
    @JSONField(name = "gmt_create")
    private Date gmtCreate;
    @JSONField(name = "creator_id")
    private long creatorId;

    public String getBizType() {
        return bizType;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public String getIcon() {
        return icon;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeIcon() {
        return noticeIcon;
    }

    public int getNoticePeriod() {
        return noticePeriod;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeIcon(String noticeIcon) {
        this.noticeIcon = noticeIcon;
    }

    public void setNoticePeriod(int noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }
}
