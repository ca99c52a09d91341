/*
 * Holds the JSON reply to the score-profile request. fastjson maps each snake_case key named in
 * @JSONField onto its public field. Service score, punish score and status code are ints and stay
 * 0 when a key is absent. Balance, star rating and freeze end date are kept as strings.
 */
package com.milavan.sdk.user.profile;

import com.alibaba.fastjson.annotation.JSONField;

class PersonCenterResponse {

    /**
     * 钱包余额
     */
    @JSONField(name = "wallet_balance")
    public String walletBalance;

    /**
     * 星级
     */
    @JSONField(name = "star_rating")
    public String starRating;

    /**
     * 服务分
     */
    @JSONField(name = "service_score")
    public int serviceScore;

    /**
     * 扣罚分
     */
    @JSONField(name = "punish_score")
    public int punishScore;

    /**
     * 扣罚分描述
     */
    @JSONField(name = "punish_score_desc")
    public String punishScoreDesc;

    /**
     * 扣罚分解冻时间
     */
    @JSONField(name = "freeze_end_date")
    public String freezeEndDate;

    /**
     * 服务状态
     */
    @JSONField(name = "user_status_code")
    public int userStatusCode;

    /**
     * 服务状态描述
     */
    @JSONField(name = "user_status_desc")
    public String userStatusDesc;


    /**
     * 设置模块消息
     */
    @JSONField(name = "setting_msg")
    public String settingMsg;
}
