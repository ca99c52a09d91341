package cn.jaldavo.sxz.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.share.ShareInfo;
import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IDetectWaybillInfoCallback;
import com.milavan.wireless.bridge.service.tool.IToolService;
import com.milavan.wireless.bridge.service.tool.MobileBean;
import com.milavan.wireless.bridge.util.LogUtil;

import java.util.List;

/**
 * The host's tools (OCR, address recognition, share), reached through its tool service (when the
 * host has none, the call does nothing), and the SMS and cloud-call entries.
 */
public class ToolServiceUtils {

    public static void goOcrDetectIdCardInfo(boolean isFront, IDetectIdCardInfoCallback callback) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.ocrDetectIdCardInfo(isFront, callback);
        }
    }

    public static void goOcrDetectWaybillInfo(IDetectWaybillInfoCallback callback) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.ocrDetectWaybillInfo(callback);
        }
    }

    public static void goTextDetectWaybillInfo(String text, IDetectWaybillInfoCallback callback) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.textDetectWaybillInfo(text, callback);
        }
    }

    /** Opens the SMS composer addressed to the receivers of the waybills that have a mobile. */
    public static void goSms(List<MobileBean> mobiles) {
        StringBuilder to = new StringBuilder();
        for (MobileBean bean : mobiles) {
            if (!TextUtils.isEmpty(bean.getMobile())) {
                to.append(to.length() > 0 ? ";" : "").append(bean.getMobile());
            }
        }
        if (to.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppBaseWrapper.getApplication().startActivity(intent);
    }

    /**
     * Cloud call (云呼) to the receivers of the waybills: a service of the host that its tool
     * service doesn't offer here, so nothing is called.
     */
    public static void goYh(List<MobileBean> mobiles) {
        LogUtil.log("sxz_tool", null, "cloud call not offered by the host: " + mobiles.size());
    }

    public static void share(ShareInfo shareInfo) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.share(shareInfo);
        }
    }
}
