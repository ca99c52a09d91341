package cn.jaldavo.sxz.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the advance-charge account check (DataHandleApi.checkAcc): whether the check applies
 * (Status), whether the group account is valid (AccValid), and the message to show.
 */
public class AdvanceChargeBean {

    @SerializedName("Status")
    private boolean status;

    @SerializedName("AccValid")
    private boolean accValid;

    @SerializedName("StatusMessage")
    private String statusMessage;

    public boolean isStatus() {
        return status;
    }

    public boolean isAccValid() {
        return accValid;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
