package cn.jaldavo.sxz.base.data;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.db.engine.WaybillRecordDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.ExpressSendDbEngine;
import cn.jaldavo.scan.db.table.ExpressSend;
import cn.jaldavo.sxz.base.data.rule.InterceptManager;
import cn.jaldavo.sxz.base.data.rule.ProcessScanCode;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.rule.ScanRuleCallBack;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.rule.WaybillManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.data.upload.UploadScanDataEngine;
import cn.jaldavo.sxz.base.data.upload.engine.ErrorDataEngine;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data-sync jobs against the back-end stand-in: scan upload (J16), base-data download (J17),
 * scan-code rules and intercepts (J18), alarms and time sync (J19), push notifications, with the
 * app started as its host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {

    private Application app;
    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    @Before
    public void setUp() throws Exception {
        // The app's singletons outlive a test's application; start each test afresh.
        for (Class<?> c : new Class<?>[]{CommonDbManager.class, ScanDbManager.class, LoginUserManager.class,
                TimeSyncManager.class, AlarmClockManager.class, UploadScanDataEngine.class, ScanRuleManager.class,
                InterceptManager.class, WaybillManager.class, ProcessScanCode.class, ScanCodeEngine.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == String.class ? "" : f.getType() == c ? null : f.get(null));
                }
            }
        }
        AppHarness.startApp();
        app = RuntimeEnvironment.getApplication();
        assertEquals(backEnd.store().courier().get("code").getAsString(), LoginUserManager.getInstance().getUser().getCode());
    }

    /** J16: saved scans go up on the upload alarm; each becomes uploaded or failed; errors are kept. */
    @Test
    public void uploadAlarmSendsSavedScans() throws Exception {
        ExpressSend good = ScanDataInsertHelper.getExpressSend(app, "773000000101", now(), "1.2", "1.2", "310000", "上海转运中心", "", "");
        ExpressSend bad = ScanDataInsertHelper.getExpressSend(app, "123456", now(), "", "", "310000", "上海转运中心", "", "");
        final ExpressSendDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class);
        assertEquals(2, engine.getNoUploadCount());

        fire(AlarmReceiver.UPLOAD_SCAN_DATA_TYPE);
        waitFor(() -> engine.getNoUploadCount() == 0);

        assertEquals("1", engine.load(good.getUuid()).getSendStatus());
        ExpressSend refused = engine.load(bad.getUuid());
        assertEquals("2", refused.getSendStatus());
        assertEquals("单号不符合规则", refused.getErrorDescription());
        assertEquals(1, engine.getLoadErrorCount());
        List<String> kept = new ArrayList<>();
        for (JsonElement e : backEnd.store().table("scanUploads")) {
            kept.add(((JsonObject) e).get("uuid").getAsString());
        }
        assertTrue(kept.contains(good.getUuid()) && kept.contains(bad.getUuid()));

        // The refusals the back end holds come down onto the records, with their version.
        refused.setSendStatus("1");
        engine.update(refused);
        assertTrue(new ErrorDataEngine(app).updateErrorData());
        assertEquals("2", engine.load(bad.getUuid()).getSendStatus());
        assertFalse(LoginUserManager.getInstance().getUser().getVersionNo().isEmpty());
    }

    /** J16 branch: a refused request (expired session) leaves the records waiting, not failed. */
    @Test
    public void refusedUploadKeepsScansWaiting() throws Exception {
        ExpressSend scan = ScanDataInsertHelper.getExpressSend(app, "773000000102", now(), "", "", "", "", "", "");
        LoginUserManager.getInstance().getUser().setToken("expired");
        UploadScanDataEngine.getInstance(app).execute();
        ExpressSendDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class);
        assertEquals("0", engine.load(scan.getUuid()).getSendStatus());
        assertEquals(1, engine.getNoUploadCount());
    }

    /** J17: opening the app through its launcher service fills the base-data DB from the back end's store. */
    @Test
    public void baseDataDownloadFillsDb() throws Exception {
        waitFor(() -> DbEngineUtils.getCommonDbEngine(WaybillRecordDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.OrgSiteDbEngine.class).getCount() == 2
                && DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).getCount() > 0);
        // Only the site's own employees; the disabled rule is pruned.
        assertEquals(2, DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).getCount());
        assertEquals(5, DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class).getCount());
        assertEquals(2, DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).getCount());
        assertTrue(WaybillManager.getInstance().contains("773000000500"));
        assertFalse(WaybillManager.getInstance().contains("883000000500"));
    }

    /** J18 branch: an all-digit code too long for a number is outside every waybill range. */
    @Test
    public void overlongDigitCodeIsOutsideTheRanges() {
        assertFalse(WaybillManager.getInstance().contains("12345678901234567890"));
    }

    /** J16 branch: refusals of an op code the app has no engine for leave the stored error version. */
    @Test
    public void refusalsWithoutEngineKeepTheErrorVersion() throws Exception {
        LoginUserManager.getInstance().getUser().setVersionNo("7");
        JsonObject error = new JsonObject();
        error.addProperty("waybillNo", "773000000105");
        error.addProperty("uuid", "no-engine-uuid");
        error.addProperty("opCode", "999");
        error.addProperty("errorDescription", "单号不符合规则");
        error.addProperty("versionNo", "1000");
        error.addProperty("empCode", LoginUserManager.getInstance().getUser().getCode());
        backEnd.store().table("uploadErrors").add(error);
        try {
            assertTrue(new ErrorDataEngine(app).updateErrorData());
            assertEquals("7", LoginUserManager.getInstance().getUser().getVersionNo());
        } finally {
            backEnd.store().table("uploadErrors").remove(error);
        }
    }

    /** J18: downloaded rules accept or refuse a number; an intercepted one is flagged. */
    @Test
    public void scanRulesAcceptRefuseAndIntercept() throws Exception {
        waitFor(() -> DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.OrgSiteDbEngine.class).getCount() == 2
                && DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class).getCount() > 0
                && DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).getCount() == 2);
        ScanDataInsertHelper.getExpressSend(app, "773000000103", now(), "", "", "", "", "", "");

        assertEquals("next", resolve("773000000101"));
        assertEquals("next", resolve("883000000101"));
        assertEquals("illegal", resolve("663000000101"));    // disabled rule
        assertEquals("illegal", resolve("77300000010"));     // too short
        assertEquals("illegal", resolve("7730-0000101"));
        assertEquals("bag", resolve("9012345678"));
        assertEquals("seal", resolve("60123456"));
        assertEquals("repeat", resolve("773000000103"));
        assertEquals("interceptWaybill:客户要求退回", resolve("773000000999"));
        assertEquals("interceptRange:整段拦截", resolve("773000001050"));
        assertEquals("next", resolve("773000001100"));
    }

    /** J19: the start schedules the timers; the intercept alarm syncs the intercept list; server time is kept. */
    @Test
    public void alarmsScheduleAndRun() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<Long> intervals = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            intervals.add(alarm.getIntervalMs());
        }
        assertTrue(intervals.contains(15 * 60 * 1000L));
        assertTrue(intervals.contains(60 * 60 * 1000L));
        assertTrue(intervals.contains(AlarmClockManager.AUTO_UPLOAD_DELAY * 60 * 1000L));

        // The time-sync broadcast sent at the start stores the server's time.
        waitFor(() -> TimeSyncManager.getInstance(app).isTimeSync());
        assertTrue(Math.abs(TimeSyncManager.getInstance(app).getServerTime() - System.currentTimeMillis()) < 60000);

        // The launch's base data holds the intercepts; once they are gone the alarm brings them back.
        final InterceptExpressDbEngine intercepts = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        waitFor(() -> intercepts.getCount() == 2 && DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class).getCount() == 2);
        intercepts.deleteAll();
        fire(AlarmReceiver.INTERCEPT_DATA_TYPE);
        waitFor(() -> intercepts.getCount() == 2);

        AlarmClockManager.getInstance(app).stopAutoInterceptDataSync();
        AlarmClockManager.getInstance(app).stopAutoTimeSync();
        AlarmClockManager.getInstance(app).closeUploadAlarm();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * A push message that JPush hands on posts its notification, with the push's title and text;
     * one whose extra isn't JSON posts nothing.
     */
    @Test
    public void pushMessagePostsItsNotification() {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "坏消息")
                .putExtra("cn.jpush.android.EXTRA", "not-json"));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "订单取消")
                .putExtra("cn.jpush.android.MESSAGE", "订单OD1001已取消")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"MSGTYPE_ORDER_CANCEL\",\"url\":\"OD1001\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("订单取消", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("订单OD1001已取消", shadowOf(posted.get(0)).getContentText());
    }

    /** Sends the scheduled alarm's broadcast for the given job, as the alarm manager does. */
    private void fire(String type) throws Exception {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (type.equals(intent.getStringExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY))) {
                alarm.operation.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + type);
    }

    private String resolve(String code) {
        final String[] result = new String[1];
        ScanCodeEngine.getInstance(app).handlerScanCodeCurrent(code, "", ScanDataEnum.EXPRESS_SEND, new ScanRuleCallBack() {
            public void empty(String s) { result[0] = "empty"; }
            public void illegal(String s) { result[0] = "illegal"; }
            public void repeat(String s, String w) { result[0] = "repeat"; }
            public void repeat2Second(String s, String w) { result[0] = "repeat2"; }
            public void ebay(String s, String w) { result[0] = "ebay"; }
            public void interceptWaybill(String s, InterceptExpress e) { result[0] = "interceptWaybill:" + e.getRemark(); }
            public void interceptRange(String s, InterceptExpress e) { result[0] = "interceptRange:" + e.getRemark(); }
            public void bagNext(String s, String w) { result[0] = "bag"; }
            public void next(String s, String w) { result[0] = "next"; }
            public void sealOk(String s) { result[0] = "seal"; }
            public void scanRuleFinish() { }
        });
        assertNotNull(code, result[0]);
        return result[0];
    }

    private long now() {
        return TimeSyncManager.getInstance(app).getServerTime();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
