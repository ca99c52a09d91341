package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommonCustomerRes implements Serializable {
    private List<CommonCustomerRes.CommonCustomer> list;
    private boolean hasNextPage;

    public List<CommonCustomerRes.CommonCustomer> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public static class CommonCustomer implements Parcelable {
        private String name;
        private String phone;
        private String cardNo;
        private String cardType;
        private String id;
        private String address;
        private String remark;
        private String email;
        private String qq;
        private String weixin;
        private String alipay;
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String area;
        private String areaCode;

        public CommonCustomer() {
        }

        protected CommonCustomer(Parcel in) {
            name = in.readString();
            phone = in.readString();
            cardNo = in.readString();
            cardType = in.readString();
            id = in.readString();
            address = in.readString();
            remark = in.readString();
            email = in.readString();
            qq = in.readString();
            weixin = in.readString();
            alipay = in.readString();
            province = in.readString();
            provinceCode = in.readString();
            city = in.readString();
            cityCode = in.readString();
            area = in.readString();
            areaCode = in.readString();
        }

        public static final Creator<CommonCustomer> CREATOR = new Creator<CommonCustomer>() {
            @Override
            public CommonCustomer createFromParcel(Parcel in) {
                return new CommonCustomer(in);
            }

            @Override
            public CommonCustomer[] newArray(int size) {
                return new CommonCustomer[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(cardNo);
            dest.writeString(cardType);
            dest.writeString(id);
            dest.writeString(address);
            dest.writeString(remark);
            dest.writeString(email);
            dest.writeString(qq);
            dest.writeString(weixin);
            dest.writeString(alipay);
            dest.writeString(province);
            dest.writeString(provinceCode);
            dest.writeString(city);
            dest.writeString(cityCode);
            dest.writeString(area);
            dest.writeString(areaCode);
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
