package cn.jaldavo.sxz.core.engine;

import android.os.Looper;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.bean.ReasonBean;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.bean.WebConfigBean;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.WaybillNoQueryLinkApi;
import cn.jaldavo.sxz.core.start.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The core API as the screens call it, against the back-end stand-in: answers computed from its
 * store, and its error and token-expired envelopes reaching the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreApiTest {

    @BeforeClass
    public static void startBackEnd() {
        AppHarness.backEnd();
    }

    /** Records a callback's results in order. */
    static class Recorder<T> extends StoResultCallBack<T> {
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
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
            calls.add("failure " + code + " " + msg);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    private static <T> Recorder<T> run(Call<HttpResult<T>> call) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        HttpManager.getInstance().execute(call, recorder);
        await(recorder.calls);
        return recorder;
    }

    private static void await(List<String> calls) throws InterruptedException {
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void commonApiIsAnsweredFromTheStore() throws Exception {
        AppHarness.startApp();
        CommonApi api = ApiFactory.getApiService(CommonApi.class);

        Recorder<List<ReasonBean>> reasons = run(api.queryOptReason("8", "3"));
        assertEquals("[success, finish]", reasons.calls.toString());
        assertEquals(3, reasons.data.size());
        assertEquals("客户不在", reasons.data.get(0).getKey());

        java.util.Map<String, String> text = new java.util.HashMap<>();
        text.put("content", "李雷 13912345678 浙江省杭州市西湖区文三路90号");
        Recorder<List<RespSmartParse>> parsed = run(api.smartParse(ReqBodyWrapper.getReqBody((Object) text)));
        RespSmartParse first = parsed.data.get(0);
        assertEquals("李雷", first.RealName);
        assertEquals("13912345678", first.Mobile);
        assertEquals("330106", first.DistrictId);
        assertEquals("文三路90号", first.Address);
    }

    @Test
    public void refusalsAndAnExpiredTokenReachTheCallbacks() throws Exception {
        AppHarness.startApp();
        Recorder<WebConfigBean> unknown = run(ApiFactory.getApiService(CommonApi.class).getCostConfig("no_such_code"));
        assertEquals("[failure 1001, finish]", unknown.calls.toString());
        assertEquals("没有该配置：no_such_code", ShadowToast.getTextOfLatestToast());

        LoginUserManager.getInstance().getUser().setToken("expired");
        Recorder<List<ReasonBean>> expired = run(ApiFactory.getApiService(CommonApi.class).queryOptReason("8", "3"));
        assertEquals("[failure 1000, finish]", expired.calls.toString());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        List<String> link = Collections.synchronizedList(new ArrayList<>());
        HttpManager.getInstance().execute(LinkApiFactory.getApiService(WaybillNoQueryLinkApi.class).checkCNOrder("{}"), null,
                new StoLinkResultCallBack<List<Object>>() {
                    @Override
                    public void success(List<Object> data) {
                        link.add("success");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        link.add("failure " + code);
                    }

                    @Override
                    public void onFinish() {
                        link.add("finish");
                    }
                });
        await(link);
        assertEquals("[failure 1000, finish]", link.toString());
    }
}
