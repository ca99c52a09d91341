// Stand-in for the host's tool service (a plain stand-in: no camera OCR, address recogniser or
// mobile lookup here). Sharing goes to Android's share sheet; a reading that a recogniser would
// give is handed in beforehand (handInIdCard / handInWaybill) and answered once, otherwise the
// answer is null; mobiles come back as they were given.
package com.milavan.wireless.bridge.service.tool;

import android.app.Application;
import android.content.Intent;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.bridge.service.share.ShareInfo;

import java.util.List;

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

    @Override
    public void textDetectWaybillInfo(String text, IDetectWaybillInfoCallback callback) {
        ocrDetectWaybillInfo(callback);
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
