package cn.jaldavo.sxz.core.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Runs Alipay authV2 on a worker thread and hands the result to mHandler. The no-argument Handler
 * binds to the looper of the thread that first created AuthUtil.
 */
public class AuthUtil {

    private static final int SDK_AUTH_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Success needs both resultStatus "9000" and result code "200". Every
                        // other combination goes to failed().
                        listener.success(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        listener.failed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface SuccessListener {
        void success(String openId);

        void failed();
    }

    private SuccessListener listener;
    private Activity mActivity;
    private String mAuthInfo;

    private static AuthUtil instance;

    /**
     * The shared instance keeps only the latest activity, info and listener, so a second auth call
     * before the first finishes redirects its result.
     */
    public static AuthUtil getInstance() {
        if (instance == null) {
            instance = new AuthUtil();
        }
        return instance;
    }

    public void auth(Activity mActivity, String mAuthInfo, SuccessListener listener) {
        this.mActivity = mActivity;
        this.mAuthInfo = mAuthInfo;
        this.listener = listener;
        final Runnable authRunnable = new Runnable() {

            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AuthUtil.this.mActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(AuthUtil.this.mAuthInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // authV2 blocks until the auth flow returns. That is why it runs off the handler's
                // thread and posts its result back.
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
