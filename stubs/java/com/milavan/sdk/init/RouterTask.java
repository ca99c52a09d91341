// Stand-in for the host's router startup task: starts ARouter with the route tables that its
// RouteProcessor generated at compile time. ARouter finds them by scanning the APK's dex files,
// or through the calls its Gradle plugin writes into LogisticsCenter; neither exists on the JVM,
// so this registers them as that plugin would, found on the class path. ARouter may have been
// started already (SxzInit does); then its services are fetched again once the tables are in.
package com.milavan.sdk.init;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.base.service.BgxConfigService;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.task.CNTask;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class RouterTask extends CNTask {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private static boolean sInited;

    public RouterTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
        BgxConfigService config = ServiceContainer.getInstance().getService("ConfigService");
        if (config == null) {
            return;
        }
        synchronized (RouterTask.class) {
            if (sInited) {
                return;
            }
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                for (String className : findRouteClasses()) {
                    register.invoke(null, className);
                }
            } catch (Exception e) {
                throw new IllegalStateException("ARouter route tables not registered", e);
            }
            if (!isARouterInited()) {
                ARouter.init(config.application);
            } else {
                // Started before the tables were in: fetch the services it looked up at start.
                try {
                    Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
                    afterInit.setAccessible(true);
                    afterInit.invoke(null);
                } catch (Exception e) {
                    throw new IllegalStateException("ARouter services not started", e);
                }
            }
            sInited = true;
        }
    }

    private static boolean isARouterInited() {
        try {
            ARouter.getInstance();
            return true;
        } catch (InitException e) {
            return false;
        }
    }

    /** Root, provider and interceptor tables (not the groups, which the roots name). */
    private static Set<String> findRouteClasses() throws Exception {
        Set<String> names = new TreeSet<String>();
        String path = ROUTES_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = RouterTask.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                if (files != null) {
                    for (String file : files) {
                        addIfTable(names, file);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                        addIfTable(names, entry.substring(path.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void addIfTable(Set<String> names, String file) {
        if (file.endsWith(".class") && (file.startsWith("ARouter$$Root$$")
                || file.startsWith("ARouter$$Providers$$") || file.startsWith("ARouter$$Interceptors$$"))) {
            names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
