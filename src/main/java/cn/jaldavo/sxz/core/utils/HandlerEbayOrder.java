/*
 * Builds the common operation record for an eBay order from the logged-in user, the device ID and
 * the current local time, tags it with the given operation code, and logs it as JSON before
 * returning it.
 */
package cn.jaldavo.sxz.core.utils;

import android.util.Log;

import cn.jaldavo.android.base.utils.DeviceIdHelper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.data.LoginUserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HandlerEbayOrder {

    public static EBayEntity getCommonEayEntity(String opCode) {
        EBayEntity eBayEntity = new EBayEntity();
        // Requires a logged-in user. The user's company code and code fill both the organisation
        // fields and the operator fields.
        User user = LoginUserManager.getInstance().getUser();
        eBayEntity.setOrgCode(user.getCompanyCode());
        eBayEntity.setDeviceType("APP");
        eBayEntity.setEmpCode( user.getCode());
        eBayEntity.setOpUserCode( user.getCode());
        eBayEntity.setOpOrgCode(user.getCompanyCode());
        eBayEntity.setOpTerminal(DeviceIdHelper.getInstance().getDeviceId());
        eBayEntity.setOpTime(getCurrentTime());


        eBayEntity.setOpCode(opCode);

        eBayEntity.setEmpName(user.getRealName());
        // Scan role "0" or "1" maps to the branch label, "2" to the centre label and "3" to the
        // air label; any other role leaves the type empty.
        String orgType ="";
        if ("0".equals(user.getScanRole()) || "1".equals(user.getScanRole())) {
            orgType = "网点";
        } else if ("2".equals(user.getScanRole())) {
            orgType = "中心";
        } else if ("3".equals(user.getScanRole())) {
            orgType = "航空";
        }
        eBayEntity.setOrgType(orgType);
        eBayEntity.setOrgName( user.getCompanyName());
        Log.i("PRETTY_LOGGER", GsonUtils.toJson(eBayEntity));
        return eBayEntity;
    }

    public static String getCurrentTime() {
        // Uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String strTime = format.format(date);
        return strTime;
    }


}
