package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;

import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.db.table.InterceptExpressRecord;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressArriveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressDispatchDbEngine;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressSendDbEngine;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.engine.StoreSignInDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.scan.db.table.EbayExpressIssue;
import cn.jaldavo.scan.db.table.EbayExpressReceive;
import cn.jaldavo.scan.db.table.ExpressArrive;
import cn.jaldavo.scan.db.table.ExpressDispatch;
import cn.jaldavo.scan.db.table.ExpressIssue;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.scan.db.table.ExpressSend;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.scan.db.table.StoreSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.upload.constant.ClientProgramRole;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Builds the scan records of each operation for the signed-in courier: the common fields (user,
 * site, role, uuid, op code, code type, "not uploaded" status, scan and op time) plus the
 * operation's own ones. The forms without a trailing flag, and those given true, also save the
 * record in its scan table; with false the caller saves it.
 */
public class ScanDataInsertHelper {

    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Saves a record of an intercepted waybill for the signed-in courier.
     */
    public static InterceptExpressRecord getInterceptRecord(long time, String waybillNo, String remark) {
        User user = LoginUserManager.getInstance().getUser();
        InterceptExpressRecord record = new InterceptExpressRecord(get32UUID(),
                user == null ? null : user.getCode(),
                user == null ? null : user.getRealName(),
                user == null ? null : user.getCompanyCode(),
                user == null ? null : user.getCompanyName(),
                time, waybillNo, remark);
        DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class).replace(record);
        return record;
    }

    public static ExpressSignIn getExpressSignIn(Context context, String waybillNo, long scanTime, String recieverSignoff,
                                                 String signoffImg, String voiceUrl, String longitudeAndLatitude) {
        return getExpressSignIn(context, waybillNo, scanTime, recieverSignoff, signoffImg, voiceUrl, longitudeAndLatitude, true);
    }

    public static ExpressSignIn getExpressSignIn(Context context, String waybillNo, long scanTime, String recieverSignoff,
                                                 String signoffImg, String voiceUrl, String longitudeAndLatitude, boolean insert) {
        ExpressSignIn data = new ExpressSignIn();
        data.setRecieverSignoff(recieverSignoff);
        data.setSignoffImg(signoffImg);
        data.setVoiceUrl(voiceUrl);
        data.setLongitudeAndLatitude(longitudeAndLatitude);
        return save(DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class), data, waybillNo, scanTime, insert);
    }

    public static StoreSignIn getStoreSignIn(Context context, String waybillNo, long scanTime, String storeCode, String storeName,
                                             String storeAddress, String storePhone, String receiverPhone, boolean insert) {
        StoreSignIn data = new StoreSignIn();
        data.setStoreCode(storeCode);
        data.setStoreName(storeName);
        data.setStoreAddress(storeAddress);
        data.setStorePhone(storePhone);
        data.setReceiverPhone(receiverPhone);
        return save(DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class), data, waybillNo, scanTime, insert);
    }

    /**
     * A new batch, not yet loaded, keyed by its batch number.
     */
    public static BitchDispatch getBitchDispatch(Context context, long scanTime, String bagNos, String bitchNo, String carNo) {
        BitchDispatch data = new BitchDispatch();
        data.setBagNos(bagNos);
        data.setBitchNo(bitchNo);
        data.setCarNo(carNo);
        data.setBitchStatus(BitchDispatchDbEngine.BITCH_STATUS_NO_LOAD_CAR);
        return save(DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class), data, bitchNo, scanTime, true);
    }

    /**
     * frequencyNo holds the three-segment code, refId "1" when the parcel is delivered on arrival.
     */
    public static ExpressDispatch getExpressDispatch(Context context, String waybillNo, long scanTime, String empCode, String empName,
                                                     String frequencyNo, String refId, boolean insert) {
        ExpressDispatch data = new ExpressDispatch();
        data.setEmpCode(empCode);
        data.setEmpName(empName);
        data.setFrequencyNo(frequencyNo);
        data.setRefId(refId);
        return save(DbEngineUtils.getScanDbEngine(ExpressDispatchDbEngine.class), data, waybillNo, scanTime, insert);
    }

    public static EbayExpressReceive getEbayExpressReceive(Context context, String waybillNo, String goodsType, long scanTime,
                                                           String weight, String inputWeight, String empCode, String empName) {
        EbayExpressReceive data = new EbayExpressReceive();
        data.setGoodsType(goodsType);
        data.setWeight(weight);
        data.setInputWeight(inputWeight);
        data.setEmpCode(empCode);
        data.setEmpName(empName);
        EbayExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(EbayExpressReceiveDbEngine.class);
        return uploaded(context, engine, save(engine, data, waybillNo, scanTime, false));
    }

    /**
     * opCode tells the site's own pickup from the business one; both go in the receive table.
     */
    public static ExpressReceive getExpressReceive(Context context, String opCode, String waybillNo, String goodsType, long scanTime,
                                                   String weight, String inputWeight, String customCode, String empCode, String empName,
                                                   String refId, String effectiveType, String longitudeAndLatitude, boolean insert) {
        ExpressReceive data = new ExpressReceive();
        data.setGoodsType(goodsType);
        data.setWeight(weight);
        data.setInputWeight(inputWeight);
        data.setCustomCode(customCode);
        data.setEmpCode(empCode);
        data.setEmpName(empName);
        data.setRefId(refId);
        data.setEffectiveType(effectiveType);
        data.setLongitudeAndLatitude(longitudeAndLatitude);
        data.setOpCode(opCode);
        ExpressReceive saved = save(DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class), data, waybillNo, scanTime, false);
        saved.setOpCode(opCode);
        if (insert) {
            DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).insert(saved);
        }
        return saved;
    }

    public static CustomsReceive getCustomsReceive(Context context, long scanTime, String waybillNo, String weight, boolean insert) {
        CustomsReceive data = new CustomsReceive();
        data.setWeight(weight);
        return save(DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class), data, waybillNo, scanTime, insert);
    }

    public static ExpressArrive getExpressArrive(Context context, String waybillNo, long scanTime, String lastOrgCode, String lastOrgName,
                                                 String weight, String inputWeight, String frequencyNo, boolean insert) {
        ExpressArrive data = new ExpressArrive();
        data.setLastOrgCode(lastOrgCode);
        data.setLastOrgName(lastOrgName);
        data.setWeight(weight);
        data.setInputWeight(inputWeight);
        data.setFrequencyNo(frequencyNo);
        return save(DbEngineUtils.getScanDbEngine(ExpressArriveDbEngine.class), data, waybillNo, scanTime, insert);
    }

    public static ExpressIssue getExpressIssue(Context context, String waybillNo, long scanTime, String issueType, String issueDescription,
                                               String issueImg, String feature, String refId, boolean insert) {
        ExpressIssue data = new ExpressIssue();
        data.setIssueType(issueType);
        data.setIssueDescription(issueDescription);
        data.setIssueImg(issueImg);
        data.setFeature(feature);
        data.setRefId(refId);
        return save(DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class), data, waybillNo, scanTime, insert);
    }

    public static EbayExpressIssue getEbayExpressIssue(Context context, String waybillNo, long scanTime, String issueType, String issueDescription) {
        EbayExpressIssue data = new EbayExpressIssue();
        data.setIssueType(issueType);
        data.setIssueDescription(issueDescription);
        EbayExpressIssueDbEngine engine = DbEngineUtils.getScanDbEngine(EbayExpressIssueDbEngine.class);
        return uploaded(context, engine, save(engine, data, waybillNo, scanTime, false));
    }

    public static ExpressSend getExpressSend(Context context, String waybillNo, long scanTime, String weight, String inputWeight,
                                             String nextOrgCode, String nextOrgName, String routeCode, String routeName) {
        return getExpressSend(context, waybillNo, scanTime, weight, inputWeight, nextOrgCode, nextOrgName, routeCode, routeName, true);
    }

    public static ExpressSend getExpressSend(Context context, String waybillNo, long scanTime, String weight, String inputWeight,
                                             String nextOrgCode, String nextOrgName, String routeCode, String routeName, boolean insert) {
        ExpressSend data = new ExpressSend();
        data.setWeight(weight);
        data.setInputWeight(inputWeight);
        data.setNextOrgCode(nextOrgCode);
        data.setNextOrgName(nextOrgName);
        data.setRouteCode(routeCode);
        data.setRouteName(routeName);
        return save(DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class), data, waybillNo, scanTime, insert);
    }

    /**
     * Sets the fields every scan record shares, through their setters, then saves the record when
     * asked to.
     */
    @SuppressWarnings("unchecked")
    private static <T> T save(IScanDataEngine engine, T data, String waybillNo, long scanTime, boolean insert) {
        User user = LoginUserManager.getInstance().getUser();
        set(data, "Uuid", get32UUID());
        set(data, "WaybillNo", waybillNo);
        // The receive table has two op codes: its records come with theirs already set.
        set(data, "OpCode", engine instanceof ExpressReceiveDbEngine ? ((ExpressReceive) data).getOpCode() : engine.getOpCode());
        set(data, "ExpType", ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        set(data, "SendStatus", IScanDataEngine.STATUS_NO);
        set(data, "OpTime", CommonTimeUtils.getStringDate(scanTime));
        if (user != null) {
            set(data, "UserCode", user.getCode());
            set(data, "UserName", user.getRealName());
            set(data, "OrgCode", user.getCompanyCode());
            set(data, "ScanRole", user.getScanRole());
            set(data, "ClientProgramRole", ClientProgramRole.getClientProgramRole(user));
        }
        try {
            data.getClass().getMethod("setScanTime", long.class).invoke(data, scanTime);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (insert) {
            engine.insert(data);
        }
        return data;
    }

    /**
     * eBay scans are kept only once the eBay receiver took them (nothing uploads them again): they
     * are stored as uploaded, now, so that the upload records list them.
     */
    private static <T> T uploaded(Context context, IScanDataEngine engine, T data) {
        set(data, "SendStatus", IScanDataEngine.STATUS_YES);
        set(data, "UploadTime", CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime()));
        engine.insert(data);
        return data;
    }

    private static void set(Object data, String name, String value) {
        try {
            Method setter = data.getClass().getMethod("set" + name, String.class);
            setter.invoke(data, value);
        } catch (NoSuchMethodException e) {
            // This record has no such field.
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
