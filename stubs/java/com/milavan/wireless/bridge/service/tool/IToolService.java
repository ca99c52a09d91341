// Stand-in for the host's bridge: the host's tools the app calls.
package com.milavan.wireless.bridge.service.tool;

import java.util.List;

public interface IToolService {
    /** Completes the beans' mobiles (looked up by waybill number) and hands them back. */
    void queryMobile(List<MobileBean> mobileBeans, IQueryMobileCallback callback);
}
