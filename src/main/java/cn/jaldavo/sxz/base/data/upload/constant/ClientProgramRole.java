/*
 * Turns a user's scan role into one of three client role codes that upload requests carry; a null
 * user yields null before any lookup.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

import android.text.TextUtils;

import cn.jaldavo.db.table.User;

/**
 * 客户端角色
 */
public class ClientProgramRole {

    public static final String SITE = "0";//网点

    public static final String CENTER = "1";//中心中转

    public static final String AIR = "2";//空运中转


    /**
     * 根据用户的扫描权限获取客户端角色
     * 扫描权限 0、1 对应网点，2 对应中转，3 对应空运，其余为 null
     */
    public static String getClientProgramRole(User user){
        String scanRole = null;
        if(user == null){
            return scanRole;
        }
        scanRole = user.getScanRole();
        // TextUtils.equals accepts null, so a user with no scan role falls through every branch
        // and gets null.
        if (TextUtils.equals(scanRole, "0") || TextUtils.equals(scanRole, "1")){
            return SITE;
        }else if (TextUtils.equals(scanRole, "2")){
            return CENTER;
        }else if (TextUtils.equals(scanRole, "3")){
            return AIR;
        }
        return null;
    }

}
