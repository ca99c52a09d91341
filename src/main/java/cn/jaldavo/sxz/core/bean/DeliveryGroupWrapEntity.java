package cn.jaldavo.sxz.core.bean;

import cn.jaldavo.sxz.db.Delivery;

import java.io.Serializable;
import java.util.List;

public class DeliveryGroupWrapEntity implements Serializable {
    private List<Delivery> delivery;
    private String groupName;
    private boolean group;
    private boolean groupChecked;
    private int count;

    public List<Delivery> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Delivery> delivery) {
        this.delivery = delivery;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        this.groupChecked = groupChecked;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
