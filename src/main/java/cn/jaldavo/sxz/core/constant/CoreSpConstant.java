/*
 * Names the preference keys and server config codes that core features use, covering delivery
 * grouping, the sign-scan photo choice, upload and download URL codes, voice after ordering,
 * environment switching, the saved query and H5 page URLs.
 */
package cn.jaldavo.sxz.core.constant;

public interface CoreSpConstant {

    /** 派件分组 */
     String DELIVERY_GROUP = "delivery_group";
    /** 签收扫描是否拍照 */
    String SIGN_SCAN_CHOOSE_IS_PHOTO = "sign_scan_choose_is_photo";
    /** 配置文件名 */
    String CFG_FILENAME = "cfg_filename";
    /** sto文件服务器上传路径key */
    String FILE_UPLOAD_URL_CODE = "img.upload.url";
    /*fastdfs下载路径*/
    String FASTDFS_URL_PREFIX_CODE = "fastdfs.url.prefix";

    /**
     * The value is in CamelCase, unlike most keys here, so every lookup must use this constant.
     */
    String SP_SIGN_TO_ARRIVE_KEY = "ArrivalScan";
    /** 记录签收者身份SP文件的KEY */
    String SP_SIGN_PERSON_DATA_KEY = "SignPersonData";

    /**
     * 下单后是否语音播报
     */
    String IS_ORDER_VOICE = "is_order_voice";

    /**
     * 切换环境 缓存key
     */
    String CHANGE_ENVIRONMENT_KEY = "change_environment_key";

    /**
     * 查询条件
     */
    String QUERY_RECORD = "queryRecord";

    /**
     * 网点H5==派件，中转，网点 地址
     */

    String WEB_URL_DELIVERY = "deliveryUrl";
    String WEB_URL_TRANSFER = "transferUrl";
    String WEB_URL_SITEFIN = "siteFinUrl";
}
