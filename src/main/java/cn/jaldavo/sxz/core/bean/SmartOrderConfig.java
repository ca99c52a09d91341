/*
 * Keeps a set of on/off print and receive options as bits of one int, stored under a single
 * preferences key through SPUtils. Every call reads the stored int afresh, then tests or changes
 * bits and writes the whole int back, so nothing is cached in memory. add and delete are
 * read-modify-write steps that leave unrelated bits untouched.
 */
package cn.jaldavo.sxz.core.bean;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

/**
 * <p/>
 * 智能设置
 */

public class SmartOrderConfig {

    /**
     * 智能下单取件的权限
     */
    private static final String SMART_ORDER_SETTING_KEY = "smart_order_setting_key";


    /**
     * 打印通知收件人
     */
    public static final int printNoticeReceiver = 0x00000001;

    /**
     * 打印通知寄件人
     */
    public static final int printNoticeSender = 0x00000002;

    /**
     * 打印输出logo
     */
    public static final int printWithLogo = 0x00000004;

    /**
     * 打印类型
     */
    public static final int printType = 0x00000020;
    /**
     * 同步接件
     */
    public static final int syncReceiveExpress = 0x00000008;
    /**
     * 打印安全码
     */
    public static final int printSafeCode = 0x00000010;

    /**
     * 获取权限
     */
    private static int getConfig() {
        // Falls back to 0 when nothing has been stored, which means every option is off.
        return SPUtils.getInstance(AppBaseWrapper.getApplication()).getInt(SMART_ORDER_SETTING_KEY, 0);
    }

    /**
     * 添加权限
     */
    public static void add(int newPermission) {
        int simpPermission = getConfig();
        // Example: with 0x05 stored, add(0x02) saves 0x07; adding a bit that is already set leaves
        // the value unchanged.
        simpPermission |= newPermission;
        saveSmartOrderConfig(simpPermission);
    }

    /**
     * 删除权限
     *
     * @param deletePermission
     */
    public static void delete(int deletePermission) {
        int simpPermission = getConfig();
        // Clears only the given bits: with 0x07 stored, delete(0x04) saves 0x03.
        simpPermission &= ~deletePermission;
        saveSmartOrderConfig(simpPermission);
    }

    /**
     * 是否允许
     *
     * @param modulePermission 模块权限
     * @return true为允许
     */
    public static boolean isAllow(int modulePermission) {
        // True only if all requested bits are set: with 0x05 stored, isAllow(0x05) is true and
        // isAllow(0x03) is false; isAllow(0) is always true.
        return (getConfig() & modulePermission) == modulePermission;
    }

    /**
     * 精确权限：配置与模块权限完全一致
     *
     * @param modulePermission 模块权限
     */
    public static boolean isOnlyAllow(int modulePermission) {
        // Requires the stored int to equal the argument exactly, so any extra set bit makes this
        // false.
        return getConfig() == modulePermission;
    }

    /**
     * 是否不允许
     *
     * @param modulePermission 模块权限
     */
    public static boolean isNotAllow(int modulePermission) {
        // True only when none of the requested bits are set; with 0x05 stored, isNotAllow(0x02) is
        // true.
        return (getConfig() & modulePermission) == 0;
    }

    /**
     * 设置权限
     *
     * @param config
     */
    public static void setPermission(int config) {
        int simpPermission = getConfig();
        // Replaces the whole bit set, dropping any bit that is not in config.
        simpPermission = config;
        saveSmartOrderConfig(simpPermission);
    }

    private static void saveSmartOrderConfig(int simpPermission) {
        SPUtils.getInstance(AppBaseWrapper.getApplication()).put(SMART_ORDER_SETTING_KEY, simpPermission);

    }
}
