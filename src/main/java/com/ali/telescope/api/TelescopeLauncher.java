/*
 * Starts the Telescope monitor on a random sample of launches and the Watchmem memory watcher,
 * both gated by values kept in the default shared preferences. init reads those stored switches
 * and the sample rate, rolls a random number, and then registers the remote config listener. The
 * listener rewrites the stored values whenever the "telescope" namespace changes, so remote
 * changes only take effect on a later init. init must run first because the listener reads the
 * static application it stores.
 */
package com.ali.telescope.api;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ali.telescope.common.Constants;
import com.ali.telescope.internal.plugins.memleak.MemoryLeakBean;
import com.ali.telescope.internal.report.ReportManager;
import com.ali.watchmem.Watchmem;
import com.ali.watchmem.core.WatchmemActivityManager;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

public class TelescopeLauncher {


    private static final String TAG = "TelescopeLauncher";
    private static final String ORANGE_NAME = "telescope";
    private final static String TELESCOPE_SWITCHER = "switcher";
    private final static String TELESCOPE_SAMPLE = "sample";
    private final static String OOM_SWITCHER = "oom_switcher";
    private final static boolean OPEN = true;
    private static final float DEFAULT_SAMPLE = 0.0001f;
    private static Application globalApplication;
    private boolean init = false;
    private boolean isSmallVersion = false;

    public TelescopeLauncher() {

    }

    public void init(Application tgApplication, Telescope.TelescopeConfig tgConfig) {
        // Below KitKat it returns without setting init, so every later call repeats this check and
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // After one full run, later calls are ignored, including any new config passed in.
        if (!init) {
            globalApplication = tgApplication;
            boolean loadUI = false;
            try {
                if (!TextUtils.isEmpty(tgConfig.appVersion)) {
                    String[] verArr = tgConfig.appVersion.split("\\.");
                    // "9.1.0" splits into three parts and takes this branch, while "9.1" gives two
                    // and skips it. isSmallVersion is set before the reflective load, so if that
                    // load throws, the flag stays true but loadUI stays false.
                    if (verArr.length >= 3) {
                        // X.X.X 小版本
                        isSmallVersion = true;
                        Class<?> ui = Class.forName("com.ali.telescope.ui.TelescopeUI");
                        Method method = ui.getDeclaredMethod("init", Application.class);
                        method.setAccessible(true);
                        method.invoke(null, tgApplication);
                        Constants.isDebug = true; // 小版本开启Log开关
                        loadUI = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences sp =
                    PreferenceManager.getDefaultSharedPreferences(tgApplication);
            boolean switcher = sp.getBoolean(TELESCOPE_SWITCHER, OPEN);
            // once the UI is loaded every launch is sampled
            float sample = 1.0f;
            if (!loadUI) {
                sample = sp.getFloat(TELESCOPE_SAMPLE, DEFAULT_SAMPLE);
                if (isSmallVersion) {
                    // With the stored default of 0.0001, multiplying by 100 gives 0.01, about one
                    // launch in a hundred.
                    sample = sample * 100;
                }
            }
            Random ran = new Random(System.currentTimeMillis());
            // nextFloat returns a value in [0, 1), so a sample of 1.0 always starts Telescope and
            // a sample of 0 never does.
            if (switcher && (ran.nextFloat() < sample)) {
                initTelescope(tgConfig);
                // Each activity that Watchmem force-finishes is queued for reporting as a
                // memory-leak record carrying its stack trace.
                Watchmem.registerCallback(new WatchmemActivityManager.ForceFinishActivityCallback() {
                    @Override
                    public void callback(String stackTrace) {
                        try {
                            MemoryLeakBean bean = new MemoryLeakBean(System.currentTimeMillis(), "WatchmemNullActivity", stackTrace);
                            ReportManager.getInstance().append(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The OOM switch is checked apart from sampling, so Watchmem can start even when
            // Telescope does not.
            boolean oom = sp.getBoolean(OOM_SWITCHER, OPEN);
            if (oom) {
                Watchmem.init(tgApplication);
            }
            // The listener is registered even on unsampled launches, so remote values still reach
            // the preferences.
            configOrange();
            init = true;
        }
    }

    private void configOrange() {
        OrangeConfig.getInstance().getConfigs(ORANGE_NAME);
        OrangeConfig.getInstance().registerListener(new String[]{ORANGE_NAME}, new OrangeListener(), true);
    }

    private void initTelescope(Telescope.TelescopeConfig config) {
        Telescope.start(config);
    }

    private static class OrangeListener implements OConfigListener {

        @Override
        public void onConfigUpdate(String s, Map<String, String> map) {
            // The callback arguments are ignored, and the whole namespace is read again on each
            // update.
            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(ORANGE_NAME);
            if (configs != null) {
                String switcherValue = configs.get(TELESCOPE_SWITCHER);
                // Only the exact strings "close" or "CLOSE" turn a switch off; a missing key gives
                // null and counts as on.
                boolean switcher = !("close").equals(switcherValue) && !("CLOSE").equals(switcherValue);
                String oomSwitcherValue = configs.get(OOM_SWITCHER);
                boolean oomSwitcher = !("close").equals(oomSwitcherValue) && !("CLOSE").equals(oomSwitcherValue);
                String sampleStr = configs.get(TELESCOPE_SAMPLE);
                // A missing or unparseable sample falls back to the default, so it overwrites any
                // earlier stored rate.
                float sample = DEFAULT_SAMPLE;
                if (!TextUtils.isEmpty(sampleStr)) {
                    try {
                        sample = Float.valueOf(sampleStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(globalApplication);
                    // All three values are written together, and only when at least one differs
                    // from what is stored.
                    if (sp.getBoolean(TELESCOPE_SWITCHER, OPEN) != switcher
                            || sp.getBoolean(OOM_SWITCHER, OPEN) != oomSwitcher
                            || sp.getFloat(TELESCOPE_SAMPLE, DEFAULT_SAMPLE) != sample) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean(TELESCOPE_SWITCHER, switcher);
                        editor.putBoolean(OOM_SWITCHER, oomSwitcher);
                        editor.putFloat(TELESCOPE_SAMPLE, sample);
                        // commit writes synchronously, so the values are on disk before the
                        // callback returns.
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
