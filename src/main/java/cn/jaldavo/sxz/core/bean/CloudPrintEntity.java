/*
 * Describes one cloud print request: a printer key, user identifiers and a type, plus a
 * PrintDataBean with a waybill's label data, which in turn nests a RecipientBean and a SenderBean.
 * All four classes are Parcelable. Each nested object is written with writeParcelable and read
 * with readParcelable, so a whole request moves between Android components in one Parcel. In every
 * class the Parcel constructor reads values in the order writeToParcel writes them, so adding or
 * moving a field means editing both methods together.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudPrintEntity implements Parcelable {

    /**
     * printKey, userCode, userId and type are opaque strings passed through unchanged; the class
     * never checks or parses them.
     */
    private String printKey;
    private String userCode;
    private String userId;
    private String type;
    /**
     * The nested label data. It may be null, and writeParcelable and readParcelable carry a null
     * through as null.
     */
    private PrintDataBean printData;

    public CloudPrintEntity() {
    }

    /**
     * Reads the four strings first and then the nested PrintDataBean, matching writeToParcel.
     * PrintDataBean's class loader is passed so that readParcelable can load the class whose name
     * was written into the Parcel.
     */
    protected CloudPrintEntity(Parcel in) {
        printKey = in.readString();
        userCode = in.readString();
        userId = in.readString();
        type = in.readString();
        printData = in.readParcelable(PrintDataBean.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild CloudPrintEntity objects and arrays.
     */
    public static final Creator<CloudPrintEntity> CREATOR = new Creator<CloudPrintEntity>() {
        @Override
        public CloudPrintEntity createFromParcel(Parcel in) {
            return new CloudPrintEntity(in);
        }

        @Override
        public CloudPrintEntity[] newArray(int size) {
            return new CloudPrintEntity[size];
        }
    };

    public PrintDataBean getPrintData() {
        return printData;
    }

    public String getPrintKey() {
        return printKey;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setPrintData(PrintDataBean printData) {
        this.printData = printData;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because nothing here, nested objects included, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags passed in are forwarded to the nested writeParcelable call, so PrintDataBean is
     * written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.printKey);
        dest.writeString(this.userCode);
        dest.writeString(this.userId);
        dest.writeString(this.type);
        dest.writeParcelable(this.printData, flags);
    }

    /**
     * Label contents for one waybill: codes, goods, weight, freight and money as strings, plus the
     * recipient and sender parties.
     */
    public static class PrintDataBean implements Parcelable {

        private String orderNo;
        private String waybillCode;
        private String pickCode;
        private String packName;
        private String routeCode;
        private String freight;
        private String customerCode;
        private String goodsName;
        private String weight;
        private String isReal;
        private RecipientBean recipient;
        private SenderBean sender;
        private String remarks;
        private String clientType;
        private String source;
        private String labelType;

        /**
         * money comes last in both the read order and the write order; a new field added at the
         * end of both lists keeps the two aligned.
         */
        private String money;

        public PrintDataBean() {
        }

        /**
         * Reads ten strings, then recipient and sender through readParcelable, then five more
         * strings, mirroring writeToParcel. Reading a nested object out of position would put
         * every following string in the wrong field.
         */
        protected PrintDataBean(Parcel in) {
            orderNo = in.readString();
            waybillCode = in.readString();
            pickCode = in.readString();
            packName = in.readString();
            routeCode = in.readString();
            freight = in.readString();
            customerCode = in.readString();
            goodsName = in.readString();
            weight = in.readString();
            isReal = in.readString();
            recipient = in.readParcelable(RecipientBean.class.getClassLoader());
            sender = in.readParcelable(SenderBean.class.getClassLoader());
            remarks = in.readString();
            clientType = in.readString();
            source = in.readString();
            labelType = in.readString();
            money = in.readString();
        }

        /**
         * readParcelable finds this CREATOR through the class loader passed by CloudPrintEntity
         * and uses it to rebuild the object.
         */
        public static final Creator<PrintDataBean> CREATOR = new Creator<PrintDataBean>() {
            @Override
            public PrintDataBean createFromParcel(Parcel in) {
                return new PrintDataBean(in);
            }

            @Override
            public PrintDataBean[] newArray(int size) {
                return new PrintDataBean[size];
            }
        };

        public String getClientType() {
            return clientType;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getFreight() {
            return freight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getLabelType() {
            return labelType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPackName() {
            return packName;
        }

        public String getPickCode() {
            return pickCode;
        }

        /**
         * Returns the nested object itself, not a copy, so changes made through it show in this
         * bean.
         */
        public RecipientBean getRecipient() {
            return recipient;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public SenderBean getSender() {
            return sender;
        }

        public String getSource() {
            return source;
        }

        public String getWaybillCode() {
            return waybillCode;
        }

        public String getWeight() {
            return weight;
        }

        public String getMoney() {
            return money;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public void setPickCode(String pickCode) {
            this.pickCode = pickCode;
        }

        public void setRecipient(RecipientBean recipient) {
            this.recipient = recipient;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWaybillCode(String waybillCode) {
            this.waybillCode = waybillCode;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes recipient and sender between isReal and remarks. Each writeParcelable call writes
         * the class name and then the object's own fields, or a null marker when the object is
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderNo);
            dest.writeString(this.waybillCode);
            dest.writeString(this.pickCode);
            dest.writeString(this.packName);
            dest.writeString(this.routeCode);
            dest.writeString(this.freight);
            dest.writeString(this.customerCode);
            dest.writeString(this.goodsName);
            dest.writeString(this.weight);
            dest.writeString(this.isReal);
            dest.writeParcelable(this.recipient, flags);
            dest.writeParcelable(this.sender, flags);
            dest.writeString(this.remarks);
            dest.writeString(this.clientType);
            dest.writeString(this.source);
            dest.writeString(this.labelType);
            dest.writeString(this.money);
        }

        /**
         * The receiving party: mobile, name and address, all strings, parcelled in that order.
         */
        public static class RecipientBean implements Parcelable {

            private String mobile;
            private String name;
            private String address;

            public RecipientBean() {
            }

            /**
             * This constructor is protected, so code outside this package and its subclasses
             * rebuilds a RecipientBean through CREATOR.
             */
            protected RecipientBean(Parcel in) {
                mobile = in.readString();
                name = in.readString();
                address = in.readString();
            }

            public static final Creator<RecipientBean> CREATOR = new Creator<RecipientBean>() {
                @Override
                public RecipientBean createFromParcel(Parcel in) {
                    return new RecipientBean(in);
                }

                @Override
                public RecipientBean[] newArray(int size) {
                    return new RecipientBean[size];
                }
            };

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order mobile, name, address must match the constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mobile);
                dest.writeString(this.name);
                dest.writeString(this.address);
            }
        }

        /**
         * The sending party, with the same three fields and the same Parcel order as
         * RecipientBean.
         */
        public static class SenderBean implements Parcelable {

            private String mobile;
            private String name;
            private String address;

            public SenderBean() {
            }

            /**
             * This constructor is public, unlike RecipientBean's protected one, so any caller can
             * build a SenderBean straight from a Parcel positioned at its three strings.
             */
            public SenderBean(Parcel in) {
                mobile = in.readString();
                name = in.readString();
                address = in.readString();
            }

            public static final Creator<SenderBean> CREATOR = new Creator<SenderBean>() {
                @Override
                public SenderBean createFromParcel(Parcel in) {
                    return new SenderBean(in);
                }

                @Override
                public SenderBean[] newArray(int size) {
                    return new SenderBean[size];
                }
            };

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same order as the constructor: mobile, name, address.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mobile);
                dest.writeString(this.name);
                dest.writeString(this.address);
            }
        }
    }
}
