// Stand-in for the host's account service: the courier LoginUserService signed in, as an account
// (id, real name, mobile, company code) whose session is the courier's token.
package com.milavan.cnloginsdk;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.user.IUserService;
import com.milavan.wireless.bridge.service.user.StoUser;
import com.milavan.wireless.common.service.account.IAccountService;
import com.milavan.wireless.common.service.account.Session;
import com.milavan.wireless.common.service.account.User;

public class AccountService implements IAccountService {
    private StoUser courier() {
        IUserService service = ServiceUtil.userService();
        com.milavan.wireless.bridge.service.user.User user = service == null ? null : service.getUser();
        return user == null ? null : user.mStoUser;
    }

    @Override
    public User userInfo() {
        StoUser courier = courier();
        return courier == null ? null : new User(courier.getId(), courier.getRealName(), courier.getMobile(), courier.getCompanyCode());
    }

    @Override
    public User userInfo(String sessionType) {
        return userInfo();
    }

    @Override
    public Session session() {
        StoUser courier = courier();
        if (courier == null) {
            return null;
        }
        // An expired session carries no code, so it is not OK.
        Session session = new Session();
        session.setSession(ServiceUtil.userService().isExpired() ? null : courier.getToken());
        return session;
    }

    @Override
    public Session session(String sessionType) {
        return session();
    }
}
