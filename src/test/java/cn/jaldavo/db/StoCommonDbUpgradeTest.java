package cn.jaldavo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.table.basedata.DataDict;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An app update that raises the base-data schema keeps the courier's downloaded base data:
 * StoCommonDbOpenHelper.onUpgrade migrates the tables (through MigrationHelper), so rows survive
 * and columns added since the old version come back empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoCommonDbUpgradeTest {

    @Test
    public void upgradeKeepsRowsAndAddsNewColumns() {
        Application app = RuntimeEnvironment.getApplication();
        String name = "upgrade-test.db";
        SQLiteDatabase old = app.openOrCreateDatabase(name, 0, null);
        old.execSQL("CREATE TABLE \"TABLE_BASE_DATA_DATA_DICT\" (\"ID\" TEXT PRIMARY KEY NOT NULL,"
                + "\"TYPE_CODE\" TEXT,\"CODE\" TEXT,\"NAME\" TEXT)");
        old.execSQL("INSERT INTO TABLE_BASE_DATA_DATA_DICT (ID, TYPE_CODE, CODE, NAME) VALUES (?,?,?,?)",
                new Object[]{"d1", "PAY", "01", "现金"});
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        DaoSession session = new DaoMaster(new StoCommonDbOpenHelper(app, name).getWritableDb()).newSession();
        List<DataDict> dicts = session.getDataDictDao().loadAll();

        assertEquals(1, dicts.size());
        assertEquals("d1", dicts.get(0).getId());
        assertEquals("现金", dicts.get(0).getName());
        assertNull(dicts.get(0).getVersionNo());
        // Tables the old version lacked are created empty.
        assertEquals(0, session.getEmployeeDao().count());
    }
}
