/*
 * Uploads received-goods scan records through the customs upload endpoint. It works like the
 * common upload, but the request also carries organisation name, user name, city, mobile and a
 * facility type. It works only with a CustomsReceiveDbEngine, and both constructors cast the
 * engine they are given to that type. After construction fills the device fields, upload posts
 * synchronously and returns the count of unaccepted records, while uploadAsync posts through
 * HttpManager and reports through the callback. In either case, a "000" reply has handleDataStatus
 * mark the sent records with an upload time and any per-record errors.
 */
package cn.jaldavo.sxz.base.data.upload.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.CustomsReceiveReqScanData;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.ISxzConfig;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.IScanDataLoad;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.constant.ClientProgramRole;
import cn.jaldavo.sxz.base.data.upload.constant.DeviceType;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 接货数据上报
 */
public class CustomsReceiveUpload implements IScanDataLoad {

    /**
     * Read again after the reply, so the records updated are the ones that were sent; null when
     * the first constructor gets a null user.
     */
    private CustomsReceiveReqScanData scanData;
    private Context context;
    /**
     * Any engine of another type makes either constructor throw ClassCastException.
     */
    private CustomsReceiveDbEngine engine;


    /**
     * Copies user identity fields into the request one by one; a null user stops before the
     * request exists, so upload later reports noData.
     */
    public CustomsReceiveUpload(Context context, User user, IScanDataEngine engine, List records){
        this.context = context;
        this.engine = (CustomsReceiveDbEngine) engine;

        if (user == null){
            return;
        }
        scanData = new CustomsReceiveReqScanData();
        scanData.orgCode = user.getCompanyCode();
        scanData.orgName = user.getCompanyName();
        scanData.userCode = user.getCode();
        scanData.userName = user.getRealName();
        scanData.city = user.getCity();
        scanData.clientProgramRole = ClientProgramRole.getClientProgramRole(user);
        scanData.mobile = user.getMobile();

        // Scan roles "0" and "1" get facility type "1", the same set ClientProgramRole maps to
        // SITE; any other role, including none, gets "2".
        if (TextUtils.equals(user.getScanRole(),"0") || TextUtils.equals(user.getScanRole(),"1") ){

            scanData.facilityType = "1";
        }else {
            scanData.facilityType = "2";
        }
        scanData.records = records;
        handlerReqScanData();
    }

    /**
     * Casts the engine's prepared request to the customs request type, so the engine must build
     * that type.
     */
    public CustomsReceiveUpload(Context context, IScanDataEngine engine) {
        this.context = context;
        this.engine = (CustomsReceiveDbEngine) engine;
        scanData = (CustomsReceiveReqScanData) engine.getReqScanData();
        handlerReqScanData();
    }

    /**
     * Upload time uses the synchronised server time on phones and local time elsewhere; a null or
     * empty error list takes the engine overload without errors.
     */
    private void handleDataStatus(List<ErrorUploadData> errorDatas) {
        String uploadTime = null;
        if (SxzAppBaseWrapper.getSxzConfig().isPhone()){
            uploadTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        }else {
            uploadTime = CommonTimeUtils.getStringDate();
        }
        if (errorDatas == null || errorDatas.isEmpty() ){
            engine.updateScanDataStatusAndLoadTime(scanData.records, uploadTime);
            return;
        }
        engine.updateScanDataStatusAndLoadTime(scanData.records, errorDatas, uploadTime);
    }

    /**
     * Sets pdaCode, then picks the terminal: PDAs reuse the PDA code, while phones build a code
     * from the Wi-Fi MAC and are marked ANDROID.
     */
    private void handlerReqScanData(){
        if (scanData == null){
            return;
        }
        ISxzConfig sxzConfig = SxzAppBaseWrapper.getSxzConfig();
        scanData.pdaCode = sxzConfig.getPdaCode();
        if (sxzConfig.isPhone()){
            String mac = DeviceUtils.getMacAddress(context);//wifi mac mac地址
            mac = mac.replace(":", "").replace("-", "").trim();
            // Forcing exactly 12 characters keeps the substring(1) below in range even when the
            // MAC lookup yields an empty string.
            if (mac.length() != 12){
                mac = "020000000000";
            }
            // "ABGX" plus 11 characters or "AJN" plus 12 both come to 15 characters in total.
            if (sxzConfig.getPdaCode().startsWith("BGX")){
                scanData.opTerminal = "ABGX" + mac.substring(1);
            }else {
                scanData.opTerminal = "AJN" + mac;
            }
            scanData.deviceType = DeviceType.ANDROID;
        }else {
            scanData.opTerminal = sxzConfig.getPdaCode();
            scanData.deviceType = DeviceType.PDA;
        }

    }

