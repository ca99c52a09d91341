/*
 * Holds a set of DAOs that share one database and one identity-scope setting. The constructor
 * copies each DAO configuration out of the map built by DaoMaster and attaches an identity scope
 * to the copy. It then builds the DAO on that copy and registers the DAO under its entity class,
 * so the base session's generic entity methods can reach it. clear() empties every scope, and the
 * getters return the DAOs built here for the life of the session.
 */
package cn.jaldavo.db.dao;

import cn.jaldavo.db.table.InterceptExpressRecord;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.db.table.basedata.JiBao;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.db.table.basedata.OrgChild;
import cn.jaldavo.db.table.basedata.OrgRule;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.db.table.basedata.ScanRule;
import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.db.table.basedata.WaybillRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration copy per table, each owning this session's identity scope for that table.
     */
    private final DaoConfig dataDictDaoConfig;
    private final DaoConfig employeeDaoConfig;
    private final DaoConfig interceptExpressDaoConfig;
    private final DaoConfig issueExpressDaoConfig;
    private final DaoConfig jiBaoDaoConfig;
    private final DaoConfig nextOrgSiteDaoConfig;
    private final DaoConfig orgChildDaoConfig;
    private final DaoConfig orgRuleDaoConfig;
    private final DaoConfig orgSiteDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig routeDaoConfig;
    private final DaoConfig scanRuleDaoConfig;
    private final DaoConfig storeDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig waybillRecordDaoConfig;
    private final DaoConfig interceptExpressRecordDaoConfig;

    /**
     * DAOs built once in the constructor and never replaced, so every getter returns the same
     * instance for the life of the session.
     */
    private final DataDictDao dataDictDao;
    private final EmployeeDao employeeDao;
    private final InterceptExpressDao interceptExpressDao;
    private final IssueExpressDao issueExpressDao;
    private final JiBaoDao jiBaoDao;
    private final NextOrgSiteDao nextOrgSiteDao;
    private final OrgChildDao orgChildDao;
    private final OrgRuleDao orgRuleDao;
    private final OrgSiteDao orgSiteDao;
    private final RegionDao regionDao;
    private final RouteDao routeDao;
    private final ScanRuleDao scanRuleDao;
    private final StoreDao storeDao;
    private final UserDao userDao;
    private final WaybillRecordDao waybillRecordDao;
    private final InterceptExpressRecordDao interceptExpressRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this database, and every DAO created below works against it.
        super(db);

        // Cloning keeps the scope attached on the next line off the master map's shared entry, so
        // sessions from one DaoMaster hold separate caches. The map must contain every DAO class
        // that DaoMaster registers, or get returns null and this line throws.
        dataDictDaoConfig = daoConfigMap.get(DataDictDao.class).clone();
        // The scope type chosen by the caller decides whether entities loaded through this DAO are
        // cached by key.
        dataDictDaoConfig.initIdentityScope(type);

        employeeDaoConfig = daoConfigMap.get(EmployeeDao.class).clone();
        employeeDaoConfig.initIdentityScope(type);

        interceptExpressDaoConfig = daoConfigMap.get(InterceptExpressDao.class).clone();
        interceptExpressDaoConfig.initIdentityScope(type);

        issueExpressDaoConfig = daoConfigMap.get(IssueExpressDao.class).clone();
        issueExpressDaoConfig.initIdentityScope(type);

        jiBaoDaoConfig = daoConfigMap.get(JiBaoDao.class).clone();
        jiBaoDaoConfig.initIdentityScope(type);

        nextOrgSiteDaoConfig = daoConfigMap.get(NextOrgSiteDao.class).clone();
        nextOrgSiteDaoConfig.initIdentityScope(type);

        orgChildDaoConfig = daoConfigMap.get(OrgChildDao.class).clone();
        orgChildDaoConfig.initIdentityScope(type);

        orgRuleDaoConfig = daoConfigMap.get(OrgRuleDao.class).clone();
        orgRuleDaoConfig.initIdentityScope(type);

        orgSiteDaoConfig = daoConfigMap.get(OrgSiteDao.class).clone();
        orgSiteDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        routeDaoConfig = daoConfigMap.get(RouteDao.class).clone();
        routeDaoConfig.initIdentityScope(type);

        scanRuleDaoConfig = daoConfigMap.get(ScanRuleDao.class).clone();
        scanRuleDaoConfig.initIdentityScope(type);

        storeDaoConfig = daoConfigMap.get(StoreDao.class).clone();
        storeDaoConfig.initIdentityScope(type);

        waybillRecordDaoConfig = daoConfigMap.get(WaybillRecordDao.class).clone();
        waybillRecordDaoConfig.initIdentityScope(type);
        // Configs are set up in a different order from the field list, which has no effect because
        // each one is looked up by its DAO class.
        interceptExpressRecordDaoConfig = daoConfigMap.get(InterceptExpressRecordDao.class).clone();
        interceptExpressRecordDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its scope, and it takes this session as its
        // owner.
        dataDictDao = new DataDictDao(dataDictDaoConfig, this);
        employeeDao = new EmployeeDao(employeeDaoConfig, this);
        interceptExpressDao = new InterceptExpressDao(interceptExpressDaoConfig, this);
        issueExpressDao = new IssueExpressDao(issueExpressDaoConfig, this);
        jiBaoDao = new JiBaoDao(jiBaoDaoConfig, this);
        nextOrgSiteDao = new NextOrgSiteDao(nextOrgSiteDaoConfig, this);
        orgChildDao = new OrgChildDao(orgChildDaoConfig, this);
        orgRuleDao = new OrgRuleDao(orgRuleDaoConfig, this);
        orgSiteDao = new OrgSiteDao(orgSiteDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        routeDao = new RouteDao(routeDaoConfig, this);
        scanRuleDao = new ScanRuleDao(scanRuleDaoConfig, this);
        storeDao = new StoreDao(storeDaoConfig, this);
        waybillRecordDao = new WaybillRecordDao(waybillRecordDaoConfig, this);
        interceptExpressRecordDao = new InterceptExpressRecordDao(interceptExpressRecordDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration ties each entity class to its DAO. Base-session calls that take an entity
        // or an entity class look the DAO up in this mapping and fail for any class not listed
        // here.
        registerDao(DataDict.class, dataDictDao);
        registerDao(Employee.class, employeeDao);
        registerDao(InterceptExpress.class, interceptExpressDao);
        registerDao(IssueExpress.class, issueExpressDao);
        registerDao(JiBao.class, jiBaoDao);
        registerDao(NextOrgSite.class, nextOrgSiteDao);
        registerDao(OrgChild.class, orgChildDao);
        registerDao(OrgRule.class, orgRuleDao);
        registerDao(OrgSite.class, orgSiteDao);
        registerDao(Region.class, regionDao);
        registerDao(Route.class, routeDao);
        registerDao(ScanRule.class, scanRuleDao);
        registerDao(Store.class, storeDao);
        registerDao(WaybillRecord.class, waybillRecordDao);
        registerDao(InterceptExpressRecord.class, interceptExpressRecordDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Emptying the scopes drops cached entity objects. A load for a key already cached returns the
     * cached object, so this is what lets later loads see rows changed outside these DAOs.
     */
    public void clear() {
        dataDictDaoConfig.clearIdentityScope();
        employeeDaoConfig.clearIdentityScope();
        interceptExpressDaoConfig.clearIdentityScope();
        issueExpressDaoConfig.clearIdentityScope();
        jiBaoDaoConfig.clearIdentityScope();
        nextOrgSiteDaoConfig.clearIdentityScope();
        orgChildDaoConfig.clearIdentityScope();
        orgRuleDaoConfig.clearIdentityScope();
        orgSiteDaoConfig.clearIdentityScope();
        regionDaoConfig.clearIdentityScope();
        routeDaoConfig.clearIdentityScope();
        scanRuleDaoConfig.clearIdentityScope();
        storeDaoConfig.clearIdentityScope();
        waybillRecordDaoConfig.clearIdentityScope();
        interceptExpressRecordDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor, the same object on every call and shared by
     * everyone holding this session; the getters below work the same way.
     */
    public DataDictDao getDataDictDao() {
        return dataDictDao;
    }

    public EmployeeDao getEmployeeDao() {
        return employeeDao;
    }

    public InterceptExpressDao getInterceptExpressDao() {
        return interceptExpressDao;
    }

    public InterceptExpressRecordDao getInterceptExpressRecordDao() {
        return interceptExpressRecordDao;
    }

    public IssueExpressDao getIssueExpressDao() {
        return issueExpressDao;
    }

    public JiBaoDao getJiBaoDao() {
        return jiBaoDao;
    }

    public NextOrgSiteDao getNextOrgSiteDao() {
        return nextOrgSiteDao;
    }

    public OrgChildDao getOrgChildDao() {
        return orgChildDao;
    }

    public OrgRuleDao getOrgRuleDao() {
        return orgRuleDao;
    }

    public OrgSiteDao getOrgSiteDao() {
        return orgSiteDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public RouteDao getRouteDao() {
        return routeDao;
    }

    public ScanRuleDao getScanRuleDao() {
        return scanRuleDao;
    }

    public StoreDao getStoreDao() {
        return storeDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WaybillRecordDao getWaybillRecordDao() {
        return waybillRecordDao;
    }

}
