/*
 * Contract for a local store of one kind of scan record, generic over its entity type T. It shares
 * string constants for the upload status ("0" not uploaded, "1" uploaded, "2" failed) and for
 * operation codes, which mix numeric strings with word-like strings. Records are inserted, read
 * back as uploadable data, then marked through the two updateScanDataStatusAndLoadTime overloads
 * with a status and load time. Other methods count records by status, time window, user or
 * operation code, look records up by waybill number, and delete history older than a given time.
 */
package cn.jaldavo.scan.db;

import java.util.List;
import java.util.Map;

public interface IScanDataEngine<T extends Object> {


    /**
     * 上传状态
     */
    String STATUS_NO = "0";//未上传
    String STATUS_YES = "1";//已上传
    String STATUS_ERROR = "2";//上传失败


    /**
     * Operation codes are all Strings, so numeric codes such as "110" and word codes such as
     * "ebay_issue" are compared alike with equals, never as numbers.
     */
    String OP_CODE_RECEIVE_ORG_SITE_BUSINESS = "110";
    String OP_CODE_RECEIVE_ORG_SITE = "120";
    String OP_CODE_EXPRESS_SEND = "210";
    String OP_CODE_BAG_SEND = "220";
    String OP_CODE_BAG_PACK = "221";
    String OP_CODE_CAR_LEAD_SEAL = "230";
    String OP_CODE_CAR_LOAD = "231";
    String OP_CODE_CAR_SEND = "240";
    String OP_CODE_AIR_BAG_SEND = "310";
    String OP_CODE_AIR_BAG_HANDLE = "320";
    String OP_CODE_AIR_BAG_PACK = "321";
    String OP_CODE_AIR_BAG_ARRIVE = "330";
    String OP_CODE_CAR_ARRIVE = "510";
    String OP_CODE_EXPRESS_ARRIVE = "520";
    String OP_CODE_EXPRESS_ISSUE = "410";
    String OP_CODE_EXPRESS_RETURN = "411";
    String OP_CODE_EBAY_EXPRESS_ISSUE = "ebay_issue";
    String OP_CODE_EBAY_EXPRESS_RECEIVE = "ebay_receive";
    String OP_CODE_EBAY_BAG_SEND = "ebay_bag_send";
    String OP_CODE_EXPRESS_DISPATCH = "710";
    String OP_CODE_STORE_SIGN_IN = "790";
    String OP_CODE_EXPRESS_SIGN_IN = "795";
    String OP_CODE_SEAPORT_RECEIVE = "k_a_l_j";
    String OP_CODE_CUSTOMS_RECEIVE = "q_g_l_j";
    String OP_CODE_BITCH_DISPATCH = "p_c_p_j";
    String OP_CODE_CAR_UNLOAD = "511";
    String OP_CODE_CAR_LOCK = "512";
    String OP_CODE_CAR_UNLOCK = "513";
    String OP_CODE_CABINET_RECEIVE = "887";
    String OP_CODE_CABINET_DISPATCH = "888";
    String OP_CODE_CABINET_SIGN_IN = "889";
    String OP_CODE_BOTTOM_SHEET_PHOTO = "000";


    int COUNT = 50;

    /**
     * Returns the request wrapper type ReqScanData, whose records list is raw and so can carry any
     * entity type.
     */
    ReqScanData getReqScanData();

    /**
     * 获取操作码
     */
    String getOpCode();

    /**
     * 获取扫描操作说明
     */
    String getOpDescription();

    /**
     * 获取操作上传接口的说明
     */
    String getUploadDescription(String opCode, T entity);

    /**
     * 插入数据
     *
     * @param scanData
     */
    long insert(T scanData);

    /**
     * 更新数据
     */
    void update(T scanData);

    /**
     * 获取数据
     */
    T load(String billCode);

    void deleteAll();

    void deleteByKey(String id);

    /**
     * 获取新的实体
     */
    T getNewEntity();

    /**
     * 插入数据
     *
     * @param dataList
     */
    void insertDatas(List<T> dataList);

    /**
     * 获取可上传的数据
     */
    List<T> getCanLoadData(String orderField, int offset);


    /**
     * 获取一条数据
     */
    T getOneCanLoadData();

    /**
     * 批量更新扫描数据的状态和上传时间
     *
     * @param toBeUploadedLists
     * @param loadTime
     */
    void updateScanDataStatusAndLoadTime(List<T> toBeUploadedLists,String loadTime);

    /**
     * 批量更新状态用于删除错单
     * @param toBeUploadedLists 更新后的带有状态码的
     * @param errorUploadDatas 上传操作得到异常的运单
     * @param loadTime
     */
    void updateScanDataStatusAndLoadTime(List<T> toBeUploadedLists, List<ErrorUploadData> errorUploadDatas, String loadTime);

    /**
     * 获取当前状态码的数据
     */
    long getCurrentStatusCount(String uploadStatus);

    /**
     * 获取当前状态码的数据
     */
    long getCurrentStatusCountByTime(String uploadStatus, long lastTime,long maxTime);

    /**
     * 获取当前状态码的数据
     */
    long getCurrentStatusCountByUserCodeAndTime(String uploadStatus, String userCode, long lastTime, long maxTime) ;


    /**
     * 按操作码和单号查询
     * @param opCode
     * @param waybillNo
     */
    List<T> getEntityByOpCodeAndNo(String opCode, String waybillNo);


    /**
     * 按单号查询
     * @param opCode
     * @param waybillNo
     */
    List<T> searchByWaybillNo(String opCode, String waybillNo);


    /**
     * 按操作码和单号查询未上传的数据
     * @param opCode
     * @param waybillNo
     */
    List<T> getNoLoadEntityByOpCodeAndNo(String opCode, String waybillNo);


    /**
     * Returns the matching rows for an organisation and waybill after lastTime, while the boolean
     * contains overload below only answers whether any exist.
     */
    List<T> queryContains(String orgCode,String waybillNo,long lastTime) ;

    boolean contains(String orgCode,String waybillNo,long lastTime) ;

    /**
     * This overload matches on bill code and operation code, with scanTime and lastTimes as its
     * time bounds.
     */
    boolean contains(String billCode, String opCode, long scanTime, long lastTimes);

    /**
     * 获取待传条数
     */
    long getNoUploadCount();

    /**
     * 删除历史数据
     */
    void deleteHistory(long time);

    /**
     * 获取上传错误条数
     */
    long getLoadErrorCount();

    /**
     * 获取上传错误条数
     */
    long getLoadErrorCount(String opCode);


    /**
     * 获取所有条数
     */
    long getCount();

    /**
     * 获取指定环节信息
     */
    Map<String, String> getScanDataInfo(String code);

    /**
     * Looks up by bill code alone, with no operation code argument, unlike searchByWaybillNo.
     */
    List<T> searchNoAndErrorByWaybillNo(String billCode);

    /**
     * 获取指定环节待传条数
     */
    long getNoUploadCount(String opCode);

}
