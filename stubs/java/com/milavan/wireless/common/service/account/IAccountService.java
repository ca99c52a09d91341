// Stand-in for the host's account service: the signed-in account and its session, per kind of
// session (the SDK names the kinds; there is one account here).
package com.milavan.wireless.common.service.account;

public interface IAccountService {
    User userInfo();

    User userInfo(String sessionType);

    Session session();

    Session session(String sessionType);
}
