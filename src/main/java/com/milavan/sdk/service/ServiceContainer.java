/*
 * Keeps a process-wide registry from a service name (the fully qualified class name when a Class
 * is passed) to an implementation class name and a LaunchType, and hands out instances on request.
 * The singleton is built on the first getInstance call: it registers entries from a JSON asset,
 * then applies a launch-type file that can override those launch types, so
 * attachApplicationContext must be called first. getService reuses the cached instance of a Single
 * service that has one, otherwise instantiates the registered class, and for an unregistered name
 * falls back to the first ServiceLoader provider. Three concurrent maps share the service name as
 * key, and unregisterService clears it from all of them.
 */
package com.milavan.sdk.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.milavan.sdk.service.container.common.LaunchType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceContainer {
    /**
     * Read by init when the singleton is first built, so it has to be set before the first
     * getInstance call; setting it later does not reload the registry.
     */
    private static Context mApplicationContext = null;
    /**
     * Path handed to ServiceUtil.parseServiceType by initLaunchType(); its entries are applied
     * after the JSON config, so they override launch types set there.
     */
    private static String LAUNCH_FILE_NAME = "META-INF/services/default_launch_model_file";
    /**
     * Read once, during construction; setServiceXMLFileName only has effect before the singleton
     * exists.
     */
    private static String SERVICE_XML_FILE_NAME = "service_config/service_config.json";
    private String TAG = ServiceContainer.class.getSimpleName();
    ClassLoader loader;
    Enumeration<URL> configs = null;
    /**
     * Service name to implementation class name; register returns true only when this map had no
     * entry for the name.
     */
    private ConcurrentHashMap<String, String> mServiceClassMap = new ConcurrentHashMap();
    /**
     * Service name to LaunchType; a Single entry lets getService reuse the cached instance instead
     * of building a new one.
     */
    private ConcurrentHashMap<String, LaunchType> mServiceLaunchModelMap = new ConcurrentHashMap();
    /**
     * Service name to the last instance created or loaded; getService writes here for every launch
     * type but reads back only for Single.
     */
    private ConcurrentHashMap<String, Object> mServiceInstanceMap = new ConcurrentHashMap();

    private ServiceContainer() {
        init();
    }

    /**
     * Lazy holder: the JVM runs this static initializer once, on the first getInstance call, so
     * construction needs no explicit lock.
     */
    private static class Holder {
        private static ServiceContainer mInstance = new ServiceContainer();
    }

    public static void attachApplicationContext(Context context) {
        mApplicationContext = context;
    }

    public static ServiceContainer getInstance() {
        return ServiceContainer.Holder.mInstance;
    }

    /**
     * Order matters: JSON entries are registered first, then the launch file overwrites launch
     * types for matching names.
     */
    private void init() {
        initServiceFromXML(SERVICE_XML_FILE_NAME);
        initLaunchType();
    }

    private String initLaunchType(String fileName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mApplicationContext.getAssets().open(fileName)));
            String content = "";

            String line;
            while ((line = reader.readLine()) != null) {
                content = content + line;
            }

            line = content.replace("{", "").replace("}", "");
            String[] entries = line.split(",");
            int count = entries.length;

            for(int i = 0; i < count; ++i) {
                String entry = entries[i];
                String[] keyValue = entry.split("=", 2);
                String launchType;
                if (keyValue.length == 1) {
                    launchType = "";
                } else {
                    launchType = keyValue[1].replace("[", "").replace("]", "");
                }

                if (!TextUtils.isEmpty(launchType)) {
                    this.mServiceLaunchModelMap.put(keyValue[0].replace(" ", ""), LaunchType.valueOf(launchType));
                }
            }

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses each string from ServiceUtil.parseServiceType as a brace-wrapped, comma-separated
     * list of name=[Type] entries. For example {com.x.Api=[Single]} becomes the key com.x.Api with
     * LaunchType.Single. Spaces are stripped only from the name, so the bracketed value must be
     * the exact enum constant name.
     */
    private void initLaunchType() {
        try {
            Iterator iterator = ServiceUtil.parseServiceType(LAUNCH_FILE_NAME);

            while(true) {
                String config;
                do {
                    // Running out of strings is the only normal exit from the outer loop.
                    if (!iterator.hasNext()) {
                        return;
                    }

                    config = (String)iterator.next();
                    // Strings that are empty once braces are removed are skipped by the do-while.
                    config = config.replace("{", "").replace("}", "");
                } while(TextUtils.isEmpty(config));

                String[] entries = config.split(",");
                int count = entries.length;

                for(int i = 0; i < count; ++i) {
                    String entry = entries[i];
                    String[] keyValue = entry.split("=", 2);
                    String launchType;
                    // An entry without '=' yields an empty type and is ignored below.
                    if (keyValue.length == 1) {
                        launchType = "";
                    } else {
                        launchType = keyValue[1].replace("[", "").replace("]", "");
                    }

                    if (!TextUtils.isEmpty(launchType)) {
                        // Only the launch type is stored; a name with no class registration gains
                        // a launch type but still no implementation.
                        this.mServiceLaunchModelMap.put(keyValue[0].replace(" ", ""), LaunchType.valueOf(launchType));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an unknown type name from valueOf, ends parsing of all
            // remaining entries; entries already stored stay.
            e.printStackTrace();
        }

    }

    /**
     * Each object needs a non-empty name and implClass; without a launchType it is registered as
     * Single. Non-object elements are skipped, and so is an element whose launchType is not a
     * known type name.
     */
    private void initServiceFromXML(String fileName) {
        // When the asset yields no array, nothing is registered from it.
        JSONArray services = ServiceUtil.loadFromAsset(mApplicationContext, fileName);
        if (services == null) {
            return;
        }

        for(int i = 0; i < services.length(); ++i) {
            JSONObject service = null;

            try {
                // getJSONObject throws for a non-object element; service then stays null and the
                // element is skipped.
                service = services.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (service != null) {
                String name = service.optString("name");
                String implClass = service.optString("implClass");
                String launchType = service.optString("launchType");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(implClass)) {
                    if (TextUtils.isEmpty(launchType)) {
                        // Falls back to LaunchType.Single.
                        this.registerService(name, implClass);
                    } else {
                        try {
                            this.registerService(name, implClass, LaunchType.valueOf(launchType));
                        } catch (IllegalArgumentException e) {
                            // An unknown launchType name skips only this element; the loop goes on
                            // with the next one.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Takes the first provider ServiceLoader finds for serviceClass, caches it under serviceName
     * and returns it, or null when there is none. When the thread has a context class loader,
     * ServiceLoader.load(Class) uses it; otherwise the system class loader is passed explicitly.
     */
    private <T> T load(String serviceName, Class<T> serviceClass) {
        Iterator iterator;
        if (Thread.currentThread().getContextClassLoader() != null) {
            iterator = ServiceLoader.load(serviceClass).iterator();
        } else {
            iterator = ServiceLoader.load(serviceClass, ClassLoader.getSystemClassLoader()).iterator();
        }

        if (iterator.hasNext()) {
            Object instance = iterator.next();
            if (instance != null) {
                this.mServiceInstanceMap.put(serviceName, instance);
            }

            return (T) instance;
        } else {
            return null;
        }
    }

    /**
     * Always overwrites both maps; the result is true only when no implementation was registered
     * under this name before. ConcurrentHashMap rejects null keys and values, so a null name,
     * class name or launch type throws NullPointerException.
     */
    private boolean register(String serviceName, String implClassName, LaunchType launchType) {
        this.mServiceLaunchModelMap.put(serviceName, launchType);
        return this.mServiceClassMap.put(serviceName, implClassName) == null;
    }

    private <T> T getService(String serviceName, Class<T> serviceClass) {
        Object instance;
        // Cache hit only for a Single service that already has an instance; every other case
        // builds a new object below.
        if (this.mServiceLaunchModelMap.get(serviceName) != null && LaunchType.Single.equals(this.mServiceLaunchModelMap.get(serviceName)) && this.mServiceInstanceMap.containsKey(serviceName)) {
            instance = this.mServiceInstanceMap.get(serviceName);
            return (T) instance;
        } else {
            if (this.mServiceClassMap.containsKey(serviceName)) {
                String implClassName = this.mServiceClassMap.get(serviceName);
                if (!TextUtils.isEmpty(implClassName)) {
                    instance = null;

                    try {
                        // Uses the container's own class loader and needs an accessible
                        // no-argument constructor; any failure is printed and leaves instance
                        // null.
                        instance = getClass().getClassLoader().loadClass(implClassName).newInstance();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (instance != null) {
                        try {
                            this.mServiceInstanceMap.put(serviceName, instance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A registered name returns here even when instantiation failed, without
                    // trying ServiceLoader.
                    return (T) instance;
                }

            }
            // Not registered: treat the name as a class and look it up through ServiceLoader
            try {
                // On failure serviceClass keeps the caller's value, which is null when reached
                // from getService(String), so the result is then null.
                serviceClass = (Class<T>) Class.forName(serviceName);
            } catch (Exception exception) {
            }

            return serviceClass != null ? load(serviceName, serviceClass) : null;
        }
    }

    @Deprecated
    public static void setServiceXMLFileName(String fileName) {
        SERVICE_XML_FILE_NAME = fileName;
    }

    /**
     * Looks up by the class's fully qualified name; an exception from the lookup is logged and
     * yields null. Both public lookups lock the container, so two callers cannot each create a
     * Single instance at the same time.
     */
    public <T> T getService(Class<T> serviceClass) {
        Object service = null;
        synchronized(this) {
            if (serviceClass == null) {
                return null;
            } else {
                String name = serviceClass.getName();
                if (TextUtils.isEmpty(name)) {
                    return null;
                } else {
                    try {
                        service = this.getService(name, serviceClass);
                    } catch (Exception e) {
                        Log.e(this.TAG, e.getMessage());
                    }

                    return  (T) service;
                }
            }
        }
    }

    /**
     * With no class given, an unregistered name is resolved with Class.forName before the
     * ServiceLoader fallback.
     */
    public <T> T getService(String serviceName) {
        synchronized(this) {
            return this.getService(serviceName, null);
        }
    }

    /**
     * Adds entries from another JSON asset by the same rules as the constructor's load; names
     * already present are overwritten.
     */
    public void registServiceFromXML(String fileName) {
        this.initServiceFromXML(fileName);
    }

    /**
     * Registers implClass under serviceClass's name as Single; false for a null class or empty
     * name, and also when the name already had an implementation, which is still replaced.
     */
    public <T, D> boolean registerService(Class<T> serviceClass, Class<D> implClass) {
        if (serviceClass != null && implClass != null) {
            String serviceName = serviceClass.getName();
            if (TextUtils.isEmpty(serviceName)) {
                return false;
            } else {
                String implClassName = implClass.getName();
                return TextUtils.isEmpty(implClassName) ? false : this.register(serviceName, implClassName, LaunchType.Single);
            }
        } else {
            return false;
        }
    }

    /**
     * Same checks as the two-argument form, with the launch type supplied by the caller.
     */
    public <T, D> boolean registerService(Class<T> serviceClass, Class<D> implClass, LaunchType launchType) {
        if (serviceClass != null && implClass != null) {
            String serviceName = serviceClass.getName();
            if (TextUtils.isEmpty(serviceName)) {
                return false;
            } else {
                String implClassName = implClass.getName();
                return TextUtils.isEmpty(implClassName) ? false : this.register(serviceName, implClassName, launchType);
            }
        } else {
            return false;
        }
    }

    /**
     * implClassName is not checked here, so the class is only resolved on the first getService
     * call for this name.
     */
    public <T> boolean registerService(Class<T> serviceClass, String implClassName) {
        if (serviceClass == null) {
            return false;
        } else {
            String serviceName = serviceClass.getName();
            return TextUtils.isEmpty(serviceName) ? false : this.register(serviceName, implClassName, LaunchType.Single);
        }
    }

    public <T> boolean registerService(Class<T> serviceClass, String implClassName, LaunchType launchType) {
        if (serviceClass == null) {
            return false;
        } else {
            String serviceName = serviceClass.getName();
            return TextUtils.isEmpty(serviceName) ? false : this.register(serviceName, implClassName, launchType);
        }
    }

    /**
     * A lookup by Class finds this entry only when serviceName equals that class's fully qualified
     * name.
     */
    public <T> boolean registerService(String serviceName, Class<T> implClass) {
        if (implClass == null) {
            return false;
        } else if (TextUtils.isEmpty(serviceName)) {
            return false;
        } else {
            String implClassName = implClass.getName();
            return TextUtils.isEmpty(implClassName) ? false : this.register(serviceName, implClassName, LaunchType.Single);
        }
    }

    public <T> boolean registerService(String serviceName, Class<T> implClass, LaunchType launchType) {
        if (implClass == null) {
            return false;
        } else if (TextUtils.isEmpty(serviceName)) {
            return false;
        } else {
            String implClassName = implClass.getName();
            return TextUtils.isEmpty(implClassName) ? false : this.register(serviceName, implClassName, launchType);
        }
    }

    /**
     * No argument checks of its own; the launch type defaults to Single.
     */
    public boolean registerService(String serviceName, String implClassName) {
        return this.register(serviceName, implClassName, LaunchType.Single);
    }

    public boolean registerService(String serviceName, String implClassName, LaunchType launchType) {
        return this.register(serviceName, implClassName, launchType);
    }

    /**
     * Removes by the class's fully qualified name; null for a null class.
     */
    public <T> T unregisterService(Class<T> serviceClass) {
        if (serviceClass == null) {
            return null;
        } else {
            String serviceName = serviceClass.getName();
            return TextUtils.isEmpty(serviceName) ? null : this.unregisterService(serviceName);
        }
    }

    /**
     * Clears the name from all three maps and returns the cached instance, or null if none was
     * ever stored.
     */
    public <T> T unregisterService(String serviceName) {
        this.mServiceClassMap.remove(serviceName);
        this.mServiceLaunchModelMap.remove(serviceName);
        return (T) this.mServiceInstanceMap.remove(serviceName);
    }
}
