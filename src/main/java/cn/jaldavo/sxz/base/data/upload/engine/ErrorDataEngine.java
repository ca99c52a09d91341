/*
 * Fetches the server's list of rejected uploads for this PDA and user since the stored version,
 * and marks each matching local record as failed with the server's description. updateErrorData
 * does the blocking fetch and hands the list to handleErrorData. handleErrorData finds each
 * record's store by opCode and edits the record by reflection. It then saves the highest version
 * seen on the user, so the next fetch passes that version.
 */
package cn.jaldavo.sxz.base.data.upload.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ErrorDataEngine {

    private Context context;

    public ErrorDataEngine(Context context){
        this.context = context;
    }

    /**
     * Any exception ends the loop and skips saving the version. This includes a record class that
     * does not itself declare uuid, errorDescription or sendStatus, because getDeclaredField
     * ignores inherited fields. Records updated before that point are not rolled back here.
     */
    private void handleErrorData(User user, List<ErrorUploadData> errorDatas){

        if (errorDatas == null || errorDatas.isEmpty()){
            return;
        }
        String currentVersionNo = user.getVersionNo();
        try {

            for (ErrorUploadData errorData : errorDatas) {
                IScanDataEngine scanDataEngine = UploadFactory.getScanDataEngine(context, errorData.opCode);
                if (scanDataEngine == null){
                    continue;
                }
                // Taken before the record lookup, so the saved version is the highest among
                // entries with an engine, found or not, and never below the stored one.
                currentVersionNo = newerVersion(currentVersionNo, errorData.versionNo);
                // Records that the server names but the local store does not return are skipped.
                Object load = scanDataEngine.load(errorData.uuid);
                if (load == null){
                    continue;
                }
                Class<?> aClass = load.getClass();
                Field uuid = aClass.getDeclaredField("uuid");
                uuid.setAccessible(true);
                uuid.set(load, errorData.uuid);
                Field errorDescription = aClass.getDeclaredField("errorDescription");
                errorDescription.setAccessible(true);
                errorDescription.set(load, errorData.errorDescription);
                Field sendStatus = aClass.getDeclaredField("sendStatus");
                sendStatus.setAccessible(true);
                // Each matched record gets sendStatus "2" together with the server's description,
                // then is written back through its own engine.
                sendStatus.set(load, "2");
                scanDataEngine.update(load);

            }
            /**
             * 修改本地数据库中当前登录用户的版本号
             */
            user.setVersionNo(currentVersionNo);
            LoginUserManager.getInstance().getUserDbEngine().update(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the larger of two version strings, compared as numbers when both parse and as
     * strings otherwise; an empty side loses. For example, "15" against "9" keeps "15", where a
     * string compare would pick "9".
     */
    private static String newerVersion(String current, String candidate){
        if (TextUtils.isEmpty(candidate)){
            return current;
        }
        if (TextUtils.isEmpty(current)){
            return candidate;
        }
        try {
            return Long.parseLong(candidate) > Long.parseLong(current) ? candidate : current;
        } catch (NumberFormatException e) {
            return candidate.compareTo(current) > 0 ? candidate : current;
        }
    }

    /**
     * Returns true only when the server answers "000", even if handleErrorData then fails
     * internally. Returns false when there is no user, no network, an HTTP error or a bad reply.
     * Only IOException is caught here.
     */
    public boolean updateErrorData(){

        User user = LoginUserManager.getInstance().getUser();
        if (user == null){
            return false;
        }

        if (DeviceUtils.getNetStatus(context) == 0){
            return false;
        }


        DataHandleApi apiService = ApiFactory.getApiService(DataHandleApi.class);
        String pdaCode = SxzAppBaseWrapper.getSxzConfig().getPdaCode();
        String userCode = user.getCode();
        String versionNo = TextUtils.isEmpty(user.getVersionNo()) ? "0" : user.getVersionNo();
        Call<HttpResult<List<ErrorUploadData>>> call = apiService.getUploadErrorData(pdaCode, userCode, versionNo);
        try {
            Response<HttpResult<List<ErrorUploadData>>> response = call.execute();
            if (!response.isSuccessful()){
                return false;
            }
            HttpResult<List<ErrorUploadData>> result = response.body();
            if (result == null){
                return false;
            }
            if(!TextUtils.equals(result.respCode, "000")){
                return false;
            }
            handleErrorData(user, result.data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
