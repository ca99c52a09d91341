package cn.jaldavo.sxz.base.data.upload;

/**
 * Uploads the scan data of one table and reports the outcome through the given UploadCallBack.
 */
public interface IScanDataLoad {
    /**
     * 主动上传调用
     *
     * @param callBack
     * @return
     */
    int upload(UploadCallBack callBack);

    /**
     * 主动异步上传调用
     *
     * @param callBack
     */
    void uploadAsync(UploadCallBack callBack);
}
