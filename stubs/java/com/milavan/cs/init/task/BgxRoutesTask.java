// Stand-in for the host's startup task that sets up the host bundles' route tables, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.cs.init.task;

import com.milavan.wireless.task.CNTask;

public class BgxRoutesTask extends CNTask {
    public BgxRoutesTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
