// Stand-in for the host's order model: a sender or receiver of an order.
package com.milavan.sdk.common.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String name;
    public String mobile;
    public String address;
}
