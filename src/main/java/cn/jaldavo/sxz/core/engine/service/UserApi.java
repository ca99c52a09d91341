/*
 * Declares the Retrofit HTTP endpoints the app uses for courier accounts: real-name checks, wallet
 * and bill queries, express-sheet and pickup or dispatch statistics, to-do messages, verification
 * codes, mobile and password changes, and profile data. Retrofit builds the implementation from
 * the annotations. Each method returns an unsent Call that the caller runs with execute or
 * enqueue. The exception is replyMessageOb, which hits the same endpoint as replyMessage but
 * returns an RxJava Observable, so it works only if an RxJava call adapter is registered. Every
 * response arrives wrapped in HttpResult, typed by its payload.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.bean.AnswerBean;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.bean.DeliverySubsideDInfo;
import cn.jaldavo.sxz.core.bean.DeliverySubsideYInfo;
import cn.jaldavo.sxz.core.bean.FaceExpressDetailInfo;
import cn.jaldavo.sxz.core.bean.FaceExpressMInfo;
import cn.jaldavo.sxz.core.bean.FaceExpressQuickInfo;
import cn.jaldavo.sxz.core.bean.FaceExpressRecyclingInfo;
import cn.jaldavo.sxz.core.bean.IssueInfo;
import cn.jaldavo.sxz.core.bean.MsgDetailBean;
import cn.jaldavo.sxz.core.bean.MsgInfoBean;
import cn.jaldavo.sxz.core.bean.MsgThemeBean;
import cn.jaldavo.sxz.core.bean.MsgTypeBean;
import cn.jaldavo.sxz.core.bean.Organize;
import cn.jaldavo.sxz.core.bean.RealAuthInfo;
import cn.jaldavo.sxz.core.bean.ReciverReportDInfo;
import cn.jaldavo.sxz.core.bean.ReciverReportWInfo;
import cn.jaldavo.sxz.core.bean.ReciverReportYInfo;
import cn.jaldavo.sxz.core.bean.RespChartBean;
import cn.jaldavo.sxz.core.bean.SendReportBean;
import cn.jaldavo.sxz.core.bean.SendReportByDayInfo;
import cn.jaldavo.sxz.core.bean.SendReportDInfo;
import cn.jaldavo.sxz.core.bean.SendReportWInfo;
import cn.jaldavo.sxz.core.bean.SendReportYInfo;
import cn.jaldavo.sxz.core.bean.WalletBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {
    /**
     * 根据身份证号码查询这个身份证号码是否绑定
     * @param idNo
     * @return
     */
    @GET("face-sxz/realAuth/isBind/idNo")
    Call<HttpResult<String>> isBindIdCard(@Query("idNo") String idNo);

    /**
     * 手机快递员实名认证检验
     * @param body
     * @return
     */
    @POST("/face-sxz/realAuth/addCourierRealAuth")
    Call<HttpResult<String>> realAuth(@Body RequestBody body);
    /**
     * 获取快递员实名认证信息
     * @return
     */
    @GET("/face-sxz/realAuth/getRealAuthInfo")
    Call<HttpResult<RealAuthInfo>> getRealAuthInfo();

    /**
     * 实名验证时获取验证码
     * @param mobile
     * @return
     */
    @GET("face-sxz/realAuth/code")
    Call<HttpResult<String>> getRealAuthSmsCode(@Query("mobile") String mobile);

    /**
     * 获取此用户入职时拉取的协议二维码
     * @return
     */
    @GET("/face-sxz/protocol/customer/qrCode")
    Call<HttpResult<String>> getProtocolQrCode();

    /**
     * 获取二维码
     * @param qrCodeId 二维码 id
     * @return
     */
    @GET("/face-sxz/qr_code/query")
    Call<HttpResult<String>> getMineQrCode(@Query("code")String qrCodeId);

    /**
     * 快递员获取考试
     * @return
     */
    @GET("/face-admin/question/front/queryTodayTest")
    Call<HttpResult<AnswerBean>> getAnswer();

    /**
     * 获取钱包
     */
    @GET("face-pay/query/wallet/{userId}/{userType}")
    Call<HttpResult<WalletBean>>getMyWallet(@Path("userId")String userId, @Path("userType")String userType);

    /***
     *face-pay/bill/chart 查询当前用户月份统计数据
     */
    @GET("face-pay/bill/chart")
    Call<HttpResult<RespChartBean>> getTradingRecordChart(@Query("userId")String userId, @Query("userType")String userType, @Query("yearAndMonth")String yearAndMonth);

    /**
    * 指定某一天 账单（历史）
     * 当天传入当前时间
    * */
    @POST("/face-pay/bill/today")
    Call<HttpResult<Map<String,String>>> billOfToday(@Body RequestBody body);

    /**
     * 查询账单接口
     *         02快递费
     *         收	  10
     *         寄	  20
     *         03直接补贴
     *         给	10
     *         也	20
     *
     *   收      寄
     * type 02  20
     * type 03	10、20
     *
     * 注意分页
     */
    @POST("/face-pay/bill/list")
    Call<HttpResult<BillRecordInfo>> searchBillRecord(@Body RequestBody body);
    /**
     * type 03	10
     */
    @POST("/face-pay/expressFee/directSubsidyDetails")
    Call<HttpResult<DeliverySubsideDInfo>> getDeliverySubsideDInfo(@Body Map<String,String> params);
    /**
     * type 03	10
     */
    @POST("/face-pay/expressFee/directSubsidySummary")
    Call<HttpResult<DeliverySubsideYInfo>> getDeliverySubsideYInfo(@Body Map<String,String> params);


    /**
     * 老版本
     * 收
     */
    @GET("/face-bill/express_sheet/half_year")
    Call<HttpResult<FaceExpressMInfo>> getFaceExpressYear(@Query("userId")String userId);

    /**
     * 老版本
     * 日趋势
     * @param date 日期参数必传，格式：yyyy-MM，当前月传递当前月的年月
     */
    @GET("/face-bill/express_sheet/singular_day")
    Call<HttpResult<FaceExpressDetailInfo>> getFaceExpressDay(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("userId")String userId, @Query("date")String date);

    /**
     * 老版本
     * 月趋势
     * @param date 日期参数必传，格式：yyyy，当前月传递当前月的年份
     */
    @GET("/face-bill/express_sheet/singular_month")
    Call<HttpResult<FaceExpressMInfo>> getFaceExpressMouth(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("userId")String userId, @Query("date")String date);

    /**
     * 快捷查询 日期形式的查询，还是周，月 查询
     * startDate endDate 结束时间 和 当前时间
     */
    @GET("/face-bill/express_sheet/rapid")
    Call<HttpResult<FaceExpressQuickInfo>> getFaceExpressQuick(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("userId")String userId, @Query("type")String type, @Query("startDate")String startDate, @Query("endDate")String endDate);

    /**
     * 老版本
     * 寄 回收列表
     */
    @GET("/face-bill/express_sheet/recovery_list")
    Call<HttpResult<FaceExpressRecyclingInfo>> getFaceExpressRecycling(@QueryMap Map<String,Object>params);

    /**
     * 获取员工信息
     * @return
     */
    @GET("/face-sxz/employee_info/query")
    Call<HttpResult<User>>getPersonData();

    /**
     * 按时间查询派件统计
     */
    @POST("/face-jn/delivery/sender/statsNew")
    Call<HttpResult<SendReportBean>> querySendReportByTime(@Body Map<String,String> params);

    /**
     * 按日查询派件明细
     */
    @POST("/face-jn/delivery/sender/detailNew")
    Call<HttpResult<SendReportByDayInfo>> querySendReportByDay(@Body Map<String,String> params);

    /**
     * 首页 查询派件最近一周
     * 返回最近6周的周期
     */
    @GET("/face-sxz/order/statistics/dispatchByRecentWeek")
    Call<HttpResult<List<SendReportWInfo>>> getSendReportByWeek(@Query("empName")String empName, @Query("companyName")String companyName);

    /**
     * 派件最近半年
     * 返回最近6月份的周期
     */
    @GET("/face-sxz/order/statistics/dispatchBySixMonth")
    Call<HttpResult<List<SendReportYInfo>>> getSendReportByYear(@Query("empName")String empName, @Query("companyName")String companyName);
    /**
     * 派件快捷查询
     * 返回时间区间的查询
     */
    @GET("/face-sxz/order/statistics/dispatchByDay")
    Call<HttpResult<List<SendReportWInfo>>> getSendReportByTime(@Query("empName")String empName, @Query("companyName")String companyName,@Query("startDay")String startDay,@Query("endDay")String endDay);

    /**
     * 派件 二级页面 点击返回是昨天或者之前
     * queryType 查询类型 1- 今天，2-昨天，3-两天后，4-三天后，5-其他即月内其他日
     * ，参数负数情况还是理解为其他
     */
    @GET("/face-sxz/order/statistics/dispatchDayDetail")
    Call<HttpResult<List<SendReportDInfo>>> getSendReportByDay(@Query("empName")String empName, @Query("companyName")String companyName,@Query("scanDay")String scanDay,@Query("queryType")String queryType,@Query("pageNum")String pageNum,@Query("pageSize")String pageSize);

    /**
     * 查询收件时间
     * 返回最近6周
     */
    @GET("/face-sxz/order/statistics/receiveByRecentWeek")
    Call<HttpResult<List<ReciverReportWInfo>>> getRecReportByWeek(@Query("empName")String empName, @Query("companyName")String companyName);

    /**
     * 返回最近六个月
     */
    @GET("/face-sxz/order/statistics/receiveBySixMonth")
    Call<HttpResult<List<ReciverReportYInfo>>> getRecReportByYear(@Query("empName")String empName, @Query("companyName")String companyName);
    /**
     * 收件再次查询
     * */
    @GET("/face-sxz/order/statistics/receiveByDay")
    Call<HttpResult<List<ReciverReportWInfo>>>getRecReportByTime(@Query("empName")String  empName, @Query("companyName")String  companyName,@Query("startDay")String startDay,@Query("endDay")String endDay);
    /**
     * 查询收件时间
     * 首页 收件二级页面
     * 时间格式保持一致
     * 返回当月以内
     */
    @GET("/face-sxz/order/statistics/receiveDayDetail")
    Call<HttpResult<List<ReciverReportDInfo>>> getRecReportByDay(@Query("empName") String empName, @Query("companyName") String companyName, @Query("scanDay") String scanDay, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 查看待办事项(提取)
     * 待选择物流
     * @param body  empId ，orgCode
     * @return
     */
    @POST("face-app/message/addMessage")
    Call<HttpResult<Object>> addMessage(@Body RequestBody body);

    /**
     * 查看待办事项状态改变
     * 待选择物流
     * @param body
     * @return
     */
    @POST("face-app/message/replyMessage")
    Call<HttpResult<String>> replyMessage(@Body RequestBody body);
    /**
     * 查看待办事项状态改变
     * 待选择物流
     * @param body
     * @return
     */
    @POST("face-app/message/replyMessage")
    Observable<HttpResult<String>> replyMessageOb(@Body RequestBody body);

    /**
     * 待办事项列表
     * messageTypeId 收派员快递员列表
     * messageTheme  站点信息列表,区分为1和5
     *         1：按站点推送
     *         2：按某个人推送
     *         3：按某个人推送,推送到PDA待办弹出
     *         4：按某个人推送
     *         5:发送给站点，只有站点人审批
     */
    @GET("face-app/message/getMessageThemeByType")
    Call<HttpResult<List<MsgThemeBean>>>getMsgTheme(@Query("source") String source, @Query("messageTypeId")String messageTypeId, @Query("messageTheme")String messageTheme);

    /**
     * 查看待办事项•审批
     * 快递员列表数据，物流列表
     * 只是拿到消息实体类，点击进入在调用 getMsgInfoByCode 拿到列表<MsgInfoBean> infoList
     * @return
     */
    @GET("face-app/message/getMessageInfoByType")
    Call<HttpResult<List<MsgInfoBean>>> getMsgInfoByType(@Query("source") String source, @Query("type")String type,@Query("siteId")String siteId,@Query("userId")String userId,@Query("status")String status,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);
    /**
     * 查看待办事项•审批
     * 根据单号直接显示消息
     * @return
     */
    @GET("face-app/message/getMessageInfo")
    Call<HttpResult<List<MsgInfoBean>>> getMsgInfoByCode(@Query("source") String source,@Query("billCode")String billCode);
    /**
     * 消息详情查询
     * @return
     */
    @GET("face-app/message/getMessageDetail")
    Call<HttpResult<MsgDetailBean>> getMessageDetail(@Query("source") String source, @Query("messageId")String messageId);

    /**
     * 点击「发送手机短信」后，获取验证码
     * @param body
     * @return
     */
    @POST("/face-sxz/employee/mobile/verification/code")
    Call<HttpResult<String>>getVerificationPhone(@Header("tokenId") String tokenId,@Body RequestBody body);

    /**
     * 完成更新操作
     * @param params
     * @return
     */
    @POST("/face-sxz/employee/mobile/update")
    Call<HttpResult<String>>updateMobile(@Header("tokenId") String tokenId, @Body RequestBody params);

    /**
     * 修改登录密码
     * @param params
     * @return
     */
    @POST("/face-sxz/employee/password/change")
    Call<HttpResult<String>>updatePassword(@Body RequestBody params);

    /**
     * 在账号登录时，忘记密码的操作
     * 根据快递员的手机号码，获取验证码
     * @param mobile
     * @return
     */
    @GET("/face-sxz/employee/password/reset/verification/code")
    Call<HttpResult<String>>getRestVerificationCode(@Query("mobile")String mobile);

    /**
     * 账号登录忘记密码，修改密码
     * @param params
     * @return
     */
    @POST("/face-sxz/employee/password/reset")
    Call<HttpResult<String>>resetPassword(@Body RequestBody params);

    /**
     * 验证忘记密码是否有效
     * 说白了就是验证码验证
     * @return
     */
    @GET("/face-common/validateVerificationCode")
    Call<HttpResult<String>>validateCode(@Query("mobile")String mobile,@Query("verificationCode")String verificationCode);
    /**
     * 站点模糊查询
     * @return
     */
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Call<HttpResult<List<Organize>>> searchBaseOrganize(@Query("index")String index, @Query("categoryCode")String categoryCode, @Query("returnId")boolean returnId);

    /**
     * ●快递员头像(修改或者添加)
     */
    @POST("/face-sxz/employee_info/avatar/add")
    Call<HttpResult<String>>updateUserAvatar(@Body RequestBody params);

    /**
     * Pages through question entries. pageNum and pageSize are ints, so they are always sent,
     * while a null type is simply left out of the query string. The result is a single IssueInfo
     * object, not a List.
     */
    @GET("/face-app/question/list")
    Call<HttpResult<IssueInfo>> getIssueList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * Fetches the message types for one source. source is the same query parameter the other
     * face-app/message endpoints take, and a null value drops it from the request.
     */
    @GET("face-app/message/getMessageType")
    Call<HttpResult<List<MsgTypeBean>>> getMsgType(@Query("source") String source);
}
