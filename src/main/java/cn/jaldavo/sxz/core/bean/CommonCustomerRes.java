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

    public static class CommonCustomer implements Serializable, Parcelable {
        // Parcelled as its serialized form, so it travels in intents and bundles.
        public static final Creator<CommonCustomer> CREATOR = new Creator<CommonCustomer>() {
            @Override
            public CommonCustomer createFromParcel(Parcel in) {
                return (CommonCustomer) in.readSerializable();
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
            dest.writeSerializable(this);
        }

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
