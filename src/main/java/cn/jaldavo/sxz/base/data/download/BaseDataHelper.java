/*
 * Provides two helpers for base-data downloads. check clears organisation-specific tables when the
 * logged-in company differs from the one the employee table was filled for. getType maps each
 * BaseDataEnum to the Gson Type of its server response, an HttpResult wrapping a list of that
 * kind's row class. A generic downloader can therefore deserialise any kind from the constant
 * alone.
 */
package cn.jaldavo.sxz.base.data.download;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.engine.StoreDbEngine;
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

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BaseDataHelper {

    public static void check(Context context, String orgCode) {
        CommonDbManager cm = CommonDbManager.getInstance(context);
        EmployeeDbEngine employeeDbEngine = cm.getDbEngine(EmployeeDbEngine.class);
        //判断是不是同一个机构，如不同需要删除相关数据
        if (TextUtils.equals(employeeDbEngine.getOrgCode(), orgCode)) {
            return;
        }
        // Seven tables are cleared, while SCAN_RULE, ORG_RULE, DATA_DICT, REGION, JI_BAO,
        // WAYBILL_RECORD and ORG_SITE data are left as they are.
        employeeDbEngine.deleteAll();//员工数据表
        cm.getDbEngine(NextOrgSiteDbEngine.class).deleteAll();//下一站数据表
        cm.getDbEngine(RouteDbEngine.class).deleteAll();//路由数据表
        cm.getDbEngine(StoreDbEngine.class).deleteAll();//门店数据表
        cm.getDbEngine(IssueExpressDbEngine.class).deleteAll();//问题件表
        cm.getDbEngine(InterceptExpressDbEngine.class).deleteAll();//拦截件表
        cm.getDbEngine(OrgChildDbEngine.class).deleteAll();//下属承包区表
    }

    public static Type getType(BaseDataEnum baseDataEnum) {
        // Each case needs its own anonymous TypeToken subclass, because Java erases generic
        // arguments and only a subclass's declared supertype keeps the full HttpResult<List<...>>
        // type for Gson.
        switch (baseDataEnum) {
            case EMPLOYEE:
                return new TypeToken<HttpResult<List<Employee>>>() {
                }.getType();
            case ORG_SITE:
                return new TypeToken<HttpResult<List<OrgSite>>>() {
                }.getType();
            case NEXT_ORG_SITE:
                return new TypeToken<HttpResult<List<NextOrgSite>>>() {
                }.getType();
            case ORG_RULE:
                return new TypeToken<HttpResult<List<OrgRule>>>() {
                }.getType();
            case DATA_DICT:
                return new TypeToken<HttpResult<List<DataDict>>>() {
                }.getType();
            case ROUTE:
                return new TypeToken<HttpResult<List<Route>>>() {

                }.getType();
            case SCAN_RULE:
                return new TypeToken<HttpResult<List<ScanRule>>>() {

                }.getType();
            case REGION:
                return new TypeToken<HttpResult<List<Region>>>() {

                }.getType();
            case ISSUE:
                return new TypeToken<HttpResult<List<IssueExpress>>>() {

                }.getType();
            case STORE:
                return new TypeToken<HttpResult<List<Store>>>() {

                }.getType();
            case JI_BAO:
                return new TypeToken<HttpResult<List<JiBao>>>() {

                }.getType();
            case INTERCEPT:
                return new TypeToken<HttpResult<List<InterceptExpress>>>() {

                }.getType();
            case WAYBILL_RECORD:
                return new TypeToken<HttpResult<List<WaybillRecord>>>() {

                }.getType();
            case ORG_CHILD:
                return new TypeToken<HttpResult<List<OrgChild>>>() {

                }.getType();
        }
        // All fourteen constants have a case, so null comes back only for a constant added without
        // one; a null argument makes the switch throw NullPointerException.
        return null;
    }
}
