package cn.jaldavo.android.scan.decode;

import android.os.Handler;

import cn.jaldavo.android.scan.IScanArea;

/**
 * 自定义的解析器
 *
 */
public interface IUiDecoder {

    /**
     * 是否自解析
     * @return true：自解析；
     *         false：自定义解析
     */
    boolean isAutoParse();

    /**
     * 设置解析码类型
     * @return
     */
    int[] getDecodeType();

    /**
     * 设置截图的范围
     * @return
     */
    IScanArea getScanArea();

    /**
     * 解析完成操作
     * @param result
     */
    void handleDecode(String result);

    /**
     * 自定义解析
     * @param data
     * @param width
     * @param height
     */
    void handlerData(byte[] data, int width, int height);

    /**
     * Gets the decode results and decode_continue. In auto mode, a null handler means results are
     * dropped.
     */
    Handler getHandler();

}
