package cn.jaldavo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.db.table.basedata.ScanRule;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.StoScanDataDbHelper;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.SxzDbManager;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;
import cn.jaldavo.sxz.db.engine.ScanDataTempDbEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The three greenDAO databases on Robolectric's SQLite, through the engines the app calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabasesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resetSingletons();
    }

    /** The managers and engines are process singletons, while each test gets a fresh data folder. */
    @After
    public void resetSingletons() throws Exception {
        reset(CommonDbManager.class, "manager");
        reset(ScanDbManager.class, "manager");
        reset(SxzDbManager.class, "manager");
        reset(DeliveryDbEngine.class, "engine");
        reset(ScanDataTempDbEngine.class, "engine");
    }

    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** J84: users and the current user, regions, employees, rules and intercept lists. */
    @Test
    public void baseDataDb() {
        CommonDbManager cm = CommonDbManager.getInstance(context);
        UserDbEngine users = cm.getDbEngine(UserDbEngine.class);
        assertFalse(users.isLogin());
        assertEquals("", users.getToken());
        users.updateLoginUser(user("u1", "1001", "t1"));
        users.updateLoginUser(user("u2", "1002", "t2"));
        assertEquals("1002", users.getLoginUser().getCode());
        assertEquals("t2", users.getToken());
        assertEquals(0, users.getUserByCode("1001").getIsCurrent());
        assertEquals(2, users.getCount());
        // two rows left current: the latest expiry wins and the other is demoted
        User old = users.getUserByCode("1001");
        old.setIsCurrent(1);
        old.setExpireAt("9");
        users.update(old);
        assertEquals("1001", users.getLoginUser().getCode());
        assertEquals(0, users.getUserByCode("1002").getIsCurrent());

        RegionDbEngine regions = cm.getDbEngine(RegionDbEngine.class);
        regions.insertOrReplace(Arrays.asList(
                region("r1", "310000", "上海", "0", "1", "3"),
                region("r2", "310100", "上海市", "310000", "1", "5"),
                region("r3", "320000", "江苏", "0", "0", "4")));
        assertEquals("5", regions.getMaxVersion());
        assertEquals(1, regions.getRegionsByParentCode("310000").size());
        assertEquals(2, regions.getHotCity("310000", "320000").size());
        assertNull(regions.getHotCity());
        regions.deleteInvalidData();
        assertEquals(2, regions.getCount());
        assertEquals("上海", regions.getRegionByCode("310000").getName());

        EmployeeDbEngine employees = cm.getDbEngine(EmployeeDbEngine.class);
        assertEquals("0", employees.getMaxVersion());
        Employee e = new Employee("e1", "12345601", "张三", "1", "2");
        employees.replace(e);
        employees.replace(new Employee("e2", "99", "李四", "0", "1"));
        assertEquals("123456", employees.getOrgCode());
        assertEquals(1, employees.getListByKeyword("张").size());
        assertTrue(employees.getListByKeyword("").isEmpty());

        ScanRuleDbEngine rules = cm.getDbEngine(ScanRuleDbEngine.class);
        rules.replace(new ScanRule("s1", ScanRuleDbEngine.WAYBILL_TYPE, "运单", "88", "", 12, "1", "1", "1", "1", ""));
        rules.replace(new ScanRule("s2", ScanRuleDbEngine.WAYBILL_TYPE, "运单", "123", "", 2, "1", "1", "1", "1", ""));
        assertEquals("^((88)[0-9]{10})$|", rules.getRegular(ScanRuleDbEngine.WAYBILL_TYPE, ScanRuleDbEngine.CHECK_YES));
    }

    /** J84: the intercept list, by number and by range, and marking scanned ones. */
    @Test
    public void interceptList() {
        InterceptExpressDbEngine intercepts = CommonDbManager.getInstance(context).getDbEngine(InterceptExpressDbEngine.class);
        intercepts.insertOrReplace(Arrays.asList(
                intercept("i1", "1", "773000000001", null, null, "0"),
                intercept("i2", "2", null, "773000000100", "773000000200", "0"),
                intercept("i3", "1", "773000000009", null, null, "1")));
        assertTrue(intercepts.contains("773000000001"));
        assertFalse(intercepts.contains("773000000150"));
        // a type "2" row intercepts every number from its start to its end
        assertEquals(1, intercepts.queryRangeByWaybillNo("773000000150").size());
        assertEquals(0, intercepts.queryRangeByWaybillNo("773000000250").size());
        intercepts.deleteInvalidData();
        assertEquals(2, intercepts.getCount());
        assertTrue(intercepts.search("0001").isEmpty());
        intercepts.setInterceptSuccess(Collections.singletonList("773000000001"));
        assertEquals(1, intercepts.search("0001").size());
        assertEquals(1, intercepts.getScanInterceptData(0).size());
        intercepts.deleteByWaybillNo("773000000001");
        assertFalse(intercepts.contains("773000000001"));
    }

    /** J85: scan records, their upload status, the drafts (not uploaded or failed) and counts. */
    @Test
    public void scanDb() {
        ExpressReceiveDbEngine receive = ScanDbManager.getInstance(context).getDbEngine(ExpressReceiveDbEngine.class);
        receive.insertDatas(Arrays.asList(receive("a", "W1", "U1", 1000), receive("b", "W2", "U1", 2000),
                receive("c", "W3", "U2", 3000)));
        assertEquals(3, receive.getNoUploadCount());
        assertEquals(2, receive.getNoUploadCount("U1"));
        assertTrue(receive.contains("110", "W2", 1500));
        assertFalse(receive.contains("110", "W1", 1500));

        ReqScanData req = receive.getReqScanData();
        List<ExpressReceive> batch = req.records;
        assertEquals(req.userCode.equals("U1") ? 2 : 1, batch.size());
        ErrorUploadData fail = new ErrorUploadData();
        fail.uuid = batch.get(0).getUuid();
        fail.errorDescription = "单号错误";
        receive.updateScanDataStatusAndLoadTime(batch, Collections.singletonList(fail), "2026-12-15 10:00:00");
        assertEquals(1, receive.getLoadErrorCount());
        assertEquals(3 - batch.size(), receive.getNoUploadCount());
        assertEquals(batch.size() - 1, receive.getCurrentStatusCount(ExpressReceiveDbEngine.STATUS_YES));
        assertEquals("上传失败", receive.getScanDataInfo(fail.uuid).get("上传结果"));
        // drafts: not uploaded and failed rows, newest first
        List<ExpressReceive> drafts = receive.queryAllNoAndError();
        assertEquals(4 - batch.size(), drafts.size());
        assertTrue(drafts.get(0).getScanTime() >= drafts.get(drafts.size() - 1).getScanTime());
        assertEquals(1, receive.getCurrentStatusCountByTime("2", 0, 3000));
        assertEquals(1, receive.searchNoAndErrorByWaybillNo("W3").size());
        receive.deleteHistory(2000);
        assertEquals(2, receive.getCount());
    }

    /** J86: deliveries by scan type and time, and the scan temp table by op code. */
    @Test
    public void sxzDb() {
        DeliveryDbEngine deliveries = DeliveryDbEngine.getInstance(context);
        Delivery signed = delivery("D1", "795", "2026-12-15 09:00:00");
        deliveries.insertOrReplace(Collections.singletonList(signed));
        List<Delivery> incoming = new ArrayList<>(Arrays.asList(delivery("D1", "710", "2026-12-15 10:00:00"),
                delivery("D2", "710", "2026-12-15 11:00:00"), delivery("D3", "710", "2026-12-14 11:00:00")));
        deliveries.dPInsertOrReplace(incoming);
        // a row already signed (795) is not overwritten
        assertEquals(2, incoming.size());
        assertEquals(1, deliveries.queryByScanTypeAll("795").size());
        assertEquals(1, deliveries.getCount("710", "2026-12-15 00:00:00", "2026-12-15 23:59:59"));
        assertEquals(2, deliveries.search("710", "2026-12-14 00:00:00", "2026-12-15 23:59:59", false, null, false, null, "D").size());
        assertEquals(1, deliveries.search("D2").size());
        deliveries.deleteHistory("2026-12-15 00:00:00");
        deliveries.deleteByWaybillNo("D2");
        assertEquals(1, deliveries.getCount());

        ScanDataTempDbEngine temps = ScanDataTempDbEngine.getInstance(context);
        temps.insertAll(Arrays.asList(temp("W1", "710", 1), temp("W2", "710", 2), temp("W3", "120", 3)));
        List<ScanDataTemp> list = temps.query("710");
        assertEquals("W2", list.get(0).getWaybillNo());
        assertTrue(list.get(0).getIsCod());
        assertTrue(temps.contains("120", "W3"));
        temps.delete("710", "W1");
        temps.delete("120");
        assertEquals(1, temps.getCount());
    }

    /** A database of an older schema version keeps its rows and gets the new tables and columns. */
    @Test
    public void upgradeKeepsRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old-common.db"), null);
        old.execSQL("CREATE TABLE \"TABLE_USER\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CODE\" TEXT,\"TOKEN\" TEXT)");
        old.execSQL("INSERT INTO TABLE_USER VALUES ('u1', '1001', 't1')");
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();
        DaoMaster master = new DaoMaster(new StoCommonDbOpenHelper(context, "old-common.db").getWritableDb());
        User user = master.newSession().getUserDao().load("u1");
        assertEquals("1001", user.getCode());
        assertEquals(0, user.getIsCurrent());
        assertNull(user.getRealName());
        assertEquals(0, master.newSession().getRegionDao().count());

        old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old-scan.db"), null);
        old.execSQL("CREATE TABLE \"TABLE_EXPRESS_RECEIVE\" (\"UUID\" TEXT PRIMARY KEY NOT NULL ,\"WAYBILL_NO\" TEXT,"
                + "\"SEND_STATUS\" TEXT,\"SCAN_TIME\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO TABLE_EXPRESS_RECEIVE VALUES ('a', 'W1', '0', 5)");
        old.execSQL("CREATE TABLE \"TABLE_CAR_UNLOAD\" (\"UUID\" TEXT PRIMARY KEY NOT NULL ,\"SCAN_TIME\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO TABLE_CAR_UNLOAD VALUES ('b', 6)");
        old.setVersion(cn.jaldavo.scan.db.dao.DaoMaster.SCHEMA_VERSION - 1);
        old.close();
        SQLiteDatabase db = new StoScanDataDbHelper(context, "old-scan.db").getWritableDatabase();
        Cursor c = db.rawQuery("SELECT WAYBILL_NO, SEND_STATUS, OP_CODE FROM TABLE_EXPRESS_RECEIVE", null);
        assertTrue(c.moveToFirst());
        assertEquals("W1", c.getString(0));
        assertEquals("0", c.getString(1));
        assertTrue(c.isNull(2));
        c.close();
        c = db.rawQuery("SELECT UUID FROM TABLE_CAR_UNLOAD", null);
        assertEquals(1, c.getCount());
        c.close();
    }

    private static User user(String id, String code, String token) {
        User u = new User();
        u.setId(id);
        u.setCode(code);
        u.setToken(token);
        u.setExpireAt("1");
        return u;
    }

    private static Region region(String id, String code, String name, String parent, String status, String version) {
        Region r = new Region();
        r.setId(id);
        r.setCode(code);
        r.setName(name);
        r.setParentCode(parent);
        r.setStatus(status);
        r.setVersionNo(version);
        return r;
    }

    private static InterceptExpress intercept(String id, String type, String no, String start, String end, String interceptStatus) {
        InterceptExpress i = new InterceptExpress();
        i.setId(id);
        i.setInterceptType(type);
        i.setWaybillNo(no);
        i.setWaybillStart(start);
        i.setWaybillEnd(end);
        i.setInterceptStatus(interceptStatus);
        i.setStatus("1");
        return i;
    }

    private static ExpressReceive receive(String uuid, String no, String userCode, long time) {
        ExpressReceive r = new ExpressReceive();
        r.setUuid(uuid);
        r.setWaybillNo(no);
        r.setUserCode(userCode);
        r.setOpCode("110");
        r.setSendStatus("0");
        r.setScanTime(time);
        return r;
    }

    private static Delivery delivery(String no, String scanType, String scanTime) {
        Delivery d = new Delivery();
        d.setWaybillNo(no);
        d.setScanType(scanType);
        d.setScanTime(scanTime);
        return d;
    }

    private static ScanDataTemp temp(String no, String opCode, long time) {
        ScanDataTemp t = new ScanDataTemp();
        t.setWaybillNo(no);
        t.setOpCode(opCode);
        t.setScanTime(time);
        t.setIsCod(true);
        return t;
    }
}
