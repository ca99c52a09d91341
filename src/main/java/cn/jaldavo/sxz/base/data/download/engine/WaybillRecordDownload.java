/*
 * Fetches the whole waybill record list for an organisation in one request and replaces the local
 * table with it. After a successful write it reloads WaybillManager's in-memory ranges, so range
 * checks use the new rows at once. It returns true only when a non-empty list with respCode "000"
 * is stored. A failed response, an empty list or an exception leaves the table as it was and
 * returns false.
 */
package cn.jaldavo.sxz.base.data.download.engine;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.db.IBaseDataEngine;
import cn.jaldavo.db.table.basedata.WaybillRecord;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.download.IBaseDataDown;
import cn.jaldavo.sxz.base.data.rule.WaybillManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * 运单号
 * <p>
 */

public class WaybillRecordDownload implements IBaseDataDown {
    private BaseDataEnum dataEnum;
    private IBaseDataEngine engine;
    private String orgCode;

    public WaybillRecordDownload(BaseDataEnum baseDataEnum, String orgCode) {
        this.dataEnum = baseDataEnum;
        this.orgCode = orgCode;
        this.engine = DbEngineUtils.getCommonDbEngine(baseDataEnum.getClazz());
    }

    @Override
    public boolean download() {
        DataHandleApi api = ApiFactory.getApiService(DataHandleApi.class);
        Call<HttpResult<List<WaybillRecord>>> call = api.queryBillRecord(orgCode,"2016-01-01");
        try {
            Response<HttpResult<List<WaybillRecord>>> execute = call.execute();
            if (execute != null && execute.isSuccessful()) {
                // The call is typed as HttpResult, so body() already holds the parsed result and
                // no manual Gson step is needed here.
                HttpResult<List<WaybillRecord>> datas = execute.body();
                if (datas == null) return false;
                if (TextUtils.equals(datas.respCode, "000")) {
                    List list = datas.data;
                    if (list != null && !list.isEmpty()) {
                        // Clearing first makes this a full replacement: rows missing from the new
                        // list do not survive.
                        engine.deleteAll();
                        engine.insertOrReplace(list);
                        Logger.d(dataEnum.getTableName() + "数据更新完成");
                        // Must follow the insert, because refreshFromDB reads the table back into
                        // WaybillManager's cached list.
                        WaybillManager.getInstance().refreshFromDB();
                        return true;
                    }
                } else {
                    String message = datas.resMessage;
                    Logger.d(dataEnum.getTableName() + message);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(dataEnum.getTableName() + "数据下载失败");
        }
        return false;
    }
}
