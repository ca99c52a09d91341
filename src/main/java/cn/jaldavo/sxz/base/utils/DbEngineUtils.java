package cn.jaldavo.sxz.base.utils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;

/**
 * Hands out the table engines of the base-data database and the scan-data database, both opened
 * with the application context.
 */
public class DbEngineUtils {

    public static <T extends BaseCommonDbEngine> T getCommonDbEngine(Class<T> clazz) {
        return CommonDbManager.getInstance(SxzAppBaseWrapper.getApplication()).getDbEngine(clazz);
    }

    public static <T extends BaseScanDbEngine> T getScanDbEngine(Class<T> clazz) {
        return ScanDbManager.getInstance(SxzAppBaseWrapper.getApplication()).getDbEngine(clazz);
    }
}
