package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.android.base.StoApplication;
import cn.jaldavo.android.http.OkHttpClientHelper;
import cn.jaldavo.sxz.server.BackEnd;

import okhttp3.OkHttpClient;

/** The app's HTTP setup against the back-end stand-in, sending the signed-in courier's token. */
public class BackEndApp extends StoApplication {

    private static volatile String token;

    /** Starts the stand-in (once a JVM) and takes the seeded courier's token. */
    public static void startBackEnd() {
        token = BackEnd.start().store().courier().get("token").getAsString();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return OkHttpClientHelper.getOkHttpClient(this, false,
                chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()));
    }

    @Override
    public String getHttpBaseUrl() {
        return "https://api.courier.example/";
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
