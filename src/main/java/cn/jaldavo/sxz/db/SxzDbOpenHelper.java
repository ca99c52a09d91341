package cn.jaldavo.sxz.db;

import android.content.Context;

import cn.jaldavo.sxz.db.dao.DaoMaster;
import cn.jaldavo.sxz.db.dao.DeliveryDao;
import cn.jaldavo.sxz.db.dao.ScanDataTempDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the sxz database: a new schema version rebuilds the tables and keeps their rows.
 */
public class SxzDbOpenHelper extends DaoMaster.OpenHelper {

    public SxzDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DeliveryDao.class, ScanDataTempDao.class);
    }
}
