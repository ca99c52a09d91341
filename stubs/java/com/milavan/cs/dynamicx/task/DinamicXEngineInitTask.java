// Stand-in for the host's startup task that sets up the DinamicX template engine, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.cs.dynamicx.task;

import com.milavan.wireless.task.CNTask;

public class DinamicXEngineInitTask extends CNTask {
    public DinamicXEngineInitTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
