package cn.jaldavo.android.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.android.http.utils.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance the API services are made from (see ApiFactory), runs their calls
 * with a result callback and keeps the calls of each request id so that a screen can cancel its
 * own when it closes.
 * <p>
 * The system property {@value #BASE_URL_PROPERTY}, when set, replaces the base URL given to init;
 * the start class and the tests point it at the local back-end stand-in.
 */
public class HttpManager {

    public static final String BASE_URL_PROPERTY = "sxz.server.url";

    private static final HttpManager INSTANCE = new HttpManager();

    /**
     * Callbacks run on the main thread (Retrofit picks this itself only on a device's VM).
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private Retrofit retrofit;
    private final Map<Object, List<Call<?>>> calls = new HashMap<>();
    private final List<Activity> activities = new ArrayList<>();

    /** The base URL the setting {@value #BASE_URL_PROPERTY} gives, or else the given fixed host. */
    public static String host(String fixedHost) {
        String server = System.getProperty(BASE_URL_PROPERTY);
        return server == null || server.isEmpty() ? fixedHost : server;
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new Retrofit; services made before keep the old one, so ApiFactory drops its cache.
     */
    public synchronized void init(OkHttpClient okHttpClient, String baseUrl) {
        baseUrl = host(baseUrl);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD);
        if (okHttpClient != null) {
            builder.client(okHttpClient);
        }
        retrofit = builder.build();
        ApiFactory.clear();
    }

    /**
     * Null until init has run.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void execute(Call call, BaseResultCallBack callBack) {
        execute(call, null, callBack);
    }

    /**
     * Sends the call asynchronously. With a non-null requestId the call is kept under it until it
     * ends, so cancel(requestId) can stop it.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Call call, final Object requestId, final BaseResultCallBack callBack) {
        if (call == null) {
            return;
        }
        if (requestId != null) {
            synchronized (calls) {
                List<Call<?>> list = calls.get(requestId);
                if (list == null) {
                    list = new ArrayList<>();
                    calls.put(requestId, list);
                }
                list.add(call);
            }
        }
        if (callBack != null) {
            callBack.onStart();
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                remove(requestId, call);
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onFailure(response.code(), "服务器异常(" + response.code() + ")");
                }
                callBack.onFinish();
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                remove(requestId, call);
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                callBack.onFailure(BaseResultCallBack.NETWORK_ERROR, t instanceof IOException
                        ? BaseResultCallBack.NETWORK_ERROR_MSG : BaseResultCallBack.PARSE_ERROR_MSG);
                callBack.onFinish();
            }
        });
    }

    private void remove(Object requestId, Call<?> call) {
        if (requestId == null) {
            return;
        }
        synchronized (calls) {
            List<Call<?>> list = calls.get(requestId);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    calls.remove(requestId);
                }
            }
        }
    }

    /**
     * Cancels every call still running under requestId; their callbacks are not called.
     */
    public void cancel(Object requestId) {
        List<Call<?>> list;
        synchronized (calls) {
            list = calls.remove(requestId);
        }
        if (list != null) {
            for (Call<?> call : list) {
                call.cancel();
            }
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivty(Activity activity) {
        activities.remove(activity);
    }
}
