// Stand-in for the Orange remote-config SDK: hears a config group change.
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String groupName, Map<String, String> configs);
}
