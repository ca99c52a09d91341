/*
 * Holds a group's settings and member list as a fastjson bean whose @JSONField annotations bind
 * snake_case keys to fields. Members arrive as GroupMember objects in groupMembers. getContacts
 * converts them to Contact objects through Queryable.each and
 * ByteBufferConverter.groupMemberToContact each time it is called, so the contact view is derived
 * from the member list and never stored. The remaining accessors only read and write fields.
 */
package com.milavan.wireless.im.conversation.rpc;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.wireless.im.contact.Contact;
import com.milavan.wireless.im.support.Queryable;

import java.util.List;

public class GroupSettingDto {
    @JSONField(name = "id")
    private long id;

    /**
     * The session_id key is held here as a String, in a field named conversationId.
     */
    @JSONField(name = "session_id")
    private String conversationId;

    @JSONField(name = "name")
    private String groupName;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "my_display_name")
    private String displayName;

    /**
     * Kept as an opaque String; nothing in this class parses or validates its content.
     */
    @JSONField(name = "my_setting")
    private String setting;

    @JSONField(name = "group_member_list")
    private List<GroupSettingDto.GroupMember> groupMembers;

    /**
     * Builds the Contact list by handing groupMembers and a Func to Queryable.each. Nothing is
     * cached, so each call repeats the conversion on whatever list groupMembers holds at that
     * moment.
     */
    public List<Contact> getContacts() {
        return Queryable.each(groupMembers, new Func<GroupSettingDto.GroupMember, Contact>() {
            @Override
            public Contact call(GroupSettingDto.GroupMember item) {
                return ByteBufferConverter.groupMemberToContact(item);
            }
        });
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's member data
     * and the input to getContacts.
     */
    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getSetting() {
        return setting;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGroupMembers(List<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    /**
     * One member entry from group_member_list. As an inner, non-static class, each instance is
     * bound to an enclosing GroupSettingDto, so creating one directly needs that outer instance.
     */
    public class GroupMember {
        @JSONField(name = "cn_user_id")
        private long cnUserId;
        @JSONField(name = "tb_user_id")
        private long tbUserId;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "role")
        private int role;
        /**
         * The role_name key is stored in roleDesc, next to the numeric role; the two are kept
         * separately and not cross-checked.
         */
        @JSONField(name = "role_name")
        private String roleDesc;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "tag")
        private String tag;

        public long getCnUserId() {
            return cnUserId;
        }

        public String getName() {
            return name;
        }

        public int getRole() {
            return role;
        }

        public String getRoleDesc() {
            return roleDesc;
        }

        public int getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public long getTbUserId() {
            return tbUserId;
        }

        public void setCnUserId(long cnUserId) {
            this.cnUserId = cnUserId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoleDesc(String roleDesc) {
            this.roleDesc = roleDesc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTbUserId(long tbUserId) {
            this.tbUserId = tbUserId;
        }
    }
}
