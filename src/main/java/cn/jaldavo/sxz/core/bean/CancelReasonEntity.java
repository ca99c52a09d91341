package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class CancelReasonEntity implements Serializable {
    private String reason;
    private boolean check;

    public CancelReasonEntity(String reason, boolean check) {
        this.reason = reason;
        this.check = check;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
