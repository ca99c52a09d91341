/*
 * Models a page of bill records plus totals. BillRecordInfo pairs a BillInfoBean, which holds the
 * total count, a next-page flag and a list of ListBean entries, with a StatisticsBean that holds
 * income and expense. Most ListBean getters and both StatisticsBean getters never return null:
 * they substitute "0.00" for amounts and "" for text, so display code can use them directly. A few
 * ListBean getters return the raw field instead. Only ListBean is Parcelable, so single entries
 * can travel in a Parcel while the wrapper objects cannot.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillRecordInfo {

    /**
     * Either part may be null if it was never set; the getters return it unchanged.
     */
    private BillInfoBean billInfo;
    private StatisticsBean statistics;

    public BillInfoBean getBillInfo() {
        return billInfo;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setBillInfo(BillInfoBean billInfo) {
        this.billInfo = billInfo;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * One page of results: total is the overall count, hasNextPage says whether another page
     * exists, and list holds this page's rows.
     */
    public static class BillInfoBean {

        private int total;
        private boolean hasNextPage;
        /**
         * Stays null until setList is called, and getList returns that null rather than an empty
         * list, so callers must check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns false when the flag was never set, because a boolean field defaults to false.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A single bill line. The fields stay raw so that a null survives a Parcel round trip; the
         * defaults are applied only when a value is read through a getter.
         */
        public static class ListBean implements Parcelable {

            private String balance;
            private String createTime;
            private String id;
            private String mailNo;
            private String orderNo;
            private String payChannel;
            private String remark;
            private String rewardAmount;
            private String subsidyType;
            private String title;
            private String totalAmount;
            private String tradeNo;
            private String type;
            private String userId;
            private String userType;

            /**
             * A null balance reads as "0.00". For example, an entry parcelled with no balance
             * still shows 0.00 after it is rebuilt, because writeToParcel stores the raw null and
             * this getter substitutes the default again.
             */
            public String getBalance() {
                if (balance != null) {
                    return balance;
                } else {
                    return "0.00";
                }
            }

            public String getCreateTime() {
                if (createTime != null) {
                    return createTime;
                } else {
                    return "";
                }
            }

            /**
             * Unlike most getters here, getId, getRemark, getUserId and getUserType pass a null
             * straight through, so callers must handle it.
             */
            public String getId() {
                return id;
            }

            public String getMailNo() {
                if (mailNo != null) {
                    return mailNo;
                } else {
                    return "";
                }
            }

            public String getOrderNo() {
                if (orderNo != null) {
                    return orderNo;
                } else {
                    return "";
                }
            }

            public String getPayChannel() {
                if (payChannel != null) {
                    return payChannel;
                } else {
                    return "";
                }
            }

            public String getRemark() {
                return remark;
            }

            /**
             * rewardAmount defaults to "", unlike balance and totalAmount, so a missing reward
             * shows as blank instead of 0.00.
             */
            public String getRewardAmount() {
                if (rewardAmount != null) {
                    return rewardAmount;
                } else {
                    return "";
                }
            }

            public String getSubsidyType() {
                if (subsidyType != null) {
                    return subsidyType;
                } else {
                    return "";
                }
            }

            public String getTitle() {
                if (title != null) {
                    return title;
                } else {
                    return "";
                }
            }

            public String getTotalAmount() {
                if (totalAmount != null) {
                    return totalAmount;
                } else {
                    return "0.00";
                }
            }

            public String getTradeNo() {
                if (tradeNo != null) {
                    return tradeNo;
                } else {
                    return "";
                }
            }

            public String getType() {
                if (type != null) {
                    return type;
                } else {
                    return "";
                }
            }

            public String getUserId() {
                return userId;
            }

            public String getUserType() {
                return userType;
            }

            /**
             * Setters store the value as given, null included; the getters' defaults never write
             * back into a field.
             */
            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMailNo(String mailNo) {
                this.mailNo = mailNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public void setSubsidyType(String subsidyType) {
                this.subsidyType = subsidyType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public ListBean() {
            }

            /**
             * Reads fifteen strings, from id first to remark last, in the same order writeToParcel
             * writes them. Any change to one list must be made to the other, or every later field
             * shifts.
             */
            protected ListBean(Parcel in) {
                id = in.readString();
                userType = in.readString();
                userId = in.readString();
                tradeNo = in.readString();
                type = in.readString();
                title = in.readString();
                payChannel = in.readString();
                totalAmount = in.readString();
                balance = in.readString();
                createTime = in.readString();
                mailNo = in.readString();
                orderNo = in.readString();
                subsidyType = in.readString();
                rewardAmount = in.readString();
                remark = in.readString();
            }

            /**
             * Static CREATOR that Android looks up to rebuild ListBean objects and arrays from a
             * Parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the raw fields, not the getter results, so a null balance stays null after
             * rebuilding rather than becoming the string "0.00".
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.userType);
                dest.writeString(this.userId);
                dest.writeString(this.tradeNo);
                dest.writeString(this.type);
                dest.writeString(this.title);
                dest.writeString(this.payChannel);
                dest.writeString(this.totalAmount);
                dest.writeString(this.balance);
                dest.writeString(this.createTime);
                dest.writeString(this.mailNo);
                dest.writeString(this.orderNo);
                dest.writeString(this.subsidyType);
                dest.writeString(this.rewardAmount);
                dest.writeString(this.remark);
            }
        }
    }

    /**
     * Totals for the listed records; both getters fall back to "0.00" when the field is null.
     */
    public static class StatisticsBean {
        private String expend;
        private String income;

        public String getExpend() {
            if (expend != null) {
                return expend;
            } else {
                return "0.00";
            }
        }

        public String getIncome() {
            if (income != null) {
                return income;
            } else {
                return "0.00";
            }
        }

        /**
         * Values are kept as strings, so no arithmetic or formatting happens here; a getter
         * returns exactly what was set, or the default when it is null.
         */
        public void setExpend(String expend) {
            this.expend = expend;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }
}
