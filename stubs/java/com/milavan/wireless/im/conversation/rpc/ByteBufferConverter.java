// Stand-in for the host's IM SDK: converts the IM server's records.
package com.milavan.wireless.im.conversation.rpc;

import com.milavan.wireless.im.contact.Contact;

public class ByteBufferConverter {
    public static Contact groupMemberToContact(GroupSettingDto.GroupMember member) {
        if (member == null) {
            return null;
        }
        Contact contact = new Contact();
        contact.userId = member.getCnUserId();
        contact.name = member.getName();
        contact.role = member.getRole();
        contact.roleDesc = member.getRoleDesc();
        return contact;
    }
}
