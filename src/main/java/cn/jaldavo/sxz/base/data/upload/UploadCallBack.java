/*
 * Receives the outcome of uploading one table and names the broadcast action and extras used to
 * report success counts.
 */
package cn.jaldavo.sxz.base.data.upload;

public interface UploadCallBack {

    String SCAN_DATA_UPLOAD_SUCCESS_ACTION = "sto.sxz.scan.data.upload.success";

    String TOTAL_COUNT_KEY = "total_count_key";

    String ERROR_COUNT_KEY = "error_count_key";

    void success(int totalCount, int errorCount);


    void failed(String message);

    void noNet();

    void noData();

    void finish();
}
