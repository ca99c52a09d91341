package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class DeliveryGroupSp implements Serializable {
    private DeliveryGroupSp deliveryGroupSp;
    private boolean group;
    private boolean checked;

    public DeliveryGroupSp getDeliveryGroupSp() {
        return deliveryGroupSp;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
