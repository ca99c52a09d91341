package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RespSignPersonBean implements Parcelable {
    private String name;
    private String code;
    private String id;
    private String billCode;
    private String codAmount;
    private String success;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getCodAmount() {
        return codAmount;
    }

    public String getSuccess() {
        return success;
    }

    public RespSignPersonBean() {
    }

    protected RespSignPersonBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        id = in.readString();
        billCode = in.readString();
        codAmount = in.readString();
        success = in.readString();
    }

    public static final Creator<RespSignPersonBean> CREATOR = new Creator<RespSignPersonBean>() {
        @Override
        public RespSignPersonBean createFromParcel(Parcel in) {
            return new RespSignPersonBean(in);
        }

        @Override
        public RespSignPersonBean[] newArray(int size) {
            return new RespSignPersonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(billCode);
        dest.writeString(codAmount);
        dest.writeString(success);
    }
}
