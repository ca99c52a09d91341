/*
 * Sends a batch of scan records to the server's data upload endpoint and then marks them in the
 * local store. A constructor builds the request, either from the user and a record list or from
 * the engine's prepared request, and then fills in the device fields. Both upload paths post that
 * request and, on a "000" reply, pass the server's error list to handleDataStatus so the engine
 * can record status and upload time. handleDataStatus reads the same records list that was sent,
 * so the request is shared state between the send and the reply. upload blocks and returns how
 * many records remain unaccepted, while uploadAsync reports only through the callback.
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
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.ReqScanData;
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

public class CommonScanDataUpload implements IScanDataLoad {

    /**
     * Built once by a constructor; stays null when the first constructor gets a null user, which
     * makes upload report noData.
     */
    private ReqScanData scanData;
    private Context context;
    /**
     * Local store that supplies a prepared request to the second constructor and receives status
     * updates after a successful reply.
     */
    private IScanDataEngine engine;


    /**
     * The client role comes from ClientProgramRole, so a user with an unmapped scan role sends a
     * null role rather than failing here.
     */
    public CommonScanDataUpload(Context context, User user, IScanDataEngine engine, List records){
        this.context = context;
        this.engine = engine;

        if (user == null){
            return;
        }
        scanData = new ReqScanData(
                user.getCompanyCode(),
                user.getCode(),
                ClientProgramRole.getClientProgramRole(user),
                records);
        handlerReqScanData();
    }

    /**
     * Uses the request the engine has already assembled and then overwrites its device fields;
     * engine is dereferenced at once, so it must not be null.
     */
    public CommonScanDataUpload(Context context, IScanDataEngine engine) {
        this.context = context;
        this.engine = engine;
        scanData = engine.getReqScanData();
        handlerReqScanData();
    }

    /**
     * Phones stamp the upload with the synchronised server time and other devices use local time.
     * A null or empty error list means every record was accepted and goes to the two-argument
     * engine overload; otherwise the error list is passed along with the records.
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
     * Always fills pdaCode, then sets opTerminal and deviceType by device kind: PDAs use the
     * configured PDA code as the terminal, and phones derive it from the Wi-Fi MAC.
     */
    private void handlerReqScanData(){
        if (scanData == null){
            return;
        }
        ISxzConfig sxzConfig = SxzAppBaseWrapper.getSxzConfig();
        scanData.pdaCode = sxzConfig.getPdaCode();
        if (sxzConfig.isPhone()){
            String mac = DeviceUtils.getMacAddress(context);//wifi mac mac地址
            // Stripping separators leaves exactly 12 characters for a well-formed MAC; any other
            // length falls back to a fixed 12-character value.
            mac = mac.replace(":", "").replace("-", "").trim();
            if (mac.length() != 12){
                mac = "020000000000";
            }
            // Both branches give a 15-character terminal code: "ABGX" (4) plus the MAC without its
            // first character (11), or "AJN" (3) plus all 12.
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
     * Blocking upload with no callback, so the return value alone tells the caller the outcome.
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

        // The network is checked after the data check, so an empty batch reports noData even when
        // offline.
        if (DeviceUtils.getNetStatus(context) == 0){
            if (callBack != null){
                callBack.noNet();
            }
            return recordSize;
        }
        DataHandleApi apiService = ApiFactory.getApiService(DataHandleApi.class);
        Call<HttpResult<List<ErrorUploadData>>> call = apiService.dataUpload(ReqBodyWrapper.getReqBody(scanData));
        // 失败时返回的条数；数据状态更新后改为错误条数
        int returnCount = recordSize;
        try {
            Response<HttpResult<List<ErrorUploadData>>> response = call.execute();
            if (response.isSuccessful()){
                HttpResult<List<ErrorUploadData>> result = response.body();
                if (result != null && TextUtils.equals(result.respCode, "000")){
                    int errorCount = 0;
                    // Local status is updated before returnCount is assigned, so if the engine
                    // throws, the catch path still returns the full record count.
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
            // Reached on an HTTP error status, an empty body or any code other than "000"; the
            // records stay unmarked and the full count is returned.
            if (callBack != null){
                callBack.failed("上传失败");
            }
        } catch (Exception e) {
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
        Call<HttpResult<List<ErrorUploadData>>> call = apiService.dataUpload(ReqBodyWrapper.getReqBody(scanData));
        HttpManager.getInstance().execute(call, new BaseResultCallBack<HttpResult<List<ErrorUploadData>>>() {
            @Override
            public void onSuccess(HttpResult<List<ErrorUploadData>> result) {
                // A "000" reply updates local status first; the callback then gets the size of the
                // sent list and the error count, which is 0 when the reply has no data.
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
                        // The server's own message replaces the default text when the reply
                        // carries one.
                        String msg = "上传失败";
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
