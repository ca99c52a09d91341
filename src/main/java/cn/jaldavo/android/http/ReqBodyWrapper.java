package cn.jaldavo.android.http;

import cn.jaldavo.android.http.utils.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps an object as a JSON request body for the @Body parameters of the API services.
 */
public class ReqBodyWrapper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getReqBody(Object object) {
        if (object instanceof PostParam) {
            return getReqBody(new PostParam[]{(PostParam) object});
        }
        return RequestBody.create(JSON, GsonUtils.toJson(object));
    }

    /**
     * The pairs become the fields of one JSON object, in the given order.
     */
    public static RequestBody getReqBody(PostParam... params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            for (PostParam param : params) {
                map.put(param.name, param.value);
            }
        }
        return getReqBody(map);
    }
}
