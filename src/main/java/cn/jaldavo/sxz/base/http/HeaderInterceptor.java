package cn.jaldavo.sxz.base.http;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Takes off the "type" routing header the API interfaces put on their calls ("scan", "business",
 * "full", ...) and signs calls to the app's own back end with the courier's token. "full" calls go
 * to a complete outside URL and get no token; so do calls to a host that is neither the HTTP
 * layer's base URL nor one of the configured hosts.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String TYPE = "type";
    public static final String TYPE_FULL = "full";
    public static final String TOKEN = "token";

    private final Context context;
    private final IHostConfig[] hostConfigs;

    public HeaderInterceptor(Context context, IHostConfig[] hostConfigs) {
        this.context = context;
        this.hostConfigs = hostConfigs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String type = request.header(TYPE);
        Request.Builder builder = request.newBuilder().removeHeader(TYPE);
        if (!TextUtils.equals(type, TYPE_FULL) && isOwnHost(request.url())) {
            User user = LoginUserManager.getInstance().getUser();
            if (user != null && !TextUtils.isEmpty(user.getToken())) {
                builder.header(TOKEN, user.getToken());
            }
        }
        return chain.proceed(builder.build());
    }

    private boolean isOwnHost(HttpUrl url) {
        Retrofit retrofit = HttpManager.getInstance().getRetrofit();
        if (retrofit != null && sameHost(url, retrofit.baseUrl().toString())) {
            return true;
        }
        if (hostConfigs != null) {
            for (IHostConfig config : hostConfigs) {
                if (config != null && sameHost(url, config.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameHost(HttpUrl url, String base) {
        HttpUrl other = base == null ? null : HttpUrl.parse(base);
        return other != null && other.host().equals(url.host()) && other.port() == url.port();
    }
}
