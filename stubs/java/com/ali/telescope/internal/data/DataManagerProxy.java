// Stand-in for the Telescope monitoring SDK's debug data store: keeps the last value per plugin
// and key.
package com.ali.telescope.internal.data;

import java.util.HashMap;
import java.util.Map;

public class DataManagerProxy {
    private static final DataManagerProxy INSTANCE = new DataManagerProxy();

    private final Map<String, String> mData = new HashMap<String, String>();

    public static DataManagerProxy instance() {
        return INSTANCE;
    }

    public synchronized void putData(String plugin, String key, String value) {
        mData.put(plugin + "/" + key, value);
    }
}
