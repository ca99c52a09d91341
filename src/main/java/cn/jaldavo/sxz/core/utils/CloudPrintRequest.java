/*
 * Static wrappers for the cloud printer service. Each builds the request arguments, gets a
 * Retrofit Call from ApiFactory and hands it, with the caller's callback, to HttpManager, so
 * results arrive through BaseResultCallBack. Sending print data uses CloudPrintApi, while binding,
 * deleting and listing printers use NewCloudprintApi. User identity comes from the entity for
 * printing and from LoginUserManager for the other methods. The class holds no state.
 */
package cn.jaldavo.sxz.core.utils;

import android.os.Build;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.bean.CloudPrintEntity;
import cn.jaldavo.sxz.core.bean.CloudPrinterBean;
import cn.jaldavo.sxz.core.bean.CloudResultBean;
import cn.jaldavo.sxz.core.engine.service.CloudPrintApi;
import cn.jaldavo.sxz.core.engine.service.NewCloudprintApi;

import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;

public class CloudPrintRequest {

    public static void sendPrintData(CloudPrintEntity entity, BaseResultCallBack<CloudResultBean> callback) {
        // A TreeMap iterates in sorted key order, so the parameters reach ReqBodyWrapper sorted by
        // key.
        TreeMap<String, String> mMap = new TreeMap<>();
        mMap.put("printKey", entity.getPrintKey());
        mMap.put("userCode", entity.getUserCode());
        // printData is nested as a JSON string value, not as a JSON object.
        mMap.put("printData", GsonUtils.toJson(entity.getPrintData()));
        Call<CloudResultBean> appVersion = ApiFactory.getApiService(CloudPrintApi.class)
                .sendPrinterData(ReqBodyWrapper.getReqBody(mMap));
        HttpManager.getInstance().execute(appVersion, callback);
    }

    public static void bindCloudPrinter(String printId, BaseResultCallBack<HttpResult> callback) {
        TreeMap<String, String> mMap = new TreeMap<>();
        mMap.put("printKey", printId);

        User loginManager = LoginUserManager.getInstance().getUser();
        // With no logged-in user, userCode and userName are left out and the bind request is still
        // sent.
        if (loginManager != null) {
            String userCode = loginManager.getCode();
            String userName = loginManager.getRealName();
            mMap.put("userCode", userCode);
            mMap.put("userName", userName);
        }

        mMap.put("clientType", "1");
        // Identifies this phone to the service as brand and model joined by one space, taken from
        // Build.BRAND and Build.MODEL.
        String clientName = getDeviceBrand() + " " + getSystemModel();
        mMap.put("clientName", clientName);

        Call<HttpResult> appVersion = ApiFactory.getApiService(NewCloudprintApi.class)
                .bindPrinter(ReqBodyWrapper.getReqBody(mMap));
        HttpManager.getInstance().execute(appVersion, callback);
    }

    public static void deleteCloudPrinter(String printId, String printerCode ,BaseResultCallBack<HttpResult> callback) {
        // Unlike the other methods, this one dereferences the user without a null check, so it
        // must run only while a user is logged in.
        User loginManager = LoginUserManager.getInstance().getUser();

        Call<HttpResult> appVersion = ApiFactory.getApiService(NewCloudprintApi.class)
                .deletePrinter(printerCode,loginManager.getCode(), printId);
        HttpManager.getInstance().execute(appVersion, callback);
    }

    public static void getCloudPrinterList(BaseResultCallBack<HttpResult<List<CloudPrinterBean>>> callback) {
        TreeMap<String, String> mMap = new TreeMap<>();
        // Falls back to an empty user code when nobody is logged in, and the list request is still
        // sent.
        String userCode = "";
        User loginManager = LoginUserManager.getInstance().getUser();
        if (loginManager != null) {
            userCode = loginManager.getCode();
        }

        Call<HttpResult<List<CloudPrinterBean>>> appVersion = ApiFactory.getApiService(NewCloudprintApi.class)
                .getPrinterList(userCode);
        HttpManager.getInstance().execute(appVersion, callback);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
