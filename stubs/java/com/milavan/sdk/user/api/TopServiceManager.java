// Stand-in for the host's TOP API client: sends a request model's signed parameters as a form POST
// to the gateway (CNApis) with OkHttp and reads the answer under the model's response key.
package com.milavan.sdk.user.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.milavan.base.service.BgxConfigService;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.sdk.top.ITopSign;
import com.milavan.sdk.top.model.ApiParam;
import com.milavan.sdk.top.model.TopData;
import com.milavan.sdk.top.model.TopDataWrap;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import workflow.action.StartAction;

public class TopServiceManager {
    private static final HttpEngine ENGINE = new HttpEngine();

    public static HttpEngine getHttpEngine() {
        return ENGINE;
    }

    /** Signs the sorted parameters with the MD5 of their names and values in order. */
    static final ITopSign MD5_SIGN = new ITopSign() {
        @Override
        public String sign(TreeMap<String, String> params) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
                return String.format("%032X", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    };

    public static class HttpEngine {
        private final OkHttpClient mClient = new OkHttpClient();

        /** The whole answer, or null when the call failed or had no answer under its key. */
        public <T> TopData<T> connect(ApiParam<T> param) {
            BgxConfigService config = ServiceContainer.getInstance().getService("ConfigService");
            TreeMap<String, String> params = param.buildParams(config == null ? "" : config.appKey, MD5_SIGN);
            if (params == null) {
                return null;
            }
            String body = new UrlEncodedFormBody(params).getContent();
            Request request = new Request.Builder().url(CNApis.getHttpsUrl())
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), body))
                    .build();
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                JSONObject root = JSON.parseObject(response.body().string());
                Object answer = root == null ? null : root.get(param.responseKey);
                if (answer == null) {
                    return null;
                }
                TopData<T> data = new TopData<T>();
                data.data = JSON.parseObject(JSON.toJSONString(answer), param.getTopDataType());
                return data;
            } catch (Exception e) {
                return null;
            }
        }

        public <T> TopDataWrap<T> connectOptData(ApiParam<T> param) {
            TopData<T> data = connect(param);
            TopDataWrap<T> wrap = new TopDataWrap<T>();
            wrap.data = data == null ? null : data.data;
            return wrap;
        }

        public <T> StartAction<TopDataWrap<T>> createDataAction(final ApiParam<T> param) {
            return new StartAction<TopDataWrap<T>>() {
                @Override
                public TopDataWrap<T> call() {
                    return connectOptData(param);
                }
            };
        }
    }
}
