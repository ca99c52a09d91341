/*
 * Opens the common database at DaoMaster's schema version, and the inherited onCreate builds every
 * table on first open. On upgrade it passes the migration library two callbacks, one that drops
 * and one that recreates all tables through DaoMaster, together with the list of DAO classes whose
 * tables are migrated.
 */
package cn.jaldavo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DataDictDao;
import cn.jaldavo.db.dao.EmployeeDao;
import cn.jaldavo.db.dao.InterceptExpressDao;
import cn.jaldavo.db.dao.InterceptExpressRecordDao;
import cn.jaldavo.db.dao.IssueExpressDao;
import cn.jaldavo.db.dao.JiBaoDao;
import cn.jaldavo.db.dao.NextOrgSiteDao;
import cn.jaldavo.db.dao.OrgChildDao;
import cn.jaldavo.db.dao.OrgRuleDao;
import cn.jaldavo.db.dao.OrgSiteDao;
import cn.jaldavo.db.dao.RegionDao;
import cn.jaldavo.db.dao.RouteDao;
import cn.jaldavo.db.dao.ScanRuleDao;
import cn.jaldavo.db.dao.StoreDao;
import cn.jaldavo.db.dao.UserDao;
import cn.jaldavo.db.dao.WaybillRecordDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.github.yuweiguocn.library.greendao.MigrationHelper.ReCreateAllTableListener;

import org.greenrobot.greendao.database.Database;

public class StoCommonDbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Holds the same sixteen DAO classes that DaoMaster registers and creates tables for, and is
     * passed to the migration on every upgrade.
     */
    Class[] daoClass = {DataDictDao.class, EmployeeDao.class, InterceptExpressDao.class,
            IssueExpressDao.class, JiBaoDao.class, NextOrgSiteDao.class, OrgRuleDao.class, OrgSiteDao.class,
            RegionDao.class, RouteDao.class, ScanRuleDao.class, StoreDao.class, UserDao.class,
            WaybillRecordDao.class,OrgChildDao.class,InterceptExpressRecordDao.class};

    public StoCommonDbOpenHelper(Context context, String name) {
        // Both constructors pass through to DaoMaster.OpenHelper, which fixes the version to
        // SCHEMA_VERSION.
        super(context, name);
    }

    public StoCommonDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /*
     * 跨版本迁移，新表自动创建，旧表数据迁移
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are never read, so every upgrade, whatever its starting
        // version, runs the same full migration over all listed tables.
        MigrationHelper.migrate(db, new ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // Recreates the tables in DaoMaster's order, with the flag from the migration
                // library deciding whether existing tables are skipped.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClass);
    }
}
