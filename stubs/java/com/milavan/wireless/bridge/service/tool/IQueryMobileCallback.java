// Stand-in for the host's bridge: the mobiles a query gave.
package com.milavan.wireless.bridge.service.tool;

import java.util.List;

public interface IQueryMobileCallback {
    void onResult(List<MobileBean> list);
}
