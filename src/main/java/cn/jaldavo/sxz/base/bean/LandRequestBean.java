/*
 * Holds a request record of twenty String fields plus a list of nested ItemBean line entries, with
 * getters and setters for each, and lets the whole object travel through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, strings first
 * and the item list last. ItemBean repeats that pattern for its own eight fields. The static
 * CREATOR fields are what the framework uses to rebuild either type from a Parcel.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LandRequestBean implements Parcelable {
    /**
     * Every scalar field, including numeric-looking ones such as piece, weight, goodsvalue and
     * freight, is kept as a String, so no parsing or range check happens in this class; any field
     * may be null, and writeString/readString carry null through a round trip unchanged.
     */
    private String expressno;
    private String expressname;
    private String expresscarno;
    private String expressdate;
    private String piece;
    private String weight;
    private String buytype;
    private String goodsvalue;
    private String freight;
    private String currency;
    private String cosignee;
    private String consigneeaddress;
    private String consigneetelephone;
    private String consigneedistrict;
    private String consigneecity;
    private String consigneeprovice;
    private String consigneecountry;
    private String idcard;
    private String cusname;
    private String remark;

    /**
     * Line entries of the request and the only field not written with writeString; its position,
     * last in both writeToParcel and the Parcel constructor, has to match in both places.
     */
    private List<ItemBean> Item;


    /**
     * Creates an empty request with every field, Item included, null until a setter assigns it.
     */
    public LandRequestBean() {
    }


    /**
     * Rebuilds a request by reading values in exactly the order writeToParcel wrote them; a Parcel
     * carries no field names, so swapping two reads here would silently put, say, the weight
     * string into piece.
     */
    protected LandRequestBean(Parcel in) {
        expressno = in.readString();
        expressname = in.readString();
        expresscarno = in.readString();
        expressdate = in.readString();
        piece = in.readString();
        weight = in.readString();
        buytype = in.readString();
        goodsvalue = in.readString();
        freight = in.readString();
        currency = in.readString();
        cosignee = in.readString();
        consigneeaddress = in.readString();
        consigneetelephone = in.readString();
        consigneedistrict = in.readString();
        consigneecity = in.readString();
        consigneeprovice = in.readString();
        consigneecountry = in.readString();
        idcard = in.readString();
        cusname = in.readString();
        remark = in.readString();
        // createTypedArrayList builds each element with ItemBean.CREATOR and returns null when a
        // null list was written, so Item can come back null rather than empty.
        Item = in.createTypedArrayList(ItemBean.CREATOR);
    }

    /**
     * Parcel and Intent extras look up this static CREATOR by name to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<LandRequestBean> CREATOR = new Creator<LandRequestBean>() {
        @Override
        public LandRequestBean createFromParcel(Parcel in) {
            return new LandRequestBean(in);
        }

        @Override
        public LandRequestBean[] newArray(int size) {
            return new LandRequestBean[size];
        }
    };

    public String getBuytype() {
        return buytype;
    }

    public String getConsigneeaddress() {
        return consigneeaddress;
    }

    public String getConsigneecity() {
        return consigneecity;
    }

    public String getConsigneecountry() {
        return consigneecountry;
    }

    public String getConsigneedistrict() {
        return consigneedistrict;
    }

    public String getConsigneeprovice() {
        return consigneeprovice;
    }

    public String getConsigneetelephone() {
        return consigneetelephone;
    }

    public String getCosignee() {
        return cosignee;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCusname() {
        return cusname;
    }

    public String getExpresscarno() {
        return expresscarno;
    }

    public String getExpressdate() {
        return expressdate;
    }

    public String getExpressname() {
        return expressname;
    }

    public String getExpressno() {
        return expressno;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoodsvalue() {
        return goodsvalue;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this request too.
     */
    public List<ItemBean> getItem() {
        return Item;
    }

    public String getPiece() {
        return piece;
    }

    public String getRemark() {
        return remark;
    }

    public String getWeight() {
        return weight;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public void setConsigneeaddress(String consigneeaddress) {
        this.consigneeaddress = consigneeaddress;
    }

    public void setConsigneecity(String consigneecity) {
        this.consigneecity = consigneecity;
    }

    public void setConsigneecountry(String consigneecountry) {
        this.consigneecountry = consigneecountry;
    }

    public void setConsigneedistrict(String consigneedistrict) {
        this.consigneedistrict = consigneedistrict;
    }

    public void setConsigneeprovice(String consigneeprovice) {
        this.consigneeprovice = consigneeprovice;
    }

    public void setConsigneetelephone(String consigneetelephone) {
        this.consigneetelephone = consigneetelephone;
    }

    public void setCosignee(String cosignee) {
        this.cosignee = cosignee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public void setExpresscarno(String expresscarno) {
        this.expresscarno = expresscarno;
    }

    public void setExpressdate(String expressdate) {
        this.expressdate = expressdate;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoodsvalue(String goodsvalue) {
        this.goodsvalue = goodsvalue;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list are what
     * writeToParcel sends.
     */
    public void setItem(List<ItemBean> item) {
        Item = item;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and string-only items, no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twenty strings in the order the Parcel constructor reads them, then the item
        // list; a new field needs its write and its read inserted at the same position.
        dest.writeString(expressno);
        dest.writeString(expressname);
        dest.writeString(expresscarno);
        dest.writeString(expressdate);
        dest.writeString(piece);
        dest.writeString(weight);
        dest.writeString(buytype);
        dest.writeString(goodsvalue);
        dest.writeString(freight);
        dest.writeString(currency);
        dest.writeString(cosignee);
        dest.writeString(consigneeaddress);
        dest.writeString(consigneetelephone);
        dest.writeString(consigneedistrict);
        dest.writeString(consigneecity);
        dest.writeString(consigneeprovice);
        dest.writeString(consigneecountry);
        dest.writeString(idcard);
        dest.writeString(cusname);
        dest.writeString(remark);
        // writeTypedList writes the list size, or a null marker, then each ItemBean through its
        // own writeToParcel, which createTypedArrayList reverses on the read side.
        dest.writeTypedList(Item);
    }


    /**
     * One line entry of the request with eight String fields, none parsed or cross-checked here,
     * so total is not derived from qty and price; being a static nested class, it can be created
     * without an outer instance.
     */
    public static class ItemBean implements Parcelable {
        private String itemno;
        private String hscode;
        private String skuname;
        private String unit;
        private String currency;
        private String qty;
        private String price;
        private String total;

        public ItemBean() {
        }

        /**
         * Reads itemno, hscode, skuname, unit, currency, qty, price and total in that order, the
         * same order writeToParcel below uses.
         */
        protected ItemBean(Parcel in) {
            itemno = in.readString();
            hscode = in.readString();
            skuname = in.readString();
            unit = in.readString();
            currency = in.readString();
            qty = in.readString();
            price = in.readString();
            total = in.readString();
        }

        public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel in) {
                return new ItemBean(in);
            }

            @Override
            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };

        public String getCurrency() {
            return currency;
        }

        public String getHscode() {
            return hscode;
        }

        public String getItemno() {
            return itemno;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getTotal() {
            return total;
        }

        public String getUnit() {
            return unit;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setHscode(String hscode) {
            this.hscode = hscode;
        }

        public void setItemno(String itemno) {
            this.itemno = itemno;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must mirror the ItemBean Parcel constructor; a mismatch shifts every
            // later value into the wrong field without any error.
            dest.writeString(itemno);
            dest.writeString(hscode);
            dest.writeString(skuname);
            dest.writeString(unit);
            dest.writeString(currency);
            dest.writeString(qty);
            dest.writeString(price);
            dest.writeString(total);
        }
    }
}
