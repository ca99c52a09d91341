/*
 * Holds one sign-for search result: time, waybill number, image, signer name and whether it was a
 * photo sign. All values are set through plain setters.
 */
package cn.jaldavo.sxz.core.bean;

public class BottomSheetSearch {
    private String time;
    private String waybillNo;
    private String image;
    private boolean isPhotoSign;
    private String signName;

    public String getImage() {
        return image;
    }

    public String getSignName() {
        return signName;
    }

    public String getTime() {
        return time;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * The getter keeps the field's name, isPhotoSign, while the setter is named setPhotoSign. The
     * value is false until it is set.
     */
    public boolean isPhotoSign() {
        return isPhotoSign;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setPhotoSign(boolean isPhotoSign) {
        this.isPhotoSign = isPhotoSign;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
