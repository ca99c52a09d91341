/*
 * Maps each kind of scan record to its operation code, the database engine class that stores it,
 * whether it is uploaded automatically, and a display label. Callers find a constant by operation
 * code or walk all constants, then call getScanDataEngine to get the engine instance from
 * ScanDbManager. The auto flag decides which tables the automatic upload run and the pending and
 * error totals include.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.AirBagArriveDbEngine;
import cn.jaldavo.scan.db.engine.AirBagHandleDbEngine;
import cn.jaldavo.scan.db.engine.AirBagPackDbEngine;
import cn.jaldavo.scan.db.engine.AirBagSendDbEngine;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.engine.BagSendDbEngine;
import cn.jaldavo.scan.db.engine.BottomSheetPhotoDbEngine;
import cn.jaldavo.scan.db.engine.CabinetDispatchDbEngine;
import cn.jaldavo.scan.db.engine.CabinetReceiveDbEngine;
import cn.jaldavo.scan.db.engine.CabinetSignInDbEngine;
import cn.jaldavo.scan.db.engine.CarArriveDbEngine;
import cn.jaldavo.scan.db.engine.CarLeadSealDbEngine;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.engine.CarLockDbEngine;
import cn.jaldavo.scan.db.engine.CarSendDbEngine;
import cn.jaldavo.scan.db.engine.CarUnloadDbEngine;
import cn.jaldavo.scan.db.engine.CarUnlockDbEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.engine.EbayBagSendDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressArriveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressDispatchDbEngine;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReturnDbEngine;
import cn.jaldavo.scan.db.engine.ExpressSendDbEngine;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.engine.SeaportReceiveDbEngine;
import cn.jaldavo.scan.db.engine.StoreSignInDbEngine;

/**
 * values() returns constants in declaration order, so the upload run and the totals visit tables
 * in the order listed here.
 */
public enum ScanDataEnum {

    /**
     * This shares its engine class with RECEIVE_ORG_SITE, but auto is false, so it is left out of
     * automatic uploads and totals; a lookup by its own code still finds it.
     */
    RECEIVE_ORG_SITE_BUSINESS("110", ExpressReceiveDbEngine.class, false, "收件表"),

    RECEIVE_ORG_SITE("120", ExpressReceiveDbEngine.class, true, "收件表"),

    EXPRESS_SEND("210", ExpressSendDbEngine.class, true, "发件表"),

    EXPRESS_ARRIVE("520", ExpressArriveDbEngine.class, true, "到件表"),

    EXPRESS_DISPATCH("710", ExpressDispatchDbEngine.class, true, "派件表"),

    EXPRESS_ISSUE("410", ExpressIssueDbEngine.class, true, "问题件表"),

    EXPRESS_RETURN("411", ExpressReturnDbEngine.class, true, "退回件表"),

    EXPRESS_SIGN_IN("795", ExpressSignInDbEngine.class, true, "签收表"),

    BAG_PACK("221", BagPackDbEngine.class, true, "装包表"),

    BAG_SEND("220", BagSendDbEngine.class, true, "发包表"),

    CAR_LOAD("231", CarLoadDbEngine.class, true, "装车表"),

    CAR_UNLOAD("511", CarUnloadDbEngine.class, true, "卸车表"),

    CAR_LOCK("512", CarLockDbEngine.class, true, "锁车表"),

    CAR_UNLOCK("513", CarUnlockDbEngine.class, true, "解锁表"),

    CAR_LEAD_SEAL("230", CarLeadSealDbEngine.class, true, "铅封表"),

    CAR_SEND("240", CarSendDbEngine.class, true, "发车表"),

    CAR_ARRIVE("510", CarArriveDbEngine.class, true, "到车表"),

    AIR_BAG_ARRIVE("330", AirBagArriveDbEngine.class, true, "航空到包表"),

    AIR_BAG_SEND("310", AirBagSendDbEngine.class, true, "航空发包表"),

    AIR_BAG_PACK("321", AirBagPackDbEngine.class, true, "航空装包表"),

    AIR_BAG_HANDLE("320", AirBagHandleDbEngine.class, true, "航空包操作表"),

    CABINET_DISPATCH("888", CabinetDispatchDbEngine.class, true, "派件入柜表"),

    CABINET_RECEIVE("887", CabinetReceiveDbEngine.class, true, "代取快递表"),

    CABINET_SIGN_IN("889", CabinetSignInDbEngine.class, true, "客户签收表"),

    STORE_SIGN_IN("790", StoreSignInDbEngine.class, true, "门店代收表"),

    /**
     * Codes are compared as strings with TextUtils.equals, so non-numeric codes such as this one
     * match the same way as numeric ones.
     */
    CUSTOMS_RECEIVE("q_g_l_j", CustomsReceiveDbEngine.class, true, "清关揽件表"),

    BOTTOM_SHEET_PHOTO("000", BottomSheetPhotoDbEngine.class, true, "底单拍照表"),

    /**
     * This constant and the three after it have auto set to false, like the first constant, so
     * five tables in all are uploaded only on demand.
     */
    SEAPORT_RECEIVE("k_a_l_j", SeaportReceiveDbEngine.class, false, "口岸揽件表"),

    EBAY_EXPRESS_RECEIVE("ebay_receive", EbayExpressReceiveDbEngine.class, false, "Ebay收件表"),

    EBAY_EXPRESS_ISSUE("ebay_issue", EbayExpressIssueDbEngine.class, false, "Ebay问题件表"),

    EBAY_BAG_SEND("ebay_bag_send", EbayBagSendDbEngine.class, false, "Ebay袋的发件表");






    /**
     * 表名
     */
    private String tableName;

    /**
     * 操作码
     */
    private String opCode;

    /**
     * 类
     */
    private Class clazz;

    /**
     * 是否自动上传
     */
    private boolean auto;

    /**
     * The argument order (opCode, clazz, auto, tableName) differs from the field order, so
     * tableName is the last argument of each constant.
     */
    ScanDataEnum(String opCode, Class clazz, boolean auto, String tableName) {
        this.opCode = opCode;
        this.clazz = clazz;
        this.auto = auto;
        this.tableName = tableName;
    }


    public Class getClazz() {
        return clazz;
    }

    public String getOpCode() {
        return opCode;
    }

    /**
     * 获取接口
     *
     * @param context
     * @return
     */
    public IScanDataEngine getScanDataEngine(Context context) {
        // ScanDbManager resolves the engine from the class alone, so both receive constants pass
        // the same class and reach their engine through it.
        IScanDataEngine dbEngine = ScanDbManager.getInstance(context).getDbEngine(clazz);
        return dbEngine;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * When this is false the table is skipped by UploadScanDataEngine.execute and by every count
     * in UploadFactory.
     */
    public boolean isAuto() {
        return auto;
    }
}
