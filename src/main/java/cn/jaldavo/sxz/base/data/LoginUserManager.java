/*
 * Keeps one process-wide cached copy of the logged-in User, backed by the UserDbEngine table.
 * getUser reloads from the database whenever the cache is null. setUser updates the cache and
 * writes the row in one locked step, so through this class the stored and cached user change
 * together.
 */
package cn.jaldavo.sxz.base.data;

import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

public class LoginUserManager {

    private static LoginUserManager mgr;
    private UserDbEngine userDbEngine = DbEngineUtils.getCommonDbEngine(UserDbEngine.class);

    private volatile User user;

    private LoginUserManager() {
        refreshFromDB();
    }

    public static LoginUserManager getInstance() {
        if (mgr == null) {
            synchronized (LoginUserManager.class) {
                if (mgr == null) {
                    mgr = new LoginUserManager();
                }
            }
        }
        return mgr;
    }


    public User getUser() {
        synchronized (this) {
            // The reload is retried on each call while no login user is stored, so every such call
            // returns null.
            if (user == null) {
                refreshFromDB();
            }
            return user;
        }
    }

    public UserDbEngine getUserDbEngine() {
        return userDbEngine;
    }

    public void refreshFromDB() {
        synchronized (this) {
            user = userDbEngine.getLoginUser();
        }
    }

    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            userDbEngine.replace(user);
        }
    }
}
