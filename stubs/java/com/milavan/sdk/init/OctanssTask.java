// Stand-in for the host's startup task that sets up the Octans gateway, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.sdk.init;

import com.milavan.wireless.task.CNTask;

public class OctanssTask extends CNTask {
    public OctanssTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
