/*
 * Holds one punishment record: deduction text, score, timestamp, waybill number and status.
 * fastjson maps snake_case keys onto the private fields, and the getters and setters expose them.
 * As an IItemBean it returns PunishDetailProvider as the class that presents the record in a list.
 */
package com.milavan.sdk.user.punishDetail;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.common.base.MTSimpleAdapter.provider.ViewProvider;

public class PunishDetailInfo implements IItemBean {
    /**
     * 扣分详情
     */
    @JSONField(name = "action_str")
    private String punishDesc;
    /**
     * 扣分描述
     */
    @JSONField(name = "handle_score")
    private String handleScore;
    /**
     * 时间戳
     */
    @JSONField(name = "handle_date")
    private long handleDate;
    /**
     * 运单号
     */
    @JSONField(name = "order_id")
    private String orderId;
    /**
     * 状态
     */
    @JSONField(name = "status")
    private int status;

    public long getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(long handleDate) {
        this.handleDate = handleDate;
    }

    public String getHandleScore() {
        return handleScore;
    }

    public void setHandleScore(String handleScore) {
        this.handleScore = handleScore;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPunishDesc() {
        return punishDesc;
    }

    public void setPunishDesc(String punishDesc) {
        this.punishDesc = punishDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns a class rather than an instance, so the caller decides when and how to create the
     * provider.
     */
    @Override
    public Class<? extends ViewProvider> getViewProviderClass() {
        return PunishDetailProvider.class;
    }
}
