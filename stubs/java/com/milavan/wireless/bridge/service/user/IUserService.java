// Stand-in for the host's bridge: the signed-in user and the sign-in state.
package com.milavan.wireless.bridge.service.user;

import android.content.Context;

public interface IUserService {
    boolean isLogin();

    boolean isExpired();

    User getUser();

    /** Listeners hear 1 on sign-in and 2 on sign-out. */
    void registerStateListener(StateListener listener);

    /** Drops the session so that the next start needs a sign-in by hand. */
    void manualLogin(Context context);

    void logout(Context context);
}
