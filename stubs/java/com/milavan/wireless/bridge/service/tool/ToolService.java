// Stand-in for the host's tool service (a plain stand-in: no camera OCR or mobile lookup here).
// Sharing goes to Android's share sheet; an addressee text is read by the back end's address
// parse; a reading that a camera recogniser would give is handed in beforehand (handInIdCard /
// handInWaybill) and answered once, otherwise the answer is null; mobiles come back as they were
// given.
package com.milavan.wireless.bridge.service.tool;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.engine.service.CommonApi;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.bridge.service.share.ShareInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolService implements IToolService {
    private static IdCardInfo sIdCard;
    private static WaybillInfo sWaybill;

    public static synchronized void handInIdCard(IdCardInfo info) {
        sIdCard = info;
    }

    public static synchronized void handInWaybill(WaybillInfo info) {
        sWaybill = info;
    }

    @Override
    public void queryMobile(List<MobileBean> mobileBeans, IQueryMobileCallback callback) {
        if (callback != null) {
            callback.onResult(mobileBeans);
        }
    }

    @Override
    public void share(ShareInfo shareInfo) {
        if (shareInfo.mCallback != null) {
            shareInfo.mCallback.onStart(shareInfo);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{shareInfo.mTitle, shareInfo.mContent, shareInfo.mLink}) {
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, shareInfo.mTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ((Application) CourierSDK.instance().getApplicationContext()).startActivity(chooser);
            if (shareInfo.mCallback != null) {
                shareInfo.mCallback.onSuccess(shareInfo);
            }
        } catch (RuntimeException e) {
            if (shareInfo.mCallback != null) {
                shareInfo.mCallback.onFailure(shareInfo, e);
            }
        }
    }

    @Override
    public void ocrDetectIdCardInfo(boolean front, IDetectIdCardInfoCallback callback) {
        IdCardInfo info;
        synchronized (ToolService.class) {
            info = sIdCard;
            sIdCard = null;
        }
        callback.onResult(info);
    }

    /**
     * Reads the addressee from the text through the back end's address parse; answers null
     * (on the main thread, as the host does) when nothing is recognised.
     */
    @Override
    public void textDetectWaybillInfo(String text, IDetectWaybillInfoCallback callback) {
        Map<String, String> content = new HashMap<>();
        content.put("content", text);
        new Thread(() -> {
            WaybillInfo info = null;
            try {
                HttpResult<List<RespSmartParse>> answer = ApiFactory.getApiService(CommonApi.class)
                        .smartParse(ReqBodyWrapper.getReqBody((Object) content)).execute().body();
                if (answer != null && answer.data != null && !answer.data.isEmpty()) {
                    RespSmartParse parsed = answer.data.get(0);
                    info = new WaybillInfo();
                    info.name = parsed.RealName;
                    info.mobile = TextUtils.isEmpty(parsed.Mobile) ? parsed.Phone : parsed.Mobile;
                    info.province = parsed.Province;
                    info.city = parsed.City;
                    info.district = parsed.District;
                    info.address = parsed.Address;
                }
            } catch (IOException | RuntimeException e) {
                info = null;
            }
            final WaybillInfo result = info;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }

    @Override
    public void ocrDetectWaybillInfo(IDetectWaybillInfoCallback callback) {
        WaybillInfo info;
        synchronized (ToolService.class) {
            info = sWaybill;
            sWaybill = null;
        }
        callback.onResult(info);
    }
}