    /**
     * Convenience form: a blocking upload with no callback, so the outcome is only in the return
     * value.
     */
    public int upload(){
        return upload(null);
    }

    @Override
    public int upload(final UploadCallBack callBack) {

        if (engine == null || scanData == null || scanData.records == null || scanData.records.isEmpty()){
            if (callBack != null){
                callBack.noData();
            }
            return 0;
        }
        int recordSize = scanData.records.size();

        // Checked only once data is known to exist, so an empty batch never reports noNet here.
        if (DeviceUtils.getNetStatus(context) == 0){
            if (callBack != null){
                callBack.noNet();
            }
            return recordSize;
        }
        DataHandleApi apiService = ApiFactory.getApiService(DataHandleApi.class);
        Call<HttpResult<List<ErrorUploadData>>> call = apiService.customsDataUpload(ReqBodyWrapper.getReqBody(scanData));
        // 失败时返回的条数；数据状态更新后改为错误条数
        int returnCount = recordSize;
        try {
            Response<HttpResult<List<ErrorUploadData>>> response = call.execute();
            if (response.isSuccessful()){
                HttpResult<List<ErrorUploadData>> result = response.body();
                if (result != null && TextUtils.equals(result.respCode, "000")){
                    int errorCount = 0;
                    // Runs before returnCount changes, so an exception while updating local status
                    // sends control to the catch with the full count still set.
                    handleDataStatus(result.data);
                    returnCount = errorCount;
                    if (result.data != null ){
                        errorCount = result.data.size();
                        returnCount = errorCount;
                    }
                    if (callBack != null){
                        callBack.success(scanData.records.size(), errorCount);
                    }
                    return errorCount;
                }
            }
            // A non-2xx status, a missing body or a non-"000" code all end here with a fixed
            // message and no change to local status.
            if (callBack != null){
                callBack.failed("上传失败");
            }
        } catch (Exception e) {
            // Any exception, whether from the network or from the local update, gives the same
            // failed callback and the full count.
            e.printStackTrace();
            if (callBack != null){
                callBack.failed("上传失败");
            }
        }
        return returnCount;
    }

    @Override
    public void uploadAsync(final UploadCallBack callBack) {
        if (DeviceUtils.getNetStatus(context) == 0){
            if (callBack != null){
                callBack.noNet();
            }
            return;
        }
        if (engine == null || scanData == null || scanData.records == null || scanData.records.isEmpty()){
            if (callBack != null){
                callBack.noData();
            }
            return;
        }
        DataHandleApi apiService = ApiFactory.getApiService(DataHandleApi.class);
        Call<HttpResult<List<ErrorUploadData>>> call = apiService.customsDataUpload(ReqBodyWrapper.getReqBody(scanData));
        HttpManager.getInstance().execute(call, new BaseResultCallBack<HttpResult<List<ErrorUploadData>>>() {
            @Override
            public void onSuccess(HttpResult<List<ErrorUploadData>> result) {
                // Local status is updated even when no callback is given; the callback gets the
                // sent count and the error count.
                if (result != null && TextUtils.equals(result.respCode, "000")){
                    handleDataStatus(result.data);
                    if (callBack != null){
                        int errorCount = 0;
                        if (result.data != null ){
                            errorCount = result.data.size();
                        }
                        callBack.success(scanData.records.size(), errorCount);
                    }
                }else {
                    if (callBack != null){
                        String msg = "上传失败";
                        // Prefers the server's message over the default when the reply has one.
                        if (result != null && !TextUtils.isEmpty(result.resMessage)){
                            msg = result.resMessage;
                        }
                        callBack.failed(msg);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                if (callBack != null){
                    callBack.failed(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null){
                    callBack.finish();
                }
            }
        });
    }
}
