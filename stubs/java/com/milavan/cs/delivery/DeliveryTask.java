// Stand-in for the host's startup task that sets up the host's own delivery bundle, which this
// build has no part of: the task runs in its place in the boot graph and sets up nothing.
package com.milavan.cs.delivery;

import com.milavan.wireless.task.CNTask;

public class DeliveryTask extends CNTask {
    public DeliveryTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
    }
}
