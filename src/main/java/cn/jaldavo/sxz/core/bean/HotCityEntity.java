package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class HotCityEntity implements Serializable {
    private String cityId;
    private String city;
    private String id;

    public HotCityEntity() {
    }

    public HotCityEntity(String city, String cityId) {
        this.city = city;
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
