/*
 * Downloads one kind of base data for an organisation in pages and writes each page into that
 * kind's local table. The constructor picks the table engine from the enum's class and reads the
 * highest stored version. That version is sent unchanged with every page request. download() posts
 * the request and parses the body with Gson into the type chosen for the enum, then stores the
 * rows. It recurses for the next page while pages come back full, and the last page triggers
 * deleteInvalidData on the table.
 */
package cn.jaldavo.sxz.base.data.download.engine;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.IBaseDataEngine;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.download.BaseDataHelper;
import cn.jaldavo.sxz.base.data.download.IBaseDataDown;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * 公共数据下载
 * <p>
 */

public class CommonDownload implements IBaseDataDown {
    /**
     * Page size sent to the server; a page of exactly this many rows is taken to mean more pages
     * may follow.
     */
    public static final int LIMIT_MAX = 5000;
    private BaseDataEnum dataEnum;
    private String orgCode;
    private String versionNo;
    /**
     * One-based page number; download() increments it before each recursive call, so one instance
     * walks pages 1, 2, 3 and keeps the last value afterwards.
     */
    private int page = 1;
    private IBaseDataEngine engine;
    private Type type;

    public CommonDownload(BaseDataEnum baseDataEnum, String orgCode) {
        this.dataEnum = baseDataEnum;
        this.orgCode = orgCode;
        this.engine = DbEngineUtils.getCommonDbEngine(baseDataEnum.getClazz());
        this.type = BaseDataHelper.getType(baseDataEnum);
        // Read once here, so versionNo stays the same for every page this instance fetches.
        this.versionNo = engine.getMaxVersion();
    }

    @Override
    public boolean download() {
        DataHandleApi api = ApiFactory.getApiService(DataHandleApi.class);
        Map<String, Object> params = new HashMap<>();
        params.put("orgCode", orgCode);
        params.put("dataType", dataEnum.getDataType());
        params.put("pdaCode", SxzAppBaseWrapper.getSxzConfig().getPdaCode());
        params.put("versionNo", versionNo);
        params.put("pageNum", page);
        params.put("pageSize", LIMIT_MAX);
        Call<ResponseBody> call = api.batchDataDownload(ReqBodyWrapper.getReqBody(params));
        try {
            Response<ResponseBody> execute = call.execute();
            if (execute != null && execute.isSuccessful() && execute.body() != null) {
                String resultJsonStr = execute.body().string();
                // type comes from BaseDataHelper for this enum and decides how the JSON body and
                // its data list are deserialized.
                HttpResult<List> datas = new Gson().fromJson(resultJsonStr, type);
                if (datas == null) return false;
                // Only respCode "000" counts as success; any other code logs the server message
                // and returns false.
                if (TextUtils.equals(datas.respCode, "000")) {
                    List list = datas.data;
                    if (list != null && !list.isEmpty()) {
                        engine.insertOrReplace(list);
                        // Example: 12,000 rows arrive as 5000, 5000 and 2000; the first two pages
                        // recurse, the third takes the else branch.
                        if (list.size() == LIMIT_MAX) {
                            Logger.d(dataEnum.getTableName() + "数据继续更新");
                            page++;
                            download();
                        } else {
                            // deleteInvalidData runs only after the final short or empty page, so
                            // it sees all rows inserted by earlier pages.
                            engine.deleteInvalidData();
                            Logger.d(dataEnum.getTableName() + "数据更新完成");
                            return true;
                        }
                    } else {
                        engine.deleteInvalidData();
                        Logger.d(dataEnum.getTableName() + "数据更新完成");
                        return true;
                    }
                    return true;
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
