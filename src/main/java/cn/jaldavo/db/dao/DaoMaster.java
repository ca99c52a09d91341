/*
 * Defines the database schema at version 5. Static helpers create or drop the sixteen entity
 * tables. The constructor registers each DAO class so that its configuration goes into the
 * master's config map, and newSession builds DaoSession objects from that map. Two open helpers
 * are nested here: a base one that creates all tables on first open, and a development one that
 * discards every table on any upgrade. Callers open a database with a helper, wrap it in a
 * DaoMaster and then take sessions from it.
 */
package cn.jaldavo.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version handed to the open helper; opening an existing database stored at a lower version
     * makes the helper call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set, tables already present are left untouched, so the same call serves
        // both a fresh database and a schema rebuilt during migration.
        DataDictDao.createTable(db, ifNotExists);
        EmployeeDao.createTable(db, ifNotExists);
        InterceptExpressDao.createTable(db, ifNotExists);
        IssueExpressDao.createTable(db, ifNotExists);
        JiBaoDao.createTable(db, ifNotExists);
        NextOrgSiteDao.createTable(db, ifNotExists);
        OrgChildDao.createTable(db, ifNotExists);
        OrgRuleDao.createTable(db, ifNotExists);
        OrgSiteDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        RouteDao.createTable(db, ifNotExists);
        ScanRuleDao.createTable(db, ifNotExists);
        StoreDao.createTable(db, ifNotExists);
        WaybillRecordDao.createTable(db, ifNotExists);
        InterceptExpressRecordDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);

    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists set, a table that is absent is skipped instead of making the drop fail.
        DataDictDao.dropTable(db, ifExists);
        EmployeeDao.dropTable(db, ifExists);
        InterceptExpressDao.dropTable(db, ifExists);
        IssueExpressDao.dropTable(db, ifExists);
        JiBaoDao.dropTable(db, ifExists);
        NextOrgSiteDao.dropTable(db, ifExists);
        OrgChildDao.dropTable(db, ifExists);
        OrgRuleDao.dropTable(db, ifExists);
        OrgSiteDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        RouteDao.dropTable(db, ifExists);
        ScanRuleDao.dropTable(db, ifExists);
        StoreDao.dropTable(db, ifExists);
        WaybillRecordDao.dropTable(db, ifExists);
        InterceptExpressRecordDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);

    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pin the version to SCHEMA_VERSION, so any helper built on this
            // class opens at the schema defined here.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough because onCreate runs only for a database that has no tables
            // yet.
            createAllTables(db, false);

        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, master and session over the named file; on a version
        // change this helper wipes all stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface and then uses the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the config map that newSession hands to every DaoSession; a DAO
        // missing here has no entry there.
        registerDaoClass(DataDictDao.class);
        registerDaoClass(EmployeeDao.class);
        registerDaoClass(InterceptExpressDao.class);
        registerDaoClass(IssueExpressDao.class);
        registerDaoClass(JiBaoDao.class);
        registerDaoClass(NextOrgSiteDao.class);
        registerDaoClass(OrgChildDao.class);
        registerDaoClass(OrgRuleDao.class);
        registerDaoClass(OrgSiteDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(RouteDao.class);
        registerDaoClass(ScanRuleDao.class);
        registerDaoClass(StoreDao.class);
        registerDaoClass(WaybillRecordDao.class);
        registerDaoClass(InterceptExpressRecordDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope, for example None to skip caching loaded entities.
        return new DaoSession(db, type, daoConfigMap);
    }
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder builder = new StringBuilder().append("Upgrading schema from version ")
                    .append(oldVersion)
                    .append(" to ")
                    .append(newVersion)
                    .append(" by dropping all tables");
            Log.i("greenDAO", builder.toString());
            // Drop uses ifExists true so missing tables do not fail, and onCreate then builds an
            // empty schema, so every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
