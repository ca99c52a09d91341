/*
 * Builds a greenDAO session that owns one DAO for each of 32 entity tables and ties them all to a
 * single Database. The constructor works in three phases: it copies each DAO's config from the
 * supplied map and gives it an identity scope of the requested type, then builds each DAO from its
 * config, then registers each DAO under its entity class in the base session. clear() works
 * through the same config fields to drop every cached entity at once. The getters only return the
 * DAOs built in the constructor, so callers can use them as soon as construction returns.
 */
package cn.jaldavo.scan.db.dao;

import cn.jaldavo.scan.db.table.AirBagArrive;
import cn.jaldavo.scan.db.table.AirBagHandle;
import cn.jaldavo.scan.db.table.AirBagPack;
import cn.jaldavo.scan.db.table.AirBagSend;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.scan.db.table.BagSend;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.BottomSheetPhoto;
import cn.jaldavo.scan.db.table.CabinetDispatch;
import cn.jaldavo.scan.db.table.CabinetReceive;
import cn.jaldavo.scan.db.table.CabinetSignIn;
import cn.jaldavo.scan.db.table.CarArrive;
import cn.jaldavo.scan.db.table.CarLeadSeal;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.scan.db.table.CarLock;
import cn.jaldavo.scan.db.table.CarSend;
import cn.jaldavo.scan.db.table.CarUnload;
import cn.jaldavo.scan.db.table.CarUnlock;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.scan.db.table.DeleteErrorScan;
import cn.jaldavo.scan.db.table.EbayBagSend;
import cn.jaldavo.scan.db.table.EbayExpressIssue;
import cn.jaldavo.scan.db.table.EbayExpressReceive;
import cn.jaldavo.scan.db.table.ExpressArrive;
import cn.jaldavo.scan.db.table.ExpressDispatch;
import cn.jaldavo.scan.db.table.ExpressIssue;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.scan.db.table.ExpressReturn;
import cn.jaldavo.scan.db.table.ExpressSend;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.scan.db.table.StoreSignIn;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the 32 DAO configs, one per table, each holding that table's
     * identity scope. They are final so each stays paired with the DAO built from it. clear()
     * reaches the caches through these references rather than through the DAOs.
     */
    private final DaoConfig airBagArriveDaoConfig;
    private final DaoConfig airBagHandleDaoConfig;
    private final DaoConfig airBagPackDaoConfig;
    private final DaoConfig airBagSendDaoConfig;
    private final DaoConfig bagPackDaoConfig;
    private final DaoConfig bagSendDaoConfig;
    private final DaoConfig bitchDispatchDaoConfig;
    private final DaoConfig cabinetDispatchDaoConfig;
    private final DaoConfig cabinetReceiveDaoConfig;
    private final DaoConfig cabinetSignInDaoConfig;
    private final DaoConfig carArriveDaoConfig;
    private final DaoConfig carLeadSealDaoConfig;
    private final DaoConfig carLoadDaoConfig;
    private final DaoConfig carLockDaoConfig;
    private final DaoConfig carSendDaoConfig;
    private final DaoConfig carUnloadDaoConfig;
    private final DaoConfig carUnlockDaoConfig;
    private final DaoConfig customsReceiveDaoConfig;
    private final DaoConfig deleteErrorScanDaoConfig;
    private final DaoConfig ebayBagSendDaoConfig;
    private final DaoConfig ebayExpressIssueDaoConfig;
    private final DaoConfig ebayExpressReceiveDaoConfig;
    private final DaoConfig expressArriveDaoConfig;
    private final DaoConfig expressDispatchDaoConfig;
    private final DaoConfig expressIssueDaoConfig;
    private final DaoConfig expressReceiveDaoConfig;
    private final DaoConfig expressReturnDaoConfig;
    private final DaoConfig expressSendDaoConfig;
    private final DaoConfig expressSignInDaoConfig;
    private final DaoConfig seaportReceiveDaoConfig;
    private final DaoConfig storeSignInDaoConfig;
    private final DaoConfig bottomSheetPhotoDaoConfig;

    /**
     * One DAO per entity table, each built from its matching config above and from this session.
     * None is ever reassigned, so every getter returns the same instance for the whole life of the
     * session, and all of them run against the Database passed to the constructor.
     */
    private final AirBagArriveDao airBagArriveDao;
    private final AirBagHandleDao airBagHandleDao;
    private final AirBagPackDao airBagPackDao;
    private final AirBagSendDao airBagSendDao;
    private final BagPackDao bagPackDao;
    private final BagSendDao bagSendDao;
    private final BitchDispatchDao bitchDispatchDao;
    private final CabinetDispatchDao cabinetDispatchDao;
    private final CabinetReceiveDao cabinetReceiveDao;
    private final CabinetSignInDao cabinetSignInDao;
    private final CarArriveDao carArriveDao;
    private final CarLeadSealDao carLeadSealDao;
    private final CarLoadDao carLoadDao;
    private final CarLockDao carLockDao;
    private final CarSendDao carSendDao;
    private final CarUnloadDao carUnloadDao;
    private final CarUnlockDao carUnlockDao;
    private final CustomsReceiveDao customsReceiveDao;
    private final DeleteErrorScanDao deleteErrorScanDao;
    private final EbayBagSendDao ebayBagSendDao;
    private final EbayExpressIssueDao ebayExpressIssueDao;
    private final EbayExpressReceiveDao ebayExpressReceiveDao;
    private final ExpressArriveDao expressArriveDao;
    private final ExpressDispatchDao expressDispatchDao;
    private final ExpressIssueDao expressIssueDao;
    private final ExpressReceiveDao expressReceiveDao;
    private final ExpressReturnDao expressReturnDao;
    private final ExpressSendDao expressSendDao;
    private final ExpressSignInDao expressSignInDao;
    private final SeaportReceiveDao seaportReceiveDao;
    private final StoreSignInDao storeSignInDao;
    private final BottomSheetPhotoDao bottomSheetPhotoDao;

    /**
     * Precondition: daoConfigMap must hold a DaoConfig under each of the 32 DAO classes. For a
     * missing key, get returns null and the clone call on it throws NullPointerException, so no
     * session is created. The single type argument goes to every config, so all tables in one
     * session share the same caching policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, whose generic insert, update, delete, load and
        // transaction helpers run against it. Java requires this call before anything else in the
        // constructor.
        super(db);

        // The scope is set up on a clone rather than on the map's own entry. Because of that,
        // several sessions built from one map, each possibly with a different IdentityScopeType,
        // do not share or overwrite each other's identity scopes. Every table below repeats this
        // clone-then-init pair with its own DAO class as the key.
        airBagArriveDaoConfig = daoConfigMap.get(AirBagArriveDao.class).clone();
        // With IdentityScopeType.Session, greenDAO caches entities by primary key, so loading the
        // same row twice returns the same object. With None there is no cache and each load builds
        // a fresh object.
        airBagArriveDaoConfig.initIdentityScope(type);

        airBagHandleDaoConfig = daoConfigMap.get(AirBagHandleDao.class).clone();
        airBagHandleDaoConfig.initIdentityScope(type);

        airBagPackDaoConfig = daoConfigMap.get(AirBagPackDao.class).clone();
        airBagPackDaoConfig.initIdentityScope(type);

        airBagSendDaoConfig = daoConfigMap.get(AirBagSendDao.class).clone();
        airBagSendDaoConfig.initIdentityScope(type);

        bagPackDaoConfig = daoConfigMap.get(BagPackDao.class).clone();
        bagPackDaoConfig.initIdentityScope(type);

        bagSendDaoConfig = daoConfigMap.get(BagSendDao.class).clone();
        bagSendDaoConfig.initIdentityScope(type);

        bitchDispatchDaoConfig = daoConfigMap.get(BitchDispatchDao.class).clone();
        bitchDispatchDaoConfig.initIdentityScope(type);

        cabinetDispatchDaoConfig = daoConfigMap.get(CabinetDispatchDao.class).clone();
        cabinetDispatchDaoConfig.initIdentityScope(type);

        cabinetReceiveDaoConfig = daoConfigMap.get(CabinetReceiveDao.class).clone();
        cabinetReceiveDaoConfig.initIdentityScope(type);

        cabinetSignInDaoConfig = daoConfigMap.get(CabinetSignInDao.class).clone();
        cabinetSignInDaoConfig.initIdentityScope(type);

        carArriveDaoConfig = daoConfigMap.get(CarArriveDao.class).clone();
        carArriveDaoConfig.initIdentityScope(type);

        carLeadSealDaoConfig = daoConfigMap.get(CarLeadSealDao.class).clone();
        carLeadSealDaoConfig.initIdentityScope(type);

        carLoadDaoConfig = daoConfigMap.get(CarLoadDao.class).clone();
        carLoadDaoConfig.initIdentityScope(type);

        carLockDaoConfig = daoConfigMap.get(CarLockDao.class).clone();
        carLockDaoConfig.initIdentityScope(type);

        carSendDaoConfig = daoConfigMap.get(CarSendDao.class).clone();
        carSendDaoConfig.initIdentityScope(type);

        carUnloadDaoConfig = daoConfigMap.get(CarUnloadDao.class).clone();
        carUnloadDaoConfig.initIdentityScope(type);

        carUnlockDaoConfig = daoConfigMap.get(CarUnlockDao.class).clone();
        carUnlockDaoConfig.initIdentityScope(type);

        customsReceiveDaoConfig = daoConfigMap.get(CustomsReceiveDao.class).clone();
        customsReceiveDaoConfig.initIdentityScope(type);

        deleteErrorScanDaoConfig = daoConfigMap.get(DeleteErrorScanDao.class).clone();
        deleteErrorScanDaoConfig.initIdentityScope(type);

        ebayBagSendDaoConfig = daoConfigMap.get(EbayBagSendDao.class).clone();
        ebayBagSendDaoConfig.initIdentityScope(type);

        ebayExpressIssueDaoConfig = daoConfigMap.get(EbayExpressIssueDao.class).clone();
        ebayExpressIssueDaoConfig.initIdentityScope(type);

        ebayExpressReceiveDaoConfig = daoConfigMap.get(EbayExpressReceiveDao.class).clone();
        ebayExpressReceiveDaoConfig.initIdentityScope(type);

        expressArriveDaoConfig = daoConfigMap.get(ExpressArriveDao.class).clone();
        expressArriveDaoConfig.initIdentityScope(type);

        expressDispatchDaoConfig = daoConfigMap.get(ExpressDispatchDao.class).clone();
        expressDispatchDaoConfig.initIdentityScope(type);

        expressIssueDaoConfig = daoConfigMap.get(ExpressIssueDao.class).clone();
        expressIssueDaoConfig.initIdentityScope(type);

        expressReceiveDaoConfig = daoConfigMap.get(ExpressReceiveDao.class).clone();
        expressReceiveDaoConfig.initIdentityScope(type);

        expressReturnDaoConfig = daoConfigMap.get(ExpressReturnDao.class).clone();
        expressReturnDaoConfig.initIdentityScope(type);

        expressSendDaoConfig = daoConfigMap.get(ExpressSendDao.class).clone();
        expressSendDaoConfig.initIdentityScope(type);

        expressSignInDaoConfig = daoConfigMap.get(ExpressSignInDao.class).clone();
        expressSignInDaoConfig.initIdentityScope(type);

        seaportReceiveDaoConfig = daoConfigMap.get(SeaportReceiveDao.class).clone();
        seaportReceiveDaoConfig.initIdentityScope(type);

        storeSignInDaoConfig = daoConfigMap.get(StoreSignInDao.class).clone();
        storeSignInDaoConfig.initIdentityScope(type);

        bottomSheetPhotoDaoConfig = daoConfigMap.get(BottomSheetPhotoDao.class).clone();
        bottomSheetPhotoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO takes
        // its config at construction time. Passing this gives each DAO a reference back to the
        // session that owns it.
        airBagArriveDao = new AirBagArriveDao(airBagArriveDaoConfig, this);
        airBagHandleDao = new AirBagHandleDao(airBagHandleDaoConfig, this);
        airBagPackDao = new AirBagPackDao(airBagPackDaoConfig, this);
        airBagSendDao = new AirBagSendDao(airBagSendDaoConfig, this);
        bagPackDao = new BagPackDao(bagPackDaoConfig, this);
        bagSendDao = new BagSendDao(bagSendDaoConfig, this);
        bitchDispatchDao = new BitchDispatchDao(bitchDispatchDaoConfig, this);
        cabinetDispatchDao = new CabinetDispatchDao(cabinetDispatchDaoConfig, this);
        cabinetReceiveDao = new CabinetReceiveDao(cabinetReceiveDaoConfig, this);
        cabinetSignInDao = new CabinetSignInDao(cabinetSignInDaoConfig, this);
        carArriveDao = new CarArriveDao(carArriveDaoConfig, this);
        carLeadSealDao = new CarLeadSealDao(carLeadSealDaoConfig, this);
        carLoadDao = new CarLoadDao(carLoadDaoConfig, this);
        carLockDao = new CarLockDao(carLockDaoConfig, this);
        carSendDao = new CarSendDao(carSendDaoConfig, this);
        carUnloadDao = new CarUnloadDao(carUnloadDaoConfig, this);
        carUnlockDao = new CarUnlockDao(carUnlockDaoConfig, this);
        customsReceiveDao = new CustomsReceiveDao(customsReceiveDaoConfig, this);
        deleteErrorScanDao = new DeleteErrorScanDao(deleteErrorScanDaoConfig, this);
        ebayBagSendDao = new EbayBagSendDao(ebayBagSendDaoConfig, this);
        ebayExpressIssueDao = new EbayExpressIssueDao(ebayExpressIssueDaoConfig, this);
        ebayExpressReceiveDao = new EbayExpressReceiveDao(ebayExpressReceiveDaoConfig, this);
        expressArriveDao = new ExpressArriveDao(expressArriveDaoConfig, this);
        expressDispatchDao = new ExpressDispatchDao(expressDispatchDaoConfig, this);
        expressIssueDao = new ExpressIssueDao(expressIssueDaoConfig, this);
        expressReceiveDao = new ExpressReceiveDao(expressReceiveDaoConfig, this);
        expressReturnDao = new ExpressReturnDao(expressReturnDaoConfig, this);
        expressSendDao = new ExpressSendDao(expressSendDaoConfig, this);
        expressSignInDao = new ExpressSignInDao(expressSignInDaoConfig, this);
        seaportReceiveDao = new SeaportReceiveDao(seaportReceiveDaoConfig, this);
        storeSignInDao = new StoreSignInDao(storeSignInDaoConfig, this);
        bottomSheetPhotoDao = new BottomSheetPhotoDao(bottomSheetPhotoDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session. This is how
        // session-level calls such as insert(entity) or load(Class, key) find the right DAO from
        // the entity's class. A table left out here would still work through its own getter but
        // not through those generic calls. The 32 registrations match the 32 DAOs one to one.
        registerDao(AirBagArrive.class, airBagArriveDao);
        registerDao(AirBagHandle.class, airBagHandleDao);
        registerDao(AirBagPack.class, airBagPackDao);
        registerDao(AirBagSend.class, airBagSendDao);
        registerDao(BagPack.class, bagPackDao);
        registerDao(BagSend.class, bagSendDao);
        registerDao(BitchDispatch.class, bitchDispatchDao);
        registerDao(CabinetDispatch.class, cabinetDispatchDao);
        registerDao(CabinetReceive.class, cabinetReceiveDao);
        registerDao(CabinetSignIn.class, cabinetSignInDao);
        registerDao(CarArrive.class, carArriveDao);
        registerDao(CarLeadSeal.class, carLeadSealDao);
        registerDao(CarLoad.class, carLoadDao);
        registerDao(CarLock.class, carLockDao);
        registerDao(CarSend.class, carSendDao);
        registerDao(CarUnload.class, carUnloadDao);
        registerDao(CarUnlock.class, carUnlockDao);
        registerDao(CustomsReceive.class, customsReceiveDao);
        registerDao(DeleteErrorScan.class, deleteErrorScanDao);
        registerDao(EbayBagSend.class, ebayBagSendDao);
        registerDao(EbayExpressIssue.class, ebayExpressIssueDao);
        registerDao(EbayExpressReceive.class, ebayExpressReceiveDao);
        registerDao(ExpressArrive.class, expressArriveDao);
        registerDao(ExpressDispatch.class, expressDispatchDao);
        registerDao(ExpressIssue.class, expressIssueDao);
        registerDao(ExpressReceive.class, expressReceiveDao);
        registerDao(ExpressReturn.class, expressReturnDao);
        registerDao(ExpressSend.class, expressSendDao);
        registerDao(ExpressSignIn.class, expressSignInDao);
        registerDao(SeaportReceive.class, seaportReceiveDao);
        registerDao(StoreSignIn.class, storeSignInDao);
        registerDao(BottomSheetPhoto.class, bottomSheetPhotoDao);
    }

    /**
     * Empties the identity scope of every table, so later loads read rows from the database
     * instead of returning cached objects. Objects callers already hold stay usable, but they are
     * no longer the cached instance: a later load of the same key yields a different object.
     * Nothing is deleted from the database. Call this when rows change without going through these
     * DAOs; otherwise cached objects keep showing the old values.
     */
    public void clear() {
        airBagArriveDaoConfig.clearIdentityScope();
        airBagHandleDaoConfig.clearIdentityScope();
        airBagPackDaoConfig.clearIdentityScope();
        airBagSendDaoConfig.clearIdentityScope();
        bagPackDaoConfig.clearIdentityScope();
        bagSendDaoConfig.clearIdentityScope();
        bitchDispatchDaoConfig.clearIdentityScope();
        cabinetDispatchDaoConfig.clearIdentityScope();
        cabinetReceiveDaoConfig.clearIdentityScope();
        cabinetSignInDaoConfig.clearIdentityScope();
        carArriveDaoConfig.clearIdentityScope();
        carLeadSealDaoConfig.clearIdentityScope();
        carLoadDaoConfig.clearIdentityScope();
        carLockDaoConfig.clearIdentityScope();
        carSendDaoConfig.clearIdentityScope();
        carUnloadDaoConfig.clearIdentityScope();
        carUnlockDaoConfig.clearIdentityScope();
        customsReceiveDaoConfig.clearIdentityScope();
        deleteErrorScanDaoConfig.clearIdentityScope();
        ebayBagSendDaoConfig.clearIdentityScope();
        ebayExpressIssueDaoConfig.clearIdentityScope();
        ebayExpressReceiveDaoConfig.clearIdentityScope();
        expressArriveDaoConfig.clearIdentityScope();
        expressDispatchDaoConfig.clearIdentityScope();
        expressIssueDaoConfig.clearIdentityScope();
        expressReceiveDaoConfig.clearIdentityScope();
        expressReturnDaoConfig.clearIdentityScope();
        expressSendDaoConfig.clearIdentityScope();
        expressSignInDaoConfig.clearIdentityScope();
        seaportReceiveDaoConfig.clearIdentityScope();
        storeSignInDaoConfig.clearIdentityScope();
        // The last config cleared; any table added later needs its own clearIdentityScope line
        // here, or its cache survives clear().
        bottomSheetPhotoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns a final field set in the constructor, so repeated calls give the same
     * DAO and never build a new one. The getters are in alphabetical order, unlike the fields and
     * the constructor, where BottomSheetPhoto comes last.
     */
    public AirBagArriveDao getAirBagArriveDao() {
        return airBagArriveDao;
    }

    public AirBagHandleDao getAirBagHandleDao() {
        return airBagHandleDao;
    }

    public AirBagPackDao getAirBagPackDao() {
        return airBagPackDao;
    }

    public AirBagSendDao getAirBagSendDao() {
        return airBagSendDao;
    }

    public BagPackDao getBagPackDao() {
        return bagPackDao;
    }

    public BagSendDao getBagSendDao() {
        return bagSendDao;
    }

    public BitchDispatchDao getBitchDispatchDao() {
        return bitchDispatchDao;
    }

    /**
     * Returns the DAO built from the config cloned last in the constructor. Its placement here
     * only follows the alphabetical order of the getters.
     */
    public BottomSheetPhotoDao getBottomSheetPhotoDao() {
        return bottomSheetPhotoDao;
    }

    public CabinetDispatchDao getCabinetDispatchDao() {
        return cabinetDispatchDao;
    }

    public CabinetReceiveDao getCabinetReceiveDao() {
        return cabinetReceiveDao;
    }

    public CabinetSignInDao getCabinetSignInDao() {
        return cabinetSignInDao;
    }

    public CarArriveDao getCarArriveDao() {
        return carArriveDao;
    }

    public CarLeadSealDao getCarLeadSealDao() {
        return carLeadSealDao;
    }

    public CarLoadDao getCarLoadDao() {
        return carLoadDao;
    }

    public CarLockDao getCarLockDao() {
        return carLockDao;
    }

    public CarSendDao getCarSendDao() {
        return carSendDao;
    }

    public CarUnloadDao getCarUnloadDao() {
        return carUnloadDao;
    }

    public CarUnlockDao getCarUnlockDao() {
        return carUnlockDao;
    }

    public CustomsReceiveDao getCustomsReceiveDao() {
        return customsReceiveDao;
    }

    /**
     * No lookup happens here. The DAO was bound to DeleteErrorScan during construction, so this
     * same object also serves session-level calls made with DeleteErrorScan entities.
     */
    public DeleteErrorScanDao getDeleteErrorScanDao() {
        return deleteErrorScanDao;
    }

    public EbayBagSendDao getEbayBagSendDao() {
        return ebayBagSendDao;
    }

    public EbayExpressIssueDao getEbayExpressIssueDao() {
        return ebayExpressIssueDao;
    }

    public EbayExpressReceiveDao getEbayExpressReceiveDao() {
        return ebayExpressReceiveDao;
    }

    public ExpressArriveDao getExpressArriveDao() {
        return expressArriveDao;
    }

    public ExpressDispatchDao getExpressDispatchDao() {
        return expressDispatchDao;
    }

    public ExpressIssueDao getExpressIssueDao() {
        return expressIssueDao;
    }

    public ExpressReceiveDao getExpressReceiveDao() {
        return expressReceiveDao;
    }

    public ExpressReturnDao getExpressReturnDao() {
        return expressReturnDao;
    }

    public ExpressSendDao getExpressSendDao() {
        return expressSendDao;
    }

    public ExpressSignInDao getExpressSignInDao() {
        return expressSignInDao;
    }

    public SeaportReceiveDao getSeaportReceiveDao() {
        return seaportReceiveDao;
    }

    /**
     * Adding a table means adding a config field, a clone-and-init pair, a DAO field and its
     * construction, a registerDao call, a clearIdentityScope line and a getter, following the
     * pattern used for each existing table.
     */
    public StoreSignInDao getStoreSignInDao() {
        return storeSignInDao;
    }
}
