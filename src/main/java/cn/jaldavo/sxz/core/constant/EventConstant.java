package cn.jaldavo.sxz.core.constant;

/**
 * Codes are plain ints and nothing enforces uniqueness. Every value here is currently distinct,
 * and a new code must not reuse any of them.
 */
public interface EventConstant {

    /**
     * 0 to 2 form their own small set, separate from the event codes below.
     */
    int SENDER = 0;  //寄件人
    int RECEIVER = 1; //收件人
    int ADDRECEIVER = 2; //地址本收件人
    /**
     * event bus 请求码
     */
    int EVENT_CODE = 2001;
    /**
     * 批量上传条码事件
     */
    int BATCH_CODE = 2002;

    /**
     * 关闭签收异常原因界面
     */
    int CLOSE_RECEIVE_ABNORMAL_REASON = 34;
    /**
     * 关闭签收详情界面
     */
    int CLOSE_RECEIVE_ORDERS_DETAILS_ACTIVITY = 32;

    /**
     * 关闭转他人界面
     */
    int CLOSE_TURN_TO_OTHERS = 35;

    /**
     * 刷新签收订单界面
     */
    int REFRESH_RECEIVE_ORDERS_FRAGMENT = 33;

    /**
     * 刷新签收列表数据
     */
    int REFRESH_SING_DATA = 235;

    /**
     * 刷新签收金额
     */
    int REFRESH_RECEIVE_ORDERS_PAY = 24;

    /**
     *
     * 刷新派件签名数据
     */
    int REFRESH_SIGN_PERSON_DATA = 200;

    /**
     * 设置 首页-常用功能的更新刷新
     */
    int HOME_FUNCTION_UPDATE = 1006;
    /**
     * 常用客户
     */
    int COMMON_CUSTOMER = 1007;
    /**
     * 批量导入Excel
     */
    int BATCH_LOAD_EXCEL = 61;

    /**
     * 刷新草稿箱数据
     */
    int REFRESH_DRAFT_DATA = 112;

    /**
     * 编辑、更新 草稿箱数据
     */
    int CHANGE_DRAFT_OPCODE = 111;

    /**
     * 刷新派件数据界面
     */
    int REFRESH_DELIVERY_FRAGMENT = 37;

    /**
     * 显示首页Dot info
     */
    int SHOW_HOME_DOT  = 15;
}
