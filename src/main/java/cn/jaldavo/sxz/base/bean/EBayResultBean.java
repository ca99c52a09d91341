package cn.jaldavo.sxz.base.bean;

import java.util.List;

/**
 * Answer of the eBay scan-record upload (EBayApi): an overall status and one entry a record.
 */
public class EBayResultBean {

    private boolean respStatus;

    private List<RespBody> respBody;

    public boolean isRespStatus() {
        return respStatus;
    }

    public List<RespBody> getRespBody() {
        return respBody;
    }

    /**
     * Whether one record was taken, and why not.
     */
    public static class RespBody {

        private boolean success;

        private String reason;

        public boolean isSuccess() {
            return success;
        }

        public String getReason() {
            return reason;
        }
    }
}
