// Stand-in for the host's bridge: a waybill and the mobiles to reach for it.
package com.milavan.wireless.bridge.service.tool;

public class MobileBean {
    private String waybillNo;
    private String mobile;
    private String receiverMobile;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }
}
