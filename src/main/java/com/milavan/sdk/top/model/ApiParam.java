/*
 * Base for request parameter models. buildParams sets the app key, method name, response key and
 * timestamp, then flattens the object's fields into a key-sorted TreeMap with JsonQueryBuilder,
 * merges extraMap entries, signs the map with the given ITopSign and adds the result under "sign".
 * Subclasses supply methodName() and the type argument T, which getTopDataType reads back.
 */
package com.milavan.sdk.top.model;

import com.milavan.sdk.top.ITopSign;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.litesuits.http.request.query.JsonQueryBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public abstract class ApiParam<T> extends HttpRichParamModel implements ApiModel {
    @NonHttpParam
    protected static final JsonQueryBuilder objToMap = new JsonQueryBuilder();
    @NonHttpParam
    public String responseKey;
    @HttpParam("format")
    private String format = "json";
    @HttpParam("sign_method")
    private String sign_method = "md5";
    @HttpParam("v")
    private String v = "2.0";
    @HttpParam("method")
    public String method;
    @HttpParam("app_key")
    private String app_key;
    @HttpParam("client_type")
    private String client_type = "android";
    @HttpParam("sign")
    private String sign;
    @HttpParam("timestamp")
    private String timestamp;
    @NonHttpParam
    private Map extraMap;

    public TreeMap<String, String> buildParams(String key, ITopSign signer) {
        try {
            app_key = key;
            method = methodName();
            // For example, method "a.b.c" gives responseKey "a_b_c_response".
            responseKey = method.replace(".", "_").concat("_response");
            // Holds the date and the time of day.
            timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // A TreeMap keeps the keys in ascending order when the signer iterates them.
            TreeMap<String, String> paramMap = new TreeMap<String, String>();
            // This runs after the fields above are assigned, so their new values go into the map.
            paramMap.putAll(objToMap.buildPrimaryMap(this));
            if (extraMap != null) {
                // Extra entries are added last, so they replace any field value with the same key.
                paramMap.putAll(extraMap);
            }
            // The signature is computed over the map before the "sign" entry is added.
            sign = signer.sign(paramMap);
            paramMap.put("sign", sign);
            return paramMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during building is printed and yields null, so callers must check.
        return null;
    }

    public abstract String methodName();

    public Map getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map extraMap) {
        this.extraMap = extraMap;
    }

    // Resolves the generic argument T declared by the concrete subclass.
    public Type getTopDataType() {
        Type type = getClass().getGenericSuperclass();
        // This assumes the direct superclass is parameterized. A subclass of a subclass that
        // declares no type argument here gets a ClassCastException.
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public boolean printDetail() {
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(", responseKey='").append(responseKey).append('\'');
        sb.append(", method='").append(method).append('\'');
        sb.append(", client_type='").append(client_type).append('\'');
        sb.append(", format='").append(format).append('\'');
        sb.append(", sign_method='").append(sign_method).append('\'');
        sb.append(", v='").append(v).append('\'');
        sb.append(", app_key='").append(app_key).append('\'');
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", sign='").append(sign).append('\'');
        sb.append(super.toString());
        return sb.toString();
    }
}
