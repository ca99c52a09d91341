/*
 * Receiver for scan classification results: ScanCodeEngine calls at most one result method per
 * scanned code, then scanRuleFinish.
 */
package cn.jaldavo.sxz.base.data.rule;

import cn.jaldavo.db.table.basedata.InterceptExpress;

/**
 * <p>
 * 扫描回调
 * <p>
 */

public interface ScanRuleCallBack {
    //条码空
    void empty(String scanCode);

    //非法条码
    void illegal(String scanCode);

    //重复扫描
    void repeat(String scanCode, String weight);

    //2秒内重复
    void repeat2Second(String scanCode, String weight);

    //ebay运单
    void ebay(String scanCode, String weight);

    //拦截运单
    void interceptWaybill(String scanCode, InterceptExpress interceptExpress);

    //拦截的范围内运单
    void interceptRange(String scanCode, InterceptExpress interceptExpress);

    //包/袋签号条码正确
    void bagNext(String scanCode, String weight);

    //运单条码正确
    void next(String scanCode, String weight);

    //铅封条码正确
    void sealOk(String scanCode);

    /**
     * Called after every handled scan by both engine methods, including outcomes that have no
     * dedicated callback.
     */
    void scanRuleFinish();
}
