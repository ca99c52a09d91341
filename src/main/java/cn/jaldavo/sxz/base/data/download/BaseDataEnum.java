/*
 * Lists each base-data kind the device downloads, pairing the server's data-type code with the
 * database engine class that stores it and a readable table label. Declaration order is also the
 * order in which BaseDataDownService downloads during a full refresh.
 */
package cn.jaldavo.sxz.base.data.download;

import cn.jaldavo.db.engine.DataDictDbEngine;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.engine.JiBaoDbEngine;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.engine.OrgRuleDbEngine;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.db.engine.StoreDbEngine;
import cn.jaldavo.db.engine.WaybillRecordDbEngine;

public enum BaseDataEnum {

    SCAN_RULE("SCAN_RULE", ScanRuleDbEngine.class, "条码规则数据表"),

    ISSUE("ISSUE", IssueExpressDbEngine.class, "问题件数据表"),
    ROUTE("ROUTE", RouteDbEngine.class, "路由数据表"),
    /**
     * Several codes differ from the constant names (NEXT_STOP, DATADICT, CHILD_ORG, EMP, ORG), so
     * callers filtering by type must pass the code.
     */
    NEXT_ORG_SITE("NEXT_STOP", NextOrgSiteDbEngine.class, "下一站数据表"),
    ORG_RULE("ORG_RULE", OrgRuleDbEngine.class, "组织业务规则数据表"),
    DATA_DICT("DATADICT", DataDictDbEngine.class, "字典数据表"),
    REGION("REGION", RegionDbEngine.class, "行政区划数据表"),
    STORE("STORE", StoreDbEngine.class, "门店数据表"),
    JI_BAO("JIBAO", JiBaoDbEngine.class, "集包(一段码)数据表"),
    WAYBILL_RECORD("WAYBILL_RECORD", WaybillRecordDbEngine.class, "面单记录数据表"),

    ORG_CHILD("CHILD_ORG", OrgChildDbEngine.class, "下属承包区表"),
    EMPLOYEE("EMP", EmployeeDbEngine.class, "员工数据表"),
    INTERCEPT("INTERCEPT", InterceptExpressDbEngine.class, "拦截件数据表"),
    ORG_SITE("ORG", OrgSiteDbEngine.class, "网点数据表"),
    ;
    private String dataType;

    /**
     * Raw Class of the DbEngine subtype for this kind; nothing at compile time ties it to the row
     * type that BaseDataHelper.getType declares for the same constant.
     */
    private Class clazz;

    private String tableName;

    BaseDataEnum(String dataType, Class clazz, String tableName) {
        this.dataType = dataType;
        this.clazz = clazz;
        this.tableName = tableName;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Returns the descriptive label, which is Chinese text rather than a code.
     */
    public String getTableName() {
        return tableName;
    }
}
