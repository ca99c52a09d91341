/*
 * Builds the settings screen, where five rows each open another screen by route path and a
 * separate button clears local caches and logs the user out. init binds the row views through
 * initView, and setListener then attaches the handlers, so the fields must already be filled when
 * listeners are set. Each row handler is a static method taking a View, which lets it be passed as
 * an OnClickListener method reference.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.os.Bundle;
import android.view.View;

import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.cache.HomeFunctionCache;
import cn.jaldavo.sxz.core.cache.OrgSiteControlCache;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.user.IUserService;
import com.milavan.wireless.sdk.router.Router;

/**
 * 设置
 */

@Route(path = "/sto/setting")
public class UseSettingActivity extends SxzCoreThemeActivity {

    /**
     * Rows found in initView by their layout ids; each stays null until init has run.
     */
    HCommonLinearLayout pushSettAction;
    HCommonLinearLayout updateBaseDataAction;
    HCommonLinearLayout sourceSetAction;
    HCommonLinearLayout bluetoothAction;
    HCommonLinearLayout accountSafeAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        pushSettAction =  findViewById(R.id.pushSettAction);
        updateBaseDataAction =  findViewById(R.id.updateBaseDataAction);
        sourceSetAction =  findViewById(R.id.sourceSetAction);
        bluetoothAction =  findViewById(R.id.bluetoothAction);
        accountSafeAction =  findViewById(R.id.accountSafeAction);
    }

    /**
     * The View argument is ignored; it exists only so the method matches OnClickListener.onClick
     * for the method reference in setListener.
     */
    static void openPushSetting(View v) {
        Router.getInstance()
                .build("/sto/setting/push")
                .route();
    }

    static void openBaseDataSetting(View v) {
        Router.getInstance()
                .build("/sto/setting/base_data")
                .route();
    }

    static void openSourceSetting(View v) {
        Router.getInstance()
                .build("/sto/setting/electron_form_source")
                .route();

    }

    /**
     * The row held in bluetoothAction leads to the printer choice route rather than a settings
     * route.
     */
    static void openPrinterChoose(View v) {
        Router.getInstance()
                .build("/sto/printer/choose")
                .route();

    }

    static void openAccountSecurity(View v) {
        Router.getInstance()
                .build("/sto/setting/account_security")
                .route();

    }

    /**
     * Relies on initView having already filled the row fields; if it had not, every
     * setOnClickListener call here would hit a null field.
     */
    @Override
    public void setListener() {
        pushSettAction.setOnClickListener(UseSettingActivity::openPushSetting);
        updateBaseDataAction.setOnClickListener(UseSettingActivity::openBaseDataSetting);
        sourceSetAction.setOnClickListener(UseSettingActivity::openSourceSetting);
        bluetoothAction.setOnClickListener(UseSettingActivity::openPrinterChoose);
        accountSafeAction.setOnClickListener(UseSettingActivity::openAccountSecurity);
        // The account-switch text is looked up directly here because no field holds it.
        findViewById(R.id.tvUpdateStoAccount).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The three caches are cleared before logout, so local scan, site-control and
                // home-function data do not carry over to the next account; they are cleared even
                // when no user service is found.
                ScanLocalCache.getInstance().clearAllCache();
                OrgSiteControlCache.getInstance().clearAllCache();
                HomeFunctionCache.getInstance().clearCacheData();
                IUserService service = ServiceUtil.userService();
                // ServiceUtil may give no service; in that case the caches are still emptied but
                // no logout takes place.
                if (service != null) {
                    service.logout(null);
                }
            }
        });

    }
}
