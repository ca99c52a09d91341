// Stand-in for the host's startup task that sets up the config centre, which this build has no
// part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.sdk.init;

import com.milavan.wireless.task.CNTask;

public class ConfigCenterTask extends CNTask {
    public ConfigCenterTask(String name) {
        super(name, false);
    }

    @Override
    public void doTask() {
    }
}
