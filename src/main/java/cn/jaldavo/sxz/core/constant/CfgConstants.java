/*
 * Holds the keys for stored settings: scan and activation speed, and the questionnaire's
 * preference name, count and day entries.
 */
package cn.jaldavo.sxz.core.constant;

public class CfgConstants {

    /**
     * 速度相关
     *   扫描
     */
    public static final String SPEED_SCAN = "speed_scan";


    /**
     * 速度相关
     *   激活
     */
    public static final String SPEED_ACTIVATION = "speed_activation";


    /**
     *  问卷调查配置
     */
    public static final String ANSWER_SP_NAME = "answer_sp_name";

    /**
     * Holds the same string as ANSWER_DAY, so both constants read and write one stored entry.
     */
    public static final String ANSWER_CLOSE_DAY = "answer_day";


    /**
     *  问卷调查配置
     */
    public static final String ANSWER_NUMBER = "answer_number";

    public static final String ANSWER_DAY = "answer_day";

}
