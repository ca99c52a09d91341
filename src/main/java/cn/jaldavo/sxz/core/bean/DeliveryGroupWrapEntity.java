package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryGroupWrapEntity implements Serializable {
    private List delivery;
    private String groupName;
    private boolean group;
    private boolean groupChecked;
    private String count;

    public List getDelivery() {
        return delivery;
    }

    public void setDelivery(List delivery) {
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

    public void setCount(String count) {
        this.count = count;
    }
}
