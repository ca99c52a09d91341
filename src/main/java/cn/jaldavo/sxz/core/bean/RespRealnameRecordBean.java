package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Real-name records: today's total and failures, and one page of records.
 */
public class RespRealnameRecordBean implements Serializable {
    private int total;
    private int fail;
    private RecordsBean records;

    public int getTotal() {
        return total;
    }

    public int getFail() {
        return fail;
    }

    public RecordsBean getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String mailNo;
            private String status;
            private String sysCreatetime;

            public String getName() {
                return name;
            }

            public String getMailNo() {
                return mailNo;
            }

            public String getStatus() {
                return status;
            }

            public String getSysCreatetime() {
                return sysCreatetime;
            }
        }
    }
}
