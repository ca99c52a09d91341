package cn.jaldavo.sxz.core.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.ExpressArriveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.InterceptManager;
import cn.jaldavo.sxz.base.data.rule.ProcessScanCode;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.rule.WaybillManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.ui.scan.ebay.AddBatchActivity;
import cn.jaldavo.sxz.server.BackEnd;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screens (J01-J15) from the app's start: numbers typed as a PDA types them, checked by
 * the downloaded rules, listed, saved in the scan DB and uploaded to the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    @Before
    public void setUp() throws Exception {
        // The app's singletons outlive a test's application; start each test afresh.
        for (Class<?> c : new Class<?>[]{CommonDbManager.class, ScanDbManager.class, LoginUserManager.class,
                TimeSyncManager.class, ScanRuleManager.class, InterceptManager.class, WaybillManager.class,
                ProcessScanCode.class, ScanCodeEngine.class, cn.jaldavo.sxz.core.manager.BluetoothWeightManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == String.class ? "" : f.getType() == c ? null : f.get(null));
                }
            }
        }
        // A container first built by an earlier test class without the app's context misses the
        // services its config file names; the screens here read the host's business config.
        if (com.milavan.wireless.bridge.service.ServiceUtil.bizConfigService() == null) {
            com.milavan.sdk.service.ServiceContainer.getInstance().registerService(
                    com.milavan.wireless.bridge.service.biz.config.IBizConfigService.class,
                    com.milavan.wireless.bridge.service.biz.config.BizConfigService.class);
        }
        AppHarness.startApp();
        waitFor(() -> DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.EmployeeDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.IssueExpressDbEngine.class).getCount() > 0);
    }

    /** An upload's answer still on its way would land in the next test's screens: let it land here. */
    @After
    public void uploadsAnswered() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.qmuiteam.qmui.widget.dialog.QMUITipDialog && d.isShowing())) {
            AppHarness.idle();
            Thread.sleep(50);
        }
    }

    /**
     * J04 and J12's rules: two good numbers are listed; a number the rules refuse and a repeated
     * one are not; the upload leaves both uploaded in the scan DB and kept by the back end.
     */
    @Test
    public void arriveScanChecksListsAndUploads() throws Exception {
        Activity a = open("/sto/scan/arrive");
        EditText et = a.findViewById(R.id.etWaybillNo);
        type(et, "773000000201");
        type(et, "773000000202");
        type(et, "663000000203");
        assertEquals("非法条码", latestToast());
        // The failure prompt's tone (400 ms) is played whole.
        ShadowToneGenerator.Tone tone = ShadowToneGenerator.getPlayedTones().get(ShadowToneGenerator.getPlayedTones().size() - 1);
        assertEquals(ToneGenerator.TONE_PROP_NACK, tone.type());
        assertTrue(tone.duration().toMillis() >= 400);
        type(et, "773000000201");
        assertEquals("单号重复", latestToast());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.scan_rcv)).getAdapter().getItemCount());

        a.findViewById(R.id.btn_upload).performClick();
        ExpressArriveDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressArriveDbEngine.class);
        waitFor(() -> engine.getCurrentStatusCount("1") == 2);
        assertEquals("上传成功", latestToast());
        assertEquals(engine.getOpCode(), str(upload("773000000201"), "opCode"));
        assertEquals(null, upload("663000000203"));
        // A number already stored under this op code is refused as a repeat by the rules.
        type(et, "773000000202");
        assertEquals("单号重复", latestToast());
    }

    /** J03: send scan; the upload waits for a next site, chosen from the downloaded sites. */
    @Test
    public void sendScanToChosenNextSite() throws Exception {
        Activity a = open("/sto/scan/send");
        type(a.findViewById(R.id.etWaybillNo), "773000000301");
        type(a.findViewById(R.id.etWaybillNo), "773000000302");
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals("请选择下一站", latestToast());
        choose(a, R.id.ll_next);
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000000302") != null);
        assertEquals("310000", str(upload("773000000301"), "nextOrgCode"));
    }

    /** J05: dispatch scan to a courier chosen from the site's employees, with a three-part code. */
    @Test
    public void dispatchScanToChosenCourier() throws Exception {
        Activity a = open("/sto/scan/delivery");
        choose(a, R.id.ll_deliveryPerson);
        type(a.findViewById(R.id.etWaybillNo), "773000000501");
        type(a.findViewById(R.id.etWaybillNo), "773000000502");
        ((EditText) a.findViewById(R.id.etThreeCode)).setText("100-200-300");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000000502") != null);
        assertEquals("31200101", str(upload("773000000501"), "empCode"));
    }

    /** J10: problem scan; numbers are taken only once a reason is chosen from the issue types. */
    @Test
    public void problemScanWithReason() throws Exception {
        Activity a = open("/sto/scan/issue");
        type(a.findViewById(R.id.etWaybillNo), "773000001001");
        assertEquals("请选择问题件原因", latestToast());
        choose(a, R.id.rl_problem_cause);
        type(a.findViewById(R.id.etWaybillNo), "773000001001");
        type(a.findViewById(R.id.etWaybillNo), "773000001002");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000001002") != null);
        assertEquals("地址不详", str(upload("773000001001"), "issueDescription"));
    }

    /** J06: sign scan with the signer typed in; the back end keeps the signer. */
    @Test
    public void signScanWithSigner() throws Exception {
        Activity a = open("/sto/scan/sign");
        type(a.findViewById(R.id.etWaybillNo), "773000000601");
        type(a.findViewById(R.id.etWaybillNo), "773000000602");
        a.findViewById(R.id.tvUpload).performClick();
        assertEquals("签收人不能为空", latestToast());
        ((EditText) a.findViewById(R.id.etSignName)).setText("本人");
        a.findViewById(R.id.tvUpload).performClick();
        waitFor(() -> upload("773000000602") != null);
        assertEquals("本人", str(upload("773000000601"), "recieverSignoff"));
    }

    /** J06 SMS notice: the listed waybills' receiver mobiles, looked up at the back end, address the SMS. */
    @Test
    public void signScanSmsNoticeAddressesTheReceivers() throws Exception {
        JsonObject parcel = new JsonObject();
        parcel.addProperty("waybillNo", "773000000611");
        parcel.addProperty("receiverMobile", "13912345678");
        backEnd.store().table("deliveries").add(parcel);
        Activity a = open("/sto/scan/sign");
        type(a.findViewById(R.id.etWaybillNo), "773000000611");
        type(a.findViewById(R.id.etWaybillNo), "773000000102");
        a.findViewById(R.id.tvSmsSend).performClick();
        final Intent[] sms = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_SENDTO.equals(next.getAction())) {
                sms[0] = next;
            }
            return sms[0] != null;
        });
        assertEquals("smsto:13500135002;13912345678", sms[0].getData().toString());
    }

    /** J01: receive scan for a customer chosen from the site's customers. */
    @Test
    public void receiveScanUploads() throws Exception {
        Activity a = open("/sto/scan/collect");
        type(a.findViewById(R.id.etWaybillNo), "773000000121");
        assertEquals("请选择客户类型", latestToast());
        choose(a, R.id.ll_select_customers);
        type(a.findViewById(R.id.etWaybillNo), "773000000121");
        type(a.findViewById(R.id.etWaybillNo), "773000000122");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000000122") != null);
        assertEquals("3120010001", str(upload("773000000121"), "customCode"));
    }

    /** J02: customs receive scan goes to the customs upload. */
    @Test
    public void customsReceiveScanUploads() throws Exception {
        Activity a = open("/sto/scan/clearance_collect");
        type(a.findViewById(R.id.etWaybillNo), "773000000111");
        assertEquals("清关揽件，只录入55开头的单号", latestToast());
        type(a.findViewById(R.id.etWaybillNo), "550000000111");
        type(a.findViewById(R.id.etWaybillNo), "550000000112");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("550000000112") != null);
        assertEquals("q_g_l_j", str(upload("550000000111"), "opCode"));
        assertEquals(null, upload("773000000111"));
    }

    /** J14 and the upload-status branch: a refused upload keeps the scans as drafts, listed there. */
    @Test
    public void refusedUploadKeepsDrafts() throws Exception {
        Activity a = open("/sto/scan/arrive");
        type(a.findViewById(R.id.etWaybillNo), "773000001401");
        type(a.findViewById(R.id.etWaybillNo), "773000001402");
        LoginUserManager.getInstance().getUser().setToken("expired");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> "登录已过期，请重新登录，已保存到草稿箱".equals(latestToast()));
        assertEquals(2, DbEngineUtils.getScanDbEngine(ExpressArriveDbEngine.class).getNoUploadCount());
        assertEquals(null, upload("773000001401"));

        Activity drafts = open("/sto/draft/list");
        waitFor(() -> AppHarness.visibleTexts(drafts).contains("运单号：773000001402"));
        assertTrue(AppHarness.visibleTexts(drafts).contains("立即上传（2）"));
    }

    /** J15: uploaded scans are listed in the upload records: the receive tab, and the eBay tab for eBay receive scans. */
    @Test
    public void uploadRecordsListUploadedScans() throws Exception {
        Activity a = open("/sto/scan/collect");
        choose(a, R.id.ll_select_customers);
        type(a.findViewById(R.id.etWaybillNo), "773000001501");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).getCurrentStatusCount("1") == 1);
        // J01's eBay branch: with the eBay customer each eBay number goes to the eBay receiver at once.
        a.findViewById(R.id.ll_select_customers).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Activity chooser = AppHarness.start(asked.intent);
        chooser.findViewById(R.id.tv_ebay).performClick();
        shadowOf(a).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        type(a.findViewById(R.id.etWaybillNo), "E00000000150201");
        waitFor(() -> backEnd.store().table("ebayRecords").toString().contains("E00000000150201"));

        Activity records = open("/sto/upload/list");
        waitFor(() -> AppHarness.visibleTexts(records).contains("共 1 单"));
        assertTrue(AppHarness.visibleTexts(records).contains("单号：773000001501"));
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp)).setCurrentItem(8);
        waitFor(() -> AppHarness.visibleTexts(records).contains("单号：E00000000150201"));
    }

    /** J12: numbers handed to the camera's decoder are checked, listed and handed back to the scan screen. */
    @Test
    public void cameraScanHandsNumbersBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity a = open("/sto/scan/arrive");
        a.findViewById(R.id.scanAction).performClick();
        AppHarness.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Activity camera = AppHarness.start(asked.intent);
        Thread.sleep(500);
        AppHarness.idle();
        for (String code : new String[]{"773000001201", "663000001203", "773000001202"}) {
            waitFor(() -> com.milavan.wireless.sdk.scan.alipayscan.ScanController.handIn(code));
            Thread.sleep(300);
            AppHarness.idle();
            Thread.sleep(100);
            AppHarness.idle();
        }
        clickText(camera, "完成");
        shadowOf(a).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppHarness.idle();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.scan_rcv)).getAdapter().getItemCount());
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000001202") != null);
        assertEquals(null, upload("663000001203"));
    }

    /** J08: shop sign into a store chosen from the downloaded stores, with the SMS notice sent. */
    @Test
    public void shopSignIntoChosenStore() throws Exception {
        Activity a = open("/sto/scan/shop_sign");
        type(a.findViewById(R.id.etWaybillNo), "773000000801");
        type(a.findViewById(R.id.etWaybillNo), "773000000802");
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals("请选择门店", latestToast());
        choose(a, R.id.rlChooseShop);
        ((android.widget.Checkable) a.findViewById(R.id.switchButton)).setChecked(true);
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000000802") != null);
        assertEquals("SH0001", str(upload("773000000801"), "storeCode"));
        waitFor(() -> backEnd.store().table("smsSends").toString().contains("773000000801"));
    }

    /** J09: the e-sign screen opens from the sign screen with its numbers and signer; the drawn signature signs them. */
    @Test
    public void electSignUploadsTheSignature() throws Exception {
        Activity voice = electSignScreen("773000000901", "773000000902");
        assertTrue(AppHarness.visibleTexts(voice).contains("您将签收2个包裹，请检查确认后签字"));

        // the recipient signs on the pad; the signature goes up and the two sign scans carry it
        View decor = voice.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        voice.findViewById(R.id.btnSign).performClick();
        assertEquals("请签字", latestToast());
        View pad = voice.findViewById(R.id.signView);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 20 + action * 30, 40, 0));
        }
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        voice.findViewById(R.id.btnSign).performClick();
        waitFor(() -> upload("773000000902") != null);
        assertTrue(str(upload("773000000901"), "signoffImg").contains("/files/"));
        assertEquals("本人", str(upload("773000000901"), "recieverSignoff"));
    }

    /** J09 voice sign: the recipient's voice is recorded, the recording kept by the back end and carried by the sign scans. */
    @Test
    public void voiceSignUploadsTheRecording() throws Exception {
        Activity voice = electSignScreen("773000000911", "773000000912");
        // the microphone hears a 440 Hz tone, 8000 8-bit samples a second, at the pace a real one gives them
        final long[] heard = {0};
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) {
                    b[off + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * heard[0]++ / 8000));
                }
                try {
                    Thread.sleep(n / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                return n;
            }
        });
        clickText(voice, "语音签收");
        assertTrue(AppHarness.visibleTexts(voice).toString(), AppHarness.visibleTexts(voice).contains("“一共签收2个包裹，912、911”"));
        voice.findViewById(R.id.audioStateAction).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3400, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(600);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        voice.findViewById(R.id.audioStateAction).performClick();
        // the recorder hands the screen its file once it is written
        Field path = voice.getClass().getDeclaredField("filePath");
        path.setAccessible(true);
        waitFor(() -> !((String) path.get(voice)).isEmpty());
        byte[] recorded = java.nio.file.Files.readAllBytes(new File((String) path.get(voice)).toPath());
        assertEquals("RIFF", new String(recorded, 0, 4, "US-ASCII"));
        assertTrue(recorded.length > 44 + 8000 / 4);

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        voice.findViewById(R.id.confirmAction).performClick();
        waitFor(() -> upload("773000000912") != null);
        String url = str(upload("773000000911"), "voiceUrl");
        assertTrue(java.util.Arrays.equals(recorded, backEnd.store().file(url.substring(url.lastIndexOf('/') + 1))));
        assertEquals(url, str(upload("773000000912"), "voiceUrl"));
        waitFor(voice::isFinishing);
        assertEquals("签收成功", latestToast());
    }

    /** J12 hand input: numbers typed on the scan screen's hand-input page come back to its list. */
    @Test
    public void handInputFromTheScanScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity a = open("/sto/scan/arrive");
        a.findViewById(R.id.scanAction).performClick();
        AppHarness.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Activity camera = AppHarness.start(asked.intent);
        camera.findViewById(R.id.ll_bottom_write).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult askedInput = shadowOf(camera).getNextStartedActivityForResult();
        Activity input = AppHarness.start(askedInput.intent);
        ((EditText) input.findViewById(R.id.et_input)).setText("773000001211\n663000001213\n773000001212");
        input.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ((RecyclerView) input.findViewById(R.id.scan_rcv)).getAdapter().getItemCount() == 2);
        clickText(input, "完成");
        shadowOf(camera).receiveResult(askedInput.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> ((RecyclerView) camera.findViewById(R.id.scan_rcv)).getAdapter().getItemCount() == 2);
        clickText(camera, "完成");
        shadowOf(a).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppHarness.idle();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.scan_rcv)).getAdapter().getItemCount());
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000001212") != null);
        assertEquals(null, upload("663000001213"));
    }

    /** J07: photo sign; the camera's frame is read for the number, its photo uploaded and kept with the scan. */
    @Test
    public void photoSignTakesAndUploadsThePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity a = open("/sto/scan/picture_sign");
        android.hardware.Camera camera = camera(a);
        RecyclerView names = a.findViewById(R.id.rv_sign_name);
        names.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 480, 100);
        names.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        for (String no : new String[]{"773000000701", "773000000702"}) {
            // the shutter ignores taps less than half a second apart
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            a.findViewById(R.id.iv_take_photo).performClick();
            shadowOf(camera).invokeAutoFocusCallback(true, camera);
            android.graphics.Point size = cn.jaldavo.android.scan.camera.CameraManager.get().getCameraResolution();
            shadowOf(camera).invokePreviewCallback(frame(no, size.x, size.y));
            waitFor(() -> ((android.widget.TextView) a.findViewById(R.id.tv_count)).getText().toString().equals(no.endsWith("1") ? "1" : "2"));
        }
        a.findViewById(R.id.ll_load).performClick();
        waitFor(() -> upload("773000000702") != null);
        assertEquals("本人", str(upload("773000000701"), "recieverSignoff"));
        String photo = str(upload("773000000701"), "signoffImg");
        byte[] jpeg = backEnd.store().file(photo.substring(photo.lastIndexOf('/') + 1));
        assertTrue(jpeg.length > 0 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    /** J11: bags scanned into a batch go to the eBay receiver one by one; the batch is then closed and signed. */
    @Test
    public void batchDeliveryLoadsAndSignsBags() throws Exception {
        Activity home = open("/sto/batch_delivery");
        // the car-plate dialog hands the plate on to the batch screen
        Activity a = AppHarness.start(new Intent(home, AddBatchActivity.class)
                .putExtra("batch_car_no", "沪A12345"));
        EditText et = a.findViewById(R.id.etWaybillNo);
        type(et, "BG00000001101");
        type(et, "BG00000001102");
        type(et, "BG0011");
        assertEquals("请输入正确的包号", latestToast());
        type(et, "BG00000001101");
        assertEquals("重复包号", latestToast());
        waitFor(() -> backEnd.store().table("ebayRecords").size() == 2);
        clickText(a.getWindow().getDecorView(), "完成装车（2）");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "完成装车成功".equals(latestToast()));
        assertEquals("沪A12345", str(backEnd.store().first("ebayRecords", r -> "BG00000001102".equals(str(r, "containerNo"))), "vehicleId"));

        RecyclerView batches = home.findViewById(R.id.rcv);
        batches.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        batches.layout(0, 0, 480, 800);
        clickText(batches, "签收");
        waitFor(() -> "签收成功".equals(latestToast()));
        assertEquals("签收", str(backEnd.store().table("ebayBatches").get(0).getAsJsonObject(), "status"));
        assertEquals(0, DbEngineUtils.getScanDbEngine(cn.jaldavo.scan.db.engine.BitchDispatchDbEngine.class).getNoSuccessData().size());
    }

    /** J11: a batch reopened from the list with 添加 takes its new bags under its own batch id. */
    @Test
    public void reopenedBatchKeepsItsId() throws Exception {
        // batchDeliveryLoadsAndSignsBags counts the eBay receiver's records: leave none behind.
        Map<String, JsonArray> before = ScreenSteps.snapshot(backEnd.store(), "ebayRecords");
        try {
            Activity home = open("/sto/batch_delivery");
            Activity a = AppHarness.start(new Intent(home, AddBatchActivity.class)
                    .putExtra("batch_car_no", "沪A12345"));
            type(a.findViewById(R.id.etWaybillNo), "BG00000001301");
            waitFor(() -> backEnd.store().first("ebayRecords", r -> "BG00000001301".equals(str(r, "containerNo"))) != null);
            RecyclerView batches = home.findViewById(R.id.rcv);
            batches.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            batches.layout(0, 0, 480, 800);
            clickText(batches, "添加");
            Activity edit = AppHarness.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            type(edit.findViewById(R.id.etWaybillNo), "BG00000001302");
            waitFor(() -> backEnd.store().first("ebayRecords", r -> "BG00000001302".equals(str(r, "containerNo"))) != null);
            assertEquals(str(backEnd.store().first("ebayRecords", r -> "BG00000001301".equals(str(r, "containerNo"))), "batchId"),
                    str(backEnd.store().first("ebayRecords", r -> "BG00000001302".equals(str(r, "containerNo"))), "batchId"));
        } finally {
            ScreenSteps.restore(backEnd.store(), before);
        }
    }

    /**
     * J11: a bag the camera page adds to the batch reaches the batch screen, and a bag typed there
     * afterwards joins the same batch.
     */
    @Test
    public void batchScreenKeepsBagsFromTheCameraPage() throws Exception {
        Activity home = open("/sto/batch_delivery");
        Activity a = AppHarness.start(new Intent(home, AddBatchActivity.class)
                .putExtra("batch_car_no", "沪A12345"));
        EditText et = a.findViewById(R.id.etWaybillNo);
        type(et, "BG00000001201");
        waitFor(() -> backEnd.store().table("ebayRecords").toString().contains("BG00000001201"));
        cn.jaldavo.scan.db.engine.BitchDispatchDbEngine batches = DbEngineUtils.getScanDbEngine(cn.jaldavo.scan.db.engine.BitchDispatchDbEngine.class);
        Callable<cn.jaldavo.scan.db.table.BitchDispatch> batch = () -> batches.getNoSuccessData().stream()
                .filter(b -> b.getBagNos().startsWith("BG00000001201")).findFirst().get();
        // as the camera page reports a bag it scanned into the batch
        cn.jaldavo.scan.db.table.BitchDispatch scanned = batch.call();
        scanned.setBagNos(scanned.getBagNos() + ",BG00000001203");
        batches.update(scanned);
        org.greenrobot.eventbus.EventBus.getDefault().post(new cn.jaldavo.android.base.event.MessageEvent<>(2002, scanned));
        type(et, "BG00000001202");
        waitFor(() -> backEnd.store().table("ebayRecords").toString().contains("BG00000001202"));
        waitFor(() -> AppHarness.visibleTexts(a).contains("完成装车（3）"));
        assertEquals("BG00000001201,BG00000001203,BG00000001202", batch.call().getBagNos());
    }

    /**
     * J13: a scale paired on the settings screen sends its reading over the serial link; the
     * receive scan refuses a number until a weight came, then keeps the scale's weight.
     */
    @Test
    public void scaleWeightReachesTheReceiveScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(scale).setName("电子秤");
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(scale));
        Activity home = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        Activity settings = AppHarness.open(home, "cn.jaldavo.sxz.core.ui.scan.receive.BlueWeightSettingActivity");
        ((com.suke.widget.SwitchButton) settings.findViewById(R.id.blueToothSwitch)).toggle(false);
        settings.findViewById(R.id.hcl_type).performClick();
        android.widget.ListView types = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        types.getAdapter().getView(0, null, types).performClick(); // 上海权衡公司
        RecyclerView paired = settings.findViewById(R.id.rv_pairedDevice);
        paired.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        paired.layout(0, 0, 480, 800);
        paired.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The scale's serial link (SPP): what the scale sends is read by the app's engine thread.
        java.io.OutputStream scaleSends = shadowOf(scale.createRfcommSocketToServiceRecord(
                java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getInputStreamFeeder();
        waitFor(() -> AppHarness.visibleTexts(settings).contains("电子秤"));

        Activity a = open("/sto/scan/collect");
        choose(a, R.id.ll_select_customers);
        type(a.findViewById(R.id.etWaybillNo), "773000001301");
        assertEquals("蓝牙秤打开模式，重量不能为空", latestToast());
        // this scale sends its reading digits reversed after "=": 3.25 kg
        scaleSends.write("=052.30".getBytes("UTF-8"));
        scaleSends.flush();
        waitFor(() -> "3.25".equals(((EditText) a.findViewById(R.id.etWeight)).getText().toString()));
        type(a.findViewById(R.id.etWaybillNo), "773000001301");
        a.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> upload("773000001301") != null);
        assertEquals("3.25", str(upload("773000001301"), "weight"));
    }

    /** J12 take-photo: the sign photo taken for a number (as the signer screen asks for it) is uploaded and signs it. */
    @Test
    public void takePhotoSignsTheNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity home = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        Activity a = AppHarness.start(new Intent(home, ScanTakePhotoActivity.class).putExtra("Waybill_key", "773000001221")
                .putExtra("sign_name_key", "门卫").putExtra("is_take_photo_sign_key", true));
        android.hardware.Camera camera = camera(a);
        a.findViewById(R.id.iv_take_photo_sign).performClick();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        waitFor(() -> upload("773000001221") != null);
        assertEquals("门卫", str(upload("773000001221"), "recieverSignoff"));
        assertTrue(str(upload("773000001221"), "signoffImg").contains("/files/"));
        waitFor(() -> a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(ScanTakePhotoActivity.SIGN_PHOTO_SUCCESS_KEY, false));
    }

    /** Tells the screen its preview surface came up (Robolectric's never does) and returns the camera it opened. */
    private static android.hardware.Camera camera(Activity a) throws Exception {
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) a.findViewById(R.id.sfv)).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Field f = cn.jaldavo.android.scan.camera.CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (android.hardware.Camera) f.get(cn.jaldavo.android.scan.camera.CameraManager.get());
    }

    /** An NV21 preview frame (landscape, as the camera gives it) holding the number as a Code 128 bar code. */
    private static byte[] frame(String no, int w, int h) throws Exception {
        com.google.zxing.common.BitMatrix bars = new com.google.zxing.oned.Code128Writer()
                .encode(no, com.google.zxing.BarcodeFormat.CODE_128, h, w / 3);
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 255);
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = w / 3; x < 2 * w / 3; x++) {
                // The decoder turns the frame a quarter clockwise: the frame's rows become its columns.
                nv21[x + y * w] = (byte) (bars.get(h - 1 - y, x - w / 3) ? 0 : 255);
            }
        }
        return nv21;
    }

    // --- helpers ---

    /** Opens the chooser the view starts, picks its first entry and hands the result back. */
    static void choose(Activity scan, int viewId) throws Exception {
        scan.findViewById(viewId).performClick();
        AppHarness.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        Activity chooser = AppHarness.start(asked.intent);
        View list = find(chooser.getWindow().getDecorView(), RecyclerView.class);
        if (list == null) {
            list = find(chooser.getWindow().getDecorView(), ExpandableListView.class);
            ExpandableListView elv = (ExpandableListView) list;
            elv.performItemClick(elv.getChildAt(0), 0, 0);
        } else {
            final RecyclerView rv = (RecyclerView) list;
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        AppHarness.idle();
        shadowOf(scan).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AppHarness.idle();
    }

    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        for (View v : root.getTouchables()) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
                AppHarness.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static String latestToast() {
        AppHarness.idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    JsonObject upload(String waybillNo) {
        // Read under the store's lock: the server's thread may be adding an upload meanwhile.
        return backEnd.store().first("scanUploads", o -> waybillNo.equals(o.get("waybillNo").getAsString()));
    }

    /** The sign screen with the numbers typed and signed for by "本人", and the e-sign screen it starts. */
    private Activity electSignScreen(String... numbers) throws Exception {
        Activity a = open("/sto/scan/sign");
        for (String no : numbers) {
            type(a.findViewById(R.id.etWaybillNo), no);
        }
        ((EditText) a.findViewById(R.id.etSignName)).setText("本人");
        a.findViewById(R.id.electSignAction).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith("ElectVoiceSignActivity")) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Activity voice = AppHarness.start(started[0]);
        Thread.sleep(300);
        AppHarness.idle();
        return voice;
    }

    private Activity open(String route) {
        Activity home = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        return AppHarness.open(home, route);
    }

    /** Types a number and presses Done, as the PDA's keyboard wedge does. */
    static void type(EditText et, String number) throws Exception {
        et.setText(number);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Thread.sleep(150);
        AppHarness.idle();
        Thread.sleep(50);
        AppHarness.idle();
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) ? null : o.get(key).getAsString();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
