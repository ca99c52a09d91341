/*
 * Builds signed requests that report batch and scan operations to the EBayApi upload endpoint,
 * then hands them to the shared HttpManager to run. Each of the three public methods follows the
 * same steps. It takes a millisecond timestamp and serialises the operation fields to a JSON
 * string. It signs partnerCode, timestamp and that JSON with EBAY_SCRET through
 * OpenUtil.buildSign. It then sends those values plus the sign through upLoadScanRecord on
 * EBayApi. The methods differ only in msgType and in which fields go into the JSON, and the result
 * or failure reaches the caller's callback.
 */
package cn.jaldavo.sxz.base.data;

import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.utils.OpenUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class EBayRemoteRequest {

    /**
     * Secret passed to OpenUtil.buildSign by every method here; it is public and not final, so
     * whatever value it holds at call time is the one that signs the request.
     */
    public static String EBAY_SCRET = "YOUR_EBAY_SECRET";

    /** EBayApi's fixed host, unless the HTTP layer's base-URL setting points elsewhere. */
    private static String url() {
        return HttpManager.host(EBayApi.HOST) + EBayApi.PATH;
    }

    public static void toPcQianS(String batchNumber, String vehicleNo, String deviceType, String opTerminal, final BaseResultCallBack<EBayResultBean> callBack) {

        // The one timestamp string goes both into the signed map and into the request, which keeps
        // the signed and sent values in step.
        String timestamp = System.currentTimeMillis() + "";
        Map params = new HashMap();

        params.put("partnerCode", "PDA");

        params.put("timestamp", timestamp);

        Map map = new HashMap();
        // Sign-off message: it carries the same four fields as the bagging call below, and only
        // msgType differs.
        map.put("msgType", "STO_OPRECORD_BATCH_SIGN");
        map.put("batchId", batchNumber);
        map.put("vehicleId", vehicleNo);
        map.put("deviceType", deviceType);
        map.put("opTerminal", opTerminal);

        String param = GsonUtils.toJson(map);

        params.put("logisticsInfo", param);


        String sign = "";
        try {
            sign = OpenUtil.buildSign(params, EBAY_SCRET);
        } catch (IOException e) {
            e.printStackTrace();
        }


        Call<EBayResultBean> call = ApiFactory.getApiService(EBayApi.class)
                .upLoadScanRecord(url(), "PDA",
                        timestamp,
                        param,
                        sign);


        HttpManager.getInstance().execute(call, callBack);

    }

    public static void upLoadScanRecord(String batchNumber, String vehicleNo, String deviceType, String opTerminal, final BaseResultCallBack<EBayResultBean> callBack) {

        String timestamp = System.currentTimeMillis() + "";
        Map params = new HashMap();

        params.put("partnerCode", "PDA");

        params.put("timestamp", timestamp);
        Map map = new HashMap();
        map.put("msgType", "STO_OPRECORD_BATCH_BAG");
        map.put("batchId", batchNumber);
        map.put("vehicleId", vehicleNo);
        map.put("deviceType", deviceType);
        map.put("opTerminal", opTerminal);

        params.put("logisticsInfo", GsonUtils.toJson(map));


        String sign = "";
        try {
            sign = OpenUtil.buildSign(params, EBAY_SCRET);
        } catch (IOException e) {
            e.printStackTrace();
        }


        Call<EBayResultBean> call = ApiFactory.getApiService(EBayApi.class)
                .upLoadScanRecord(url(), "PDA",
                        timestamp,
                        GsonUtils.toJson(map),
                        sign);


        HttpManager.getInstance().execute(call, callBack);

    }


    public static void upLoadScanRecord(String ebayMsgType, List<EBayEntity> opRecord, String opTerminal, String deviceType, final BaseResultCallBack<EBayResultBean> callBack) {
        String timestamp = System.currentTimeMillis() + "";
        Map params = new HashMap();

        params.put("partnerCode", "PDA");

        params.put("timestamp", timestamp);
        Map map = new HashMap();
        map.put("msgType", ebayMsgType);
        map.put("opTerminal", opTerminal);
        map.put("deviceType", deviceType);
        // opRecord is serialised to its own JSON string before the outer map is, so logisticsInfo
        // carries the record list as an escaped string value, not as a nested array.
        map.put("opRecord", GsonUtils.toJson(opRecord));
        String param = GsonUtils.toJson(map);
        params.put("logisticsInfo", param);


        String sign = "";
        try {
            sign = OpenUtil.buildSign(params, EBAY_SCRET);
        } catch (IOException e) {
            e.printStackTrace();
        }


        Call<EBayResultBean> call = ApiFactory.getApiService(EBayApi.class)
                .upLoadScanRecord(url(), "PDA",
                        timestamp,
                        param,
                        sign);


        HttpManager.getInstance().execute(call, callBack);

    }

}
