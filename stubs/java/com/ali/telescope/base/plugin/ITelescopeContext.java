// Stand-in for the Telescope monitoring SDK: what a plugin is given to work with.
package com.ali.telescope.base.plugin;

import com.ali.telescope.base.report.IBeanReport;

public interface ITelescopeContext {
    void registerBroadcast(int eventType, String pluginId);

    IBeanReport getBeanReport();
}
