/*
 * Runs a batch of scanned waybill numbers through the scan-code rule engine for one operation code
 * and sorts the engine's verdicts into repeated, illegal, intercepted, eBay and accepted lists.
 * handler feeds each trimmed, unfiltered code to ScanCodeEngine with this object as the rule
 * callback. It then optionally fetches receiver mobiles and builds one ScanDataTemp per accepted
 * code. Finally it posts every list to the caller's callback on the main thread. The engine
 * callbacks route codes between the lists by operation code, and the intercept callbacks can also
 * mark an interception as succeeded in the local database.
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.rule.ScanRuleCallBack;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.db.ScanDataTemp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class MoreCodeRuleHandler implements ScanRuleCallBack {

    private Context context;
    private Set<String> codes;
    /**
     * Verdict lists filled by the rule callbacks and passed to the caller directly, without
     * copying.
     */
    private volatile List<String> repeats = new ArrayList<>();
    private volatile List<String> illegals = new ArrayList<>();
    private volatile List<ScanDataTemp> nexts = new ArrayList<>();

    /**
     * Codes to skip entirely, compared against the trimmed code.
     */
    private List<String> mFilter;

    private volatile List<String> nextCodes = new ArrayList<>();
    private int freshTotal = 0;

    private String opCode;
    private String weight;

    private volatile List<String> interceptWaybills = new ArrayList<>();
    private volatile List<String> interceptRanges = new ArrayList<>();

    private volatile List<ScanDataTemp> ebays = new ArrayList<>();
    private volatile List<String> ebayCodes = new ArrayList<>();

    /**
     * Maps waybill number to receiver mobile. It is filled only by a successful phone lookup and
     * is null otherwise.
     */
    private Map<String, String> mailNos;    //手机号列表

    public MoreCodeRuleHandler(Context context, Set<String> codes, List<String> mFilter, String opCode, String weight) {
        this.context = context;
        this.codes = codes;
        this.mFilter = mFilter;
        this.opCode = opCode;
        this.weight = weight;
    }

    public void handler(final MoreCodeRuleCallBack callBack) {
        // A null or empty set returns without invoking the callback at all, so finished() is never
        // reached in that case.
        if (codes == null) {
            return;
        }

        if (codes.isEmpty()) {
            return;
        }

        Iterator<String> it = codes.iterator();

        while (it.hasNext()) {
            String mailnoTrim = it.next().trim();

            if (mFilter != null && mFilter.contains(mailnoTrim)) {
                continue;
            }

            ScanDataEnum opCodeEnum = UploadFactory.getScanDataEnum(opCode);

            // Each verdict comes back through the ScanRuleCallBack methods below. The lists are
            // read right after this loop, so the verdicts must already be recorded by then.
            ScanCodeEngine.getInstance(context).handlerScanCodeCurrent(mailnoTrim, weight, opCodeEnum, this);
        }

        //按运单号批量获取手机号
        if (TextUtils.equals(opCode, "790") || TextUtils.equals("sms_scan", opCode)) {
            // Only "790" and "sms_scan" look up mobiles. The request is synchronous, so handler
            // blocks its calling thread until the request returns.
            getPhoneByMailNos();
        }

        if (!nextCodes.isEmpty()) {

            for (String code : nextCodes) {
                ScanDataTemp scanDataTemp = new ScanDataTemp();
                scanDataTemp.setWaybillNo(code);
                scanDataTemp.setOpCode(opCode);
                // Each record is stamped with the synced server time at the moment it is built.
                long nowTime = TimeSyncManager.getInstance(context).getServerTime();
                scanDataTemp.setScanTime(nowTime);
                scanDataTemp.setInputWeight(weight);
                scanDataTemp.setIsEbay(false);

                if (mailNos != null) {
                    // A code missing from the lookup map gets a null mobile.
                    scanDataTemp.setReceiverMobile(mailNos.get(code));
                }

                nexts.add(scanDataTemp);
            }
        }

        // Posting to the main looper makes every caller callback run on the UI thread after all
        // the work above.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.repeat(repeats);
                    callBack.illegal(illegals);
                    callBack.interceptWaybill(interceptWaybills);
                    callBack.interceptRange(interceptRanges);
                    callBack.ebay(ebayCodes, ebays);
                    callBack.next(nextCodes, nexts, freshTotal);
                    // Any illegal code suppresses finished(); by this point the other lists have
                    // already been delivered.
                    if (illegals.isEmpty()) {
                        // 没有非法件时调用完成回调
                        callBack.finished();
                    }
                }
            }
        });

    }

    @Override
    public void empty(String mailno) {

    }

    @Override
    public void sealOk(String mailno) {

    }

    @Override
    public void repeat(String mailno, String weight) {
        repeats.add(mailno);

    }

    @Override
    public void repeat2Second(String mailno, String weight) {

    }

    @Override
    public void bagNext(String mailno, String weight) {

    }

    @Override
    public void illegal(String mailno) {
        illegals.add(mailno);
    }

    @Override
    public void next(String mailno, String weight) {

        // For "q_g_l_j", only numbers that pass the customs-bill rule are accepted. Others are
        // dropped without going into any list.
        if (TextUtils.equals("q_g_l_j", opCode)) {
            if (WayBillNoRuleUtils.isCustomsBill(mailno)) {
                nextCodes.add(mailno);
            }
        } else {
            nextCodes.add(mailno);
        }

    }

    private boolean isReceiveOpCode() {
        // "110" and "120" count as receive operations for eBay handling.
        return TextUtils.equals("110", opCode) || TextUtils.equals("120", opCode);
    }


    @Override
    public void ebay(String mailno, String weight) {
        // eBay waybills become their own records for receive operations and "410". Under "210"
        // they are treated as ordinary waybills, and any other operation reports them as illegal.
        if (isReceiveOpCode() || TextUtils.equals("410", opCode)) {
            ebayCodes.add(mailno);
            ScanDataTemp scanDataTemp = new ScanDataTemp();
            scanDataTemp.setWaybillNo(mailno);
            scanDataTemp.setOpCode(opCode);
            long nowTime = TimeSyncManager.getInstance(context).getServerTime();
            scanDataTemp.setScanTime(nowTime);
            scanDataTemp.setInputWeight(weight);
            scanDataTemp.setIsEbay(true);
            ebays.add(scanDataTemp);

        // 210时ebay与正常运单同样处理，走next
        } else if (TextUtils.equals("210", opCode)) {
            next(mailno, weight);
        } else {
            illegal(mailno);
        }

    }

    @Override
    public void interceptWaybill(String mailno, InterceptExpress interceptExpress) {
        // The intercept is marked successful before routing, for every operation code. That
        // includes "410", where the waybill then continues as accepted.
        DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).setInterceptSuccess(mailno);
        if (TextUtils.equals(opCode, "410")) {
            next(mailno, weight);
        } else {
            interceptWaybills.add(mailno);
        }
    }

    @Override
    public void interceptRange(String mailno, InterceptExpress interceptExpress) {
        // For "410" a range intercept is accepted without touching the database. Otherwise only
        // records with data source "5" are marked successful, but every one is reported.
        if (TextUtils.equals(opCode, "410")) {
            next(mailno, weight);
        } else {
            if (TextUtils.equals(interceptExpress.getDataSource(), "5")) {
                DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).setInterceptSuccess(mailno);
            }
            interceptRanges.add(mailno);
        }

    }

    @Override
    public void scanRuleFinish() {

    }

    public interface MoreCodeRuleCallBack {

        void illegal(List<String> illegals);

        void repeat(List<String> repeats);

        void ebay(List<String> ebays, List<ScanDataTemp> ebayList);

        void
        next(List<String> nexts, List<ScanDataTemp> nextList, int freshTotal);

        void finished();

        void interceptWaybill(List<String> waybills);

        void interceptRange(List<String> waybills);

    }

    private void getPhoneByMailNos() {
        if (nextCodes.isEmpty()) {
            return;
        }

        try {
            Map<String, List<String>> map = new HashMap<>();
            // The whole accepted list is sent in one request under the key "mailNos".
            map.put("mailNos", nextCodes);
            Response<HttpResult<Map<String, String>>> response = ApiFactory.getApiService(BusinessApi.class).getPhoneByMailNos(ReqBodyWrapper.getReqBody(map)).execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }

            HttpResult<Map<String, String>> result = response.body();

            if (result == null) {
                return;
            }

            // A non-2xx status, an empty body or a response code other than "000" leaves mailNos
            // null, and the records are then built without mobiles.
            if (!TextUtils.equals(result.respCode, "000")) {
                return;
            }

            mailNos = result.data;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
