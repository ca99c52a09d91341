/*
 * Decides whether a staff member's action may go ahead, using a site-level prepaid-account result
 * and a per-staff result that are both cached in one preference store. checkAccountByOrgCode
 * fetches the site result and caches the prepaid flag, the site validity and its message.
 * checkAccount reads those cached values first: while the prepaid flag is false or was never
 * stored, every check passes at once. Online, an invalid site blocks with the cached message;
 * otherwise the staff code is checked remotely and the answer is cached under that code. Offline,
 * noNetCheck decides from the cached values alone.
 */
package cn.jaldavo.sxz.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.bean.AdvanceChargeBean;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.utils.CommonDialog;
import cn.jaldavo.sxz.core.utils.CommonProgress;

import com.orhanobut.logger.Logger;

import retrofit2.Call;

public class AccountManager {
    private Context context;
    /**
     * Single shared instance, created on the first getInstance call and bound to the application
     * context.
     */
    private static AccountManager manager;

    // 使用SharedPreference保存数据
    private SPUtils spUtils;
    /**
     * Name of the preference file holding every cached value; staff keys are prefixed with the
     * staff code, e.g. code "1001" gives "1001StaffStatus", so each staff member has separate
     * entries.
     */
    private static final String ACCOUNT_CACHE_NAME = "account_cache"; // 账户缓存
    private static final String IS_ACC_VALID = "IsAccValid";        // 集团账户是否有效
    private static final String SCAN_ERROR_MESSAGE = "scan_error_message"; // 集团账户返回消息
    private static final String YFK_STATUS = "yfk_status";             // 预付款状态
    private static final String STAFF_STATUS = "StaffStatus";             // 员工账户状态
    private static final String STAFF_ERRORMSG = "StaffErrorMsg";             // 员工返回消息

    /**
     * Called only when the action may proceed; a blocked check makes no call and shows a dialog
     * instead.
     */
    public interface CheckAccountCallBack {
        void checkOk();
    }

    public static AccountManager getInstance() {
        if (manager == null) {
            manager = new AccountManager();
        }
        return manager;
    }

    private AccountManager() {
        context = SxzAppBaseWrapper.getApplication();
        spUtils = SPUtils.getInstance(context, ACCOUNT_CACHE_NAME);
    }

    /**
     * 检查员工账户
     */
    public void checkAccount(final Activity activity, final String empCode, final CheckAccountCallBack callBack) {
        // The cached prepaid flag defaults to false, so before any successful
        // checkAccountByOrgCode all checks are skipped.
        if(!getYFKStatus()){
            // 预付款状态无效
            callBack.checkOk(); // 可以直接返回
            return;
        }

        // A network status of 0 is treated as offline.
        if(DeviceUtils.getNetStatus(context) == 0) { // 无网络状态
            // 读取数据判断
            noNetCheck(activity, empCode, callBack);
        } else {
            // Even online, site validity comes from the cache filled by checkAccountByOrgCode; an
            // invalid site shows the cached message and returns without calling back.
            if (!getWdIsAccValidate()) { // 集团账户检测
                CommonDialog.show(activity, "提示", getWdScanErrorMessage(), "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null, true);

                return;
            }

            // 检测员工账户
            Call checkCall = ApiFactory.getApiService(DataHandleApi.class).checkAcc(empCode, "EMP");
            CommonProgress progress = new CommonProgress(activity);

            HttpManager.getInstance().execute(checkCall, new StoResultCallBack<AdvanceChargeBean>(progress) {
                @Override
                public void success(AdvanceChargeBean data) {
                    if (data == null) {
                        Logger.d("预付款 data is null");
                        callBack.checkOk(); // 没有数据时放行
                        return;
                    }
                    boolean status = data.isStatus();
                    // A true staff status blocks and false lets the action pass; it is cached so
                    // noNetCheck can repeat the decision offline.
                    spUtils.put(empCode + STAFF_STATUS, status); // 账户状态
                    if (!status) { // 直接放行
                        callBack.checkOk();
                        return;
                    }

                    // The message is stored only when the staff member is blocked, which is the
                    // only case where noNetCheck reads it.
                    spUtils.put(empCode + STAFF_ERRORMSG, data.getStatusMessage()); // 记录返回消息
                    CommonDialog.show(activity, "提示", data.getStatusMessage(), "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                            , null, true);
                }
                @Override
                public void onFailure(int code, String mes) {
                    // Both failure overloads let the action proceed, so request errors never
                    // block.
                    callBack.checkOk(); // 请求出错时直接放行
                }

                @Override
                public void onFailure(String code, String mes) {
                    callBack.checkOk(); // 请求出错时直接放行
                }

            });
        }
    }

    /**
     * 按网点编码检测集团账户
     */
    public void checkAccountByOrgCode() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        String orgCode = user.getCompanyCode();
        Call call = ApiFactory.getApiService(DataHandleApi.class).checkAcc(orgCode, "SITE");
        HttpManager.getInstance().execute(call, new StoResultCallBack<AdvanceChargeBean>() {
            @Override
            public void success(AdvanceChargeBean data) {
                // data:AccValid:true/false
                //      StatusMessage:"错误消息"
                //      Status:true/false
                if (data != null) {
                    boolean status = data.isStatus();
                    // Validity and message are written only when status is true; when it is false
                    // only the prepaid flag is stored as false, which makes checkAccount skip
                    // every check, so older validity values are never read then.
                    if (status) {
                        spUtils.put(IS_ACC_VALID, data.isAccValid());
                        spUtils.put(SCAN_ERROR_MESSAGE, data.getStatusMessage()); // 记录返回消息
                    }
                    spUtils.put(YFK_STATUS, status);
                }
            }
        });
    }

    /**
     * 无网络状态下读取保存的信息，然后判断
     */
    private void noNetCheck(Activity activity, String empCode, final CheckAccountCallBack callBack) {
        // Same order as the online path: site validity first, then the cached staff status; a
        // staff code never checked online reads false and passes.
        if (getWdIsAccValidate()) { // 集团账户有效
            if(!getStaffStatus(empCode)) {
                callBack.checkOk();
            } else {
                CommonDialog.show(activity, "提示", getStaffErrorMsg(empCode), "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                        , null, true);
            }
        } else {
            CommonDialog.show(activity, "提示", getWdScanErrorMessage(), "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null, true);
        }
    }

    /**
     * False when never stored, which turns checkAccount into an immediate pass.
     */
    private boolean getYFKStatus() {
        return spUtils.getBoolean(YFK_STATUS, false);
    }

    private boolean getStaffStatus(String empCode) {
        return spUtils.getBoolean(empCode + STAFF_STATUS, false);
    }

    private String getStaffErrorMsg(String empCode) {
        return spUtils.getString(empCode + STAFF_ERRORMSG, "");
    }

    /**
     * A missing value counts as an invalid site account, which blocks the online and offline
     * paths.
     */
    private boolean getWdIsAccValidate() {
        return spUtils.getBoolean(IS_ACC_VALID, false);
    }

    private String getWdScanErrorMessage() {
        return spUtils.getString(SCAN_ERROR_MESSAGE, "");
    }
}
