/*
 * Declares the wallet and payment HTTP calls for account binding, SMS-code and password checks,
 * recharge, cash withdrawal, order payment and payment-status queries, plus constants for their
 * callers. POST methods take a caller-built RequestBody and GET methods take path or query values;
 * nothing here holds state, so any needed order, such as validating a password before paying, is
 * left to the caller. loopPayStatus returns a Flowable, and with Retrofit's RxJava adapter each
 * subscription, including one started by repeat or retry, sends a fresh status request, which lets
 * a caller poll.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.PayDetailBean;
import cn.jaldavo.sxz.core.bean.PayOrderInfoBean;
import cn.jaldavo.sxz.core.bean.RespBindPayBean;
import cn.jaldavo.sxz.core.bean.RespCashBean;
import cn.jaldavo.sxz.core.bean.RespRechargeBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface fields are implicitly public static final, and these String and int constants are
 * inlined into the code that uses them, so changing a value needs those users recompiled.
 * ordersPay and ordersCash post to one path, as do noOrderPay and cmbNoOrderPay; each pair sends
 * the same kind of request, and which reply fields to read is up to the caller.
 */
public interface PayApi {


    /**
     * Lower camel case, unlike the upper-case constants below; a comparison with it must match
     * "aliPay" exactly.
     */
    String PAY_TYPR_ALI = "aliPay";

    /**
     * Each of these two values equals its constant's own name, so the string sent or compared is
     * exactly "ALIPAY_APP" or "ALIPAY_QR".
     */
    String ALIPAY_APP = "ALIPAY_APP";

    String ALIPAY_QR = "ALIPAY_QR";

    /**
     * 4001 and 8001 differ, so code comparing an incoming int against them can tell the two cases
     * apart; no method in this interface uses either one.
     */
    int WITHDRAW_REQUEST_CODE = 4001;

    int WITHDRAW_RESULT_CODE = 8001;

    /**
     * 查询是否已绑定账户
     * @param userId
     * @param accountType
     * @return
     */
    @GET("face-pay/query/bindAccount/{userId}/{type}")
    Call<HttpResult<RespBindPayBean>> isBindAlipay(@Path("userId") String userId,@Path("type") String accountType);

    /**
     *绑定支付宝
     * @param requestBody
     * @return
     */
    @POST("face-pay/bindAlipay/account")
    Call<HttpResult<String>> bindAlipay(@Body RequestBody requestBody);

    /**
     * 获取支付宝auth校验信息
     * @return
     */
    @POST("face-pay/bindAlipay/getAuthInfo")
    Call<HttpResult<PayOrderInfoBean>> getAuthInfo();

    /**
     * 解绑支付宝
     * @param requestBody
     * @return
     */
    @POST("/face-pay/bindAlipay/cancel")
    Call<HttpResult<String>> unBindAlipay(@Body RequestBody requestBody);

    /**
     * 验证当前短信验证码
     * @param code
     * @return
     */
    @GET("/face-pay/verification/code/current/validate")
    Call<HttpResult<String>> validateSMSCode(@Query("code") String code);


    /**
     * 钱包充值
     * @param requestBody
     * @return
     */
    @POST("face-pay/recharge")
    Call<HttpResult<RespRechargeBean>> accountRecharge(@Body RequestBody requestBody);

    /**
     * 余额提现
     * @param requestBody
     * @return
     */
    @POST("/face-pay/cash")
    Call<HttpResult<RespCashBean>> cashMoney(@Body RequestBody requestBody);


    /**
     * 获取当前验证码
     * @return
     */
    @GET("/face-pay/verification/code/current")
    Call<HttpResult<String>> getVerificaCode();

    /**
     * 校验支付密码
     * @return
     */
    @POST("/face-pay/wallet/password/validate")
    Call<HttpResult<String>> validatePayPW(@Body RequestBody requestBody);


    /**
     * 校验登录密码
     * @return
     */
    @POST("/face-pay/wallet/login/password/validate")
    Call<HttpResult<Boolean>> validatePsssword(@Body RequestBody requestBody);


    /**
     * 修改支付密码
     * @return
     */
    @POST("/face-pay/wallet/password/change")
    Call<HttpResult<String>> setPayPW(@Body RequestBody requestBody);

    /**
     * 查询用户是否已设置支付密码
     * @return
     */
    @GET("/face-pay/wallet/password/status")
    Call<HttpResult<Map<String,String>>> validateSetPayPW(@Query("userType") String userType,@Query("userId") String userId);


    /**
     * 无订单支付
     * @param requestBody
     * @return
     */
    @POST("/face-sxz/pay/app/noOrder/combine")
    Call<HttpResult<Object>> noOrderPay(@Body RequestBody requestBody);

    /**
     * 处理订单
     * @param requestBody
     * @return
     */
    @POST("/face-sxz/pay/app/combine")
    Call<HttpResult<Object>> ordersPay(@Body RequestBody requestBody);

    /**
     * 处理订单  返回fee.cash字段
     * @param requestBody
     * @return
     */
    @POST("/face-sxz/pay/app/combine")
    Call<HttpResult<Object>> ordersCash(@Body RequestBody requestBody);


    /**
     * 扫码支付宝支付
     * @param requestBody
     * @return
     */
    @POST("/face-pay/payment")
    Call<HttpResult<Object>> scanCodeAlipay(@Body RequestBody requestBody);

    /***
     * 查询付款情况
     * @param tradeNo
     * @return
     */
    @GET("/face-sxz/pay/barCode/query/{tradeNo}")
    Call<HttpResult<Object>> queryPayStatus(@Path("tradeNo") String tradeNo);



    /**
     * 查询提现详情
     * @param userId
     * @param userType
     * @param tradeNo
     * @return
     */
    @GET("/face-pay/bill/progress")
    Call<HttpResult<PayDetailBean>> getWithDrawDetail(@Query("userId") String userId, @Query("userType") String
            userType, @Query("tradeNo") String tradeNo);


    /**
     * 轮询查询支付结果
     * @param tradeNo
     * @return
     */
    @GET("/face-pay/payment/status/{tradeNo}")
    Flowable<HttpResult<String>> loopPayStatus(@Path("tradeNo") String tradeNo);

    /**
     * The reply is declared as HttpResult<String>, unlike the Object-typed combine calls, so its
     * data must convert to text; the leading slash resolves the path from the host root.
     */
    @POST("/face-sxz/pay/app/cmb/prePay")
    Call<HttpResult<String>> cmbPrePay(@Body RequestBody requestBody);


    /**
     * 调用三方收银台支付
     * @param tradeNo
     * @return
     */
    @GET("/face-sxz/pay/cmb/query/{orderNo}")
    Call<HttpResult<String>> cmbPayForm(@Path("orderNo") String tradeNo);


    /**
     * 调用招商支付
     * @param requestBody
     * @return
     */
    @POST("/face-sxz/pay/app/noOrder/combine")
    Call<HttpResult<Object>> cmbNoOrderPay(@Body RequestBody requestBody);
}
