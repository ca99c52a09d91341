package cn.jaldavo.android.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the Retrofit API services from HttpManager's Retrofit, one instance per interface.
 */
public class ApiFactory {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getApiService(Class<T> cls) {
        Object service = SERVICES.get(cls);
        if (service == null) {
            service = HttpManager.getInstance().getRetrofit().create(cls);
            SERVICES.put(cls, service);
        }
        return (T) service;
    }

    static synchronized void clear() {
        SERVICES.clear();
    }
}
