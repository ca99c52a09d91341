/*
 * Holds one synchronized message in two parts: a MessageBean header and a list of ContentBean
 * entries, each of which may carry MsgFileBean attachments. All three types are plain
 * getter/setter holders with no logic beyond null handling, and none of them is Parcelable.
 * Several String getters return an empty string for a null field, so callers can display or
 * concatenate the result without checks. The remaining getters return null unchanged, so a
 * maintainer must check each getter before assuming a non-null result.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

/**
 * 同步消息详情bean
 */
public class MsgDetailBean {
    /**
     * Null until setContent is called; getContent returns the list exactly as stored, with no copy
     * and no empty-list default.
     */
    private List<ContentBean> Content;
    /**
     * Header record; it may be null, and getMessage does not substitute a default.
     */
    private MessageBean Message;

    public List<ContentBean> getContent() {
        return Content;
    }

    public MessageBean getMessage() {
        return Message;
    }

    public void setContent(List<ContentBean> contents) {
        Content = contents;
    }

    public void setMessage(MessageBean message) {
        Message = message;
    }

    /**
     * One content entry of the message. The getters for Content, CreateBy, CreateOn and CreateSite
     * return "" for null; the id, user id, site id and file getters return null unchanged.
     */
    public static class ContentBean {
        private String Content;
        private String CreateBy;
        private String CreateOn;
        private String CreateSite;
        private String CreateSiteId;
        private String CreateUserId;
        private String Id;
        private String MessageId;
        /**
         * Primitive int, so a value that was never set reads as 0 rather than null;
         * MsgInfoBean.ContentsBean keeps the same kind of value as a String instead.
         */
        private int Type;
        /**
         * Attachments of this entry; there is no default, so getFiles may return null.
         */
        private List<MsgFileBean> Files;

        /**
         * Starts true for every new entry and changes only through setIfUpload; no other code in
         * this file reads it.
         */
        private boolean ifUpload = true;
        /**
         * An entry whose text was never set yields "" rather than null, so length() on the result
         * returns 0 instead of throwing.
         */
        public String getContent() {
            if(Content!=null) return Content;
            return "";
        }

        public String getCreateBy() {
            if(CreateBy!=null) return CreateBy;
            return "";
        }

        public String getCreateOn() {
            if(CreateOn!=null) return CreateOn;
            return "";
        }

        public String getCreateSite() {
            if(CreateSite!=null) return CreateSite;
            return "";
        }

        /**
         * Unlike the four getters above, this returns null when the field is unset.
         */
        public String getCreateSiteId() {
            return CreateSiteId;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public List<MsgFileBean> getFiles() {
            return Files;
        }

        public String getId() {
            return Id;
        }

        public boolean isIfUpload() {
            return ifUpload;
        }

        public String getMessageId() {
            return MessageId;
        }

        public int getType() {
            return Type;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setCreateBy(String createBy) {
            CreateBy = createBy;
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public void setCreateSite(String createSite) {
            CreateSite = createSite;
        }

        public void setCreateSiteId(String createSiteId) {
            CreateSiteId = createSiteId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public void setFiles(List<MsgFileBean> files) {
            Files = files;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setIfUpload(boolean ifUpload) {
            this.ifUpload = ifUpload;
        }

        public void setMessageId(String messageId) {
            MessageId = messageId;
        }

        public void setType(int type) {
            Type = type;
        }
    }

    /**
     * Message header. The getters for BillCode, CreateBy, CreateOn, CreateSite, CreateSiteId,
     * DealSite, Describe, MessageType and Theme fall back to ""; every other getter returns the
     * raw field.
     */
    public static class MessageBean {
        private String BillCode;
        private String CreateBy;
        private String CreateOn;
        private String CreateSite;
        private String CreateSiteId;
        private String CreateUserId;
        private String DealSite;
        private String DealSiteId;
        private String DealUserId;
        private String DealUserName;
        private String Id;
        private String MessageType;
        private String MessageTypeId;
        private String ModifiedOn;
        /**
         * Returned by getMsg with no null fallback.
         */
        private String Msg;
        /**
         * Primitive fields default to false and 0 until set, so an unset value can't be told apart
         * from an explicit false or 0.
         */
        private boolean Success;
        private int Status;
        private String TargetSite;
        private String TargetSiteId;
        private String Theme;
        private String Describe;
        /**
         * Attachments at message level, separate from the per-entry lists in ContentBean; getFiles
         * may return null.
         */
        private List<MsgFileBean> Files;

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public String getBillCode() {
            if(BillCode!=null) return BillCode;
            return "";
        }

        public String getCreateBy() {
            if(CreateBy!=null) return CreateBy;
            return "";
        }

        public String getCreateOn() {
            if(CreateOn!=null) return CreateOn;
            return "";
        }

        public String getCreateSite() {
            if(CreateSite!=null) return CreateSite;
            return "";
        }

        /**
         * Returns "" for null here, whereas ContentBean.getCreateSiteId returns null, so code
         * moving values between the two types sees different defaults.
         */
        public String getCreateSiteId() {
            if(CreateSiteId!=null) return CreateSiteId;
            return "";
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public String getDealSite() {
            if(DealSite!=null) return DealSite;
            return "";
        }

        public String getDealSiteId() {
            return DealSiteId;
        }

        public String getDealUserId() {
            return DealUserId;
        }

        public String getDealUserName() {
            return DealUserName;
        }

        public String getDescribe() {
            if(Describe!=null) return Describe;
            return "";
        }

        public List<MsgFileBean> getFiles() {
            return Files;
        }

        public String getId() {
            return Id;
        }

        public String getMessageType() {
            if(MessageType!=null) return MessageType;
            return "";
        }

        public String getMessageTypeId() {
            return MessageTypeId;
        }

        /**
         * Has no fallback here, while MsgInfoBean.getModifiedOn returns "" for a null value.
         */
        public String getModifiedOn() {
            return ModifiedOn;
        }

        /**
         * Returns 0 when the status was never set.
         */
        public int getStatus() {
            return Status;
        }

        public String getTargetSite() {
            return TargetSite;
        }

        public String getTargetSiteId() {
            return TargetSiteId;
        }

        public String getTheme() {
            if(Theme!=null) return Theme;
            return "";
        }

        public void setBillCode(String BillCode) {
            this.BillCode = BillCode;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public void setCreateSite(String CreateSite) {
            this.CreateSite = CreateSite;
        }

        public void setCreateSiteId(String CreateSiteId) {
            this.CreateSiteId = CreateSiteId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public void setDealSite(String DealSite) {
            this.DealSite = DealSite;
        }

        public void setDealSiteId(String DealSiteId) {
            this.DealSiteId = DealSiteId;
        }

        public void setDealUserId(String DealUserId) {
            this.DealUserId = DealUserId;
        }

        public void setDealUserName(String DealUserName) {
            this.DealUserName = DealUserName;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public void setFiles(List<MsgFileBean> Files) {
            this.Files = Files;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setMessageType(String MessageType) {
            this.MessageType = MessageType;
        }

        public void setMessageTypeId(String MessageTypeId) {
            this.MessageTypeId = MessageTypeId;
        }

        public void setModifiedOn(String ModifiedOn) {
            this.ModifiedOn = ModifiedOn;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setTargetSite(String TargetSite) {
            this.TargetSite = TargetSite;
        }

        public void setTargetSiteId(String TargetSiteId) {
            this.TargetSiteId = TargetSiteId;
        }

        public void setTheme(String Theme) {
            this.Theme = Theme;
        }
    }
}
