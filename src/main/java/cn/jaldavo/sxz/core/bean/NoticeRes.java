package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeRes implements Serializable {
    private List<NoticeList> list;
    private boolean firstPage;
    private boolean hasNextPage;

    public List<NoticeList> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public static class NoticeList implements Serializable {
        private String createTime;
        private int readStatus;
        private String extras;
        private String title;
        private String content;
        private String id;

        public String getCreateTime() {
            return createTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getExtras() {
            return extras;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
