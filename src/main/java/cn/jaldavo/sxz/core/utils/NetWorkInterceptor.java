/*
 * Collects request parameters and times each HTTP call, then reports the outcome to the API
 * monitor service. Before the call, header values and then either the JSON body of a POST or the
 * query pairs of a GET are merged into one map, so body or query entries overwrite headers with
 * the same name. After the call, a copy of the response body is parsed as JSON, and its respCode
 * decides between a success report and an error report. The response goes back to the caller with
 * its body still unread.
 */
package cn.jaldavo.sxz.core.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.jaldavo.android.http.utils.GsonUtils;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.api.IApiMonitorService;
import com.milavan.wireless.bridge.util.ApiMonitorUtil;
import com.milavan.wireless.bridge.util.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp interceptor that gathers headers and parameters, times the call, parses the response as
 * JSON and reports the result to the API monitor service. Per-call values are kept in local
 * variables, so concurrent or successive calls do not share them.
 */
public class NetWorkInterceptor implements Interceptor {

    public static final String AND = "&";
    public static final String EQUAL = "=";

    private String requestId;

    /**
     * Splits on "&" and then on "=", and keeps only pieces that yield exactly two parts; for
     * example "a=1&b=&c=2=3" gives {a=1}, because "b=" splits to ["b"] and "c=2=3" splits to three
     * parts. Null input gives an empty map, the TreeMap keeps keys sorted, and a repeated key
     * keeps its last value.
     */
    private Map<String, String> getParameters(String parameterStr) {
        String[] pairs;
        String[] kv;
        Map<String, String> kvMap = new TreeMap<String, String>();

        if (parameterStr != null) {
            pairs = parameterStr.split(NetWorkInterceptor.AND);

            if (pairs != null && pairs.length > 0) {
                for (String pair : pairs) {
                    kv = pair.split(NetWorkInterceptor.EQUAL);
                    if (kv != null && kv.length == 2) {
                        kvMap.put(kv[0], kv[1]);
                    }
                }
            }
        }
        return kvMap;
    }

    /**
     * Returns null for an empty string and for text the JSONObject constructor rejects, which
     * includes a top-level JSON array, so the caller treats both the same as no response.
     */
    private JSONObject stringToJSONObj(String responseStr){
        if(!TextUtils.isEmpty(responseStr)){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(responseStr);
            } catch (JSONException e) {
                jsonObject = null;
            }
            return jsonObject;
        }
        return null;
    }

    /**
     * Any parse failure, such as a form-encoded body that is not a JSON object, yields null
     * instead of an exception, and then the caller adds no body parameters.
     */
    private Map<String, String> stringToMap(String responseStr){
        if(TextUtils.isEmpty(responseStr)){
            return null;
        }else {
            try {
                return GsonUtils.getGson().fromJson(responseStr, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("tag", "进入拦截器");
        Request request = chain.request();
        RequestBody body = request.body();
        String postUrl = request.url().toString();
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(postUrl) && postUrl.contains("?")
                    && postUrl.length() > postUrl.indexOf("?") && postUrl.indexOf("?") >= 0) {
                postUrl = postUrl.substring(0, postUrl.indexOf("?"));
            }
        }catch (Exception e){

        }

        Headers headerObj = request.headers();
        int count = headerObj.size();
        for (int index = 0; index < count; index++) {
            String key = headerObj.name(index);
            // Header names are compared case-insensitively, so "content-type" is skipped as well.
            if (!"Content-Type".equalsIgnoreCase(key) && !"Content-Length".equalsIgnoreCase(key)) {
                params.put(key, headerObj.value(index));
            }
        }

        // Only POST and GET add parameters; any other method is reported with header values only.
        if ("POST".equals(chain.request().method())) {
            if (chain.request() != null && chain.request().body() != null) {
                // The body is written into a separate buffer, so the original request body is
                // still sent by proceed. If writeTo fails, the buffer may be empty and then no
                // body parameters are added.
                Buffer buffer = new Buffer();
                try {
                    body.writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // UTF-8 is used unless the body's content type declares its own charset.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String paramsStrPost = buffer.readString(charset);
                LogUtil.log("paramsStrPost:" + paramsStrPost);
                Map<String, String> kvMapPost = stringToMap(paramsStrPost);
                if (kvMapPost != null) {
                    params.putAll(kvMapPost);
                }
            }
        } else if ("GET".equals(chain.request().method())) {
            String paramsStrGet = chain.request().url().query();
            LogUtil.log("paramsStrGet:"+paramsStrGet);
            Map<String, String> kvMapGet = getParameters(paramsStrGet);
            if (kvMapGet != null) {
                params.putAll(kvMapGet);
            }
        }

        // The clock starts after parameter gathering, so postTime covers only proceed; reading the
        // response body below is not included.
        long requestStartTime = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            LogUtil.log("<-- HTTP FAILED: " + e);
            throw e;
        }

        final long requestFinishTime = System.nanoTime();
        // toMillis truncates; for example 250,900,000 ns gives 250 ms.
        long postTime = TimeUnit.NANOSECONDS.toMillis(requestFinishTime - requestStartTime);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // The whole body is loaded into the source's buffer, and the clone below reads the copy,
        // so the caller can still consume the body. readUtf8 ignores any charset declared by the
        // response.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        String responseStr = buffer.clone().readUtf8();
        JSONObject jsonResponse = stringToJSONObj(responseStr);

        //接口监控
        IApiMonitorService apiMonitorService = ServiceUtil.apiMonitorService();
        if (apiMonitorService != null) {
            // A body that is empty or not a JSON object is reported as a network error with an
            // empty message.
            if (jsonResponse != null) {
                try {
                    // If respCode is missing, getString throws, and the catch below reports a
                    // system error with the exception message.
                    String respCode = jsonResponse.getString("respCode");
                    if ("000".equals(respCode)) {
                        // For this one endpoint, success is reported with a null JSON object, so
                        // its response body is not passed to the monitor.
                        if ("http://pdascan.courier.example/receive/basic/dataDownload".equals(postUrl)) {
                            jsonResponse = null;
                        }
                        apiMonitorService.reportApiSuccess(postUrl, postTime, params, jsonResponse, requestId);
                    } else {
                        apiMonitorService.reportApiError(postUrl, respCode, jsonResponse.getString("resMessage"), params, jsonResponse, requestId);
                    }

                } catch (Exception exception) {
                    apiMonitorService.reportApiError(postUrl, ApiMonitorUtil.CODE_SYSTEM_ERROR, exception.getMessage(), params, jsonResponse, requestId);
                    exception.printStackTrace();
                }
            } else {
                apiMonitorService.reportApiError(postUrl, ApiMonitorUtil.CODE_NETWORK_ERROR, "", params, jsonResponse, requestId);
            }
        }
        return response;
    }
}
