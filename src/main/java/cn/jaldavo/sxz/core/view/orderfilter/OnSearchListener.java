/*
 * Callback that receives the time range, filter values and sort type when a filter panel confirms
 * a choice.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

public interface OnSearchListener {
    /**
     * 请求服务器
     */
    void onReqServer(String startTime, String endTime, String shouldPayConstraint, String statusConstraint,
                     String paymentStatus, String orderOrderType, String waybillNo);
}
