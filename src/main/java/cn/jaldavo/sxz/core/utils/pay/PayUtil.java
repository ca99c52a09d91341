package cn.jaldavo.sxz.core.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class PayUtil {

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.success();
                        // The activity is closed only on "9000" and only when zfbPay was given
                        // finish = true.
                        if(finish)
                            activity.finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // For "8000" neither success() nor failed() is called. The caller gets
                            // only this toast.
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就判断为支付失败
                            listener.failed();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface SuccessListener {
        void success();

        void failed();
    }

    private SuccessListener listener;
    private String orderInfo;
    private String orderNo;
    private Activity activity;
    private boolean finish;

    private static PayUtil instance;

    public static PayUtil getInstance() {
        if (instance == null) {
            instance = new PayUtil();
        }
        return instance;
    }

    /**
     * Uses the fields last set by zfbPay. Calling it directly repeats the previous order and
     * listener.
     */
    public void pay() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow returns, so it runs on its own thread and posts
                // the result to mHandler.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stores everything on the shared instance. A second call before the first result arrives
     * replaces the activity and listener the first result will use.
     */
    public void zfbPay(Activity activity, String orderInfo, boolean finish, String orderNo, SuccessListener listener) {
        this.activity = activity;
        this.finish = finish;
        this.orderInfo = orderInfo;
        this.listener = listener;
        this.orderNo = orderNo;
        pay();
    }

}
