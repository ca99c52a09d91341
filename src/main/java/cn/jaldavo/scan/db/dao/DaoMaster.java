/*
 * Defines the greenDAO schema entry point at version 9: static helpers create or drop the 32
 * scan-record tables, and a constructor registers the same 32 DAO classes so that sessions can be
 * built from them. The OpenHelper subclasses tie into Android's open/upgrade cycle, where onCreate
 * builds every table and the development helper's onUpgrade drops and rebuilds them all. Typical
 * flow: a helper opens the database, a DaoMaster wraps it, and newSession hands out a DaoSession
 * that shares the master's database and DAO configuration map.
 */
package cn.jaldavo.scan.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): 
 * 为操作表提供主要入口，也负责创建数据库模式。
 * 在 {@link OpenHelper}的帮助下，可以使用一个方法调用来创建所有表 {@link #createAllTables}
 */
public class DaoMaster extends AbstractDaoMaster {
    
    /** 数据库模式版本 */
    public static final int SCHEMA_VERSION = 9;

    /**
     * 创建所有表.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag is passed unchanged to every DAO's createTable, and the list must stay in step
        // with dropAllTables and the constructor's registrations, or a table would be created but
        // unreachable, or reachable but never created.
        AirBagArriveDao.createTable(db, ifNotExists);
        AirBagHandleDao.createTable(db, ifNotExists);
        AirBagPackDao.createTable(db, ifNotExists);
        AirBagSendDao.createTable(db, ifNotExists);
        BagPackDao.createTable(db, ifNotExists);
        BagSendDao.createTable(db, ifNotExists);
        BitchDispatchDao.createTable(db, ifNotExists);
        CabinetDispatchDao.createTable(db, ifNotExists);
        CabinetReceiveDao.createTable(db, ifNotExists);
        CabinetSignInDao.createTable(db, ifNotExists);
        CarArriveDao.createTable(db, ifNotExists);
        CarLeadSealDao.createTable(db, ifNotExists);
        CarLoadDao.createTable(db, ifNotExists);
        CarLockDao.createTable(db, ifNotExists);
        CarSendDao.createTable(db, ifNotExists);
        CarUnloadDao.createTable(db, ifNotExists);
        CarUnlockDao.createTable(db, ifNotExists);
        CustomsReceiveDao.createTable(db, ifNotExists);
        DeleteErrorScanDao.createTable(db, ifNotExists);
        EbayBagSendDao.createTable(db, ifNotExists);
        EbayExpressIssueDao.createTable(db, ifNotExists);
        EbayExpressReceiveDao.createTable(db, ifNotExists);
        ExpressArriveDao.createTable(db, ifNotExists);
        ExpressDispatchDao.createTable(db, ifNotExists);
        ExpressIssueDao.createTable(db, ifNotExists);
        ExpressReceiveDao.createTable(db, ifNotExists);
        ExpressReturnDao.createTable(db, ifNotExists);
        ExpressSendDao.createTable(db, ifNotExists);
        ExpressSignInDao.createTable(db, ifNotExists);
        SeaportReceiveDao.createTable(db, ifNotExists);
        StoreSignInDao.createTable(db, ifNotExists);
        BottomSheetPhotoDao.createTable(db, ifNotExists);
    }
    
    /**
     * 删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Same 32 DAOs as createAllTables, so a drop followed by a create restores the full
        // schema.
        AirBagArriveDao.dropTable(db, ifExists);
        AirBagHandleDao.dropTable(db, ifExists);
        AirBagPackDao.dropTable(db, ifExists);
        AirBagSendDao.dropTable(db, ifExists);
        BagPackDao.dropTable(db, ifExists);
        BagSendDao.dropTable(db, ifExists);
        BitchDispatchDao.dropTable(db, ifExists);
        CabinetDispatchDao.dropTable(db, ifExists);
        CabinetReceiveDao.dropTable(db, ifExists);
        CabinetSignInDao.dropTable(db, ifExists);
        CarArriveDao.dropTable(db, ifExists);
        CarLeadSealDao.dropTable(db, ifExists);
        CarLoadDao.dropTable(db, ifExists);
        CarLockDao.dropTable(db, ifExists);
        CarSendDao.dropTable(db, ifExists);
        CarUnloadDao.dropTable(db, ifExists);
        CarUnlockDao.dropTable(db, ifExists);
        CustomsReceiveDao.dropTable(db, ifExists);
        DeleteErrorScanDao.dropTable(db, ifExists);
        EbayBagSendDao.dropTable(db, ifExists);
        EbayExpressIssueDao.dropTable(db, ifExists);
        EbayExpressReceiveDao.dropTable(db, ifExists);
        ExpressArriveDao.dropTable(db, ifExists);
        ExpressDispatchDao.dropTable(db, ifExists);
        ExpressIssueDao.dropTable(db, ifExists);
        ExpressReceiveDao.dropTable(db, ifExists);
        ExpressReturnDao.dropTable(db, ifExists);
        ExpressSendDao.dropTable(db, ifExists);
        ExpressSignInDao.dropTable(db, ifExists);
        SeaportReceiveDao.dropTable(db, ifExists);
        StoreSignInDao.dropTable(db, ifExists);
        BottomSheetPhotoDao.dropTable(db, ifExists);
    }
    
    /**
     * 使用 {@link DevOpenHelper} 打开可写数据库并创建新会话.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a fresh DevOpenHelper and DaoMaster and opens the database for writing,
        // so the returned session carries the drop-on-upgrade behaviour of DevOpenHelper.
        return new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors only forward to OpenHelper, which fixes the version at SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Runs whenever the stored version differs upward from SCHEMA_VERSION, for example
            // stored 8 against code 9.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost here; passing true lets the drop proceed even if
            // some tables were never created in the older schema.
            dropAllTables(db, true);
            // Rebuilds the tables through OpenHelper.onCreate, which passes ifNotExists as false;
            // that is acceptable because the previous step just removed them.
            onCreate(db);
        }
    }
    
    /**
     * 在 onCreate 中调用 {@link #createAllTables} 创建所有表.
     *
     * @see org.greenrobot.greendao.database.DatabaseOpenHelper
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Handing SCHEMA_VERSION to the Android open helper is what makes raising the constant
            // trigger onUpgrade on databases created with a lower version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Called only when the database file has no stored version yet, that is on first open.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both constructors
        // end up on the same path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass keeps the database and version, and each registerDaoClass call adds a DAO
        // configuration to daoConfigMap; registration happens only here, so a DAO left out of this
        // list is unavailable in every session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AirBagArriveDao.class);
        registerDaoClass(AirBagHandleDao.class);
        registerDaoClass(AirBagPackDao.class);
        registerDaoClass(AirBagSendDao.class);
        registerDaoClass(BagPackDao.class);
        registerDaoClass(BagSendDao.class);
        registerDaoClass(BitchDispatchDao.class);
        registerDaoClass(CabinetDispatchDao.class);
        registerDaoClass(CabinetReceiveDao.class);
        registerDaoClass(CabinetSignInDao.class);
        registerDaoClass(CarArriveDao.class);
        registerDaoClass(CarLeadSealDao.class);
        registerDaoClass(CarLoadDao.class);
        registerDaoClass(CarLockDao.class);
        registerDaoClass(CarSendDao.class);
        registerDaoClass(CarUnloadDao.class);
        registerDaoClass(CarUnlockDao.class);
        registerDaoClass(CustomsReceiveDao.class);
        registerDaoClass(DeleteErrorScanDao.class);
        registerDaoClass(EbayBagSendDao.class);
        registerDaoClass(EbayExpressIssueDao.class);
        registerDaoClass(EbayExpressReceiveDao.class);
        registerDaoClass(ExpressArriveDao.class);
        registerDaoClass(ExpressDispatchDao.class);
        registerDaoClass(ExpressIssueDao.class);
        registerDaoClass(ExpressReceiveDao.class);
        registerDaoClass(ExpressReturnDao.class);
        registerDaoClass(ExpressSendDao.class);
        registerDaoClass(ExpressSignInDao.class);
        registerDaoClass(SeaportReceiveDao.class);
        registerDaoClass(StoreSignInDao.class);
        registerDaoClass(BottomSheetPhotoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses Session identity scope, so each new session keeps its own entity cache and loading
        // the same key twice in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching mode, for example IdentityScopeType.None to skip the
        // per-session entity cache; the database and configuration map are shared as in the
        // default overload.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
