// Stand-in for the host's order list adapter: an order that can be checked in a list.
package com.milavan.sdk.common.base.adapter;

public interface IOrderItem {
    String getOrderId();

    boolean isChecked();

    void setChecked(boolean checked);
}
