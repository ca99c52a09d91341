/*
 * greenDAO open helper for the scan database that keeps stored rows through schema version
 * changes. When onUpgrade runs, it passes the daoClass list to MigrationHelper with a listener
 * that drops and creates tables through DaoMaster. The helper library first copies the listed
 * tables aside, then calls the drop and create hooks, and copies the saved data back for columns
 * found in both the old and new schema. Only tables whose DAO class is in daoClass take part in
 * this copy. ScanDbManager builds this helper with its database name, and opening a writable
 * database is what starts the upgrade.
 */
package cn.jaldavo.scan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.scan.db.dao.AirBagArriveDao;
import cn.jaldavo.scan.db.dao.AirBagHandleDao;
import cn.jaldavo.scan.db.dao.AirBagPackDao;
import cn.jaldavo.scan.db.dao.AirBagSendDao;
import cn.jaldavo.scan.db.dao.BagPackDao;
import cn.jaldavo.scan.db.dao.BagSendDao;
import cn.jaldavo.scan.db.dao.BitchDispatchDao;
import cn.jaldavo.scan.db.dao.BottomSheetPhotoDao;
import cn.jaldavo.scan.db.dao.CabinetDispatchDao;
import cn.jaldavo.scan.db.dao.CabinetReceiveDao;
import cn.jaldavo.scan.db.dao.CabinetSignInDao;
import cn.jaldavo.scan.db.dao.CarArriveDao;
import cn.jaldavo.scan.db.dao.CarLeadSealDao;
import cn.jaldavo.scan.db.dao.CarLoadDao;
import cn.jaldavo.scan.db.dao.CarLockDao;
import cn.jaldavo.scan.db.dao.CarSendDao;
import cn.jaldavo.scan.db.dao.CarUnloadDao;
import cn.jaldavo.scan.db.dao.CarUnlockDao;
import cn.jaldavo.scan.db.dao.CustomsReceiveDao;
import cn.jaldavo.scan.db.dao.DaoMaster;
import cn.jaldavo.scan.db.dao.DeleteErrorScanDao;
import cn.jaldavo.scan.db.dao.EbayBagSendDao;
import cn.jaldavo.scan.db.dao.EbayExpressIssueDao;
import cn.jaldavo.scan.db.dao.EbayExpressReceiveDao;
import cn.jaldavo.scan.db.dao.ExpressArriveDao;
import cn.jaldavo.scan.db.dao.ExpressDispatchDao;
import cn.jaldavo.scan.db.dao.ExpressIssueDao;
import cn.jaldavo.scan.db.dao.ExpressReceiveDao;
import cn.jaldavo.scan.db.dao.ExpressReturnDao;
import cn.jaldavo.scan.db.dao.ExpressSendDao;
import cn.jaldavo.scan.db.dao.ExpressSignInDao;
import cn.jaldavo.scan.db.dao.SeaportReceiveDao;
import cn.jaldavo.scan.db.dao.StoreSignInDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 功能简述：StoScanData数据库Helper.
 */
public class StoScanDataDbHelper extends DaoMaster.OpenHelper {

    public StoScanDataDbHelper(Context context, String name) {
        super(context, name);
    }

    public StoScanDataDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The DAO classes whose tables are carried across an upgrade; a new DAO must be added here for
     * its rows to be copied back.
     */
    Class[] daoClass = new Class[]{
            AirBagArriveDao.class,AirBagHandleDao.class,AirBagPackDao.class,AirBagSendDao.class,BagPackDao.class,BagSendDao.class
            ,BitchDispatchDao.class,CabinetDispatchDao.class,CabinetReceiveDao.class,CabinetSignInDao.class
            ,CarArriveDao.class,CarLeadSealDao.class,CarLoadDao.class,CarSendDao.class,CustomsReceiveDao.class,DeleteErrorScanDao.class
            ,EbayBagSendDao.class,EbayExpressIssueDao.class,EbayExpressReceiveDao.class,ExpressArriveDao.class,ExpressDispatchDao.class
            ,ExpressIssueDao.class,ExpressReceiveDao.class,ExpressSendDao.class,ExpressSignInDao.class,SeaportReceiveDao.class,StoreSignInDao.class
            ,ExpressReturnDao.class,BottomSheetPhotoDao.class,CarUnloadDao.class,CarLockDao.class,CarUnlockDao.class
    };



    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists is set by MigrationHelper, which controls whether existing tables
                // are skipped.
                DaoMaster.createAllTables(db, ifNotExists);

            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Drops every DAO table; the saved copies are what bring the data back once the
                // tables are created again.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClass);

    }

}
