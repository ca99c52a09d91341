package cn.jaldavo.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jaldavo.android.base.StoApplication;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The HTTP path every screen takes: StoApplication sets up HttpManager (its base URL replaced by
 * the sxz.server.url setting), a service from ApiFactory/LinkApiFactory is run through
 * HttpManager.execute against a local server, and the callbacks branch on the envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpLayerTest.App.class)
public class HttpLayerTest {

    public static class App extends StoApplication {
        @Override
        public OkHttpClient getOkHttpClient() {
            return OkHttpClientHelper.getOkHttpClient(this, false);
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

    interface Api {
        @POST("face-sxz/echo")
        Call<HttpResult<Map<String, String>>> echo(@Body RequestBody body);

        @FormUrlEncoded
        @POST("gateway/link.do")
        @Headers({"api_name:TEST_LINK"})
        Call<HttpResult<String>> link(@Field("content") String content);
    }

    private static HttpServer server;
    /** What the server answers next: an HTTP status and a body; status 0 drops the connection. */
    private static volatile int nextStatus = 200;
    private static volatile String nextBody = "";
    /** The server counts each request down here, then holds it until {@code held} opens. */
    private static volatile CountDownLatch arrived = new CountDownLatch(0);
    private static volatile CountDownLatch held = new CountDownLatch(0);

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            arrived.countDown();
            try {
                held.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            if (nextStatus == 0) {
                exchange.close();
                return;
            }
            byte[] bytes = nextBody.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(nextStatus, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
    }

    private static void answer(int status, String body) {
        nextStatus = status;
        nextBody = body;
        held = new CountDownLatch(0);
    }

    /** Records what a callback was called with, in order. */
    static class Recorder<T> extends StoResultCallBack<T> {
        final List<String> calls = new ArrayList<>();
        T data;

        @Override
        public void success(T data) {
            this.data = data;
            calls.add("success");
        }

        @Override
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            calls.add("failure " + code);
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            calls.add("failure " + code);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            calls.add("finish");
        }
    }

    /** Runs the main looper until every call has ended and its callback has run. */
    private static void runUntilAnswered() throws InterruptedException {
        Dispatcher dispatcher = ((OkHttpClient) HttpManager.getInstance().getRetrofit().callFactory()).dispatcher();
        long deadline = System.currentTimeMillis() + 30000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Recorder<Map<String, String>> echo(Object requestId) {
        Recorder<Map<String, String>> callBack = new Recorder<>();
        Call<HttpResult<Map<String, String>>> call = ApiFactory.getApiService(Api.class).echo(ReqBodyWrapper.getReqBody(new PostParam("a", "b")));
        HttpManager.getInstance().execute(call, requestId, callBack);
        return callBack;
    }

    @Test
    public void stoCallbackBranchesOnRespCode() throws Exception {
        answer(200, "{\"respCode\":\"000\",\"data\":{\"name\":\"张三\"}}");
        Recorder<Map<String, String>> ok = echo(this);
        runUntilAnswered();
        assertEquals("[success, finish]", ok.calls.toString());
        assertEquals("张三", ok.data.get("name"));

        answer(200, "{\"respCode\":\"201\",\"resMessage\":\"客户不存在\"}");
        Recorder<Map<String, String>> error = echo(this);
        runUntilAnswered();
        assertEquals("[failure 201, finish]", error.calls.toString());
        assertEquals("客户不存在", ShadowToast.getTextOfLatestToast());

        answer(200, "{\"respCode\":\"1000\",\"resMessage\":\"token invalid\"}");
        Recorder<Map<String, String>> expired = echo(this);
        runUntilAnswered();
        assertEquals("[failure 1000, finish]", expired.calls.toString());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkCallbackBranchesOnSuccessFlag() throws Exception {
        List<String> calls = new ArrayList<>();
        StoLinkResultCallBack<String> callBack = new StoLinkResultCallBack<String>() {
            @Override
            public void success(String data) {
                calls.add("success " + data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                calls.add("failure " + msg);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        answer(200, "{\"success\":\"true\",\"data\":\"12\"}");
        HttpManager.getInstance().execute(LinkApiFactory.getApiService(Api.class).link("{}"), null, callBack);
        runUntilAnswered();
        answer(200, "{\"success\":\"false\",\"errorMsg\":\"单号不存在\"}");
        calls.remove("finish");
        HttpManager.getInstance().execute(LinkApiFactory.getApiService(Api.class).link("{}"), null, callBack);
        runUntilAnswered();
        assertEquals("[success 12, failure 单号不存在, finish]", calls.toString());
        assertEquals("单号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorsAndLostConnectionsAreFailures() throws Exception {
        answer(500, "");
        Recorder<Map<String, String>> serverError = echo(null);
        runUntilAnswered();
        assertEquals("[failure 500, finish]", serverError.calls.toString());

        answer(0, "");
        Recorder<Map<String, String>> lost = echo(null);
        runUntilAnswered();
        assertEquals("[failure " + BaseResultCallBack.NETWORK_ERROR + ", finish]", lost.calls.toString());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStopsTheRequestsOfOneIdOnly() throws Exception {
        answer(200, "{\"respCode\":\"000\",\"data\":{}}");
        arrived = new CountDownLatch(2);
        held = new CountDownLatch(1);
        Object screen = new Object();
        Recorder<Map<String, String>> cancelled = echo(screen);
        Recorder<Map<String, String>> other = echo(new Object());
        // Both wait for their answers when one is cancelled. (OkHttp 3.14 can retry forever when
        // a call is cancelled while it takes a pooled connection, which another call then gets.)
        assertTrue(arrived.await(30, TimeUnit.SECONDS));
        HttpManager.getInstance().cancel(screen);
        held.countDown();
        runUntilAnswered();
        assertEquals("[success, finish]", other.calls.toString());
        assertTrue(cancelled.calls.isEmpty());
        assertNull(cancelled.data);
    }
}
