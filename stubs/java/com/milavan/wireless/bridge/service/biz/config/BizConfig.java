// Stand-in for the host's bridge: business settings; which tabs the drafts box and the upload
// records show (1-based positions in the app's op-code lists; 0 is the drafts' "all" tab).
package com.milavan.wireless.bridge.service.biz.config;

import java.util.Set;
import java.util.TreeSet;

public class BizConfig {
    public TabConfig mDraftsBoxConfig = new TabConfig(0, 8);
    public TabConfig mUploadRecordConfig = new TabConfig(1, 9);

    public static class TabConfig {
        private final Set<Integer> mTabs = new TreeSet<Integer>();

        public TabConfig(int first, int last) {
            for (int i = first; i <= last; i++) {
                mTabs.add(i);
            }
        }

        public Set<Integer> getTabs() {
            return mTabs;
        }
    }
}
