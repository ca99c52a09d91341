/*
 * Holds a summary StatisticsBean with count and gross, and a list of per-date ListBean rows, all
 * as strings. ListBean has a three-argument constructor so callers can build rows directly. The
 * getters replace null with "", except StatisticsBean.getGross, which falls back to "0.00".
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class FaceExpressMInfo {
    /**
     * statistics : {"count":"1","gross":"15.00"}
     * list : [{"count":"1","date":"20211119","gross":"15.00"}]
     */

    private StatisticsBean statistics;
    private List<ListBean> list;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary values set on their own; nothing here computes them from list.
     */
    public static class StatisticsBean {
        /**
         * count : 1
         * gross : 15.00
         */

        private String count;
        private String gross;

        public String getCount() {
            if (count!=null){
                return count;
            }
            return "";
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Falls back to "0.00" instead of "", so an unset summary gross still displays as an
         * amount and parses as a number.
         */
        public String getGross() {
            if (gross!=null){
                return gross;
            }
            return "0.00";
        }

        public void setGross(String gross) {
            this.gross = gross;
        }


    }

    /**
     * ListBean declares only the three-argument constructor, so Java adds no no-argument one; code
     * that creates rows must pass date, count and gross.
     */
    public static class ListBean {
        /**
         * count : 1
         * date : 20211119
         * gross : 15.00
         */

        private String count;
        private String date;
        private String gross;

         /**
          * The argument order is date, count, gross, which differs from the field order. Swapping
          * two of the strings still compiles; for example, new ListBean(d, "1", "15.00") sets
          * count to "1" and gross to "15.00".
          */
         public ListBean(String date, String count, String gross){
            this.date=date;
            this.count=count;
            this.gross=gross;
        }
        public String getCount() {
            if (count!=null){
                return count;
            }
            return "";
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDate() {
            if (date!=null){
                return date;
            }
            return "";
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Unlike StatisticsBean.getGross, a null row gross gives "" here.
         */
        public String getGross() {
            if (gross!=null){
                return gross;
            }
            return "";
        }

        public void setGross(String gross) {
            this.gross = gross;
        }
    }
}
