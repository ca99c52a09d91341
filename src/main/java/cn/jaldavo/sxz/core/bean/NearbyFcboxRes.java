package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class NearbyFcboxRes implements Serializable {
    private String edCode;
    private String city;
    private String address;
    private String bigBoxCount;
    private String bulidingName;
    private String district;
    private String middleBoxCount;
    private String province;
    private String smallBoxCount;
    private String latitude;
    private String longitude;

    public String getEdCode() {
        return edCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getBigBoxCount() {
        return bigBoxCount;
    }

    public String getBulidingName() {
        return bulidingName;
    }

    public String getDistrict() {
        return district;
    }

    public String getMiddleBoxCount() {
        return middleBoxCount;
    }

    public String getProvince() {
        return province;
    }

    public String getSmallBoxCount() {
        return smallBoxCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
