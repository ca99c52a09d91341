package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * One result of the smart address parse: the fields keep the server's capitalised names.
 */
public class RespSmartParse implements Serializable {
    public String RealName;
    public String Mobile;
    public String Phone;
    public String Province;
    public String ProvinceId;
    public String City;
    public String CityId;
    public String District;
    public String DistrictId;
    public String Address;
}
