package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class PayDetailBean implements Serializable {
    private String finishTime;
    private String handleTime;
    private String status;
    private String withdrawToWho;

    public String getFinishTime() {
        return finishTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWithdrawToWho() {
        return withdrawToWho;
    }
}
