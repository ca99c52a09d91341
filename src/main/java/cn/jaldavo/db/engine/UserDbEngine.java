/*
 * Keeps locally stored user accounts and tracks the logged-in one through the IsCurrent flag,
 * where 1 means current. getLoginUser is the shared source of truth: isLogin, getToken and
 * updateLoginUser all call it. It also repairs the table when more than one row is marked current.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.UserDao;
import cn.jaldavo.db.table.User;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserDbEngine extends BaseCommonDbEngine<User> {
    public static final String key = "stoncode";
    public static final String keyOffest = "!@#$%^&*";

    public UserDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<User, String> getDao() {
        return session.getUserDao();
    }

    @Override
    public String getMaxVersion() {
        // Unlike the versioned tables, users report a null version.
        return null;
    }

    @Override
    public boolean replace(User entity) {
        return super.replace(entity);
    }

    @Override
    public void deleteInvalidData() {

    }

    public void update(User user) {
        // Writes the entity's fields back to the row with its key through greenDAO's update.
        getDao().update(user);
    }

    public void updateLoginUser(User user){
        // The previous login is cleared before the new user is marked, so at most one row holds
        // IsCurrent 1. If both are the same key, the later replace writes 1 back.
        User user_db = getLoginUser();
        if(user_db != null){
            user_db.setIsCurrent(0);
            update(user_db);
        }
        user.setIsCurrent(1);
        replace(user);
    }
    public void deleteByUser(String pr_code){
        getDao().deleteByKey(pr_code);
    }

    public User getUserByCode(String userCode) {
        // Exact match on Code. Returns null when absent; greenDAO's unique() throws if several
        // users share the code.
        return getDao().queryBuilder().where(UserDao.Properties.Code.eq(userCode)).unique();
    }

    public List<User> loadGroupUser(String identification) {
        // Sorting IsCurrent in descending order puts the current user, if any, first in the group.
        return getDao().queryBuilder()
                .where(UserDao.Properties.Identification.eq(identification))
                .orderDesc(UserDao.Properties.IsCurrent)
                .list();
    }

    public User loadUserByKey(String pr_code) {
        return getDao().load(pr_code);
    }

    public boolean isLogin() {
        return getLoginUser() != null;
    }

    public String getToken() {
        // Starts from an empty string, so callers get "" rather than null when nobody is logged
        // in.
        String token = "";
        User user = getLoginUser();
        if(user != null) {
            token = user.getToken();
        }
        return token;
    }

    public List<User> getUserHistory() {
        // Lists every stored user, newest ExpireAt first.
        return getDao().queryBuilder().orderDesc(UserDao.Properties.ExpireAt).list();
    }

    public User getLoginUser() {
        User user = null;
        QueryBuilder<User> qb = getDao().queryBuilder();
        // Among the rows marked current, the one with the latest ExpireAt sorts first. Returns
        // null when no row is current.
        List<User> list = qb.where(UserDao.Properties.IsCurrent.eq(1)).orderDesc(UserDao.Properties.ExpireAt).list();
        if(list != null && list.size() != 0) {
            // only the newest entry stays current
            if(list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    // Index 0 is kept as the login user. Each later row has IsCurrent reset to 0
                    // and is saved at once.
                    if(i == 0) continue;
                    user = list.get(i);
                    user.setIsCurrent(0);
                    getDao().update(user);
                }
            }
            return list.get(0);
        }
        return user;
    }
}
