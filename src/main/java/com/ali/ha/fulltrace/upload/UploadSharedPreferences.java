package com.ali.ha.fulltrace.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.ha.fulltrace.FTHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * Get shared preferences, one file per id and process.
 */
public class UploadSharedPreferences {
    /**
     * Keyed by id alone, so the process name in effect at the first call for an id is the one
     * baked into the file name.
     */
    private Map<String, SharedPreferences> processSharedPreferences = new HashMap<>();

    private UploadSharedPreferences() {

    }

    private static class Holder {
        private static final UploadSharedPreferences instance = new UploadSharedPreferences();
    }

    public static UploadSharedPreferences instance() {
        return Holder.instance;
    }

    /**
     * @param context context.
     * @param preferencesId Id of shared preferences; the process name is appended to it for the file name.
     * @return the cached or newly opened shared preferences
     */
    public SharedPreferences getProcessSP(Context context, String preferencesId) {
        SharedPreferences sp = processSharedPreferences.get(preferencesId);
        if (sp == null) {
            synchronized (UploadSharedPreferences.class) {
                // Looked up again under the lock so two callers that both missed do not each open
                // and store the id.
                sp = processSharedPreferences.get(preferencesId);
                if (sp == null) {
                    sp = context.getSharedPreferences(preferencesId + FTHeader.processName, Context.MODE_PRIVATE);
                    processSharedPreferences.put(preferencesId, sp);
                }
            }
        }
        return sp;
    }
}
