package cn.jaldavo.sxz.core.utils;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.share.ShareInfo;
import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IDetectWaybillInfoCallback;
import com.milavan.wireless.bridge.service.tool.IToolService;
import com.milavan.wireless.bridge.service.tool.MobileBean;

import java.util.List;

/**
 * The host's tools (OCR, address recognition, SMS, cloud call, share), reached through its tool
 * service; when the host has none, the call does nothing.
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

    /** SMS to the receivers of the waybills. */
    public static void goSms(List<MobileBean> mobiles) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.sendSms(mobiles);
        }
    }

    /** Cloud call (云呼) to the receivers of the waybills. */
    public static void goYh(List<MobileBean> mobiles) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.cloudCall(mobiles);
        }
    }

    public static void share(ShareInfo shareInfo) {
        IToolService service = ServiceUtil.toolService();
        if (service != null) {
            service.share(shareInfo);
        }
    }
}
