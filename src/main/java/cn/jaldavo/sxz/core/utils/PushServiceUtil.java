/*
 * Wraps the push service so callers need no null checks. Each helper fetches the service again and
 * does nothing if it is null. init starts the service and then matches alias and push state to the
 * login state.
 */
package cn.jaldavo.sxz.core.utils;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.push.IPushService;
import com.milavan.wireless.bridge.service.user.IUserService;

public class PushServiceUtil {

    public static void init() {
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.init();

            IUserService userService = ServiceUtil.userService();
            // An expired session counts as logged out, so the alias is removed and push is
            // stopped.
            if (userService != null && userService.isLogin() && !userService.isExpired()) {
                setAlias();
                resumePush();
            } else {
                delAlias();
                stopPush();
            }
        }
    }

    public static void setAlias() {
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.setAlias();
        }
    }

    public static void delAlias() {
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.delAlias();
        }
    }

    public static void resumePush() {
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.resumePush();
        }
    }

    public static void stopPush() {
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.stopPush();
        }
    }

}
