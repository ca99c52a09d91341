/*
 * Holds a pageInfo wrapper around a list of per-date rows, and a separate statistics block with
 * count and gross strings. Row getters replace null with "". StatisticsBean returns its fields as
 * stored, so a missing statistics value reaches the caller as null.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class FaceExpressQuickInfo {

    /**
     * pageInfo : {"list":[{"count":"1","date":"09-30","gross":"15.00"},{"count":"1","date":"09-28","gross":"15.00"},{"count":"3","date":"09-27","gross":"45.00"}]}
     * statistics : {"count":"5","gross":"75.00"}
     */

    private PageInfoBean pageInfo;
    /**
     * Null until set, so check it before calling its getters.
     */
    private StatisticsBean statistics;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * Wraps the row list one level down, so callers reach the rows through
     * getPageInfo().getList().
     */
    public static class PageInfoBean {
        /**
         * 取件数
         * count : 1
         * date : 09-30
         * gross : 15.00
         */

        private List<ListBean> list;

        /**
         * May be null; there is no empty-list fallback.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * count, date and gross are kept as the strings given, and each getter returns "" for
         * null.
         */
        public static class ListBean {
            private String count;
            private String date;
            private String gross;

            public String getCount() {
                if (count !=null){
                    return count;
                }
                return "";
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getDate() {
                if (date !=null){
                    return date;
                }
                return "";
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getGross() {
                if (gross !=null){
                    return gross;
                }
                return "";
            }

            public void setGross(String gross) {
                this.gross = gross;
            }
        }
    }

    /**
     * Unlike the PageInfoBean rows and FaceExpressMInfo's statistics, these getters have no null
     * fallback.
     */
    public static class StatisticsBean {
        /**
         * count : 5
         * gross : 75.00
         */

        private String count;
        private String gross;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getGross() {
            return gross;
        }

        public void setGross(String gross) {
            this.gross = gross;
        }
    }
}
