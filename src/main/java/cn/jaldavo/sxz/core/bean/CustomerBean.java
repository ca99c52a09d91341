/*
 * Carries three customer strings (type, code and name) and implements Parcelable. The Parcel
 * constructor reads them in the order customerType, customerCode, customerName, which is the order
 * writeToParcel writes them. CREATOR hands incoming parcels to that constructor.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户信息
 */
public class CustomerBean implements Parcelable {
    /**
     * customerType : 1
     */

    private String customerType;
    private String customerCode;
    private String customerName;

    /**
     * The read order here must match writeToParcel. All three values are strings, so a mismatch
     * would not fail; it would silently swap the values.
     */
    protected CustomerBean(Parcel in) {
        customerType = in.readString();
        customerCode = in.readString();
        customerName = in.readString();
    }

    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel in) {
            return new CustomerBean(in);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Builds an empty instance for filling through the setters; all three fields start null.
     */
    public CustomerBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, code, then name; keep this in step with the Parcel constructor.
        dest.writeString(customerType);
        dest.writeString(customerCode);
        dest.writeString(customerName);
    }
}
