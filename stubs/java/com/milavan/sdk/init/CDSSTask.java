// Stand-in for the host's startup task that sets up the CDSS config sync, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.sdk.init;

import com.milavan.wireless.task.CNTask;

public class CDSSTask extends CNTask {
    public CDSSTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
