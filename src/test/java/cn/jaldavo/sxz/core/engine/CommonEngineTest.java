package cn.jaldavo.sxz.core.engine;

import android.os.Looper;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.start.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture upload through CommonEngine reaches the stand-in's upload host, which keeps the file
 * and answers its link.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonEngineTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void uploadedPictureIsKeptAndLinked() throws Exception {
        AppHarness.startApp();
        byte[] content = "signature-image".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }

        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        PictureBean[] picture = new PictureBean[1];
        CommonEngine.uploadFile(true, this, file, new StoResultCallBack<PictureBean>() {
            @Override
            public void success(PictureBean data) {
                picture[0] = data;
                calls.add("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                calls.add("failure " + code + " " + msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("failure " + code + " " + msg);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[success, finish]", calls.toString());
        assertEquals(picture[0].getFileLink(), picture[0].getFileThumbnailLink());
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(picture[0].getFileLink()).build())
                .execute().body().bytes();
        assertArrayEquals(content, stored);
    }
}
