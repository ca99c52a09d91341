/*
 * Order card data read from JSON: fastjson fills each field from the snake_case key named in its
 * JSONField annotation, such as mail_no into mailNO, with plain getters and setters around them.
 */
package com.milavan.sdk.msg.order;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderCardResponse {
    @JSONField(name = "mail_no")
    private String mailNO;

    /**
     * Boxed, so it stays null when the order_count key is absent instead of reading as zero.
     */
    @JSONField(name = "order_count")
    private Integer orderCount;

    @JSONField(name = "receive_address")
    private String receiveAddress;

    @JSONField(name = "receive_name")
    private String receiveName;

    public String getMailNO() {
        return mailNO;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setMailNO(String mailNO) {
        this.mailNO = mailNO;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
}
