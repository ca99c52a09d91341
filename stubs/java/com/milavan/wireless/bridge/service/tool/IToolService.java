// Stand-in for the host's bridge: the host's tools the app calls (none is registered here, so the
// app takes its own fallbacks).
package com.milavan.wireless.bridge.service.tool;

import com.milavan.wireless.bridge.service.share.ShareInfo;

import java.util.List;

public interface IToolService {
    /** Completes the beans' mobiles (looked up by waybill number) and hands them back. */
    void queryMobile(List<MobileBean> mobileBeans, IQueryMobileCallback callback);

    void share(ShareInfo shareInfo);

    /** Reads the front (or back) of an ID card with the camera. */
    void ocrDetectIdCardInfo(boolean front, IDetectIdCardInfoCallback callback);

    /** Reads an addressee from pasted text. */
    void textDetectWaybillInfo(String text, IDetectWaybillInfoCallback callback);

    /** Reads an addressee from a photo of a waybill. */
    void ocrDetectWaybillInfo(IDetectWaybillInfoCallback callback);
}
