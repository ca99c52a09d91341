/*
 * Message codes passed between the decode handler and the UI handler. Every code is a distinct hex
 * value, from 0xb to 0x11.
 */
package cn.jaldavo.android.scan.decode;

public interface ScanMsgWhat {
    /**
     * 解析
     */
    int decode           = 0xb;
    /**
     * 退出
     */
    int quit             = 0xc;
    /**
     * 成功
     */
    int decode_succeeded = 0xd;
    /**
     * 失败
     */
    int decode_failed    = 0xe;
    /**
     * 继续解析
     */
    int decode_continue    = 0xf;

    /**
     * Auto focus
     */
    int auto_focus        = 0x10;
    /**
     * 开始预览
     */
    int restart_preview   = 0x11;
}
