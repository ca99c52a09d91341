package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class ListBean implements Serializable {
    private String id;
    private String leftText;
    private String resLeftIcon;
    private String rightText;
    private int rightTextColor;
    private String addressDetailed;
    private List<ReqRealnameCustomersBean.MailListBean> mailList;
    private String mobile;
    private String name;
    private String valididcardCode;
    private String valididcardType;

    public String getId() {
        return id;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getResLeftIcon() {
        return resLeftIcon;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setMailList(List<ReqRealnameCustomersBean.MailListBean> mailList) {
        this.mailList = mailList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }
}
