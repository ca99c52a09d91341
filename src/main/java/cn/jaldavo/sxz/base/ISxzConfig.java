/*
 * Declares app-wide settings that BaseApplication supplies and SxzAppBaseWrapper keeps for later
 * lookup.
 */
package cn.jaldavo.sxz.base;

import cn.jaldavo.sxz.base.http.IHostConfig;

public interface ISxzConfig {

    // 设置系统时间
    void setSystemTime(String dateTime);

    boolean isPhone();

    IHostConfig[] getHostConfigs();

    String getPdaCode();
}
