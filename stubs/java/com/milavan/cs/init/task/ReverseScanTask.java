// Stand-in for the host's startup task that sets up the reverse-scan module, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.cs.init.task;

import com.milavan.wireless.task.CNTask;

public class ReverseScanTask extends CNTask {
    public ReverseScanTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
