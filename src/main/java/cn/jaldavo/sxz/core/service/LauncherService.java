/*
 * Launcher bridge that prepares the core SDK once and keeps a local copy of the logged-in user in
 * step with the user service. init runs SxzCoreSDK setup and registers a state listener. On login
 * the listener copies the user into the local table and then turns on push alias, push and
 * location. On logout it removes the alias, stops push and clears the user table. launch repeats
 * the user copy before it refreshes base data and runs the caller's target. updateUser is the
 * shared step that maps the bridge user onto the database User row.
 */
package cn.jaldavo.sxz.core.service;

import android.content.Context;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.utils.PushServiceUtil;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.launcher.ILauncherService;
import com.milavan.wireless.bridge.service.launcher.InitCallback;
import com.milavan.wireless.bridge.service.launcher.InitConfig;
import com.milavan.wireless.bridge.service.launcher.LaunchConfig;
import com.milavan.wireless.bridge.service.user.IUserService;
import com.milavan.wireless.bridge.service.user.StateListener;
import com.milavan.wireless.bridge.service.user.User;
import com.milavan.wireless.bridge.util.LogUtil;

public class LauncherService implements ILauncherService {

    /**
     * Set only at the end of startInit. Later init calls use it to skip setup and report success
     * at once.
     */
    private boolean isInited = false;

    @Override
    public void init(InitConfig initConfig, final InitCallback callback) {
        // A repeated init does not run setup again and does not register a second state listener.
        if (isInited()) {
            if (callback != null) {
                callback.onInitCompleted(true);
            }
        } else {
            startInit(initConfig, callback);
        }
    }

    private void startInit(InitConfig initConfig, final InitCallback callback) {
        // The SDK is initialized before the listener is registered, so login callbacks can reach
        // the SDK's services.
        SxzCoreSDK.getInstance().init(false, initConfig);

        IUserService service = ServiceUtil.userService();
        if (service != null) {
            service.registerStateListener(new StateListener() {
                @Override
                public void onStateChanged(int state) {
                    //1 登录, 2 登出
                    if (state == 1) {
                        // Push and location are started only after updateUser stores the cached
                        // user. If the service returns no user, this runnable is skipped.
                        updateUser(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("sto_push", null, "STATE_LOGIN");
                                PushServiceUtil.setAlias();
                                PushServiceUtil.resumePush();
                                LocationUtil.getInstance().initLocation();
                            }
                        });
                    } else if (state == 2) {
                        LogUtil.log("sto_push", null, "STATE_LOGOUT");
                        PushServiceUtil.delAlias();
                        PushServiceUtil.stopPush();
                        // On logout the local user table is emptied through LoginUserManager's
                        // engine. Other state codes are ignored.
                        LoginUserManager.getInstance().getUserDbEngine().deleteAll();
                    }
                }
            });
        } else {
            MyToastUtils.showWarnToast("获取初始化UserService为空");
        }

        // Initialization is marked done and reported as successful even when the user service was
        // missing and no listener was registered.
        isInited = true;
        if (callback != null) {
            callback.onInitCompleted(true);
        }
    }

    @Override
    public boolean isInited() {
        return isInited;
    }

    @Override
    public void launch(final LaunchConfig launchConfig) {
        // If updateUser finds no service or no user, it shows a toast and neither the base-data
        // refresh nor the target runs.
        updateUser(new Runnable() {
            @Override
            public void run() {
                SxzCoreSDK.getInstance().updateBaseData();

                // The target is optional and runs after the base-data refresh call returns.
                if (launchConfig.mTarget != null) {
                    launchConfig.mTarget.run();
                }
            }
        });
    }

    @Override
    public void onEnvChanged(int i) {

    }

    @Override
    public void goDebugTool(Context context) {

    }

    /**
     * Copies the bridge service's user into a local User row and makes it the current login user.
     * The runnable runs only when that copy succeeds.
     */
    private void updateUser(Runnable runnable) {
        IUserService service = ServiceUtil.userService();
        if (service != null) {
            User user = service.getUser();
            if (user == null) {
                MyToastUtils.showWarnToast("获取User为空");
                return;
            }
            // Each field is copied one by one from mStoUser, so a new user field needs its own
            // setter line here to reach the local cache.
            cn.jaldavo.db.table.User cacheUser = new cn.jaldavo.db.table.User();
            cacheUser.setId(user.mStoUser.getId());
            cacheUser.setCode(user.mStoUser.getCode());
            cacheUser.setRealName(user.mStoUser.getRealName());
            cacheUser.setNickname(user.mStoUser.getNickname());
            cacheUser.setGender(user.mStoUser.getGender());
            cacheUser.setSignature(user.mStoUser.getSignature());
            cacheUser.setIdcard(user.mStoUser.getIdcard());
            cacheUser.setBirthday(user.mStoUser.getBirthday());
            cacheUser.setDuty(user.mStoUser.getDuty());
            cacheUser.setScanRole(user.mStoUser.getScanRole());
            cacheUser.setIsAir(user.mStoUser.getIsAir());

            cacheUser.setCompanyId(user.mStoUser.getCompanyId());
            cacheUser.setCompanyCode(user.mStoUser.getCompanyCode());
            cacheUser.setCompanyName(user.mStoUser.getCompanyName());
            cacheUser.setDepartmentId(user.mStoUser.getDepartmentId());
            cacheUser.setDepartmentCode(user.mStoUser.getDepartmentCode());
            cacheUser.setDepartmentName(user.mStoUser.getDepartmentName());
            cacheUser.setProvinceId(user.mStoUser.getProvinceId());
            cacheUser.setProvince(user.mStoUser.getProvince());
            cacheUser.setCityId(user.mStoUser.getCityId());
            cacheUser.setCity(user.mStoUser.getCity());
            cacheUser.setDistrictId(user.mStoUser.getDistrictId());
            cacheUser.setDistrict(user.mStoUser.getDistrict());
            cacheUser.setHomeAddress(user.mStoUser.getHomeAddress());
            cacheUser.setMobile(user.mStoUser.getMobile());
            cacheUser.setMobileValiated(user.mStoUser.getMobileValiated());

            cacheUser.setToken(user.mStoUser.getToken());
            cacheUser.setExpireAt(user.mStoUser.getExpireAt());

            cacheUser.setRealNameStatus(user.mStoUser.getRealNameStatus());
            cacheUser.setCompanyCategoryCode(user.mStoUser.getCompanyCategoryCode());

            // Marks the copied row as the current user.
            cacheUser.setIsCurrent(1);

            // Existing rows in the common user table are deleted only when a user is already held
            // in memory, before setUser replaces it.
            if (LoginUserManager.getInstance().getUser() != null) {
                DbEngineUtils.getCommonDbEngine(UserDbEngine.class).deleteAll();
            }

            LoginUserManager.getInstance().setUser(cacheUser);

            if (runnable != null) {
                runnable.run();
            }
        } else {
            MyToastUtils.showWarnToast("获取UserService为空");
        }
    }
}
