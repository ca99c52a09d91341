package cn.jaldavo.android.base.http.link;

import cn.jaldavo.android.http.ApiFactory;

/**
 * Makes the services of the gateway/link.do APIs (the operation is picked by their api_name
 * header). They share HttpManager's Retrofit and base URL with the plain APIs.
 */
public class LinkApiFactory {

    public static <T> T getApiService(Class<T> cls) {
        return ApiFactory.getApiService(cls);
    }
}
