/*
 * Uploads files to the file server as multipart form posts. Each overload wraps its content in a
 * part named file and builds an absolute URL by appending a CommonApi path constant to the upload
 * base URL read through CoreSpUtils. It then hands the Retrofit call to the shared HttpManager,
 * which reports to the callback. The first overload sends a plain file and yields a string. The
 * other two send an image, from a File or from bytes, with a thumbnail flag and a tag, and yield a
 * PictureBean.
 */
package cn.jaldavo.sxz.core.engine;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CommonEngine {


    /**
     * 普通文件上传
     * @param file
     * @param back
     */
    public static void uploadFile(File file, BaseResultCallBack<HttpResult<String>> back) {
        // The part's content type is the multipart form type. The file body is read only when the
        // request is written, so the file must still exist at that point.
        RequestBody body = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        // The server receives the form field name file together with the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        CommonApi commonApi = ApiFactory.getApiService(CommonApi.class);
        StringBuilder uploadDir = new StringBuilder();
        // The URL is built by plain string concatenation, not Retrofit resolution.
        // UPLOAD_COMM_FILE has no leading slash, so a base ending in /fs/ gives /fs/upload/file,
        // while a base without the trailing slash joins the two segments with no separator.
        uploadDir.append(CoreSpUtils.getStoUploadUrl(SxzAppBaseWrapper.getApplication())).append(CommonApi.UPLOAD_COMM_FILE);
        Call<HttpResult<String>> call = commonApi.uploadFile(uploadDir.toString(), part);
        HttpManager.getInstance().execute(call, back);
    }

    /**
     *上传图片
     * @param isThumbnail 是否生成缩略图
     * @param tag
     * @param file 文件
     * @param back
     */
    public static void uploadFile(boolean isThumbnail, Object tag, File file, StoResultCallBack<PictureBean> back) {
        RequestBody body = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        CommonApi commonApi = ApiFactory.getApiService(CommonApi.class);
        StringBuilder uploadDir = new StringBuilder();
        uploadDir.append(CoreSpUtils.getStoUploadUrl(SxzAppBaseWrapper.getApplication())).append(CommonApi.UPLOAD_FILE);
        // isThumbnail is sent as the thumbnail query parameter, true or false.
        Call<HttpResult<PictureBean>> call = commonApi.uploadFile(uploadDir.toString(), isThumbnail, part);
        HttpManager.getInstance().execute(call, tag, back);
    }
    /**以字节数据上传图片*/
    public static void uploadFile(boolean isThumbnail, Object tag, byte[] data, String fileName, StoResultCallBack<PictureBean> back) {
        // There is no File to name the part, so it takes its file name from the caller's fileName
        // argument.
        RequestBody body = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), data);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, body);
        CommonApi commonApi = ApiFactory.getApiService(CommonApi.class);
        StringBuilder uploadDir = new StringBuilder();
        uploadDir.append(CoreSpUtils.getStoUploadUrl(SxzAppBaseWrapper.getApplication())).append(CommonApi.UPLOAD_FILE);
        Call<HttpResult<PictureBean>> call = commonApi.uploadFile(uploadDir.toString(), isThumbnail, part);
        HttpManager.getInstance().execute(call, tag, back);
    }

}
