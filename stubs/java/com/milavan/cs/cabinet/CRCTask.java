// Stand-in for the host's startup task that sets up the parcel cabinets' remote-control channel, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.cs.cabinet;

import com.milavan.wireless.task.CNTask;

public class CRCTask extends CNTask {
    public CRCTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
