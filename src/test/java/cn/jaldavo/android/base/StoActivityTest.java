package cn.jaldavo.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpLayerTest;
import cn.jaldavo.android.http.HttpManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The life of a screen as StoActivity runs it: its layout is set before init, then
 * setListener; EventBus messages reach the screen that asked for them; and the requests a screen
 * tagged with its request id are cancelled when it finishes, so their callbacks never run. And the
 * photo sheet: picking from the gallery hands the chosen file to the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpLayerTest.App.class)
public class StoActivityTest {

    interface Api {
        @GET("face-sxz/slow")
        Call<HttpResult<String>> slow();
    }

    public static class Screen extends StoActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.item_line;
        }

        @Override
        public void init(Bundle savedInstanceState) {
            calls.add("init " + (findViewById(R.id.title) != null));
        }

        @Override
        public void setListener() {
            calls.add("setListener");
        }

        @Override
        public boolean isUseEventBus() {
            return true;
        }

        @Override
        public void eventMain(MessageEvent event) {
            calls.add("event " + event.requestCode + " " + event.data);
        }

        void load() {
            HttpManager.getInstance().execute(ApiFactory.getApiService(Api.class).slow(), getRequestId(), new StoResultCallBack<String>() {
                @Override
                public void success(String data) {
                    calls.add("success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    calls.add("failure " + code);
                }

                @Override
                public void onFinish() {
                    calls.add("finish");
                }
            });
        }
    }

    /** Answers every request with success, after 100 ms. */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{\"respCode\":\"000\",\"data\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
    }

    @Test
    public void screenLifeEventsAndRequestCancelling() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("[init true, setListener]", screen.calls.toString());

        EventBus.getDefault().post(new MessageEvent<>(1007, "refresh"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("event 1007 refresh", screen.calls.get(2));

        Screen other = Robolectric.buildActivity(Screen.class).setup().get();
        other.load();
        screen.load();
        screen.finish();
        for (int i = 0; i < 1000 && !other.calls.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[success, finish]", other.calls.subList(2, 4).toString());
        assertEquals(3, screen.calls.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photoPickedFromTheGalleryReachesTheListener() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        List<File> photos = new ArrayList<>();
        screen.showDefaultPhotoDialog(photos::add);

        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = sheet.findViewById(R.id.listview);
        items.getAdapter().getView(1, null, items).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(StoPhotoActivity.PICK_PHOTO, pick.requestCode);

        File photo = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[1024]);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 100 && photos.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(photo.getPath(), photos.get(0).getPath());
    }
}
