// Stand-in for the host's bridge: the signed-in user as the host hands it to the app.
package com.milavan.wireless.bridge.service.user;

public class User {
    public StoUser mStoUser;

    public User(StoUser stoUser) {
        mStoUser = stoUser;
    }
}
