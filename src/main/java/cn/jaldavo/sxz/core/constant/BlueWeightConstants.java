/*
 * Holds the keys for the Bluetooth scale settings and the list of scale models offered in the
 * scale setting.
 */
package cn.jaldavo.sxz.core.constant;

public class BlueWeightConstants {


    /**
     * Key for the stored MAC address of the scale.
     */
    public static final String BLUE_WEIGHT_MAC = "blue_weight_mac";
    public static final String SP_BLUE_WEIGHT_CONFIG = "sp_blue_weight_config";
    public static final String BLUE_WEIGHT_OPEN_STATUS = "blue_weight_open_status";
    public static final String BLUE_WEIGHT_SCALES_SWITCH = "blue_weight_scales_switch";
    public static final String BLUE_WEIGHT_MAX_WEIGHT = "blue_weight_max_weight";
    /** 蓝牙电子秤型号 */
    public static final String[] BLUE_WEIGHT_SETTING_TYPES = new String[]{"上海权衡公司", "K3190A1", "K3190AX+", "K9190A1+", "K3190A7", "K3190A12", "TDI300", "TDI200A1"};




}
