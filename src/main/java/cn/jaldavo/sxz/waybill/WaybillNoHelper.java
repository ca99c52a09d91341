package cn.jaldavo.sxz.waybill;

/**
 * 运单号的校验工具类
 *
 */
public class WaybillNoHelper {

    static {
        // Loaded once on first use. If the library is absent, the class fails to initialize.
        System.loadLibrary("sto-waybill-no-check");
    }

    /**
     * 运单号校验
     *
     * @param waybillNo 运单号
     * @return true-校验通过, false-校验失败
     */
    public native boolean checkWaybillNo(String waybillNo);

    /**
     * 包裹号的校验
     *
     * @param bagNo 包裹号
     * @return true-校验通过, false-校验失败
     */
    public native boolean checkBagNo(String bagNo);

}
