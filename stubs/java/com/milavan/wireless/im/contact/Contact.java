// Stand-in for the host's IM SDK: a contact in a conversation.
package com.milavan.wireless.im.contact;

public class Contact {
    public long userId;
    public String name;
    public int role;
    public String roleDesc;
}
