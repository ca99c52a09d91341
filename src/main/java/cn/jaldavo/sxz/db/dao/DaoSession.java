/*
 * A greenDAO session owning one DAO each for Delivery and ScanDataTemp. The constructor clones
 * each DaoConfig from the supplied map so this session gets its own identity scope of the given
 * type. It then builds the DAOs on those configs and registers them by entity class for the
 * session's generic calls. clear empties both identity caches without deleting stored rows.
 */
package cn.jaldavo.sxz.db.dao;

import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deliveryDaoConfig;
    private final DaoConfig scanDataTempDaoConfig;

    private final DeliveryDao deliveryDao;
    private final ScanDataTempDao scanDataTempDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from the shared config in the map.
        deliveryDaoConfig = daoConfigMap.get(DeliveryDao.class).clone();
        deliveryDaoConfig.initIdentityScope(type);

        scanDataTempDaoConfig = daoConfigMap.get(ScanDataTempDao.class).clone();
        scanDataTempDaoConfig.initIdentityScope(type);

        deliveryDao = new DeliveryDao(deliveryDaoConfig, this);
        scanDataTempDao = new ScanDataTempDao(scanDataTempDaoConfig, this);

        registerDao(Delivery.class, deliveryDao);
        registerDao(ScanDataTemp.class, scanDataTempDao);
    }

    public void clear() {
        deliveryDaoConfig.clearIdentityScope();
        scanDataTempDaoConfig.clearIdentityScope();
    }

    public DeliveryDao getDeliveryDao() {
        return deliveryDao;
    }

    public ScanDataTempDao getScanDataTempDao() {
        return scanDataTempDao;
    }

}
