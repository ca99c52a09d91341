// Stand-in for the host's login SDK behind the bridge's user service (a plain stand-in: no login
// screen or account server). It holds the courier that signIn was given, and tells the listeners
// 1 on sign-in and 2 on sign-out.
package com.milavan.cnloginsdk;

import android.content.Context;
import android.text.TextUtils;

import com.milavan.wireless.bridge.service.user.IUserService;
import com.milavan.wireless.bridge.service.user.StateListener;
import com.milavan.wireless.bridge.service.user.StoUser;
import com.milavan.wireless.bridge.service.user.User;

import java.util.ArrayList;
import java.util.List;

public class LoginUserService implements IUserService {
    public static final int STATE_LOGIN = 1;
    public static final int STATE_LOGOUT = 2;

    private final List<StateListener> mListeners = new ArrayList<StateListener>();
    private StoUser mUser;

    /** Signs the courier in, as the host's login screen would. */
    public void signIn(StoUser user) {
        synchronized (this) {
            mUser = user;
        }
        notifyState(STATE_LOGIN);
    }

    @Override
    public synchronized boolean isLogin() {
        return mUser != null;
    }

    /** A session is expired once its expireAt (milliseconds, when given) has passed. */
    @Override
    public synchronized boolean isExpired() {
        if (mUser == null) {
            return true;
        }
        String expireAt = mUser.getExpireAt();
        if (TextUtils.isEmpty(expireAt) || !TextUtils.isDigitsOnly(expireAt)) {
            return false;
        }
        return Long.parseLong(expireAt) < System.currentTimeMillis();
    }

    @Override
    public synchronized User getUser() {
        return mUser == null ? null : new User(mUser);
    }

    @Override
    public synchronized void registerStateListener(StateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void manualLogin(Context context) {
        signOut();
    }

    @Override
    public void logout(Context context) {
        signOut();
    }

    private void signOut() {
        synchronized (this) {
            if (mUser == null) {
                return;
            }
            mUser = null;
        }
        notifyState(STATE_LOGOUT);
    }

    private void notifyState(int state) {
        List<StateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<StateListener>(mListeners);
        }
        for (StateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
